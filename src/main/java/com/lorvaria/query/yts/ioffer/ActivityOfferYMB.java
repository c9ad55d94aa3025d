/*
 * Lists the offers and offer codes stored for type 'AYMB' in the local database, and hosts a
 * banner ad and the choice dialogs for them. onCreate binds the views, starts Mobile Ads with a
 * test-device request configuration, starts a DelayedTaskThread, queues a BannerLoader on the ad
 * container and registers a YmbOfferListener as SharePhoneInfo's pending handler, all in one try
 * that ends in a toast on failure. loadOffers and loadOfferCodes clear and refill their lists from
 * cursors and notify their adapters. The pause, resume and destroy overrides pass each lifecycle
 * step on to adView once it is assigned.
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
import androidx.appcompat.app.CloseScreenListener;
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
import app.callback.AdsInitListener;
import app.callback.YmbDialogListener;
import app.callback.YmbOfferListener;
import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

import dialogs.ActivationDialogState;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityOfferYMB extends AppCompatActivity implements Listener {
    /**
     * Static and read only in onCreate, so it must be set before the screen starts.
     */
    public static String title = "";
    public ActivityOfferYMB activity;
    public core core;
    public TextView titleText;
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigation;
    public LinearLayout managerMinLayout;
    public FrameLayout container;
    public TableLayout tableView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout adViewContainer;
    /**
     * onCreate doesn't assign it, and the lifecycle overrides check it for null, so they do
     * nothing to the ad until it is set.
     */
    public AdView adView;
    //Offer
    public ArrayList offerItems;
    public RecyclerView recyclerView;
    public OrderListAdapter offersAdapter;
    //OfferCode
    public ArrayList offerCodeItems;
    public OrderListAdapter offerCodesAdapter;

    public final CardTableHandler handler = new CardTableHandler(this, 9);
    /**
     * Given to the bottom navigation in onCreate; separate YmbOfferListener instances, built with
     * other numbers, serve as SharePhoneInfo's handler and the message callback.
     */
    public final YmbOfferListener navigationListener = new YmbOfferListener(this, 5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try covers the whole setup: the first step that throws skips everything after it,
        // including the ad setup and the thread start, and shows a short toast.
        try{
            setContentView(R.layout.activity_offer_ymb);
            activity=this;
            core = ((App) this.getApplicationContext()).getCore();
            toolbar=findViewById(R.id.toolbar_offer_ymb);
            titleText=toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity,titleText,"amine_mod.ttf",17);
            titleText.setText(title);
            ImageButton actionBarHome = toolbar.findViewById(R.id.action_bar_home);
            actionBarHome.setOnClickListener(new CloseScreenListener(this, 14));
            // Initialization reports to the AdsInitListener. The request configuration set just
            // after it applies to ad requests made from then on.
            MobileAds.initialize(this, new AdsInitListener(7));
            // Marks the listed device id as a test device, so ad requests from that device get
            // test ads.
            RequestConfiguration config = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                    .build();
            MobileAds.setRequestConfiguration(config);
            managerMinLayout=findViewById(R.id.manager_min_ymb);
            container=findViewById(R.id.container_ymb);
            bottomNavigation = findViewById(R.id.navigation_main_yem);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            tableView =findViewById(R.id.table_view_manager_ymb);
            tableView.setTag("1");
            recyclerView=findViewById(R.id.recycler_offer_ymb);
            adViewContainer=findViewById(R.id.ad_view_container_ymb);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_ymb));
            titleText.setTextColor(getResources().getColor(R.color.white));
            bottomNavigation.setItemBackgroundResource(R.color.act_ymb); // Warna tombol
            bottomNavigation.setBackgroundColor(getResources().getColor(R.color.act_ymb)); // Warna latar belakang nav

            showManager(true);
            DelayedTaskThread thread=new DelayedTaskThread(this, 10);
            thread.start();
            // post queues the loader on the container's message queue, so it runs on the UI thread
            // after onCreate returns rather than inside it.
            adViewContainer.post(new androidx.activity.BannerLoader(this, 19));

            // The static field now holds a listener that refers to this activity, and onDestroy
            // here doesn't clear it.
            SharePhoneInfo.pendingHandler = new YmbOfferListener(this, 6);

        }
        catch (Exception ex){
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed, so back always closes this
        // screen.
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Rebuilds offerItems from Offers rows whose cost is 'AYMB'. swipeRefreshLayout, offerItems
     * and offersAdapter must be assigned first, because a null one throws into the catch and shows
     * as a toast. An empty result still closes the cursor and notifies the adapter.
     */
    public void loadOffers(){
        try {
            swipeRefreshLayout.setRefreshing(false);
            offerItems.clear();
            Cursor cur=core.dataManager.query("SELECT * FROM Offers WHERE cost='AYMB'");
            if(cur!=null)
            {
                if (cur.moveToFirst()){
                    do {
                        Item_yem item=new Item_yem(cur,this.getBaseContext(), R.drawable.yem_logo);
                        offerItems.add(item);
                    }
                    while (cur.moveToNext());
                }
                cur.close();
                offersAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same flow for OffersCodes rows of type 'AYMB'. This screen has no empty-state view, so zero
     * rows just leave the list empty.
     */
    public void loadOfferCodes(){
        try {
            swipeRefreshLayout.setRefreshing(false);
            offerCodeItems.clear();
            Cursor cur=core.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='AYMB'");
            if(cur!=null)
            {
                if (cur.moveToFirst()){
                    do {
                        Item_Offers_yme item=new Item_Offers_yme(cur,this.getBaseContext(), R.drawable.yem_logo);
                        offerCodeItems.add(item);
                    }
                    while (cur.moveToNext());
                }
                cur.close();
                offerCodesAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
 @Override
    public void onSelect(int idx) {

    }
    /**
     * Exactly one of the manager panel and the content container is visible afterwards; true picks
     * the manager panel.
     */
    public void showManager(boolean show){
        if(show){
            managerMinLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
        else{
            managerMinLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Differs from showItemDialog only in the number passed to YmbDialogListener, 0 here and 1
     * there; both receive the same item model.
     */
    public void showItemCancelDialog(String[] arrayOfITEM, Item_yem itemModel) {
        // DialogColors fields are static, so this accent stays set for any later dialog that reads
        // it.
        DialogColors.accentColor = R.color.red1_yem11;
        DialogColors.primaryColor = R.color.colorPrimary;
        new DialogColors();
        ChoiceDialogBuilder build = new ChoiceDialogBuilder(activity, this.getSupportFragmentManager());
        build.cancelText = activity.getResources().getString(R.string.Cancel);
        build.items = arrayOfITEM;
        build.cancelable = true;
        build.listener = new YmbDialogListener(this,itemModel,0);
        build.show();
    }

    public void showOfferCodeDialog(String[] arrayOfITEM, Item_Offers_yme itemModel) {
        DialogColors.accentColor = R.color.red1_yem11;
        DialogColors.primaryColor = R.color.colorPrimary;
        new DialogColors();
        ChoiceDialogBuilder build = new ChoiceDialogBuilder(activity, this.getSupportFragmentManager());
        build.cancelText = activity.getResources().getString(R.string.Cancel);
        build.items = arrayOfITEM;
        build.cancelable = true;
        // The listener gets both the choice array and the offer-code item.
        build.listener = new BundleSheetListener(this,arrayOfITEM,itemModel,22);
        build.show();
    }

    public void showItemDialog(String[] arrayOfITEM, Item_yem itemModel) {
        DialogColors.accentColor = R.color.red1_yem11;
        DialogColors.primaryColor = R.color.colorPrimary;
        new DialogColors();
        ChoiceDialogBuilder build = new ChoiceDialogBuilder(activity, this.getSupportFragmentManager());
        build.cancelText = activity.getResources().getString(R.string.Cancel);
        build.items = arrayOfITEM;
        build.cancelable = true;
        build.listener = new YmbDialogListener(this,itemModel,1);
        build.show();
    }
    public static void showMessage(ActivityOfferYMB offerActivity, String text, String caption) {
        // The static result callback is set before the dialog opens, and each call replaces the
        // previous one.
        ActivationDialogState.resultCallback=new YmbOfferListener(offerActivity,4);
        // Assigned in onCreate, so this method needs onCreate to have run.
        AppCompatActivity host = offerActivity.activity;
        // Concatenating with "" turns a null text into the text "null".
        ActivationDialogState.showDialog(host,""+text, caption, host.getResources().getString(R.string.act_ok));
    }
    public static void bindCard(ActivityOfferYMB offerActivity, int position, CardView card, String label) {
        // The card carries its position as an Integer tag. The listener is given the card itself
        // and the label string.
        card.setTag(position);
        // A second call on the same card replaces both the tag and the click listener, so a reused
        // card takes the newer position.
        card.setOnClickListener(new OfferClickListener(offerActivity, card, label, 8));
    }
    /**
     * The ad is paused before super.onPause and, below, resumed only after super.onResume, so it
     * runs only while the activity is resumed.
     */
    @Override  public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override   public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * The ad view is torn down before the activity's own destroy.
     */
    @Override  public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the menu and home keys; every key still goes to super, so default handling is
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPostResume() {
        super.onPostResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

}
