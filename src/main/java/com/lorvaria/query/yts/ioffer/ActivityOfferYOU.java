/*
 * Runs a screen that lists offers and offer codes read from the app core's data manager, each
 * filtered to the 'AYOU' type, and opens choice dialogs for them. onCreate wires the toolbar,
 * bottom navigation, recycler view and ad container, shows the manager panel, and hands work to
 * several handler objects, each built with a mode number. loadOffers and loadOfferCodes each clear
 * their list, refill it from one SQL query and refresh the matching adapter. Both expect the list
 * and adapter fields to be assigned before they run. The three dialog methods share static dialog
 * colors and differ only in the listener that receives the chosen option.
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

import androidx.activity.BannerLoader;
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
import app.callback.OfferActivityHandler;
import app.callback.OfferChoiceListener;
import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

import dialogs.ActivationDialogState;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityOfferYOU extends AppCompatActivity implements Listener {

    /**
     * Static, so text set here before the screen opens is what onCreate puts in the toolbar; it
     * starts empty.
     */
    public static String title = "";
    public OrderListAdapter offerAdapter;
    /**
     * Filled with Item_yem rows by loadOffers, which clears and refills it on each load and then
     * refreshes offerAdapter.
     */
    public ArrayList offers;
    public OrderListAdapter offerCodesAdapter;
    /**
     * Filled with Item_Offers_yme rows by loadOfferCodes, which clears and refills it before
     * refreshing offerCodesAdapter.
     */
    public ArrayList offerCodes;
    /**
     * Set to this in onCreate and used as the context by the dialogs, toasts and showMessage, so
     * it stays null if onCreate failed before that step.
     */
    public ActivityOfferYOU activity;
    public final CardTableHandler handler = new CardTableHandler(this, 10);
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout managerLayout;
    public FrameLayout containerLayout;
    public FrameLayout adContainer;
    public core appCore;
    public Toolbar toolbar;
    public BottomNavigationView navigation;
    public TextView titleView;
    public TableLayout managerTable;
    public AdView adView;
    /**
     * Given to the bottom navigation in onCreate as its item-selected listener; it is built with
     * mode 4 over this screen.
     */
    public final OfferActivityHandler navigationListener = new OfferActivityHandler(this, 4);

    /**
     * The mode-3 handler is stored in ActivationDialogState's static callback before the dialog
     * opens, so it is in place first and replaces any earlier callback. The "" + text turns a null
     * text into the string "null" instead of failing.
     */
    public static void showMessage(ActivityOfferYOU offerActivity, String text, String caption) {
        ActivationDialogState.resultCallback = new OfferActivityHandler(offerActivity, 3);
        ActivationDialogState.showDialog(offerActivity.activity, "" + text, caption, offerActivity.activity.getResources().getString(R.string.act_ok));
    }

    /**
     * Keeps the row position on the card as its tag and gives the card a mode-9 click listener
     * that receives this screen, the card and the label.
     */
    public static void bindCard(ActivityOfferYOU offerActivity, int position, CardView card, String label) {
        card.setTag(position);
        card.setOnClickListener(new OfferClickListener(offerActivity, card, label, 9));
    }

    /**
     * The colors are written to DialogColors' static fields before new DialogColors() and the
     * builder run, so they are set first. The chosen option goes to an OfferChoiceListener in mode
     * 0 together with the item, and the cancel text comes from resources.
     */
    public final void showOfferDialog(String[] options, Item_yem item) {
        DialogColors.accentColor = R.color.Gold;
        DialogColors.primaryColor = R.color.GrayBlack;
        new DialogColors();
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this.activity, this.getSupportFragmentManager());
        builder.cancelText = this.activity.getResources().getString(R.string.Cancel);
        builder.items = options;
        builder.cancelable = true;
        builder.listener = new OfferChoiceListener(this, item, 0);
        builder.show();
    }

    /**
     * Builds the same dialog as showOfferDialog, except that the OfferChoiceListener gets mode 1.
     */
    public final void showOfferChoice(String[] options, Item_yem item) {
        DialogColors.accentColor = R.color.Gold;
        DialogColors.primaryColor = R.color.GrayBlack;
        new DialogColors();
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this.activity, this.getSupportFragmentManager());
        builder.cancelText = this.activity.getResources().getString(R.string.Cancel);
        builder.items = options;
        builder.cancelable = true;
        builder.listener = new OfferChoiceListener(this, item, 1);
        builder.show();
    }

    /**
     * Builds the same cancelable choice dialog for an offer code, but the mode-23
     * BundleSheetListener also receives the options array itself.
     */
    public final void showOfferCodeDialog(String[] options, Item_Offers_yme item) {
        DialogColors.accentColor = R.color.Gold;
        DialogColors.primaryColor = R.color.GrayBlack;
        new DialogColors();
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this.activity, this.getSupportFragmentManager());
        builder.cancelText = this.activity.getResources().getString(R.string.Cancel);
        builder.items = options;
        builder.cancelable = true;
        builder.listener = new BundleSheetListener(this, options, item, 23);
        builder.show();
    }

    /**
     * Rebuilds the offers list from rows whose cost column equals 'AYOU'. The list is cleared
     * before the query, so a null cursor leaves it empty and the adapter is not refreshed. Any
     * exception, including a null list or adapter, ends in a long toast showing its message.
     */
    public final void loadOffers() {
        try {
            // Stops the pull-to-refresh spinner first, so it stops even when the query below
            // fails.
            swipeRefresh.setRefreshing(false);
            offers.clear();
            Cursor cursor = appCore.dataManager.query("SELECT * FROM Offers WHERE cost='AYOU'");
            if (cursor != null) {
                // moveToFirst returns false when there are no rows, which skips the loop but still
                // closes the cursor and refreshes an empty list.
                if (cursor.moveToFirst()) {
                    do {
                        Item_yem item = new Item_yem(cursor, getBaseContext(), R.drawable.mtn_logo);
                        offers.add(item);
                    } while (cursor.moveToNext());
                }
                // Each item is built inside the loop while the cursor still points at its row, so
                // closing the cursor here comes only after every row has been read.
                cursor.close();
                offerAdapter.refresh();
            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like loadOffers but reads the OffersCodes table, keeping rows whose OCType is 'AYOU'
     * and adding Item_Offers_yme items to offerCodes.
     */
    public final void loadOfferCodes() {
        try {
            swipeRefresh.setRefreshing(false);
            offerCodes.clear();
            Cursor cursor = appCore.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='AYOU'");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Item_Offers_yme item = new Item_Offers_yme(cursor, getBaseContext(), R.drawable.mtn_logo);
                        offerCodes.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                offerCodesAdapter.refresh();
            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from here on stops the rest of the setup and shows the exception text in a
        // short toast, which leaves later fields null.
        try {
            // The layout has to be set before any findViewById call below, or those calls find
            // nothing.
            setContentView(R.layout.activity_offer_you);
            // activity has to be set before applyFontThenSize, which takes it as its first
            // argument.
            activity = this;
            this.appCore = ((App) getApplicationContext()).getCore();
            toolbar = findViewById(R.id.toolbar_offer_you);
            titleView = toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity, titleView, "amine_mod.ttf", 17.0F);
            titleView.setText(title);
            ImageButton back = toolbar.findViewById(R.id.action_bar_home);
            back.setOnClickListener(new CloseScreenListener(this, 15));
            MobileAds.initialize(this, new AdsInitListener(8));
            // The request configuration registers the listed device id as a test device for ad
            // requests.
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
            MobileAds.setRequestConfiguration(configuration);
            this.adContainer = findViewById(R.id.ad_view_container_you);

            this.managerLayout = findViewById(R.id.manager_min_you);
            this.containerLayout = findViewById(R.id.container_you);

            navigation = findViewById(R.id.navigation_you);
            navigation.setOnNavigationItemSelectedListener(navigationListener);

            managerTable = findViewById(R.id.table_view_manager_you);
            managerTable.setTag("1");

            recyclerView = findViewById(R.id.recycler_offer_you);

            // Vertical and not reversed, so items run from top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            toolbar.setBackgroundColor(getResources().getColor(R.color.act_you3));
            titleView.setTextColor(getResources().getColor(R.color.white));
            navigation.setItemBackgroundResource(R.color.act_you3);
            navigation.setBackgroundColor(getResources().getColor(R.color.act_you3));
            // The screen starts with the manager panel shown and the container hidden.
            showManager(true);
            new DelayedTaskThread(this, 11).start();
            // View.post queues the mode-20 banner loader on the UI thread, so it runs only after
            // onCreate has finished setting up the views.
            adContainer.post(new BannerLoader(this, 20));
            // Sets a mode-5 handler for this screen as SharePhoneInfo's static pending handler,
            // which replaces any earlier one.
            SharePhoneInfo.pendingHandler = new OfferActivityHandler(this, 5);

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // Back closes the screen by calling finish directly instead of using the default handling.
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        // adView is null until something assigns it, so each lifecycle method checks it first;
        // here the ad resumes after the activity does.
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onPause() {
        // The ad is paused before the activity's own pause, the reverse of the order in onResume.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The ad view is destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both key codes are only logged, and every key still goes on to the default handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * true shows the manager panel and hides the container, and false does the reverse; GONE takes
     * the hidden layout out of the layout pass, so exactly one of the two takes up space.
     */
    public final void showManager(boolean show) {
        if (show) {
            this.managerLayout.setVisibility(View.VISIBLE);
            this.containerLayout.setVisibility(View.GONE);
        } else {
            this.containerLayout.setVisibility(View.VISIBLE);
            this.managerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The Listener callbacks are empty, so a cancel or a selection reported to this screen does
     * nothing.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelect(int position) {
    }
}
