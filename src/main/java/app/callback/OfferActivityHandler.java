/*
 * Routes the offers screen's callbacks to one ActivityOfferYOU: bottom navigation tab changes,
 * pull-to-refresh, row taps and dial requests. Selecting a tab rebuilds that activity's shared
 * list, adapter and swipe layout. It then installs new instances of this class as the refresh and
 * row listeners, and their mode decides which load method a refresh calls. Row taps become a list
 * of resource-based option labels handed to one of the activity's dialog methods, and confirmed
 * dial requests open the system dialer. Every path reads and writes the activity's public fields,
 * and each tab's refresh and row listeners are created inside that tab's handler.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.refresh.RefreshListener;
import app.offers.OfferDataCallback;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

/**
 * One class serves several callbacks, and mode picks what refresh does. The tab handlers below
 * create mode 1 for the services refresh, 2 as the services row listener, 6 for the offer-code
 * refresh and 0 as the offer-code row listener.
 */
public final class OfferActivityHandler implements ItemSelectListener, RefreshListener, MenuSelectListener,
        ResultCallback, OfferDataCallback, DialRequestCallback {
    /**
     * Screen whose public fields (swipeRefresh, recyclerView, lists, adapters, navigation) every
     * callback reads or replaces; all handlers built for one screen share it, so a tab switch
     * changes what earlier handlers see.
     */
    public final ActivityOfferYOU activity;
    /**
     * Fixed at construction and read only by onRefresh, where 1 means services and any other value
     * means offer codes, so modes 0, 2 and 6 would all reload offer codes if used as refresh
     * listeners.
     */
    public final int mode;

    public OfferActivityHandler(ActivityOfferYOU activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * No-op: the result is accepted and dropped.
     */
    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void onRefresh() {
        // Mode 1 reloads the services list, every other mode reloads the offer codes
        switch (mode) {
            case 1:
                try {
                    ActivityOfferYOU a = activity;
                    // The spinner is switched on before the load starts; nothing in this class
                    // switches it off again.
                    a.swipeRefresh.setRefreshing(true);
                    a.loadOffers();
                } catch (Exception e) {
                    // Any exception from the refresh is passed to ErrorReporter.showError with the
                    // base context and Toast.LENGTH_SHORT instead of reaching the caller.
                    android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;
            default:
                try {
                    ActivityOfferYOU a = activity;
                    a.swipeRefresh.setRefreshing(true);
                    a.loadOfferCodes();
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void dialNumber(String number, String code, boolean confirmed) {
        // Dials only when confirmed is true. Every "xx" in code is replaced by number and '#' is
        // encoded so the dialer keeps it, so code "*1*xx#" with number "50" dials "*1*50#".
        if (confirmed) {
            // 'xx' is replaced before '#' is encoded, so a '#' inside number is encoded too, e.g.
            // number "5#" in code "*xx" gives "*5%23".
            String phn = code.replace("xx", number).replace("#", Uri.encode("#"));
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phn));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(Item_yem item) {
        try {
            // Labels are read from the resources of the screen's own activity field on each tap
            // rather than cached.
            String activation = activity.activity.getResources().getString(R.string.activation);
            String deactivate = activity.activity.getResources().getString(R.string.Deactivate);
            String features = activity.activity.getResources().getString(R.string.Service_Features);
            // sub_type "2" (any case) gets three options with Deactivate in the middle and goes to
            // showOfferDialog; every other value gets two and goes to showOfferChoice. A null
            // sub_type throws and ends in the catch below.
            if (item.sub_type.equalsIgnoreCase("2")) {
                String[] options = {activation, deactivate, features};
                activity.showOfferDialog(options, item);
            } else {
                String[] options = {activation, features};
                activity.showOfferChoice(options, item);
            }
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch sets the item background first; the home tab only calls showManager(true)
        // and leaves lists and listeners as they are.
        if (item.getItemId() == R.id.navigation_home) {
            activity.navigation.setItemBackgroundResource(R.color.act_you3);
            activity.showManager(true);
            return true;
        } else if (item.getItemId() == R.id.navigation_Services) {
            activity.navigation.setItemBackgroundResource(R.color.act_you3);
            try {
                ActivityOfferYOU a = activity;
                a.showManager(false);
                // A fresh empty list and a type-3 adapter replace whatever the previous tab left,
                // before loadOffers runs, so rows of the other tab are not shown here.
                a.offers = new ArrayList<>();
                a.offerAdapter = new OrderListAdapter(a.getBaseContext(), a.offers, a.recyclerView, 3);
                a.recyclerView.setAdapter(a.offerAdapter);
                // The swipe layout is looked up again on every switch and gets a new refresh
                // listener, replacing the previous tab's.
                a.swipeRefresh = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_you);
                a.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                a.swipeRefresh.setOnRefreshListener(new OfferActivityHandler(a, 1));
                a.offerAdapter.rowListener = new OfferActivityHandler(a, 2);
                a.loadOffers();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        } else if (item.getItemId() == R.id.navigation_Mousbak) {
            activity.navigation.setItemBackgroundResource(R.color.act_you3);
            try {
                ActivityOfferYOU a = activity;
                a.showManager(false);
                a.offerCodes = new ArrayList<>();
                // Same steps as the services tab, but a type-2 adapter over offerCodes with modes
                // 6 and 0, so a pull here calls loadOfferCodes.
                a.offerCodesAdapter = new OrderListAdapter(a.getBaseContext(), a.offerCodes, a.recyclerView, 2);
                a.recyclerView.setAdapter(a.offerCodesAdapter);
                a.swipeRefresh = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_you);
                a.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                a.swipeRefresh.setOnRefreshListener(new OfferActivityHandler(a, 6));
                a.offerCodesAdapter.rowListener = new OfferActivityHandler(a, 0);
                a.loadOfferCodes();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        }
        // Ids other than the three tabs are reported as not handled.
        return false;
    }

    /**
     * Offer-code rows always get the two-entry activation and features list through
     * showOfferCodeDialog.
     */
    @Override
    public void onOfferSelected(Item_Offers_yme item) {
        try {
            String activation = activity.activity.getResources().getString(R.string.activation);
            String features = activity.activity.getResources().getString(R.string.offer_Features);
            String[] options = {activation, features};
            activity.showOfferCodeDialog(options, item);
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }
}
