/*
 * Connects the bottom navigation, list rows, pull-to-refresh and dial confirmations of an
 * ActivityOfferORG to that activity. Row taps build their option labels from string resources and
 * pick a dialog by the row's sub_type, while offer-code taps always get an activate and a features
 * option. Switching to a list tab installs a new empty list and adapter on the shared
 * recyclerView, attaches new listener instances for refresh and row taps, then loads data; mode
 * only steers onRefresh. Failures in these calls are caught and reported as a short toast.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;
import app.offers.OfferDataCallback;
import app.refresh.RefreshListener;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import java.util.ArrayList;

public final class OrgOfferListener implements ItemSelectListener, RefreshListener, MenuSelectListener, ResultCallback, OfferDataCallback, DialogActionListener {
    /**
     * Only onRefresh reads this: 1 reloads the services list, and every other value reloads the
     * offer-code list.
     */
    public final int mode;
    public final ActivityOfferORG activity;

    public OrgOfferListener(ActivityOfferORG activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Item_yem item) {
        ActivityOfferORG as = activity;
        try {
            String serviceActivateText = as.context.getResources().getString(R.string.activation);
            String serviceDeactivateText = as.context.getResources().getString(R.string.Deactivate);
            String serviceFeaturesText = as.context.getResources().getString(R.string.Service_Features);

            // sub_type "2" gives three choices (activate, deactivate, features), "1" gives two
            // without deactivate, and any other value just shows the features text with the offer
            // name in an alert; a null sub_type throws here and ends in the toast.
            if (item.sub_type.equalsIgnoreCase("2")) { // Manage
                as.showOfferChoice(new String[]{serviceActivateText, serviceDeactivateText, serviceFeaturesText}, item);
            } else if (item.sub_type.equalsIgnoreCase("1")) { // Activate
                as.showOfferAction(new String[]{serviceActivateText, serviceFeaturesText}, item);
            } else {
                // Concatenating with "" turns a null features value into the text "null" instead
                // of throwing.
                ActivityOfferORG.showAlert(as, item.offer_fetres + "", item.offer_name);
            }
        } catch (Exception ex) {
            ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        ActivityOfferORG as = activity;

        // The home tab only calls showLayout(true); the lists and adapters built by the other tabs
        // stay as they were.
        if (id == R.id.navigation_home) {
            as.bottomNav.setItemBackgroundResource(R.color.act_aorag2);
            as.showLayout(true);
            return true;
        } else if (id == R.id.navigation_Services) {
            as.bottomNav.setItemBackgroundResource(R.color.act_aorag2);
            try {
                as.showLayout(false);
                // Each press of this tab discards the previous list and adapter, so repeated
                // presses start empty and reload; the adapter gets 3 here and 2 on the codes tab.
                as.offerItems = new ArrayList();
                as.offerAdapter = new OrderListAdapter(as.getBaseContext(), as.offerItems, as.recyclerView, 3);
                as.recyclerView.setAdapter(as.offerAdapter);

                as.swipeRefresh = (SwipeRefreshLayout) as.findViewById(R.id.swipe_refresh_org);
                as.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                // Refresh uses mode 1 so that a pull reloads offers; the row listener's mode 2 is
                // never read by the row callbacks.
                as.swipeRefresh.setOnRefreshListener(new OrgOfferListener(as, 1));
                as.offerAdapter.rowListener = new OrgOfferListener(as, 2);
                as.loadOffers();
            } catch (Exception ex) {
                ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        } else if (id == R.id.navigation_Mousbak) {
            as.bottomNav.setItemBackgroundResource(R.color.act_aorag2);
            try {
                as.showLayout(false);
                as.offerCodeItems = new ArrayList();
                as.offerCodeAdapter = new OrderListAdapter(as.getBaseContext(), as.offerCodeItems, as.recyclerView, 2);
                as.recyclerView.setAdapter(as.offerCodeAdapter);

                as.swipeRefresh = (SwipeRefreshLayout) as.findViewById(R.id.swipe_refresh_org);
                as.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                // Mode 6 falls into the default branch of onRefresh, which reloads the offer
                // codes.
                as.swipeRefresh.setOnRefreshListener(new OrgOfferListener(as, 6));
                as.offerCodeAdapter.rowListener = new OrgOfferListener(as, 0);
                as.loadOfferCodes();
            } catch (Exception ex) {
                ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        }
        // Menu ids other than the three tabs are not handled and report false.
        return false;
    }

    @Override
    public final void onResult(String number, String code, boolean confirmed) {
        if (confirmed) {
            // Every "xx" in the template is replaced by the number and '#' is encoded, e.g.
            // template "*100*xx" with number "777" gives "tel:*100*777". Nothing is dialed when
            // confirmed is false.
            String custom_int_code = code.replace("xx", number).replace("#", Uri.encode("#"));
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + custom_int_code));
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onOfferSelected(Item_Offers_yme offer) {
        ActivityOfferORG as = activity;
        try {
            String serviceActivateText = as.context.getResources().getString(R.string.activation);
            // Offer codes get the offer_Features label where services use Service_Features.
            String serviceFeaturesText = as.context.getResources().getString(R.string.offer_Features);

            // Unlike the EGWE listener, the labels here do not depend on any field of the offer.
            as.showOfferCodeChoice(new String[]{serviceActivateText, serviceFeaturesText}, offer);
        } catch (Exception ex) {
            ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onResult(boolean result) {
    }

    @Override
    public final void onRefresh() {
        // Refreshing is switched on before the load starts, so a call from code rather than from a
        // pull also shows the spinner.
        switch (mode) {
            case 1: // services list
                ActivityOfferORG as = activity;
                try {
                    as.swipeRefresh.setRefreshing(true);
                    as.loadOffers();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, as.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;

            default: // offers list
                ActivityOfferORG ac = activity;
                try {
                    ac.swipeRefresh.setRefreshing(true);
                    ac.loadOfferCodes();
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, ac.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
