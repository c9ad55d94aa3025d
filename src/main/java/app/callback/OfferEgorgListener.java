/*
 * Drives ActivityOfferEGORG from one listener type. Row taps open an options dialog labelled by
 * getServiceLabels, and three bottom-navigation tabs switch between the manager view, an offers
 * list and an offer-codes list. The number-entry result opens the dialer, and pull-to-refresh
 * reloads offers or codes. Each list tab builds a fresh list, an OrderListAdapter over it and the
 * swipe layout's listeners before loading. The two list tabs share one recyclerView and one swipe
 * layout, so switching tabs replaces the other tab's adapter and refresh listener.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

import app.offers.OfferDataCallback;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.refresh.RefreshListener;
import app.ui.ResultCallback;

/**
 * Serves several listener roles for ActivityOfferEGORG. The mode only affects onRefresh.
 */
public final class OfferEgorgListener implements ItemSelectListener, RefreshListener, MenuSelectListener, ResultCallback, OfferDataCallback, DialogActionListener {
    // 1 = refresh offers, otherwise refresh offer codes
    public final int mode;

    public final ActivityOfferEGORG egorgActivity;

    public OfferEgorgListener(ActivityOfferEGORG act, int type) {
        this.mode = type;
        egorgActivity = act;
    }

    @Override
    public final void onItemSelected(Item_yem yme) {
        try {
            // The labels come from getServiceLabels for the item's sub_type. Errors from either
            // call are reported rather than thrown.
            egorgActivity.showOptionsDialog(egorgActivity.getServiceLabels(yme.sub_type), yme);
        } catch (Exception e) {
            ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        ActivityOfferEGORG target;
        // The home tab only recolours the bar and shows the manager view, and it leaves both lists
        // and adapters as they are.
        if (menuItem.getItemId() == R.id.navigation_home) {
            egorgActivity.bottomNav.setItemBackgroundResource(R.color.act_aorag2);

            egorgActivity.toggleManagerView(true);
            return true;
        }

        if (menuItem.getItemId() == R.id.navigation_Services) {
            egorgActivity.bottomNav.setItemBackgroundResource(R.color.act_aorag2);

            try {
                target = egorgActivity;
                // The manager view is hidden before the offers list is rebuilt.
                target.toggleManagerView(false);

                target = egorgActivity;
                target.offersList = new ArrayList<>();

                target = egorgActivity;
                // offersAdapter wraps the new offersList, and setting it on the shared
                // recyclerView replaces any codes adapter shown before.
                target.offersAdapter = new OrderListAdapter(target.getBaseContext(), egorgActivity.offersList, egorgActivity.recyclerView, 3);

                target = egorgActivity;
                target.recyclerView.setAdapter(target.offersAdapter);

                target = egorgActivity;
                // Both list tabs use the same swipe_refresh_egorg view, so setting its listener
                // replaces the one the other tab set. A missing view makes the next call throw,
                // and the error is caught below.
                target.swipeRefresh = target.findViewById(R.id.swipe_refresh_egorg);

                target = egorgActivity;
                target.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

                target = egorgActivity;
                // Mode 1 reloads offers on swipe. The row listener gets mode 2, which onRefresh
                // treats as reloading codes.
                target.swipeRefresh.setOnRefreshListener(new OfferEgorgListener(egorgActivity, 1));

                // The row listener is attached after the adapter is set, and loadOffers runs last.
                target.offersAdapter.rowListener = new OfferEgorgListener(target, 2);
                target.loadOffers();
                return true;
            } catch (Exception e) {
                ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
                return true;
            }
        } else if (menuItem.getItemId() == R.id.navigation_Mousbak) {
            egorgActivity.bottomNav.setItemBackgroundResource(R.color.act_aorag2);

            try {
                target = egorgActivity;
                target.toggleManagerView(false);

                target = egorgActivity;
                target.offersCodesList = new ArrayList<>();

                target = egorgActivity;
                // The codes list is replaced before its adapter is built over it, so earlier code
                // rows are dropped.
                target.offersCodesAdapter = new OrderListAdapter(target.getBaseContext(),egorgActivity.offersCodesList, egorgActivity.recyclerView, 2);

                target = egorgActivity;
                // This replaces offersAdapter on the shared recyclerView, although offersAdapter
                // itself is kept on the activity.
                target.recyclerView.setAdapter(target.offersCodesAdapter);

                target = egorgActivity;
                target.swipeRefresh = target.findViewById(R.id.swipe_refresh_egorg);

                target = egorgActivity;
                target.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

                target = egorgActivity;
                // Mode 6 and the row listener's mode 0 both fall to the default branch, so both reload
                // codes.
                target.swipeRefresh.setOnRefreshListener(new OfferEgorgListener(egorgActivity, 6));

                target.offersCodesAdapter.rowListener = new OfferEgorgListener(target, 0);
                // Codes load only after the adapter and both listeners are in place.
                target.loadOffersCodes();
                return true;
            } catch (Exception e) {
                ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
                return true;
            }
        } else {
            // Returning false for any other item leaves it unselected.
            return false;
        }
    }

    @Override
    public final void onResult(String number, String code, boolean confirmed) {
        // A false confirmed opens nothing. Otherwise every "xx" becomes the number, so "*12*xx#"
        // with "345" dials "tel:*12*345%23".
        if (confirmed) {
            String encoded = Uri.encode("#");
            code = code.replace("xx", number).replace("#", encoded);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + code));
            egorgActivity.startActivity(intent);
        }
    }

    @Override
    public final void onOfferSelected(Item_Offers_yme offer) {
        try {
            String[] options = new String[2];
            options[0] = egorgActivity.activity.getResources().getString(R.string.activation);
            options[1] = egorgActivity.activity.getResources().getString(R.string.offer_Features);
            // The activation and offer_Features labels are passed to showOffersCodesDialog in that
            // order.
            egorgActivity.showOffersCodesDialog(options, offer);
        } catch (Exception e) {
            ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The boolean result is ignored.
     */
    @Override
    public final void onResult(boolean success) {
    }

    @Override
    public final void onRefresh() {
        // Both branches turn the spinner on before loading and report failures instead of throwing
        // them.
        switch (mode) {
            case 1:
                try {
                    egorgActivity.swipeRefresh.setRefreshing(true);
                    egorgActivity.loadOffers();
                } catch (Exception e) {
                    ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
            default:
                try {
                    egorgActivity.swipeRefresh.setRefreshing(true);
                    egorgActivity.loadOffersCodes();
                } catch (Exception e) {
                    ErrorReporter.showError(e, egorgActivity.getBaseContext(), Toast.LENGTH_SHORT);
                }
        }
    }
}
