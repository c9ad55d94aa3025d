/*
 * Connects the ActivityOfferWAI screen's bottom navigation, pull-to-refresh and list-row taps to
 * that activity's loading and dialog methods. Choosing the Services or Mousbak tab creates a new
 * list and adapter. It then registers new WaiOfferListener instances as the refresh listener and
 * the adapter's rowListener, with a mode that onRefresh later reads. Mode 2 reloads offer codes
 * and any other mode reloads offers. Exceptions in the guarded blocks are shown through
 * ErrorReporter and are not rethrown.
 */
package app.callback;

import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.offers.OfferDataCallback;
import app.refresh.RefreshListener;
import app.ui.ResultCallback;

/**
 * Each instance fills one listener role, told apart by mode; no other state is kept.
 */
public final class WaiOfferListener implements ItemSelectListener, OfferDataCallback, ResultCallback, MenuSelectListener, RefreshListener {

    public final ActivityOfferWAI activity;
    // Selects which list a refresh reloads
    public final int mode;

    public WaiOfferListener(ActivityOfferWAI wai, int mode) {
        this.mode = mode;
        this.activity = wai;
    }

    /**
     * Result notifications are ignored.
     */
    @Override
    public void onResult(boolean success) {}
    
    @Override
    public void onRefresh() {
        ActivityOfferWAI activity = this.activity;
        switch (mode) {
            // Mode 2 is registered by the Mousbak tab. The Services tab registers 4, which falls
            // to the default branch and reloads offers.
            case 2:
                try {
                    // The spinner is shown before loading begins. An exception from either call is
                    // caught below.
                    activity.swipeRefreshLayout.setRefreshing(true);
                    activity.loadOfferCodes();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
            default:
                try {
                    activity.swipeRefreshLayout.setRefreshing(true);
                    activity.loadOffers();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
        }
    }
    
    @Override
public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    ActivityOfferWAI activity = this.activity;
    // Home only shows the manager view again and loads nothing.
    if (id == R.id.navigation_home) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_yyy);
        activity.showManager(true);
        return true;
    } else if (id == R.id.navigation_Services) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_yyy);
        try {
            activity.showManager(false);
            // A fresh list and adapter replace any earlier ones each time this tab is chosen. The
            // last adapter argument is 3 here and 2 for offer codes.
            activity.offerItems = new ArrayList<>();
            activity.offersAdapter = new OrderListAdapter(
                activity.getBaseContext(), activity.offerItems, activity.recyclerView, 3);
            activity.recyclerView.setAdapter(activity.offersAdapter);
            // The refresh layout is looked up and wired again on every tab change, so the listener
            // mode always matches the visible list.
            activity.swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_wai);
            activity.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            activity.swipeRefreshLayout.setOnRefreshListener(new WaiOfferListener(activity, 4));
            // Row taps get mode 5; the row callbacks do not read mode.
            activity.offersAdapter.rowListener = new WaiOfferListener(activity, 5);
            activity.loadOffers();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    } else if (id == R.id.navigation_Mousbak) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_yyy);
        try {
            activity.showManager(false);
            activity.offerCodeItems = new ArrayList<>();
            activity.offerCodesAdapter = new OrderListAdapter(
                activity.getBaseContext(), activity.offerCodeItems, activity.recyclerView, 2);
            activity.recyclerView.setAdapter(activity.offerCodesAdapter);
            activity.swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_wai);
            activity.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // Mode 2 makes a later pull-to-refresh call loadOfferCodes.
            activity.swipeRefreshLayout.setOnRefreshListener(new WaiOfferListener(activity, 2));
            activity.offerCodesAdapter.rowListener = new WaiOfferListener(activity, 3);
            activity.loadOfferCodes();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    }
    // Unknown menu ids return false, so the navigation view does not mark them selected.
    return false;
}

    @Override
    public void onItemSelected(Item_yem item) {
    // The array holds two entries, activation at 0 and Service_Features at 1. sub_type is not
    // checked here, so every item gets this same dialog.
    String[] items = new String[2];
    ActivityOfferWAI activity = this.activity;
    try {
        items[0] = activity.activity.getResources().getString(R.string.activation);
        activity.activity.getResources().getString(R.string.Deactivate);
        items[1] = activity.activity.getResources().getString(R.string.Service_Features);
        activity.showOfferDialog(items, item);
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}

@Override
public void onOfferSelected(Item_Offers_yme item) {
    ActivityOfferWAI activity = this.activity;
    try {
        // Offer codes get two options, activation then offer features, as on the sibling screens.
        String[] items = new String[]{
            activity.activity.getResources().getString(R.string.activation),
            activity.activity.getResources().getString(R.string.offer_Features)
        };
        activity.showOfferCodeDialog(items, item);
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}
}
