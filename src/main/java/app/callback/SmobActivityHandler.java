/*
 * Handles the SMOB offer screen's refreshes, row taps for services and offer codes, and
 * bottom-navigation choices. The page field decides what a refresh reloads: 2 reloads offer codes,
 * and any other value reloads offers. Choosing the codes tab builds a new list and adapter and
 * registers new instances of this class for pull-to-refresh and row taps. Row taps build option
 * labels from string resources and hand them back to the activity, and exceptions are shown with
 * ErrorReporter rather than passed up.
 */
package app.callback;

import android.view.MenuItem;
import android.widget.Toast;

import app.refresh.RefreshListener;
import app.offers.OfferDataCallback;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.OrderListAdapter;
import app.ui.ResultCallback;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;

public final class SmobActivityHandler implements ResultCallback, OfferDataCallback, RefreshListener, ItemSelectListener, MenuSelectListener {

    public final int page;
    public final ActivityOfferSMOB activity;

    public SmobActivityHandler(ActivityOfferSMOB activity, int page) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ActivityOfferSMOB a = activity;
        {
            // Although default is written first, case 2 is still matched first. Page 2, set on the
            // codes tab, reloads codes.
            switch (page) {
                default: {
                    try {
                        // The spinner is turned on before the load starts; nothing here turns it
                        // off.
                        a.swipeRefresh.setRefreshing(true);
                        a.loadOffers();
                    } catch (Exception e) {
                        android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
                    }
                    break;
                }

                case 2: {

                    try {


                        a.swipeRefresh.setRefreshing(true);
                        a.loadOfferCodes();
                    } catch (Exception e) {
                        android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
                    }

                    break;
                }

            }
        }
    }

    /**
     * Results are ignored.
     */
    @Override
    public void onResult(boolean ok) {

    }


    @Override
    public void onItemSelected(Item_yem item) {

        {
            ActivityOfferSMOB act= activity;


            String activation, Deactivate, ServiceFeatures;
            try {
                // These strings come through act.activity's resources, not a context field.
                activation =act.activity.getResources().getString(R.string.activation);
                Deactivate =act.activity.getResources().getString(R.string.Deactivate );
                ServiceFeatures =act.activity.getResources().getString(R.string.Service_Features);

                // Every item gets the same two labels, whatever its sub_type, and showOfferOptions
                // shows them.
                String[] options = {activation, ServiceFeatures};
                act.showOfferOptions(options,item);
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);

            }

        }
    }

    @Override
    public void onOfferSelected(Item_Offers_yme item) {
        {
            ActivityOfferSMOB act= activity;


            String activation, ServiceFeatures;
            try {
                // Offer-code rows get activation and offer_Features, passed to
                // showOfferCodeOptions.
                activation = act.activity.getResources().getString(R.string.activation);
                ServiceFeatures = act.activity.getResources().getString(R.string.offer_Features);
                String[] options = {activation, ServiceFeatures};
                act.showOfferCodeOptions(options, item);
            } catch (Exception e) {


                android.support.v4.media.ErrorReporter.showError(e, act.getBaseContext(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ActivityOfferSMOB a = activity;
        int id = item.getItemId();
        // The services tab leaves all list setup to setupRecycler, while the codes tab builds its
        // list inline below.
        if (id == R.id.navigation_Ser) {
            a.navigation.setItemBackgroundResource(R.color.act_smob);
            a.setupRecycler();


            return true;
        } else if (id == R.id.navigation_Mou) {

            a.navigation.setItemBackgroundResource(R.color.act_smob);
            try {

                // A new empty list and an adapter in mode 2 replace the old ones each time,
                // dropping rows already loaded. The refresh handler's page 2 makes a pull reload
                // codes; the row listener's page 3 is only read if its onRefresh is called.
                a.offerCodes = new ArrayList<>();
                a.offerCodesAdapter = new OrderListAdapter(a.getBaseContext(), a.offerCodes,a.recyclerView,2);
                a.recyclerView.setAdapter(a.offerCodesAdapter);
                a.swipeRefresh = a.findViewById(R.id.swipe_refresh_smob);

                a.swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
                a.swipeRefresh.setOnRefreshListener(new SmobActivityHandler(a, 2));
                a.offerCodesAdapter.rowListener = new SmobActivityHandler(a, 3);
                a.loadOfferCodes();
            } catch (Exception e) {
                android.support.v4.media.ErrorReporter.showError(e, a.getBaseContext(), Toast.LENGTH_SHORT);
            }
            return true;
        }
        // Unknown menu ids return false, so the bar does not select them.
        return false;
    }
}
