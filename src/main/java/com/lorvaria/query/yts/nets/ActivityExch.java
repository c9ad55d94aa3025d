/*
 * Shows a refreshable list of rates with a date label, a city spinner, bottom navigation and share
 * buttons. onCreate finds the views, then calls updateDate(true), setupCitySpinner() and
 * initList() in that order. initList builds the adapter on the shared items list and triggers
 * fetchRates. The fetch methods set the refresh indicator, clear items, choose fetchMode and start
 * an ExchRateLoader that receives this activity. setupCitySpinner must run before fetchRates,
 * because fetchRates reads selectedCity.
 */
package com.lorvaria.query.yts.nets;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.OfferSheetListener;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callback.AdsInitListener;
import dialogs.ActivationDialogState;
import app.orders.OrderListAdapter;
import app.spinner.CitySpinnerHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import rates.ExchMenuHandler;
import rates.ExchRateLoader;
import rates.ExchShareClickListener;

public class ActivityExch extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView, dateView;
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Self-reference set in onCreate and used as the Context for dialogs, toasts and resources in
     * the helper methods.
     */
    public ActivityExch activity;
    public core appCore;

    public static String title = "";
    public RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so fetches clear it in place instead of replacing
     * it.
     */
    public ArrayList items;
    public OrderListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public Spinner citySpinner;

    // 0 and 1 load one city's rates, 2 loads all
    public int fetchMode = 0;

    public BottomNavigationView navigationView;

    /**
     * Created at construction with this activity. The same class is also built with other integer
     * arguments for the refresh, row and dialog callbacks.
     */
    public final ExchMenuHandler navListener =
            new ExchMenuHandler(this, 1);

    /**
     * Stays null until setupCitySpinner sets it to "0". With null, fetchRates would throw on
     * equalsIgnoreCase, and that exception would only show as a toast.
     */
    public String selectedCity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_exch);
            activity = this;
            appCore = ((App) getApplicationContext()).getCore();

            toolbar = findViewById(R.id.toolbar_exch);
            titleView = toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity, titleView, "amine_mod.ttf", 17.0f);
            titleView.setText(title);
            ((ImageButton) toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(
                    new ExchShareClickListener(this,  0));



            MobileAds.initialize(this, new AdsInitListener(10));
            RequestConfiguration configuration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                    .build();
            MobileAds.setRequestConfiguration(configuration);

            bannerContainer = findViewById(R.id.banner_container_admob_exch);
            dateView = findViewById(R.id.txt_date_exch);
            citySpinner = findViewById(R.id.spl_city);
            navigationView = findViewById(R.id.navigation_exch);
            navigationView.setOnNavigationItemSelectedListener(navListener);

            ((FloatingActionButton) findViewById(R.id.fab_share)).setOnClickListener(
                    new ExchShareClickListener(this,  1));
            recyclerView = findViewById(R.id.recycler_view_exch);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Starts in the first mode, with the city spinner visible and a plain timestamp.
            updateDate(true);
            setupCitySpinner();
            // Must follow setupCitySpinner, since initList ends by calling fetchRates, which reads
            // selectedCity.
            initList();

            bannerContainer.post(new androidx.activity.BannerLoader(this, 22));

        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * True shows the spinner and only the timestamp. False hides the spinner and puts the
     * R.string.act_gold text and two spaces before the timestamp.
     */
    public final void updateDate(boolean isCoins) {
        if (isCoins) {
            citySpinner.setVisibility(View.VISIBLE);
            Calendar c = Calendar.getInstance();
            // Locale.US keeps Latin digits and an AM/PM marker on any device locale. h, m and s
            // are unpadded, so 9:05:07 in the evening prints as "9:5:7 PM".
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd h:m:s a", Locale.US);
            String formattedDate = df.format(c.getTime());
            dateView.setText(formattedDate);
        } else {
            citySpinner.setVisibility(View.GONE);
            String user_msg = activity.getResources().getString(R.string.act_gold);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd h:m:s a", Locale.US);
            String formattedDate = df.format(c.getTime());
            dateView.setText(user_msg + "  " + formattedDate);
        }
    }

    public final void initList() {

        try {
            items = new ArrayList<>();
            // The adapter receives the items list and the RecyclerView. The trailing 0 is an
            // option passed through to the adapter.
            adapter = new OrderListAdapter(getBaseContext(), items, recyclerView, 0);
            recyclerView.setAdapter(adapter);
            refreshLayout = findViewById(R.id.swipe_refresh_exch);
            refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // A swipe-down calls back into this activity through an ExchMenuHandler built with
            // mode 4.
            refreshLayout.setOnRefreshListener(new ExchMenuHandler(this, 4)
            );

            // The row listener is assigned after the adapter exists and before the first fetch
            // fills it.
            adapter.rowListener = new ExchMenuHandler(this, 5);
            // The first load starts here, so the list is requested as soon as the screen is built.
            fetchRates();

        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    public final void fetchRates() {

        try {

            // Offline, the old rows are kept because items is cleared only on the online path.
            if (core.isNetworkAvailable( activity )) {

                // Shows the spinner before loading. The offline branch turns it off, so a failed
                // check never leaves it spinning.
                refreshLayout.setRefreshing(true);
                items.clear();

                // Only the exact text "1", in any case, chooses mode 1. The "0" set by
                // setupCitySpinner, or any other value, falls through to mode 0.
                if (selectedCity.equalsIgnoreCase("1")) {
                    fetchMode = 1;
                    // fetchMode is written before each loader is created, so the loader, which
                    // receives this activity, is started with the mode already set.
                    new ExchRateLoader(this)
                            .execute();
                    return;
                }

                fetchMode = 0;
                new ExchRateLoader(this).execute();

            } else {

                refreshLayout.setRefreshing(false);
                core.showAlertDialog(activity,
                        "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0634\u0628\u0643\u0629 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \n \u0642\u062f \u064a\u0643\u0648\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631 \u0627\u0648 \u0636\u0639\u064a\u0641",
                        activity.getResources().getString(R.string.alert_txt));

            }

        } catch (Exception e) {
            // Exceptions show as a long toast with their message, and no error is rethrown.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same flow as fetchRates, but ignores selectedCity and always uses mode 2.
     */
    public final void fetchRatesAll() {

        try {


            if (core.isNetworkAvailable( activity )) {

                refreshLayout.setRefreshing(true);
                items.clear();

                fetchMode = 2;
                new ExchRateLoader(this)
                        .execute();

            } else {

                refreshLayout.setRefreshing(false);
                core.showAlertDialog(activity,
                        "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0634\u0628\u0643\u0629 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \n \u0642\u062f \u064a\u0643\u0648\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631 \u0627\u0648 \u0636\u0639\u064a\u0641",
                        activity.getResources().getString(R.string.alert_txt));

            }

        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public final void setupCitySpinner() {

        // Resets the selection to "0" on every call, before the helper is built.
        this.selectedCity = "0";
        final String[] cities = {"صنعاء", "عدن"};
        String act_city_txt = activity.getResources().getString(R.string.act_city_exch);
        CitySpinnerHelper helper = new CitySpinnerHelper(appCore, citySpinner, cities);
        String selectedCityName = this.selectedCity;
        if (selectedCityName != null) {
            // indexOf returns -1 when "0" is not among the helper's values, and that -1 is then
            // stored in selectedIndex and passed to setSelection.
            citySpinner.setSelection(helper.selectedIndex = helper.values.indexOf(selectedCityName));
        }

        // The selection listener is attached only after the initial selection is set.
        helper.onSelectedListener = new OfferSheetListener(this, helper, 19);


    }

    public static void showAlert(ActivityExch activityExch, String body, String title) {
        // resultCallback is static, so the most recent caller's handler receives the dialog
        // result.
        ActivationDialogState.resultCallback = new ExchMenuHandler(activityExch,0);
        // String concatenation turns a null body into the text "null" instead of throwing.
        String bodyText = "" + body;
        // The confirm button text comes from R.string.act_ok.
        String title_ok = activityExch.getResources().getString(R.string.act_ok);
        ActivationDialogState.showDialog(activityExch, bodyText, title, title_ok);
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
        // The banner is destroyed before super.onDestroy(), while the activity is still valid.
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

}
