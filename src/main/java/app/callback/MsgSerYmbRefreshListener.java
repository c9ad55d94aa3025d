/*
 * Connects MsgSerYmb_Activity's pull-to-refresh, search box and search menu item to its message
 * list. A refresh reloads through loadMessages. Every search event calls the static
 * MsgSerYmb_Activity.filterItems with the current text, so the filtering rules live in the
 * activity.
 */
package app.callback;

import android.support.v4.media.ErrorReporter;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.lorvaria.query.yts.R;

import com.lorvaria.query.yts.ioffer.MsgSerYmb_Activity;
import com.lorvaria.query.yts.model.Item_msg;

import app.refresh.RefreshListener;

public final class MsgSerYmbRefreshListener implements RefreshListener, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    public final MsgSerYmb_Activity activity;

    public MsgSerYmbRefreshListener(MsgSerYmb_Activity act) {
        this.activity = act;
    }

    @Override
    public final void onRefresh() {
        try {
            // The spinner is turned on before loading, and nothing in this method turns it off
            // again. Failures are reported instead of thrown.
            activity.swipeRefreshLayout.setRefreshing(true);
            activity.loadMessages();
        } catch (Exception e) {
            ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    // The list is filtered as the search text changes; submitting changes nothing more.
    @Override
    public final boolean onQueryTextSubmit(String query) {
        MsgSerYmb_Activity.filterItems(activity, query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        MsgSerYmb_Activity.filterItems(activity, newText);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true allows the search item to expand.
        return true;
    }

    // Closing the search shows every message again.
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        MsgSerYmb_Activity.filterItems(activity, "");
        return true;
    }

    // A tapped message row offers to subscribe to or cancel that service.
    public final void onMessageSelected(Item_msg item) {
        // The two labels are passed in this order, activation first and Deactivate second,
        // together with the tapped item.
        String[] pref = {activity.getString(R.string.activation), activity.getString(R.string.Deactivate)};
        activity.showOptionsDialog(pref, item);
    }
}
