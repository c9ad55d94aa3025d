/*
 * Handles the drawer, pull-to-refresh and feature dialog for an ActivityYemNet, keeping no state
 * of its own beyond the activity reference. The services branch rebuilds the activity's items,
 * adapter and refreshLayout and installs fresh handler instances as refresh listener and row
 * listener, and onRefresh then relies on refreshLayout being set. Exceptions inside each try are
 * reported through ErrorReporter.showError and not rethrown.
 */
package rates;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Soper;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import java.util.ArrayList;

import dialogs.ActivationDialogState;

import app.offers.OfferDataCallback;
import app.refresh.RefreshListener;

public final class YemNetMenuHandler implements ResultCallback, OfferDataCallback, RefreshListener {
    public final ActivityYemNet activity;

    public YemNetMenuHandler(ActivityYemNet activityYemNet) {
        this.activity = activityYemNet;
    }

    public final void showFeatures(Item_Soper item_Soper) {
        ActivityYemNet activityYemNet = this.activity;
        try {
            String title = activityYemNet.activity.getResources().getString(R.string.Soper_Features);
            // Concatenation with "" turns a null Soper_fetres into the text "null" instead of
            // throwing.
            String features = "" + item_Soper.Soper_fetres;
            // The static resultCallback is replaced before the dialog opens with a handler whose
            // onResult does nothing.
            ActivationDialogState.resultCallback = new YemNetMenuHandler(activityYemNet);
            AppCompatActivity hostActivity = activityYemNet.activity;
            ActivationDialogState.showDialog(hostActivity, "" + features, title, hostActivity.getResources().getString(R.string.act_ok));
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, activityYemNet.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ActivityYemNet activityYemNet = this.activity;
        if (itemId == R.id.navigation_home_yem_net) {
            activityYemNet.navigationView.setItemBackgroundResource(R.color.act_yem_net);
            // Home passes true to toggleViews and leaves the list and adapter as they are.
            activityYemNet.toggleViews(true);
            return true;
        }
        // Any id other than the two handled ones returns false.
        if (menuItem.getItemId() != R.id.navigation_Services_yem_net) {
            return false;
        }
        activityYemNet.navigationView.setItemBackgroundResource(R.color.act_yem_net);
        try {
            activityYemNet.toggleViews(false);
            // The list is created before the adapter, which is built over it with type 4 and then
            // attached to the recyclerView.
            activityYemNet.items = new ArrayList();
            activityYemNet.adapter = new OrderListAdapter(activityYemNet.getBaseContext(), activityYemNet.items, activityYemNet.recyclerView, 4);
            activityYemNet.recyclerView.setAdapter(activityYemNet.adapter);
            activityYemNet.refreshLayout = (SwipeRefreshLayout) activityYemNet.findViewById(R.id.swipe_refresh_yem_net);
            activityYemNet.refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            activityYemNet.refreshLayout.setOnRefreshListener(new YemNetMenuHandler(activityYemNet));
            activityYemNet.adapter.rowListener = new YemNetMenuHandler(activityYemNet);
            activityYemNet.loadItems();
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, activityYemNet.getBaseContext(), Toast.LENGTH_SHORT);
        }
        // true is returned even when a step in the try failed.
        return true;
    }

    @Override
    public final void onResult(boolean confirmed) {
    }

    @Override
    public final void onRefresh() {
        ActivityYemNet activityYemNet = this.activity;
        try {
            // The spinner is switched on here and is not switched off anywhere in this class.
            activityYemNet.refreshLayout.setRefreshing(true);
            activityYemNet.loadItems();
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, activityYemNet.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }
}
