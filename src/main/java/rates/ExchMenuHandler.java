/*
 * Handles the exchange screen's drawer choices, pull-to-refresh and row details for an
 * ActivityExch, with the int mode picking which branch a callback takes. All shared state lives in
 * the activity's fields (items, adapter, recyclerView, refreshLayout, navigationView), which the
 * nav_gold branch rebuilds and the other methods then use. That branch installs fresh handlers,
 * mode 2 as refresh listener and mode 3 as the adapter's rowListener, so a later pull runs
 * fetchRatesAll. Any exception inside a try block is passed to ErrorReporter.showError and not
 * rethrown.
 */
package rates;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.orders.OrderListAdapter;
import app.orders.ExchItemListener;
import app.ui.ResultCallback;
import app.refresh.RefreshListener;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.nets.ActivityExch;

import java.util.ArrayList;

import app.offers.OfferDataCallback;

public final class ExchMenuHandler implements ResultCallback, OfferDataCallback, RefreshListener, ExchItemListener {
    /**
     * Read only by onRefresh and showDetails; in onRefresh, 2 selects fetchRatesAll and every
     * other value selects fetchRates.
     */
    public final int mode;
    public final ActivityExch activity;

    public ExchMenuHandler(ActivityExch activityExch, int mode) {
        this.mode = mode;
        this.activity = activityExch;
    }

    /**
     * Shows name, sell and buy on separate lines; mode 3 and every other mode show the same
     * dialog. Failures go to ErrorReporter.showError instead of propagating.
     */
    public final void showDetails(Item_Exch item_Exch) {
        ActivityExch activityExch = this.activity;
        switch (mode) {
            case 3:
                try {
                    String title = activityExch.activity.getResources().getString(R.string.act_details);
                    // Example: name X, sell 10 and buy 9 give three lines under the act_details
                    // title: X, then the sell label with 10, then the buy label with 9.
                    ActivityExch.showAlert(activityExch, item_Exch.name_xech + "\nبيع | " + item_Exch.sell_xech + "\nشراء | " + item_Exch.bay_xech, title);
                    return;
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
                    return;
                }
            default:
                try {
                    String title = activityExch.activity.getResources().getString(R.string.act_details);
                    ActivityExch.showAlert(activityExch, item_Exch.name_xech + "\nبيع | " + item_Exch.sell_xech + "\nشراء | " + item_Exch.bay_xech, title);
                    return;
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
                    return;
                }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only nav_coins and nav_gold are handled, and each returns true even if a step fails; any
        // other id returns false.
        int itemId = menuItem.getItemId();
        ActivityExch activityExch = this.activity;
        if (itemId == R.id.nav_coins) {
            activityExch.navigationView.setItemBackgroundResource(R.color.bc_1);
            // The coins branch passes true to updateDate, then rebuilds the screen through
            // setupCitySpinner and initList in that order.
            activityExch.updateDate(true);
            activityExch.setupCitySpinner();
            activityExch.initList();
            return true;
        }
        if (itemId == R.id.nav_gold) {
            activityExch.navigationView.setItemBackgroundResource(R.color.bc_1);
            activityExch.updateDate(false);
            try {
                // The new empty list must exist before the adapter, because the adapter is built
                // over this same list object, so rows later added to activity.items show up after
                // notifyDataSetChanged.
                activityExch.items = new ArrayList();
                activityExch.adapter = new OrderListAdapter(activityExch.getBaseContext(), activityExch.items, activityExch.recyclerView, 0);
                activityExch.recyclerView.setAdapter(activityExch.adapter);
                // refreshLayout is looked up before the listener is set and before fetchRatesAll,
                // since onRefresh calls setRefreshing on this field.
                activityExch.refreshLayout = (SwipeRefreshLayout) activityExch.findViewById(R.id.swipe_refresh_exch);
                activityExch.refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                activityExch.refreshLayout.setOnRefreshListener(new ExchMenuHandler(activityExch, 2));
                activityExch.adapter.rowListener = new ExchMenuHandler(activityExch, 3);
                activityExch.fetchRatesAll();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onResult(boolean confirmed) {
    }

    @Override
    public final void onRefresh() {
        ActivityExch activityExch = this.activity;
        switch (mode) {
            case 2:
                try {
                    // If refreshLayout was never assigned this throws, and the catch below reports
                    // it instead of fetching.
                    activityExch.refreshLayout.setRefreshing(true);
                    activityExch.fetchRatesAll();
                    return;
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
                    return;
                }
            default:
                try {
                    activityExch.refreshLayout.setRefreshing(true);
                    activityExch.fetchRates();
                    return;
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
                    return;
                }
        }
    }
}
