/*
 * Shows the offers and offer codes stored in the local database for one category, filtered by the
 * fixed value 'JORG', in a screen with a toolbar, bottom navigation and a banner ad. onCreate
 * inflates the layout, wires the views, shows the manager panel, starts a DelayedTaskThread and
 * posts the banner load. loadOffers and loadOfferCodes refill their lists from a cursor and
 * refresh the matching adapter. The show methods open choice dialogs whose listeners get this
 * activity and the tapped item. State is shared through statics: title, DialogColors,
 * ActivationDialogState.resultCallback and CompPhoneInfo.callback.
 */
package com.lorvaria.query.yts.ioffer;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.BundleSheetListener;
import androidx.appcompat.app.CardTableHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.DelayedTaskThread;
import app.ads.OfferClickListener;

import java.util.ArrayList;

import app.orders.OrderListAdapter;

import app.callback.AdsInitListener;
import app.callback.OrgOfferHandler;
import app.callback.OrgOfferListener;

import dialogs.ActivationDialogState;

import app.ui.DialogColors;
import app.ui.Listener;
import app.ui.ChoiceDialogBuilder;

public class ActivityOfferORG extends AppCompatActivity implements Listener
{
    /**
     * These views are found in onCreate inside one try block, so any view after a failing step
     * stays null.
     */
    public Toolbar toolbar;
    public BottomNavigationView bottomNav;
    public LinearLayout managerLayout;
    public FrameLayout containerLayout, adContainer;
    public TableLayout manageTable;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;


	/**
	 * This is the App's shared core; both load methods query its dataManager.
	 */
	public core database;

	/**
	 * Null until the runnable posted in onCreate runs, which is why pause, resume and destroy each
	 * check it first.
	 */
	public AdView adView;

	/**
	 * Static, so it is shared by every instance; onCreate reads it once, so it must be set before
	 * the activity starts.
	 */
	public static String title = "";

	public TextView titleText;
	/**
	 * Neither these adapters, the two lists nor swipeRefresh are assigned in this class; the load
	 * methods need them set first, or they throw inside their try and only a toast appears.
	 */
	public OrderListAdapter offerAdapter;
	public OrderListAdapter offerCodeAdapter;

	public ArrayList<Item_yem> offerItems;
	public ArrayList<Item_Offers_yme> offerCodeItems;

	/**
	 * Holds this once onCreate has run; the static showAlert and bindCard reach resources and
	 * dialogs through it.
	 */
	public ActivityOfferORG context;
	
	public final CardTableHandler handler = new CardTableHandler(this, 4);
	@Override
	public final void onCancel() {}
	@Override
	public final void onSelect(int which) {}
    public final OrgOfferListener navListener=new OrgOfferListener(this, 4);
	/**
	 * Exactly one of the two panels is visible afterwards: true shows managerLayout and hides
	 * containerLayout, false does the reverse.
	 */
	public final void showLayout(boolean showMinManage)
	{
    	if (showMinManage)
    	{
    		managerLayout.setVisibility(View.VISIBLE);
    		containerLayout.setVisibility(View.GONE);
    		return;
    	}
    	containerLayout.setVisibility(View.VISIBLE);
    	managerLayout.setVisibility(View.GONE);
	}
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			setContentView(R.layout.activity_offer_org);
			context = this;
			// The cast needs the application object to be App; otherwise a ClassCastException ends
			// setup in the catch below.
			database = (((App) getApplicationContext()).getCore());
			toolbar = (Toolbar) findViewById(R.id.toolbar_offer_org);

			titleText = (TextView) toolbar.findViewById(R.id.title_text);
			core.applyFontThenSize(context, titleText, "amine_mod.ttf", 17f);

			titleText.setText(title);

			ImageButton homebtn = (ImageButton) toolbar.findViewById(R.id.action_bar_home);
			homebtn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					finish();
				}
			});

			MobileAds.initialize(ActivityOfferORG.this, new AdsInitListener(3));

			adContainer = findViewById(R.id.banner_container_adss_org);
			bottomNav = (BottomNavigationView) findViewById(R.id.navigation_org);
			// Bottom navigation selections go to the final navListener field, built with this
			// activity when the instance is created.
			bottomNav.setOnNavigationItemSelectedListener(navListener);

			managerLayout = (LinearLayout) findViewById(R.id.manager_min_jo_org);
			containerLayout = (FrameLayout) findViewById(R.id.container_org);
			manageTable = (TableLayout) findViewById(R.id.table_view_manage_jo_org);
			manageTable.setTag("1");
			recyclerView = (RecyclerView) findViewById(R.id.recycler_offer_org);
			recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			toolbar.setBackgroundColor(getResources().getColor(R.color.act_aorag));
			titleText.setTextColor(getResources().getColor(R.color.white));
			bottomNav.setItemBackgroundResource(R.color.act_aorag2);


			bottomNav.setBackgroundColor(getResources().getColor(R.color.act_aorag2));
			// The screen opens on the manager panel, with the list container hidden.
			showLayout(true);

			// Thread.start runs the DelayedTaskThread off the UI thread, so it does not block
			// onCreate.
			Thread thread = new DelayedTaskThread(ActivityOfferORG.this, 5);
			thread.start();

			// A listener bound to this instance is put in a static field, so whatever reads
			// CompPhoneInfo.callback reaches this activity.
			CompPhoneInfo.callback = new OrgOfferListener(this, 5);

			// post queues the runnable on the UI thread, so the banner loads after onCreate
			// returns. The returned AdView replaces the field used by the lifecycle methods.
			adContainer.post(new Runnable()
			{
				@Override
				public void run()
				{
					adView = App.loadBanner(ActivityOfferORG.this, adContainer, adView);
				}
			});

		}
		catch (Exception e)
		{
			// Any exception skips the rest of setup and only shows its message, leaving the
			// activity open with some views unset.
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	
	
	
	
	/**
	 * The callback is set before the dialog is shown, so the dialog's result reaches this
	 * activity. text+"" turns a null text into the text "null".
	 */
	public static void showAlert(ActivityOfferORG offerActivity, String text,String caption)
    {
    	ActivationDialogState.resultCallback=new OrgOfferListener(offerActivity, 3);
    	// offerActivity.context must already be set, so this only works after that activity's
    	// onCreate has passed the assignment of context.
    	ActivationDialogState.showDialog(offerActivity.context, text+"", caption, offerActivity.context.getResources().getString(R.string.act_ok));
    }
	 
	
	
	@Override   public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Only logs these two keys; every key still goes to super, so key handling is unchanged.
	    if (keyCode == KeyEvent.KEYCODE_MENU)
	    {
	        Log.d("Test","Back button pressed!");
	    }
	    else if (keyCode == KeyEvent.KEYCODE_HOME)
	    {
	        Log.d("Test","Home button pressed!");
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	
	public static void bindCard(ActivityOfferORG offerActivity,int pos, CardView card, String label)
    {
    	// The position is stored as an Integer tag on the card before the click listener is
    	// attached with this activity, the card and the label.
    	card.setTag(Integer.valueOf(pos));
    	 card.setOnClickListener(new OfferClickListener(offerActivity, card, label, 3));
    }
	
	 public final void loadOfferCodes()
	    {
	    	try
	    	{
	    		// Stops the pull-to-refresh spinner first, so it is cleared even if the query
	    		// fails.
	    		swipeRefresh.setRefreshing(false);
	    		
	    		offerCodeItems.clear();
	    	     Cursor cursor=database.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='JORG'");
	    	     if (cursor!=null)
		    	 {
				     // With zero rows moveToFirst is false, so the list stays empty and the
				     // adapter is still refreshed to show nothing. With a null cursor the list is
				     // cleared, but the adapter is not refreshed.
				     if (cursor.moveToFirst())
				     {
				    	 do
				         { 
				    		 Item_Offers_yme item=new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_orangl);
				        	 offerCodeItems.add(item);
				         }while (cursor.moveToNext());
				     }
				     cursor.close();
				     offerCodeAdapter.refresh();
		    	 }
			     
	    	} 
	    	catch (Exception e)
	    	{
	    		Toast.makeText(context,e.getMessage() , Toast.LENGTH_LONG).show();
	    	}
	    }
	    public final void loadOffers()
	    {
	    	try
	    	{
	    		swipeRefresh.setRefreshing(false);
	    		
	    		offerItems.clear();
	    		// Same pattern as loadOfferCodes, but reads the Offers table filtered on its cost
	    		// column.
	    		String query="SELECT * FROM Offers WHERE cost='JORG'";
		   		
			     Cursor cursor=database.dataManager.query(query);
			     if (cursor!=null)
			     {
				     if (cursor.moveToFirst())
				     {
				    	 do
				         { 
				    		 Item_yem item=new Item_yem(cursor, getBaseContext(), R.drawable.ic_orangl);
				        	 offerItems.add(item);
				         }while (cursor.moveToNext());
				     }
				     cursor.close();
				     offerAdapter.refresh();
			     }
	    		
	    	} 
	    	catch (Exception e)
	    	{
	    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();	
	    	}
	    }
	    
	    public final void showOfferAction(String [] items,Item_yem item)
	    {
				 // The dialog colors are static and set before the builder is made, so they also
				 // stay in effect for any later dialog until changed.
				 DialogColors.primaryColor = R.color.act_aorag2;
				 DialogColors.accentColor = R.color.act_aorag;
			    	new DialogColors();
					ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context,getSupportFragmentManager());
		    		dialog.cancelText = context.getResources().getString(R.string.Cancel);
		    		dialog.items = items;
		    		dialog.cancelable = true;
		    		// The only difference from showOfferChoice is the last argument given to
		    		// OrgOfferHandler: 1 here, 0 there.
		    		dialog.listener = new OrgOfferHandler(ActivityOfferORG.this, item, 1);
		    		dialog.show();
	    }
	    
	    public final void showOfferChoice(String [] items,Item_yem item)
	    {
				 DialogColors.primaryColor = R.color.act_aorag2;
				 DialogColors.accentColor = R.color.act_aorag;
			    	new DialogColors();
		    		ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context,getSupportFragmentManager());
		    		dialog.cancelText = context.getResources().getString(R.string.Cancel);
		    		dialog.items = items;
		    		dialog.cancelable = true;
		    		dialog.listener = new OrgOfferHandler(ActivityOfferORG.this, item, 0);
		    		dialog.show();
	    }
	    
	    public final void showOfferCodeChoice(final String[] items, final Item_Offers_yme item)
	    {
				 DialogColors.primaryColor = R.color.act_aorag2;
				 DialogColors.accentColor = R.color.act_aorag;
			     	new DialogColors();
		    		ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context,getSupportFragmentManager());
		    		dialog.cancelText = context.getResources().getString(R.string.Cancel);
		    		dialog.items = items;
		    		dialog.cancelable = true;
		    		// Unlike the other two dialogs, the listener also gets the items array with
		    		// the offer-code item.
		    		dialog.listener = new BundleSheetListener(this, items, item, 18);
		    		dialog.show();
	    }

	@Override
	public final void onBackPressed() {
		// Back always finishes this activity directly.
		finish();
	}

	@Override
	public final void onStart()
	{
		super.onStart();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
	}

	@Override
	public final void finish()
	{
		super.finish();
	}

	@Override
	public final void onPause()
	{
		// The banner may not exist yet if the posted load has not run, hence the null check.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public final void onDestroy()
	{
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public final void onPostResume()
	{
		super.onPostResume();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	
	
	
	
	
	 
}
