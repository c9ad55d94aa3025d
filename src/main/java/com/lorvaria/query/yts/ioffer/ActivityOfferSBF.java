/*
 * Shows the offers and offer codes stored in the local database for one category, filtered by the
 * fixed value 'ASBF', with a toolbar, bottom navigation and a banner ad. onCreate inflates the
 * layout, wires the views, also sets a MobileAds request configuration with test device IDs, shows
 * the manager panel, starts a DelayedTaskThread and posts the banner load. loadOffers and
 * loadOfferCodes rebuild their lists from cursors and refresh the adapters. The dialog helpers set
 * the static DialogColors and attach listeners that get this activity and the item.
 * SharePhoneInfo.pendingHandler and ActivationDialogState.resultCallback carry callbacks back to
 * this instance.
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
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.DelayedTaskThread;
import app.ads.OfferClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.orders.OrderListAdapter;

import app.callback.AdsInitListener;
import app.callback.SbfActivityHandler;
import app.callback.SbfOfferActionListener;

import dialogs.ActivationDialogState;

import app.ui.DialogColors;
import app.ui.Listener;
import app.ui.ChoiceDialogBuilder;

public class ActivityOfferSBF extends AppCompatActivity  implements Listener
{
	/**
	 * Every view here is looked up in onCreate's single try block, so views after a failing lookup
	 * remain null.
	 */
	public Toolbar toolbar;
	public BottomNavigationView bottomNav;
	public LinearLayout managerLayout;
	public FrameLayout adContainer;
	public FrameLayout containerLayout;
	public TableLayout manageTable;
	public RecyclerView recyclerView;

	/**
	 * Shared core taken from App in onCreate; the load methods run their queries through its
	 * dataManager.
	 */
	public core database;

	/**
	 * Set only when the runnable posted in onCreate runs; until then the lifecycle methods skip
	 * it.
	 */
	public AdView adView;

	/**
	 * Static and shared by every instance; it is read once in onCreate and must be set before
	 * launch to appear in the toolbar.
	 */
	public static String title = "";

	public TextView titleText;
	/**
	 * The adapters, lists and swipeRefresh are never assigned in this class, so a load method
	 * called before they are set throws inside its try and shows a toast.
	 */
	public OrderListAdapter offerAdapter;
	public OrderListAdapter offerCodeAdapter;
	public SwipeRefreshLayout swipeRefresh;

	public ArrayList<Item_yem> offerItems;
	public ArrayList<Item_Offers_yme> offerCodeItems;

	public final CardTableHandler handler = new CardTableHandler(this, 5);

	/**
	 * Equals this after onCreate; the static helpers reach resources and dialogs through it.
	 */
	public ActivityOfferSBF context;

	@Override
	public final void onCancel() {}
	@Override
	public final void onSelect(int which) {}
    
    public final SbfActivityHandler  navListener=new SbfActivityHandler(this, 4);

	/**
	 * Afterwards exactly one panel is visible: true shows the manager layout, false shows the
	 * container.
	 */
	public final void showLayout(boolean showMinManage)
	{
    	if (showMinManage)
    	{
    		managerLayout.setVisibility(View.VISIBLE);
    		containerLayout.setVisibility(View.GONE);
    		return;
    	}
		else
		{
			containerLayout.setVisibility(View.VISIBLE);
			managerLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
		setContentView(R.layout.activity_offer_sbf);

		context= this;

		// The application object must be App, or the cast throws and the catch ends setup.
		database = (((App) getApplicationContext()).getCore());
		toolbar = (Toolbar) findViewById(R.id.toolbar_offer_sbf);

			titleText = (TextView) toolbar.findViewById(R.id.title_text);
			core.applyFontThenSize(context, titleText, "amine_mod.ttf", 17f);
			titleText.setText(title);

		ImageButton homeBtn = (ImageButton) toolbar.findViewById(R.id.action_bar_home);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
finish();
			}
		});

			MobileAds.initialize(ActivityOfferSBF.this, new AdsInitListener(4));

		// This configuration is applied after initialize but before the banner request, which is
		// posted to run after onCreate, so that request uses it.
		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
				.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
				.build();
			MobileAds.setRequestConfiguration(requestConfiguration);

			adContainer = findViewById(R.id.ad_view_container_sbf);
		bottomNav=(BottomNavigationView) findViewById(R.id.navigation_sbf);  
		// Navigation selections go to navListener, which is created with this activity as part of
		// the instance.
		bottomNav.setOnNavigationItemSelectedListener(navListener);
		
		managerLayout=(LinearLayout)findViewById(R.id.manager_min_sbf);
		containerLayout=(FrameLayout) findViewById(R.id.container_sbf);
		manageTable=(TableLayout) findViewById(R.id.table_view_manager_sbf);
		manageTable.setTag("1");
		recyclerView = (RecyclerView) findViewById(R.id.recycler_offer_sbf);
		recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		toolbar.setBackgroundColor(getResources().getColor(R.color.act_sbf));
		titleText.setTextColor(getResources().getColor(R.color.white));
		bottomNav.setItemBackgroundResource(R.color.act_sbf);
		bottomNav.setBackgroundColor(getResources().getColor(R.color.act_sbf));

		// The screen starts on the manager panel.
		showLayout(true);

		// Runs its work on a separate thread started here, not on the UI thread.
		Thread thread = new DelayedTaskThread(ActivityOfferSBF.this,6);
		thread.start();

         
			// post queues the banner load on the UI thread after onCreate; the returned AdView
			// replaces the field that the lifecycle methods manage.
			adContainer.post(new Runnable()
			{
				@Override
				public void run()
				{
					adView = App.loadBanner(ActivityOfferSBF.this,adContainer,adView);
				}
			});

         
			// Stores a handler bound to this instance statically, so whatever reads
			// SharePhoneInfo.pendingHandler reaches this activity.
			SharePhoneInfo.pendingHandler = new SbfActivityHandler(this,5);

		} catch (Exception e) {
			// Any failure skips the remaining setup and only shows its message briefly.
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
     
	/**
	 * The callback is set before the dialog is shown, so the dialog's result reaches this
	 * activity. text+"" turns a null text into the text "null".
	 */
	public static void showAlert( ActivityOfferSBF offerActivity, String text,String caption)
	{
		ActivationDialogState.resultCallback=new SbfActivityHandler(offerActivity, 3);
		// offerActivity.context must be set, so this needs that activity's onCreate to have passed
		// the assignment of context.
		ActivationDialogState.showDialog(offerActivity.context, text+"", caption,offerActivity.context.getResources().getString(R.string.act_ok));
	}
	
    public final void showOfferAction(String [] items, Item_yem item)
    {
    	// Static colors are set before the builder is made and stay in effect for later dialogs
    	// until changed again.
    	DialogColors.primaryColor = R.color.act_sbf;
		DialogColors.accentColor = R.color.GreenB;
    	new DialogColors();
       ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context,getSupportFragmentManager());
    		dialog.cancelText = context.getResources().getString(R.string.Cancel);
    		dialog.items = items;
    		dialog.cancelable = true;
    		// This differs from showOfferChoice only in the final argument passed to
    		// SbfOfferActionListener: 1 here, 0 there.
    		dialog.listener = new SbfOfferActionListener(ActivityOfferSBF.this, item, 1);
    		dialog.show();
    }
    
    public final void loadOffers()
    {
    	try
    	{
    		// Clears the refresh spinner before querying, so it stops even when the query throws.
    		swipeRefresh.setRefreshing(false);
    		
    		offerItems.clear();
    		 String query="SELECT * FROM Offers WHERE cost='ASBF'";
		   		
		     Cursor cursor=database.dataManager.query(query);
		     if (cursor!=null)
		     {
			     // With zero rows the list stays empty and the adapter is refreshed to show it. A
			     // null cursor clears the list but leaves the adapter unrefreshed.
			     if (cursor.moveToFirst())
			     {
			    	 do
			         { 
			    		 Item_yem item=new Item_yem(cursor, getBaseContext(), R.drawable.sab_logo);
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
    
    public final void loadOfferCodes()
    {
    	try
    	{
    		swipeRefresh.setRefreshing(false);
    		offerCodeItems.clear();
    	     // Same loop as loadOffers, over the OffersCodes table filtered on OCType.
    	     Cursor cursor=database.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='ASBF'");
    	     if (cursor!=null)
	    	 {
			     if (cursor.moveToFirst())
			     {
			    	 do
			         { 
			    		 Item_Offers_yme item=new Item_Offers_yme(cursor, getBaseContext(), R.drawable.sab_logo);
			        	 offerCodeItems.add(item);
			         }while (cursor.moveToNext());
			     }
			     cursor.close();
			     offerCodeAdapter.refresh();
	    	 }
		     
    	} 
    	catch (Exception e)
    	{
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();	
    	}
    }

	public final void showOfferChoice(String [] items, Item_yem item)
	{
		DialogColors.primaryColor = R.color.act_sbf;
		DialogColors.accentColor = R.color.GreenB;
		new DialogColors();
		ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context, getSupportFragmentManager());
		dialog.cancelText = context.getResources().getString(R.string.Cancel);
		dialog.items = items;
		dialog.cancelable = true;
		dialog.listener = new SbfOfferActionListener(ActivityOfferSBF.this, item, 0);
		dialog.show();
	}
	    
	public final void showOfferCodeChoice(final String[] items, final Item_Offers_yme item)
	{
		DialogColors.primaryColor = R.color.act_sbf;
		DialogColors.accentColor = R.color.GreenB;
		new DialogColors();
       ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(context, getSupportFragmentManager());
		dialog.cancelText = context.getResources().getString(R.string.Cancel);
		dialog.items = items;
		dialog.cancelable = true;
		// The listener also receives the items array, not just the selected offer-code item.
		dialog.listener = new BundleSheetListener(this, items, item, 19);
		dialog.show();
	}
	    
	@Override
	public final void onBackPressed() {
		// Back finishes the activity directly.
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
	public static void bindCard(ActivityOfferSBF offerActivity,int pos, CardView card, String label)
    {
    	// The position is set as an Integer tag on the card before its click listener is attached.
    	card.setTag(Integer.valueOf(pos));
    	 card.setOnClickListener(new OfferClickListener(offerActivity, card, label, 4));
    }
	@Override
	public final void onPause()
	{
		// The banner may still be null if the posted load has not run yet.
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public final void onDestroy()
	{
		// Destroy the AdView.
		if (adView != null)
		{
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
		if (adView != null)
		{
			adView.resume();
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Logs only; every key still reaches super, so behaviour is unchanged.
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
	
}
