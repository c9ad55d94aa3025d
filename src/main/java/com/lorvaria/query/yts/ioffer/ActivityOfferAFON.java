/*
 * Lists the Offers rows whose cost column is 'AFON' in a swipe-to-refresh list, in the act_afon
 * colors. onCreate gets the shared core from App, binds the toolbar, bottom navigation and list,
 * sets the colors, then calls initViews, which builds the list and adapter and runs the first
 * loadOffers. Refresh, row and navigation events go to OfferAfonListener objects built with this
 * activity and a numeric selector. loadOfferCodes fills a second list from OffersCodes and shows
 * the empty-state views from a separate count. showOfferMenu and showOfferCodeMenu set the static
 * DialogColors, then open a ChoiceDialogBuilder sheet whose listener holds the chosen item.
 */
package com.lorvaria.query.yts.ioffer;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.OfferSheetListener;
import androidx.appcompat.app.BundleSheetListener;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.callback.OfferAfonListener;
import dialogs.ActivationDialogState;
import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class ActivityOfferAFON extends AppCompatActivity implements Listener {

    /**
     * Static and read only in onCreate, so it must be set before the activity is created;
     * assigning it later does not change the title of a screen already showing.
     */
    public static String title ="";
    public TextView alertText;
    public ImageView emptyView;
    public RecyclerView recyclerView;
    public OrderListAdapter offerAdapter;
    /**
     * Created in initViews and handed to offerAdapter; loadOffers clears and refills this same
     * instance instead of assigning a new list, then asks the adapter to refresh.
     */
    public ArrayList offers;
        public FrameLayout container;
        public BottomNavigationView bottomNav;
    /**
     * Set to this in onCreate; showAlert and the error toasts use it as their context, so it is
     * null until onCreate runs.
     */
    public ActivityOfferAFON activity;
    public core core;
    public SwipeRefreshLayout swipeRefresh;
    public Toolbar toolbar;
    public TextView titleView;
    public OrderListAdapter codeAdapter;
    public ArrayList offerCodes;
    // URL-encoded "#"
    public final String hashEncoded = Uri.encode("#");

    /**
     * ActivationDialogState.resultCallback is static, so each call replaces the listener of any earlier
     * dialog. offerActivity.activity is only set in onCreate, so calling this earlier throws a
     * NullPointerException.
     */
    public static void showAlert(ActivityOfferAFON offerActivity, String text, String caption) {
        ActivationDialogState.resultCallback = new OfferAfonListener(offerActivity, 0);
        // Concatenating with an empty string turns a null text into the four characters "null"
        // instead of passing null to the dialog.
        ActivationDialogState.showDialog(offerActivity.activity, text + "", caption, offerActivity.activity.getResources().getString(R.string.act_ok));
    }

    /**
     * The refresh spinner is stopped first so it ends even when the query fails. Errors show as a
     * long toast and leave the list as far as it was filled.
     */
    public final void loadOffers() {
        try {
            swipeRefresh.setRefreshing(false);
            offers.clear();
            // The filter is an exact match on cost, so rows with other cost values or different
            // letter case are left out.
            Cursor cursor = core.dataManager.query("SELECT * FROM Offers WHERE cost='AFON'");
            // A null cursor returns after the list was already cleared, so offers ends up empty
            // and offerAdapter.refresh is skipped.
            if (cursor == null) return;
            // moveToFirst is false for an empty result, so zero rows skip the loop; otherwise the
            // do-while builds one Item_yem for each row, starting with the first.
            if (cursor.moveToFirst()) {
                do {
                    Item_yem offer = new Item_yem(cursor, getBaseContext(), R.drawable.ic_afon);

                    offers.add(offer);
                } while (cursor.moveToNext());
            }
            cursor.close();
            offerAdapter.refresh();
        }catch (Exception e){
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_offer_afon);
            // Assigned straight after the layout so that the toasts and dialogs in later steps and
            // methods have a context.
            activity = this;
        // core supplies the dataManager used by both load methods and the font helper; the cast
        // throws if the application object is not App.
        core = ((App) getApplicationContext()).getCore();
            toolbar = (Toolbar) findViewById(R.id.toolbar_offer_afon);
            titleView = (TextView) toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity, titleView, "amine_mod.ttf", 17);
            titleView.setText(title);
            ((ImageButton) toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this, 4));
            this.alertText = (TextView) findViewById(R.id.txtAlert_afon);
            this.emptyView = (ImageView) findViewById(R.id.empty_afon);
            this.bottomNav = (BottomNavigationView) findViewById(R.id.navigation_afon);
            // navListener is a field initializer, so it already exists when onCreate hands it to
            // bottomNav.
            this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
            this.container = (FrameLayout) findViewById(R.id.container_afon);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_offer_afon);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());

            /////////////// SetColors ////////////////
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.act_afon));
            this.titleView.setTextColor(getResources().getColor(R.color.white));
            this.bottomNav.setItemBackgroundResource(R.color.act_afon2);
            this.bottomNav.setBackgroundColor(getResources().getColor(R.color.act_afon2));
            /////////////// End SetColors ////////////////
            initViews();
            // CompPhoneInfo.callback is a static slot, so this replaces whatever listener was
            // stored there before.
            CompPhoneInfo.callback = new OfferAfonListener(this, 2);
        }catch (Exception e){
            // Any failure during setup ends here as a short toast, and every field after the
            // failing step stays null.
            Toast.makeText(getBaseContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public final void loadOfferCodes() {
        try {
            swipeRefresh.setRefreshing(false);
            // Both empty-state views are hidden first and shown again only by the count check
            // below, so a refill that finds rows clears an earlier empty state.
            this.alertText.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            offerCodes.clear();
            Cursor cursor = core.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='AFON'");
            // Unlike loadOffers, a null cursor does not return; the count query below still runs
            // and can show the empty state.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Item_Offers_yme offerCode = new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_afon);

                        offerCodes.add(offerCode);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                codeAdapter.refresh();
            }
            // Emptiness comes from a second COUNT(*) query with the same filter, not from the size
            // of offerCodes; a count of 0 shows both views.
            if (core.dataManager.queryInt("SELECT COUNT(*) FROM OffersCodes WHERE OCType='AFON'") == 0) {
                alertText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public final void initViews() {
        try {
            this.alertText.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);

            // A new list and adapter are made on each call, so calling initViews again replaces
            // both.
            offers = new ArrayList();
            this.offerAdapter = new OrderListAdapter(getBaseContext(), offers, this.recyclerView, 3);
            this.recyclerView.setAdapter(this.offerAdapter);
            swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_afon);
            swipeRefresh.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue);
            // Pull-to-refresh goes to this listener; loadOffers stops the spinner itself at its
            // start.
            swipeRefresh.setOnRefreshListener(new OfferAfonListener(this, 5));
            offerAdapter.rowListener = new OfferAfonListener(this, 6);
            // The first fill runs only after the adapter is attached and the refresh listener is
            // set.
            loadOffers();
        }catch (Exception e){
            Toast.makeText(getBaseContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Built when the object is constructed, so it is ready before onCreate registers it.
     */
    public final OfferAfonListener navListener = new OfferAfonListener(this, 1);



    @Override
    public final void onSelect(int position) {


    }

    /**
     * Picks menu labels by customerType, compared ignoring case: "2" gives Service_Features,
     * activation and Deactivate; "1" gives the first two; any other value gives Service_Features
     * alone, so the result always has at least one label. A null customerType throws a
     * NullPointerException at the first equalsIgnoreCase.
     */
    public final String[] getFeatureOptions(String customerType) {
        String[] options ={};
        if (customerType.equalsIgnoreCase("2")){
            String featuresLabel = activity.getResources().getString(R.string.Service_Features);
            String activationLabel = activity.getResources().getString(R.string.activation);
            String deactivateLabel = activity.getResources().getString(R.string.Deactivate);
            options = new String[]{featuresLabel,activationLabel,deactivateLabel};
        }else if (customerType.equalsIgnoreCase("1")){
            String featuresLabel = activity.getResources().getString(R.string.Service_Features);
            String activationLabel = activity.getResources().getString(R.string.activation);
            options = new String[]{featuresLabel,activationLabel};
        }else {
            String featuresLabel = activity.getResources().getString(R.string.Service_Features);
            options = new String[]{featuresLabel};
        }
        return options;
    }

    public final void showOfferMenu(String[] items, Item_yem offer) {
        // These colors are static and are set before the builder is created; they keep these
        // values for any dialog until something assigns them again.
        DialogColors.primaryColor = R.color.act_afon2;
        DialogColors.accentColor = R.color.act_afon;
        new DialogColors();
        ChoiceDialogBuilder serviceMenuDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        serviceMenuDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        serviceMenuDialog.items = items;
        serviceMenuDialog.cancelable = true;
        // The sheet listener receives this activity and the tapped offer along with its selector.
        serviceMenuDialog.listener = new OfferSheetListener(this,offer,11);
        serviceMenuDialog.show();
    }

    public final void showOfferCodeMenu(final String[] items, Item_Offers_yme offerCode) {
        DialogColors.primaryColor = R.color.act_afon2;
        DialogColors.accentColor = R.color.act_afon;
        new DialogColors();
        ChoiceDialogBuilder serviceMenuDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        serviceMenuDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        serviceMenuDialog.items = items;
        serviceMenuDialog.cancelable = true;
        // This listener also receives the items array along with the tapped offer code.
        serviceMenuDialog.listener = new BundleSheetListener(this,items,offerCode,14);
        serviceMenuDialog.show();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void finish() {
        super.finish();
    }


    @Override
    public final void onBackPressed() {
        // Calls finish directly instead of the default back handling, so back always closes this
        // screen.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches only write a log line; every key still goes to super.onKeyDown, so default
        // key handling is unchanged.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }









}
