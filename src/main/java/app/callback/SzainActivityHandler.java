/*
 * Handles the ZAIN offer screen. With no page field, every refresh reloads offers. A row tap asks
 * the activity for the options that match the item's sub_type and shows them for that item. The
 * home tab turns the manager view on; the services tab turns it off, builds a new list and
 * adapter, registers new instances of this class for refresh and row taps, and starts loading.
 * Exceptions are shown with ErrorReporter.
 */
package app.callback;

import android.view.MenuItem;
import android.widget.Toast;

import app.refresh.RefreshListener;
import app.offers.OfferDataCallback;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

public final class SzainActivityHandler implements ResultCallback, OfferDataCallback, RefreshListener, MenuSelectListener {


    public final ActivityOfferSZAIN activity;

    public SzainActivityHandler(ActivityOfferSZAIN activity) {
        this.activity = activity;
    }

    /**
     * Results are ignored.
     */
    @Override
    public void onResult(boolean ok) {

    }

    @Override
    public void onItemSelected(Item_yem item) {
        ActivityOfferSZAIN a = activity;

        try {
            // getServiceOptions picks the labels from sub_type; an exception from it or from
            // showOptions goes to the catch below.
            a.showOptions(a.getServiceOptions(item.sub_type), item);
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onRefresh() {
        ActivityOfferSZAIN a = activity;
        {


            try {
                // The spinner is turned on before loadOffers; nothing here turns it off.
                a.swipeRefresh.setRefreshing(true);
                a.loadOffers();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
            }

        }


    }

    /**
     * Callback method to be invoked when an item in this view has been
     * selected.
     *
     * @param item The {@link MenuItem} which was selected
     * @return <code>true</code> to display the item as the selected item
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ActivityOfferSZAIN a = activity;
        int id = item.getItemId();


        if (id == R.id.navigation_home_tow) {

            a.navigation.setItemBackgroundResource(R.color.act_szain2);

            a.toggleManager(true);
            return true;
        } else if (id == R.id.navigation_Services_tow) {

            a.navigation.setItemBackgroundResource(R.color.act_szain2);
            try {
                a.toggleManager(false);
                // Each time the services tab is chosen, a new empty list and an adapter in mode 3
                // replace the old ones, so rows already loaded are dropped before loadOffers runs.
                a.offers = new ArrayList<>();
                a.offersAdapter = new OrderListAdapter(a.getBaseContext(), a.offers, a.recyclerView,3);
                a.recyclerView.setAdapter(a.offersAdapter);
                a.swipeRefresh = a.findViewById(R.id.swipe_refresh_szain);


                a.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                // Separate handler instances serve refresh and row taps; the class holds no other
                // state, so they behave alike.
                a.swipeRefresh.setOnRefreshListener(new SzainActivityHandler(a));
                a.offersAdapter.rowListener = new SzainActivityHandler(a);
                a.loadOffers();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
            }

            return true;
        }

        // Unknown menu ids return false, so the bar does not select them.
        return false;
    }


}
