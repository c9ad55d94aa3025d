/*
 * Handles row taps, bottom-navigation switches, the number-entry result, offer-code taps and
 * pull-to-refresh for ActivityOfferAFON. Switching to the codes tab rebuilds the list state in
 * order: a fresh offerCodes list, an OrderListAdapter over it, the swipe layout and its listeners,
 * and then loadOfferCodes. onResult fills the "xx" in a dial code with the returned number and
 * opens the dialer. All list state is held by the activity; this class keeps only mode and the
 * activity.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferAFON;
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
 * Serves several listener roles for ActivityOfferAFON. The mode only affects onRefresh.
 */
public final class OfferAfonListener implements ResultCallback, OfferDataCallback, DialogActionListener, RefreshListener, ItemSelectListener, MenuSelectListener {
    // 3 = refresh offer codes, otherwise refresh offers
    public final int mode;

    public final ActivityOfferAFON offerActivity;

    public OfferAfonListener(ActivityOfferAFON act, int type) {
        this.mode = type;
        offerActivity = act;
    }

    @Override
    public final void onItemSelected(Item_yem yme) {
        try {
            // The menu labels come from getFeatureOptions for the item's sub_type. Errors from
            // either call are reported rather than thrown.
            offerActivity.showOfferMenu(offerActivity.getFeatureOptions(yme.sub_type), yme);
        } catch (Exception e) {
            ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        ActivityOfferAFON target;
        // The services tab only recolours the bar and calls initViews. It does not rebuild any
        // adapter or listener.
        if (menuItem.getItemId() == R.id.navigation_Ser) {
            offerActivity.bottomNav.setItemBackgroundResource(R.color.act_afon2);

            offerActivity.initViews();
            return true;
        }

        if (menuItem.getItemId() == R.id.navigation_Mou) {
            offerActivity.bottomNav.setItemBackgroundResource(R.color.act_afon2);

            try {
                // offerCodes is replaced before the adapter is built, because the adapter is given
                // this list, so earlier rows are dropped.
                offerActivity.offerCodes = new ArrayList<>();
                target = offerActivity;
                target.codeAdapter = new OrderListAdapter(target.getBaseContext(), offerActivity.offerCodes, offerActivity.recyclerView, 2);

                target = offerActivity;
                target.recyclerView.setAdapter(target.codeAdapter);

                target = offerActivity;
                // If R.id.swipe_refresh_afon is not in the layout, swipeRefresh is null and the
                // next call throws. That error is caught below, and the method still returns true.
                target.swipeRefresh = target.findViewById(R.id.swipe_refresh_afon);

                target = offerActivity;
                target.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

                target = offerActivity;
                // The swipe listener uses mode 3, which reloads codes. The row listener uses mode
                // 4, which onRefresh treats as reloading offers.
                target.swipeRefresh.setOnRefreshListener(new OfferAfonListener(offerActivity, 3));

                ActivityOfferAFON act = offerActivity;
                act.codeAdapter.rowListener = new OfferAfonListener(act, 4);
                // Loading runs last, once the adapter, the refresh listener and the row listener
                // exist.
                act.loadOfferCodes();
                return true;
            } catch (Exception e) {
                ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
                return true;
            }
        }

        // Returning false for any other item leaves it unselected in the navigation bar.
        return false;
    }

    @Override
    public final void onResult(String number, String code, boolean confirmed) {
        // A false confirmed opens nothing. Every "xx" is replaced, so code "*12*xx#" with number
        // "345" dials "tel:*12*345%23".
        if (confirmed) {
            String encoded = Uri.encode("#");
            code = code.replace("xx", number).replace("#", encoded);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + code));
            offerActivity.startActivity(intent);
        }
    }

    @Override
    public final void onOfferSelected(Item_Offers_yme offer) {
        try {
            String[] options = new String[2];
            options[0] = offerActivity.activity.getResources().getString(R.string.activation);
            options[1] = offerActivity.activity.getResources().getString(R.string.offer_Features);
            // The activation and offer_Features labels are passed to showOfferCodeMenu in that
            // order.
            offerActivity.showOfferCodeMenu(options, offer);
        } catch (Exception e) {
            ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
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
            case 3:
                try {
                    offerActivity.swipeRefresh.setRefreshing(true);
                    offerActivity.loadOfferCodes();
                } catch (Exception e) {
                    ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
                }
                return;
            default:
                try {
                    offerActivity.swipeRefresh.setRefreshing(true);
                    offerActivity.loadOffers();
                } catch (Exception e) {
                    ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
                }
        }
    }
}
