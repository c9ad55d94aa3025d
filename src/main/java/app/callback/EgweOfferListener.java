/*
 * Routes the bottom-navigation, list-row, pull-to-refresh and dial-confirmation events of an
 * ActivityOfferEGWE back into that activity. One class serves every role, and the mode field only
 * changes onRefresh: mode 1 reloads the services list and any other mode reloads the offer-codes
 * list. Switching to a list tab builds an empty list and adapter on the shared recyclerView,
 * attaches new listener instances for refresh and row taps, then starts the load. Exceptions from
 * these activity calls are caught and shown as a short toast instead of being thrown.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;
import app.offers.OfferDataCallback;
import app.refresh.RefreshListener;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import java.util.ArrayList;

public final class EgweOfferListener implements ItemSelectListener, RefreshListener, MenuSelectListener, ResultCallback, OfferDataCallback, DialogActionListener {
    /**
     * Only onRefresh reads this; the navigation handler creates instances with 1 and 6 for refresh
     * and with 2 and 0 for row taps.
     */
    public final int mode;
    public final ActivityOfferEGWE activity;

    public EgweOfferListener(ActivityOfferEGWE activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Item_yem item) {
        ActivityOfferEGWE as = activity;
        try {
            // The activity chooses the dialog labels from the row's sub_type, and the row itself
            // is passed on so the dialog can act on it.
            String[] manageActions = as.getServiceLabels(item.sub_type);
            as.showOptionsDialog(manageActions, item);
        } catch (Exception ex) {
            ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        ActivityOfferEGWE as = activity;
        // The home tab only swaps the view back and leaves the lists and adapters built by the
        // other tabs in place.
        if (id == R.id.navigation_home) {
            as.bottomNav.setItemBackgroundResource(R.color.act_egwe);
            as.toggleManagerView(true);
            return true;
        } else if (id == R.id.navigation_Services) {
            as.bottomNav.setItemBackgroundResource(R.color.act_egwe);
            try {
                as.toggleManagerView(false);
                // A fresh empty list and adapter replace the previous ones on every press of this
                // tab, so earlier rows are dropped before loadOffers fills the new list; 3 is
                // passed here and 2 for the codes list.
                as.offersList = new ArrayList();
                as.offersAdapter = new OrderListAdapter(as.getBaseContext(), as.offersList, as.recyclerView, 3);
                as.recyclerView.setAdapter(as.offersAdapter);

                as.swipeRefresh = (SwipeRefreshLayout) as.findViewById(R.id.swipe_refresh_egwe);
                as.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                // The refresh and row listeners are new instances bound to the same activity, so
                // their mode values decide which loader a pull runs.
                as.swipeRefresh.setOnRefreshListener(new EgweOfferListener(as, 1));
                as.offersAdapter.rowListener = new EgweOfferListener(as, 2);
                as.loadOffers();
            } catch (Exception ex) {
                ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        } else if (id == R.id.navigation_Mousbak) {
            as.bottomNav.setItemBackgroundResource(R.color.act_egwe);
            try {
                as.toggleManagerView(false);
                as.offersCodesList = new ArrayList();
                as.offersCodesAdapter = new OrderListAdapter(as.getBaseContext(), as.offersCodesList, as.recyclerView, 2);
                as.recyclerView.setAdapter(as.offersCodesAdapter);

                as.swipeRefresh = (SwipeRefreshLayout) as.findViewById(R.id.swipe_refresh_egwe);
                as.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                as.swipeRefresh.setOnRefreshListener(new EgweOfferListener(as, 6));
                as.offersCodesAdapter.rowListener = new EgweOfferListener(as, 0);
                as.loadOffersCodes();
            } catch (Exception ex) {
                ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onResult(String number, String code, boolean confirmed) {
        // When confirmed is false nothing was chosen, so nothing is dialed.
        if (confirmed) {
            // For template "*150*xx#" and number "700" this gives "*150*700%23"; the '#' is
            // encoded so the tel URI keeps it instead of cutting it off as a fragment.
            String custom_int_code = code.replace("xx", number).replace("#", Uri.encode("#"));
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + custom_int_code));
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onOfferSelected(Item_Offers_yme item) {
        ActivityOfferEGWE as = activity;
        try {
            String[] manageActions = as.getOfferLabels(item.CG_Code_MS_NO);
            as.showOffersCodesDialog(manageActions, item);
        } catch (Exception ex) {
            ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onResult(boolean result) {
    }

    @Override
    public final void onRefresh() {
        // Refreshing is switched on before loading, so the spinner also shows when onRefresh is
        // called from code; modes 0, 2 and 6 all reach the default branch.
        switch (mode) {
            case 1: // services list
                ActivityOfferEGWE as = activity;
                try {
                    as.swipeRefresh.setRefreshing(true);
                    as.loadOffers();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;

            default: // offers list
                ActivityOfferEGWE ac = activity;
                try {
                    ac.swipeRefresh.setRefreshing(true);
                    ac.loadOffersCodes();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, ac.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
