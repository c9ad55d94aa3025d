/*
 * Wires the SBF offer screen: one class acts as its refresh listener, its row listener, its
 * bottom-navigation listener and its dial callback. onNavigationItemSelected builds a fresh list,
 * adapter and swipe-refresh setup for the services tab or the codes tab. It registers new
 * instances of this class there, and the page each is built with later decides what onRefresh
 * reloads. Row taps become arrays of option labels that go back to the activity to show.
 * Exceptions from these steps are caught and shown with ErrorReporter rather than passed up.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import app.refresh.RefreshListener;
import app.offers.OfferDataCallback;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

public final class SbfActivityHandler implements ItemSelectListener,
        RefreshListener, MenuSelectListener,
        ResultCallback,
        OfferDataCallback,
        DialRequestCallback {

    /**
     * Only onRefresh reads page: 1 reloads offers, and any other value (0, 2 and 6 are used below)
     * reloads offer codes.
     */
    public final int page;
    public final ActivityOfferSBF activity;

    public SbfActivityHandler(ActivityOfferSBF activity, int page) {
        this.page = page;
        this.activity = activity;
    }

    /**
     * Turns the spinner on before the load starts; nothing in this class turns it off.
     */
    @Override
    public void onRefresh() {
        ActivityOfferSBF a = activity;
        {
            // Although default is written first, case 1 is still matched first. Page 6 from the
            // codes tab reloads codes, and page 1 from the services tab reloads offers.
            switch (page) {
                default: {

                    try {


                        a.swipeRefresh.setRefreshing(true);
                        a.loadOfferCodes();
                    } catch (Exception e) {
                        android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
                    }

                    break;
                }
                case 1: {
                    try {
                        a.swipeRefresh.setRefreshing(true);
                        a.loadOffers();
                    } catch (Exception e) {
                        android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
                    }

                    break;
                }

            }
        }
    }


    @Override
    public void onItemSelected(Item_yem item) {

        {
            ActivityOfferSBF act= activity;

            try {
                String activation = act.context.getResources().getString(R.string.activation);
                String DeActivate = act.context.getResources().getString(R.string.Deactivate);
                String ServiceFeatures = act.context.getResources().getString(R.string.Service_Features);

                // sub_type "2" gets three labels, with Deactivate in the middle, through
                // showOfferChoice; any other sub_type gets two labels through showOfferAction. The
                // order of each array sets which position each label holds.
                if (item.sub_type.equalsIgnoreCase("2")) {
                    String[] options = {activation, DeActivate, ServiceFeatures};
                    act.showOfferChoice(options, item);
                } else {
                    String[] options = {activation, ServiceFeatures};
                    act.showOfferAction(options, item);
                }
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);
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
        ActivityOfferSBF act = activity;
        int id = item.getItemId();


        // The home tab only restores the main layout, while the other two tabs hide it and rebuild
        // a list.
        if (id == R.id.navigation_home) {
            act.bottomNav.setItemBackgroundResource(R.color.act_sbf);
            act.showLayout(true);
            return true;
        } else if (id == R.id.navigation_Services) {

            act.bottomNav.setItemBackgroundResource(R.color.act_sbf);
            try {

                act.showLayout(false);
                // Each time the tab is chosen, a new empty list and adapter replace the old ones,
                // so rows already loaded are dropped before loadOffers fills the list again. The
                // adapter mode here is 3, against 2 on the codes tab.
                act.offerItems = new ArrayList<>();
                act.offerAdapter = new OrderListAdapter(act.getBaseContext(), act.offerItems, act.recyclerView, 3);
                act.recyclerView.setAdapter(act.offerAdapter);
                act.swipeRefresh = act.findViewById(R.id.swipe_refresh_sbf);
                act.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                // The refresh handler gets page 1 so a pull reloads offers. The row listener's
                // page 2 only matters if its onRefresh is called.
                act.swipeRefresh.setOnRefreshListener(new SbfActivityHandler(act, 1));
                act.offerAdapter.rowListener = new SbfActivityHandler(act, 2);
                act.loadOffers();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);
            }


            return true;
        } else if (id == R.id.navigation_Mousbak) {

            act.bottomNav.setItemBackgroundResource(R.color.act_sbf);
            try {
                act.showLayout(false);
                act.offerCodeItems = new ArrayList<>();
                act.offerCodeAdapter = new OrderListAdapter(act.getBaseContext(), act.offerCodeItems, act.recyclerView, 2);
                act.recyclerView.setAdapter(act.offerCodeAdapter);
                act.swipeRefresh = act.findViewById(R.id.swipe_refresh_sbf);

                act.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);


                // Page 6 falls to onRefresh's default branch and reloads codes, as the row
                // listener's page 0 would.
                act.swipeRefresh.setOnRefreshListener(new SbfActivityHandler(act, 6));


                act.offerCodeAdapter.rowListener = new SbfActivityHandler(act, 0);
                act.loadOfferCodes();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);
            }

            return true;
        }

        // Any other menu id returns false, so the bar does not mark it as selected.
        return false;
    }

    @Override
    public void dialNumber(String number, String code, boolean confirmed) {
        // Does nothing unless the user confirmed. Each "xx" in code is replaced by the number
        // before '#' is encoded: code "*123*xx#" with number "777" gives tel:*123*777%23.
        if (confirmed) {
            String supportNumber = code.replace("xx", number).replace("#", Uri.encode("#"));
            Intent callIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + supportNumber));
            activity.startActivity(callIntent);
        }
    }

    /**
     * Results are ignored.
     */
    @Override
    public void onResult(boolean ok) {

    }

    @Override
    public void onOfferSelected(Item_Offers_yme item) {
        // Every offer-code row gets the same two labels, activation and offer_Features, through
        // showOfferCodeChoice.
        ActivityOfferSBF act= activity;
        String activation;

        String ServiceFeatures;
        try {
            activation = act.context.getResources().getString(R.string.activation);
            ServiceFeatures = act.context.getResources().getString(R.string.offer_Features);
            String[] options = {activation, ServiceFeatures};
            act.showOfferCodeChoice(options, item);
        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);
        }

    }


}
