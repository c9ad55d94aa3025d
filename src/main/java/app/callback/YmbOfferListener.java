/*
 * Connects the ActivityOfferYMB screen's bottom navigation, pull-to-refresh, list-row taps and
 * dial requests to that activity. Choosing the Services or Mousbak tab creates a new list and
 * adapter. It then registers new YmbOfferListener instances as the refresh listener and the
 * adapter's rowListener, with a mode that onRefresh later reads. Mode 0 reloads offer codes and
 * any other mode reloads offers. Row taps open dialogs chosen by the row's sub_type. Guarded
 * exceptions are shown through ErrorReporter and are not rethrown.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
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
 * Each instance fills one listener role, told apart by mode.
 */
public final class YmbOfferListener implements RefreshListener, ItemSelectListener, MenuSelectListener, ResultCallback, OfferDataCallback, DialRequestCallback {

    // Selects which list a refresh reloads
    public final int mode;
    public final ActivityOfferYMB activity;

    public YmbOfferListener(ActivityOfferYMB ymb, int mode) {
        this.mode = mode;
        this.activity = ymb;
    }

    @Override
    public void dialNumber(String number, String code, boolean confirmed) {
        // Nothing happens when confirmed is false. The code goes before the number, so code "*12*"
        // and number "700" give "tel:*12*700"; '#' is encoded so the dialer keeps it.
        if (confirmed) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (code + number).replace("#", Uri.encode("#"))));
            activity.startActivity(intent);
        }
    }

    /**
     * Result notifications are ignored.
     */
    @Override
    public void onResult(boolean success) {}

    @Override
    public void onRefresh() {
        ActivityOfferYMB activity = this.activity;
        switch (mode) {
            // Mode 0 is registered by the Mousbak tab. The Services tab registers 2, which falls
            // to the default branch and calls loadOffers.
            case 0:
                try {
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
    ActivityOfferYMB activity = this.activity;
    // Home only shows the manager view again and loads nothing.
    if (id == R.id.navigation_home) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_ymb);
        activity.showManager(true);
        return true;
    } else if (id == R.id.navigation_Services) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_ymb);
        try {
            activity.showManager(false);
            // A new list and adapter replace the previous ones on every selection. The last
            // adapter argument is 3 here and 2 for offer codes.
            activity.offerItems = new ArrayList<>();
            activity.offersAdapter = new OrderListAdapter(activity.getBaseContext(), activity.offerItems, activity.recyclerView, 3);
            activity.recyclerView.setAdapter(activity.offersAdapter);
            activity.swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_ymb);
            activity.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // Mode 2 reaches the default branch of onRefresh. Row taps get mode 3, which the row
            // callbacks ignore.
            activity.swipeRefreshLayout.setOnRefreshListener(new YmbOfferListener(activity, 2));
            activity.offersAdapter.rowListener = new YmbOfferListener(activity, 3);
            activity.loadOffers();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    } else if (id == R.id.navigation_Mousbak) {
        activity.bottomNavigation.setItemBackgroundResource(R.color.act_ymb);
        try {
            activity.showManager(false);
            activity.offerCodeItems = new ArrayList<>();
            activity.offerCodesAdapter = new OrderListAdapter(activity.getBaseContext(), activity.offerCodeItems, activity.recyclerView, 2);
            activity.recyclerView.setAdapter(activity.offerCodesAdapter);
            activity.swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_ymb);
            activity.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // Mode 0 makes a later pull-to-refresh reload offer codes. The row mode 1 is not read.
            activity.swipeRefreshLayout.setOnRefreshListener(new YmbOfferListener(activity, 0));
            activity.offerCodesAdapter.rowListener = new YmbOfferListener(activity, 1);
            activity.loadOfferCodes();
        } catch (Exception ex) {
            ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
        return true;
    }
    // Unhandled menu ids return false, so the navigation view does not mark them selected.
    return false;
}

    @Override
    public void onItemSelected(Item_yem item) {
    ActivityOfferYMB activity = this.activity;
    try {
        String[] items = new String[]{
            activity.activity.getResources().getString(R.string.activation),
            activity.activity.getResources().getString(R.string.Deactivate),
            activity.activity.getResources().getString(R.string.Service_Features)
        };
        // sub_type "2" opens showItemCancelDialog with three entries. sub_type "1" replaces the
        // array with {activation, Service_Features} and opens showItemDialog. Any other value
        // shows the features message without a dialog.
        if (item.sub_type.equalsIgnoreCase("2")) {
            activity.showItemCancelDialog(items, item);
        } else if (item.sub_type.equalsIgnoreCase("1")) {
            items = new String[]{items[0], items[2]};
            activity.showItemDialog(items, item);
        } else {
            String fetmsg = item.offer_name;
            ActivityOfferYMB.showMessage(activity, "" + item.offer_fetres, fetmsg);
        }
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}

@Override
public void onOfferSelected(Item_Offers_yme item) {
    ActivityOfferYMB activity = this.activity;
    try {
        String[] items = new String[]{
            activity.activity.getResources().getString(R.string.activation),
            activity.activity.getResources().getString(R.string.offer_Features)
        };
        // Offer codes always get two entries: activation, then offer features.
        activity.showOfferCodeDialog(items, item);
    } catch (Exception ex) {
        ErrorReporter.showError(ex, activity.getBaseContext(), Toast.LENGTH_SHORT);
    }
}
}
