/*
 * Switches between a list pane, filled from a local database query, and a card pane, with a bottom
 * navigation bar, a table view and a banner. onCreate inflates and styles the views, attaches the
 * navigation listener, shows the list pane, starts a DelayedTaskThread and posts the banner
 * loader. loadItems reads every yme_Soper row whose S_type is 'YMNE' into Item_Soper objects and
 * asks the adapter to refresh. onCreate does not assign refreshLayout, items or adapter, so they
 * must be set before loadItems runs.
 */
package com.lorvaria.query.yts.nets;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.CloseScreenListener;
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
import com.lorvaria.query.yts.model.Item_Soper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.DelayedTaskThread;
import app.ads.OfferClickListener;
import app.callback.AdsInitListener;
import app.orders.OrderListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import rates.YemNetMenuHandler;

public class ActivityYemNet extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public FrameLayout bannerContainer;
    public LinearLayout listLayout;
    public FrameLayout cardLayout;
    public AdView adView;
    public RecyclerView recyclerView;
    /**
     * Must be the same list the adapter reads, because loadItems clears and refills it in place
     * and then calls adapter.refresh().
     */
    public ArrayList<Item_Soper> items;
    public OrderListAdapter adapter;
    public SwipeRefreshLayout refreshLayout ;
    public ActivityYemNet activity;
    public core appCore;
    public static String title = "";
    public BottomNavigationView navigationView;
    /**
     * Built at object construction with this activity, before onCreate has set any view.
     */
    public final CardTableHandler handler = new CardTableHandler(this, 13);
    public TableLayout tableView;

    /**
     * Built at construction and attached to the bottom navigation in onCreate.
     */
    public final YemNetMenuHandler navListener = new YemNetMenuHandler(this) ;

    // Tags the card with its index and attaches its click handler.
    public static void bindCard(ActivityYemNet net, int index, CardView card, String value) {
        card.setTag(Integer.valueOf(index));
        // Each card gets its own listener holding that card and its value.
        card.setOnClickListener(new OfferClickListener(net, card, value, 11));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure part-way through setup is reported, and the views found after that point stay
        // null.
        try {

            setContentView(R.layout.activity_yem_net);
            activity = this ;
            appCore = ((App) getApplicationContext()).getCore();

            toolbar = findViewById(R.id.toolbar_yem_net);
            titleView = toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity, titleView, "amine_mod.ttf", 17.0f);
            titleView.setText(title);
            ((ImageButton) toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(
                    new CloseScreenListener(this, 18));
            MobileAds.initialize(this, new AdsInitListener(11));
            RequestConfiguration configuration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                    .build();
            MobileAds.setRequestConfiguration(configuration);

            bannerContainer = findViewById(R.id.banner_container_admob_yem_net);

            listLayout = findViewById(R.id.manager_min_yem_net);
            cardLayout = findViewById(R.id.container_yem_net);
            navigationView = findViewById(R.id.navigation_yem_net);
            navigationView.setOnNavigationItemSelectedListener(navListener);


            recyclerView = findViewById(R.id.recycler_yem_net);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            tableView = findViewById(R.id.table_view_manager_yem_net);
            // The tag is the String "1", so any reader must compare it as text, not as an Integer.
            tableView.setTag("1");

            toolbar.setBackgroundColor(getResources().getColor(R.color.act_yem_net));
            titleView.setTextColor(getResources().getColor(R.color.white));
            navigationView.setItemBackgroundResource(R.color.act_yem_net);
            navigationView.setBackgroundColor(getResources().getColor(R.color.act_yem_net));

            // The list pane is shown first and the card pane hidden.
            toggleViews(true);

            // A new thread is started on each onCreate.
            DelayedTaskThread networkThread = new DelayedTaskThread(this, 13);
            networkThread.start();

            bannerContainer.post(new androidx.activity.BannerLoader(this, 23));

        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    public final void loadItems() {

        try {
            // The refresh indicator is turned off before the query, so it is already off if the
            // query throws.
            refreshLayout.setRefreshing(false);
            items.clear();

            String query = "SELECT * FROM yme_Soper WHERE S_type='YMNE'";

            // The query is a fixed string with no user input, so it returns the same rows on every
            // call.
            Cursor cursor = appCore.dataManager.query(query);

            if(cursor != null ) {

                // moveToFirst is false for an empty result, so no rows are added and items stays
                // empty.
                if (cursor.moveToFirst()) {
                    do {
                        // Each Item_Soper is built from the cursor's current row.
                        Item_Soper currentRecord = new Item_Soper(cursor, getBaseContext()) ;
                        items.add(currentRecord);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed before the adapter is refreshed.
                cursor.close();

                // The refresh happens only when a cursor was returned. With null, items is left
                // cleared but the adapter is not told.
                adapter.refresh();

            }


        } catch (Exception e){
            // Errors, including a missing adapter or list, show as a long toast.
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Exactly one pane is visible after each call: true shows listLayout, false shows cardLayout.
     */
    public final void toggleViews(boolean showList) {
        if (showList) {
            listLayout.setVisibility(LinearLayout.VISIBLE);
            cardLayout.setVisibility(FrameLayout.GONE);
        } else {
            cardLayout.setVisibility(FrameLayout.VISIBLE);
            listLayout.setVisibility(LinearLayout.GONE);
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

    @Override
    public final void onPause() {
        // Null-checked because adView is not assigned in onCreate, so until then only super is
        // called.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onBackPressed() {

        // Calls finish() directly without super.onBackPressed(), so the default back handling is
        // skipped.
        finish();

    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // These branches only log, and every key still goes to super.
        if (keyCode== KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        }
        else if(keyCode==KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }



}
