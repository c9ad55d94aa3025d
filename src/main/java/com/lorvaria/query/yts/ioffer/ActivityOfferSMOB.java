/*
 * Lists the Offers rows whose cost is 'SMOB' in a RecyclerView with pull-to-refresh, reading them
 * through the core object held by the App. onCreate inflates the layout and takes that core. It
 * then styles the toolbar and bottom navigation, initializes the Mobile Ads SDK and calls
 * setupRecycler, which builds the list and adapter and then runs loadOffers; banner work is posted
 * last. loadOfferCodes fills a second list from OffersCodes, and the two show...Options methods
 * open choice sheets whose listeners get this activity and the given entry. Setup failures end in
 * a toast rather than a crash.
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
import androidx.appcompat.app.OfferSheetListener;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.orders.OrderListAdapter;

import app.callback.AdsInitListener;
import app.callback.SmobActivityHandler;

import dialogs.ActivationDialogState;

import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class ActivityOfferSMOB extends AppCompatActivity implements Listener {

    /**
     * Static, so one title is shared by every instance; it has to be assigned before onCreate,
     * which copies it into the toolbar only once.
     */
    public static String title = "";
    /**
     * Points to this activity once onCreate assigns it and is null until then; showMessage, the
     * load-error toasts and the dialog builders use it as their context.
     */
    public ActivityOfferSMOB activity;
    public FrameLayout container;
    public core core;
    public BottomNavigationView navigation;
    public Toolbar toolbar;
    public TextView titleText;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public OrderListAdapter itemsAdapter;
    /**
     * The same list object is handed to itemsAdapter, so loadOffers clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList items;
    public ArrayList offerCodes;
    public OrderListAdapter offerCodesAdapter;


    public AdView adView;
    public FrameLayout bannerContainer;

    public final SmobActivityHandler navListener = new SmobActivityHandler(this, 1);

    /**
     * Each call replaces the shared ActivationDialogState.resultCallback, so only the handler of the
     * latest message is kept. Prefixing "" turns a null text into the text "null" rather than
     * passing null.
     */
    public static void showMessage(ActivityOfferSMOB activityOfferSMOB, String text, String caption) {
        ActivationDialogState.resultCallback = new SmobActivityHandler(activityOfferSMOB, 0);
        // Reads the activity field, so this must run after onCreate has assigned it; the button
        // text passed is the act_ok string.
        ActivationDialogState.showDialog(activityOfferSMOB.activity, "" + text, caption, activityOfferSMOB.activity.getResources().getString(R.string.act_ok));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called outside the try so the base setup always runs; any later failure only produces a
        // toast with the exception message.
        super.onCreate(savedInstanceState);


        try {


            setContentView(R.layout.activity_offer_smob);

            activity = ActivityOfferSMOB.this;
            // Taken from the Application, so every screen that does the same shares this core and
            // its dataManager, which loadOffers queries.
            core = ((App) getApplicationContext()).getCore();

            toolbar = findViewById(R.id.toolbar_offer_smob);
            titleText = toolbar.findViewById(R.id.title_text);

            core.applyFontThenSize(activity, titleText, "amine_mod.ttf", 17);
            titleText.setText(title);

            ImageButton actionBarHome = (ImageButton) toolbar.findViewById(R.id.action_bar_home);
            actionBarHome.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this, 10));


            //Admob

            MobileAds.initialize(this, new AdsInitListener(5));

            bannerContainer = findViewById(R.id.banner_container_adss_smob);

            //Admob

            navigation = findViewById(R.id.navigation_smob);
            navigation.setOnNavigationItemSelectedListener(navListener);
            container = findViewById(R.id.container_smob);
            recyclerView = findViewById(R.id.recycler_offer_smob);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Color of Part
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_smob));
            titleText.setTextColor(getResources().getColor(R.color.white));
            navigation.setItemBackgroundResource(R.color.act_smob);
            navigation.setBackgroundColor(getResources().getColor(R.color.act_smob));

            // Must follow the lookups above, because setupRecycler uses recyclerView and core and
            // ends by loading the first data.
            setupRecycler();


            bannerContainer.post(new androidx.activity.BannerLoader(this, 17));


        } catch (Exception e) {
            // A failure anywhere above skips the rest of the block, so fields set after that point
            // stay null.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Ties the list, adapter, refresh gesture and row clicks together, then loads data; loadOffers
     * relies on swipeRefresh, items and itemsAdapter, so this must run before any other call to
     * it.
     */
    public final void setupRecycler() {
        try {
            items = new ArrayList();
            itemsAdapter = new OrderListAdapter(getBaseContext(), items, recyclerView, 3);
            recyclerView.setAdapter(itemsAdapter);

            swipeRefresh = findViewById(R.id.swipe_refresh_smob);
            swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            swipeRefresh.setOnRefreshListener(new SmobActivityHandler(this, 4));

            itemsAdapter.rowListener = new SmobActivityHandler(this, 5);

            loadOffers();


        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces items with every Offers row whose cost is 'SMOB' and redraws the list. For example,
     * a table with three SMOB rows and two others leaves three Item_yem entries; a null cursor
     * leaves the list empty and the adapter is not notified.
     */
    public final void loadOffers() {
        try {

            //======= Set the status of refresh
            swipeRefresh.setRefreshing(false);

            // The labelled block lets a null cursor jump past the loop, the close and the notify
            // without raising an exception.
            body:
            {

                items.clear();

                String query = "SELECT * FROM Offers WHERE cost='SMOB'";
                Cursor cursor = core.dataManager.query(query);

                if (cursor == null) {
                    break body;
                }

                //loop thro' all rows and add to list
                if (cursor.moveToFirst()) {
                    do {
                        //Prepare item
                        Item_yem item = new Item_yem(cursor, getBaseContext(), R.drawable.ic_smob);
                        items.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                itemsAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as loadOffers over OffersCodes rows whose OCType is 'SMOB', building
     * Item_Offers_yme entries into offerCodes and redrawing offerCodesAdapter; those two and
     * swipeRefresh must already be set.
     */
    public final void loadOfferCodes() {
        try {

            //======= Set the status of refresh
            swipeRefresh.setRefreshing(false);

            body:
            {

                offerCodes.clear();

                String query = "SELECT * FROM OffersCodes WHERE OCType='SMOB'";
                Cursor cursor = core.dataManager.query(query);

                if (cursor == null) {
                    break body;
                }

                //loop thro' all rows and add to list
                if (cursor.moveToFirst()) {
                    do {
                        //Prepare item
                        Item_Offers_yme item = new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_smob);
                        offerCodes.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                offerCodesAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    //Visuals: OnClick/OnItemClick/UI Effects

    @Override
    public final void onSelect(int optionIndex) {

    }

    @Override
    public final void onCancel() {

    }

    public final void showOfferCodeOptions(String[] options, final Item_Offers_yme iOffer) {
        // The colors are static fields, so each dialog method sets them again; whatever was set
        // last applies to any dialog built afterwards.
        DialogColors.primaryColor = R.color.act_smob;
        DialogColors.accentColor = R.color.act_smob2;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        choiceDialog.listener = new BundleSheetListener(ActivityOfferSMOB.this, options, iOffer, 20);

        choiceDialog.show();
    }

    public final void showOfferOptions(String[] options, final Item_yem item) {
        DialogColors.primaryColor = R.color.act_smob;
        DialogColors.accentColor = R.color.act_smob2;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        choiceDialog.listener = new OfferSheetListener(ActivityOfferSMOB.this, item, 14);

        choiceDialog.show();
    }

    /****
     * Lifecycle method
     ****/

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        // The ad is paused before super.onPause, the reverse of onResume, which resumes it after
        // super.onResume; all three lifecycle methods skip it while adView is null.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /* Destroy */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs under the tag Test; every key event still goes to the superclass, whose result
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            Log.d("Test", "Back button pressed!");
        else if (keyCode == KeyEvent.KEYCODE_HOME)
            Log.d("Test", "Home button pressed!");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void finish() {
        super.finish();
    }

}
