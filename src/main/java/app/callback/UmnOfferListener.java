/*
 * Connects the ActivityOfferUMN screen's bottom navigation, pull-to-refresh and list-row taps to
 * that activity's loading and dialog methods. Choosing the Services or Mousbak tab rebuilds the
 * activity's list and adapter. It then registers new UmnOfferListener instances as the refresh
 * listener and as the adapter's rowListener, so later refreshes and taps come back to this class
 * with another mode. onRefresh uses mode 3 to reload offer codes and any other mode to reload
 * items. Exceptions inside the guarded blocks are shown through ErrorReporter and are not
 * rethrown.
 */
package app.callback;

import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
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
 * One class serves several listener roles; each instance is created for a single role and told
 * apart by mode.
 */
public final class UmnOfferListener implements ItemSelectListener, OfferDataCallback, ResultCallback, MenuSelectListener, RefreshListener {

    public final ActivityOfferUMN activity;
    // Selects which list a refresh reloads
    public final int mode;

    public UmnOfferListener(ActivityOfferUMN activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Result notifications are ignored.
     */
    @Override
    public void onResult(boolean success) {}
    
    @Override
    public void onRefresh() {
        ActivityOfferUMN activity = this.activity;
        switch (mode) {
            // Mode 3 is registered by the Mousbak tab; the Services tab registers 5, which lands
            // in the default branch.
            case 3:
                try {
                    // The spinner is turned on before loading starts. An exception from either
                    // call is reported through ErrorReporter and is not rethrown.
                    activity.swipeRefresh.setRefreshing(true);
                    activity.loadOfferCodes();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
            default:
                try {
                    activity.swipeRefresh.setRefreshing(true);
                    activity.loadItems();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
        }
    }
    
    @Override
public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    ActivityOfferUMN activity = this.activity;
    // Home only brings the manager view back; no list is rebuilt or loaded.
    if (id == R.id.navigation_home) {
        activity.navigation.setItemBackgroundResource(R.color.act_aumn2);
        activity.toggleManager(true);
        return true;
    } else if (id == R.id.navigation_Services) {
        activity.navigation.setItemBackgroundResource(R.color.act_aumn2);
        try {
            activity.toggleManager(false);
            // A new empty list and adapter are made on every tab selection, so rows loaded for the
            // other tab are dropped. The last adapter argument is 3 here and 2 for the offer-code
            // tab.
            activity.items = new ArrayList<>();
            activity.itemsAdapter = new OrderListAdapter(
                activity.getBaseContext(), activity.items, activity.recyclerView, 3);
            activity.recyclerView.setAdapter(activity.itemsAdapter);
            // The SwipeRefreshLayout is looked up again and given a fresh listener each time. Mode
            // 5 falls to the default case of onRefresh, which calls loadItems.
            activity.swipeRefresh = activity.findViewById(R.id.swipe_refresh_aumn);
            activity.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            activity.swipeRefresh.setOnRefreshListener(new UmnOfferListener(activity, 5));
            // Row taps get mode 0; onItemSelected and onOfferSelected never read mode.
            activity.itemsAdapter.rowListener = new UmnOfferListener(activity, 0);
            // Loading starts only after the new adapter is attached and both listeners are in
            // place.
            activity.loadItems();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    } else if (id == R.id.navigation_Mousbak) {
        activity.navigation.setItemBackgroundResource(R.color.act_aumn2);
        try {
            activity.toggleManager(false);
            activity.offerCodes = new ArrayList<>();
            activity.offerCodesAdapter = new OrderListAdapter(
                activity.getBaseContext(), activity.offerCodes, activity.recyclerView, 2);
            activity.recyclerView.setAdapter(activity.offerCodesAdapter);
            activity.swipeRefresh = activity.findViewById(R.id.swipe_refresh_aumn);
            activity.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // Mode 3 makes a later pull-to-refresh call loadOfferCodes.
            activity.swipeRefresh.setOnRefreshListener(new UmnOfferListener(activity, 3));
            activity.offerCodesAdapter.rowListener = new UmnOfferListener(activity, 4);
            activity.loadOfferCodes();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    }
    // Other menu ids return false, so the navigation view does not treat them as selected.
    return false;
}

    @Override
    public void onItemSelected(Item_yem item) {
    ActivityOfferUMN activity = this.activity;
    try {
        String[] items = new String[]{
            activity.activity.getResources().getString(R.string.activation),
            activity.activity.getResources().getString(R.string.Deactivate),
            activity.activity.getResources().getString(R.string.Service_Features)
        };
        // sub_type "2" gets all three options. sub_type "1" gets a two-entry dialog, {activation,
        // Service_Features}, with Deactivate left out. Any other value skips the dialog and shows
        // the features message at once.
        if (item.sub_type.equalsIgnoreCase("2")) {
            activity.showItemOptions(items, item);
        } else if (item.sub_type.equalsIgnoreCase("1")) {
            String[] itemCompact = new String[]{items[0], items[2]};
            activity.showAltItemOptions(itemCompact, item);
        } else {
            String fetmsg = item.offer_name;
            ActivityOfferUMN.showMessage(activity, "" + item.offer_fetres, fetmsg);
        }
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}

@Override
public void onOfferSelected(Item_Offers_yme item) {
    ActivityOfferUMN activity = this.activity;
    try {
        String[] items = new String[]{
            activity.activity.getResources().getString(R.string.activation),
            activity.activity.getResources().getString(R.string.offer_Features)
        };
        // Offer-code rows always get the same two entries: activation, then offer features.
        activity.showOfferCodeOptions(items, item);
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}
}
