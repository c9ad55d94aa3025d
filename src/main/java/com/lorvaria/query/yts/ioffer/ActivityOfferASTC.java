/*
 * Lists the Offers rows whose cost column is 'ASTC' in a swipe-to-refresh list with a Mobile Ads
 * banner, in the act_astc colors. onCreate gets the shared core from App, initializes MobileAds
 * and its request configuration, binds the views, runs initViews for the adapter and first load,
 * then posts a BannerLoader to the banner container. loadOfferCodes fills a second list from
 * OffersCodes. Three menu methods open ChoiceDialogBuilder sheets after setting the static
 * DialogColors. adView, when set, is paused, resumed and destroyed along with the activity.
 */
package com.lorvaria.query.yts.ioffer;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.BundleSheetListener;
import androidx.appcompat.widget.Toolbar;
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

import java.util.ArrayList;
import java.util.Arrays;

import app.callback.AdsInitListener;
import app.callback.OfferActionCallback;
import app.callback.OfferAstcListener;
import dialogs.ActivationDialogState;
import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class ActivityOfferASTC extends AppCompatActivity implements Listener {
    /**
     * Static and copied into titleView only in onCreate, so it must be set before the activity
     * starts.
     */
    public static String title = "";
    public RecyclerView recyclerView;
    public OrderListAdapter offerAdapter;
    public ArrayList offers;
    public OrderListAdapter codeAdapter;
    public ArrayList offerCodes;
    public FrameLayout container;
    public BottomNavigationView bottomNav;
    public ActivityOfferASTC activity;
    public core core;
    public SwipeRefreshLayout swipeRefresh;
    public Toolbar toolbar;
    public TextView titleView;
    public FrameLayout bannerContainer;
    public AdView adView;

    /**
     * This replaces the static ActivationDialogState.resultCallback of any earlier dialog.
     * offerActivity.activity is only set in onCreate.
     */
    public static void showAlert(ActivityOfferASTC offerActivity, String text, String caption) {
        // ActivationDialogState.resultCallback is static, so this listener replaces the one set by
        // any earlier dialog.
        ActivationDialogState.resultCallback = new OfferAstcListener(offerActivity, 2);
        // offerActivity.activity is set only in onCreate; a null text reaches the dialog as the
        // string "null".
        ActivationDialogState.showDialog(offerActivity.activity, text + "", caption, offerActivity.activity.getResources().getString(R.string.act_ok));
    }

    public final void loadOffers() {
        try {
            swipeRefresh.setRefreshing(false);
            offers.clear();
            // Only rows whose cost equals ASTC exactly are read.
            Cursor cursor = core.dataManager.query("SELECT * FROM Offers WHERE cost='ASTC'");
            // Returning here leaves offers cleared and skips offerAdapter.refresh.
            if (cursor == null) return;
            // An empty result skips the loop; otherwise one Item_yem with the ic_astc icon is
            // added for each row.
            if (cursor.moveToFirst()) {
                do {
                    Item_yem offer = new Item_yem(cursor, getBaseContext(), R.drawable.ic_astc);

                    offers.add(offer);
                } while (cursor.moveToNext());
            }
            cursor.close();
            offerAdapter.refresh();
        }catch (Exception e){
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_offer_astc);
            // Assigned early so the toasts and dialogs in later methods have a context.
            activity = this;
        core = ((App) getApplicationContext()).getCore();
            toolbar = (Toolbar) findViewById(R.id.toolbar_offer_astc);
            titleView = (TextView) toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity, titleView, "amine_mod.ttf", 17);
            titleView.setText(title);
            ((ImageButton) toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this, 5));
            // The SDK is initialized before the request configuration is set and before the banner
            // load is posted; AdsInitListener receives the completion.
            MobileAds.initialize(this, new AdsInitListener(0));
            // Devices listed by setTestDeviceIds get test ads instead of live ones.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            this.bannerContainer = (FrameLayout) findViewById(R.id.banner_container_admob_astc);
            this.bottomNav = (BottomNavigationView) findViewById(R.id.navigation_astc);
            // navListener is a field initializer, so it exists before this registration.
            this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
            this.container = (FrameLayout) findViewById(R.id.container_astc);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_offer_astc);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());

            /////////////// SetColors ////////////////
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.act_astc));
            this.titleView.setTextColor(getResources().getColor(R.color.white));
            // The toolbar and bottom bar share act_astc; act_astc2 appears only as the dialog
            // accent color.
            this.bottomNav.setItemBackgroundResource(R.color.act_astc);
            this.bottomNav.setBackgroundColor(getResources().getColor(R.color.act_astc));
            /////////////// End SetColors ////////////////
            initViews();
            // Posted after initViews, so the runnable runs on a later main-thread pass, once the
            // list setup and first query are done.
            bannerContainer.post(new androidx.activity.BannerLoader(this,12));
            // CompPhoneInfo.callback is static, so this overwrites any listener another screen
            // stored there.
            CompPhoneInfo.callback = new OfferAstcListener(this, 4);
        }catch (Exception e){
            // A failure at any step ends setup with a short toast and leaves the later fields
            // null.
            Toast.makeText(getBaseContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * No empty-state views are handled here; a null cursor returns after offerCodes is cleared and
     * skips codeAdapter.refresh.
     */
    public final void loadOfferCodes() {
        try {
            swipeRefresh.setRefreshing(false);
            offerCodes.clear();
            Cursor cursor = core.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='ASTC'");
            if (cursor == null) return;
            // The do-while adds one Item_Offers_yme for each row once moveToFirst succeeds.
            if (cursor.moveToFirst()) {
                do {
                    Item_Offers_yme offerCode = new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_astc);

                    offerCodes.add(offerCode);
                } while (cursor.moveToNext());
            }
            cursor.close();
            codeAdapter.refresh();
        }catch (Exception e){
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public final void initViews() {
        try {
            // Each call creates a new list and adapter, replacing the ones before.
            offers = new ArrayList();
            this.offerAdapter = new OrderListAdapter(getBaseContext(), offers, this.recyclerView, 3);
            this.recyclerView.setAdapter(this.offerAdapter);
            swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_astc);
            swipeRefresh.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue);
            // Refresh gestures go to this listener; loadOffers stops the spinner first thing.
            swipeRefresh.setOnRefreshListener(new OfferAstcListener(this, 5));
            offerAdapter.rowListener = new OfferAstcListener(this, 6);
            // The first load runs only after the adapter is attached.
            loadOffers();
        }catch (Exception e){
            Toast.makeText(getBaseContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Built at construction, before onCreate hands it to bottomNav.
     */
    public final OfferAstcListener navListener = new OfferAstcListener(this, 3);

    @Override
    public final void onSelect(int position) {

    }

    public final void showOfferMenu(String[] items, Item_yem offer) {
        // The static colors are set before the builder exists and stay set for later dialogs until
        // something assigns them again.
        DialogColors.primaryColor = R.color.act_astc;
        DialogColors.accentColor = R.color.act_astc2;
        new DialogColors();
        ChoiceDialogBuilder serviceMenuDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        serviceMenuDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        serviceMenuDialog.items = items;
        serviceMenuDialog.cancelable = true;
        // showOfferMenu and showOfferMenuSecondary both use OfferActionCallback with the tapped
        // offer and differ only in the selector, 0 here and 1 there.
        serviceMenuDialog.listener = new OfferActionCallback(this, offer, 0);
        serviceMenuDialog.show();
    }


    public final void showOfferCodeMenu(final String[] items, Item_Offers_yme offerCode) {
        DialogColors.primaryColor = R.color.act_astc;
        DialogColors.accentColor = R.color.act_astc2;
        new DialogColors();
        ChoiceDialogBuilder serviceMenuDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        serviceMenuDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        serviceMenuDialog.items = items;
        serviceMenuDialog.cancelable = true;
        // The listener also receives the items array along with the offer code.
        serviceMenuDialog.listener = new BundleSheetListener(this,items,offerCode,15);
        serviceMenuDialog.show();
    }

    public final void showOfferMenuSecondary(String[] items, Item_yem offer) {
        DialogColors.primaryColor = R.color.act_astc;
        DialogColors.accentColor = R.color.act_astc2;
        new DialogColors();
        ChoiceDialogBuilder serviceMenuDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        serviceMenuDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        serviceMenuDialog.items = items;
        serviceMenuDialog.cancelable = true;
        serviceMenuDialog.listener = new OfferActionCallback(this, offer, 1);
        serviceMenuDialog.show();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void finish() {
        super.finish();
    }


    @Override
    public final void onBackPressed() {
        // Closes the screen directly, bypassing the default back handling.
        finish();
    }

    @Override
    public final void onDestroy() {
        // Destroyed before super.onDestroy; a null adView means no banner view was set, and the
        // call is skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches only log; each key still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // Paused before super.onPause and resumed after super.onResume, so the ad view is
            // active only while the activity is in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
