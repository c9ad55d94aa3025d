/*
 * Drives ActivityOfferASTC's offer screens from one listener type. Row taps open an options menu
 * whose size depends on the item's sub_type. The codes tab rebuilds the list with a new
 * OrderListAdapter and reloads the codes. The number-entry result opens the dialer, and
 * pull-to-refresh reloads either codes or offers. The activity holds all list state; this class
 * keeps only mode and the activity.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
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
 * Serves several listener roles for ActivityOfferASTC. The mode only affects onRefresh.
 */
public final class OfferAstcListener implements RefreshListener, ItemSelectListener, ResultCallback, OfferDataCallback, DialogActionListener, MenuSelectListener {
    // 0 = refresh offer codes, otherwise refresh offers
    public final int mode;

    public final ActivityOfferASTC offerActivity;

    public OfferAstcListener(ActivityOfferASTC act, int type) {
        this.mode = type;
        offerActivity = act;
    }

    @Override
    public final void onItemSelected(Item_yem yme) {
        try {
            String[] options;
            ActivityOfferASTC target = offerActivity;
            // All three labels are loaded before the sub_type check, even when only two or none of
            // them are used.
            String activationLabel = target.activity.getResources().getString(R.string.activation);
            String deactivateLabel = offerActivity.activity.getResources().getString(R.string.Deactivate);
            String featuresLabel = offerActivity.activity.getResources().getString(R.string.Service_Features);

            // sub_type "2" gets three options through showOfferMenu. sub_type "1" gets activation
            // and features through showOfferMenuSecondary. Any other value, such as "3", skips the
            // menu and shows the features text at once.
            if (yme.sub_type.equalsIgnoreCase("2")) {
                options = new String[3];
                options[0] = activationLabel;
                options[1] = deactivateLabel;
                options[2] = featuresLabel;
                offerActivity.showOfferMenu(options, yme);
            } else if (yme.sub_type.equalsIgnoreCase("1")) {
                options = new String[2];
                options[0] = activationLabel;
                options[1] = featuresLabel;
                offerActivity.showOfferMenuSecondary(options, yme);
            } else {
                // Prefixing with "" turns a null offer_fetres into the text "null" instead of
                // throwing.
                ActivityOfferASTC.showAlert(offerActivity, "" + yme.offer_fetres, yme.offer_name);
            }
        } catch (Exception e) {
            ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        ActivityOfferASTC target;
        // The services tab only recolours the bar and calls initViews, and it leaves the codes
        // adapter as it is.
        if (menuItem.getItemId() == R.id.navigation_Ser) {
            offerActivity.bottomNav.setItemBackgroundResource(R.color.act_astc);

            offerActivity.initViews();
            return true;
        }

        if (menuItem.getItemId() == R.id.navigation_Mou) {
            offerActivity.bottomNav.setItemBackgroundResource(R.color.act_astc);

            try {
                // The new list is created before the adapter because the adapter is built over it;
                // earlier code rows are dropped.
                offerActivity.offerCodes = new ArrayList<>();
                target = offerActivity;
                target.codeAdapter = new OrderListAdapter(target.getBaseContext(), offerActivity.offerCodes, offerActivity.recyclerView, 2);

                target = offerActivity;
                target.recyclerView.setAdapter(target.codeAdapter);

                target = offerActivity;
                // If R.id.swipe_refresh_astc is not found, the next call throws. The error is
                // caught below, and the method still returns true.
                target.swipeRefresh = target.findViewById(R.id.swipe_refresh_astc);

                target = offerActivity;
                target.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

                target = offerActivity;
                // Mode 0 reloads codes on swipe. The row listener gets mode 1, which onRefresh
                // treats as reloading offers.
                target.swipeRefresh.setOnRefreshListener(new OfferAstcListener(offerActivity, 0));

                ActivityOfferASTC act = offerActivity;
                act.codeAdapter.rowListener = new OfferAstcListener(act, 1);

                // Codes load only after the adapter and both listeners are in place.
                act.loadOfferCodes();
                return true;
            } catch (Exception e) {
                ErrorReporter.showError(e, offerActivity.getBaseContext(), Toast.LENGTH_SHORT);
                return true;
            }
        }

        // Returning false for any other item leaves it unselected.
        return false;
    }

    @Override
    public final void onResult(String number, String code, boolean confirmed) {
        // When confirmed is false, nothing is dialed.
        if (confirmed) {
            // "xx" is replaced by the number, then "#" is encoded so that the dialer keeps it.
            code = code.replace("xx", number).replace("#", Uri.encode("#"));
            // For example, code "*12*xx#" with number "345" becomes "tel:*12*345%23".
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
            case 0:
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
