/*
 * Lists the 'AUMN' entries of two tables: loadItems fills items from Offers and loadOfferCodes
 * fills offerCodes from OffersCodes, each then redrawing its own OrderListAdapter. onCreate
 * inflates the layout, takes the shared core from the App and styles the toolbar and bottom
 * navigation. It then opens on the manager panel and starts a DelayedTaskThread; no ad setup
 * happens here. Three show...Options methods open choice sheets in the act_aumn colors, each
 * handing this activity and the given entry to a listener. showMessage shows a dialog through the
 * shared ActivationDialogState, whose result callback it replaces.
 */
package com.lorvaria.query.yts.ioffer;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.BundleSheetListener;
import androidx.appcompat.app.CardTableHandler;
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

import app.ads.DelayedTaskThread;

import java.util.ArrayList;

import app.orders.OrderListAdapter;

import app.callback.UmnDialogListener;
import app.callback.UmnOfferListener;

import dialogs.ActivationDialogState;

import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class ActivityOfferUMN extends AppCompatActivity implements Listener {

    /**
     * Static and copied into the toolbar once by onCreate, so it has to be set before the activity
     * is created.
     */
    public static String title = "";
    public ActivityOfferUMN activity;
    public FrameLayout container;
    public core appCore;
    public BottomNavigationView navigation;
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public OrderListAdapter itemsAdapter;
    public OrderListAdapter offerCodesAdapter;
    /**
     * loadItems and loadOfferCodes clear and refill these lists in place, then notify the matching
     * adapter, so each list has to stay the object its adapter holds.
     */
    public ArrayList items;
    public ArrayList offerCodes;
    public TextView titleText;

    public final UmnOfferListener navListener = new UmnOfferListener(this, 2);
    public LinearLayout managerMin;
    public TableLayout manageTable;
    public final CardTableHandler handler = new CardTableHandler(this, 7);

    /**
     * This replaces the shared ActivationDialogState.resultCallback, so only the latest message's handler
     * is kept. A null text shows as "null".
     */
    public static void showMessage(ActivityOfferUMN activityOfferUMN, String text, String caption) {
        ActivationDialogState.resultCallback = new UmnOfferListener(activityOfferUMN, 1);
        // Reads the activity field, so it works only after onCreate has assigned it; the button
        // text passed is the act_ok string.
        ActivationDialogState.showDialog(activityOfferUMN.activity, "" + text, caption, activityOfferUMN.activity.getResources().getString(R.string.act_ok));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Outside the try so the base setup always runs.
        super.onCreate(savedInstanceState);


        try {


            setContentView(R.layout.activity_offer_umn);

            activity = ActivityOfferUMN.this;

            // Shared core from the Application; both load methods query its dataManager.
            appCore = ((App) getApplicationContext()).getCore();


            // Toolbar
            toolbar = findViewById(R.id.toolbar_offer_aumn);
            titleText = toolbar.findViewById(R.id.title_text);

            appCore.applyFontThenSize(activity, titleText, "amine_mod.ttf", 17);
            titleText.setText(title);

            ImageButton actionBarHome = (ImageButton) toolbar.findViewById(R.id.action_bar_home);
            actionBarHome.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this, 12));


            navigation = findViewById(R.id.navigation_aumn);
            navigation.setOnNavigationItemSelectedListener(navListener);
            managerMin = findViewById(R.id.manager_min_aumn);
            container = findViewById(R.id.container_aumn);
            //Table
            manageTable = findViewById(R.id.table_view_manage_aumn);
            // Tagged with the String "1", as on the SZAIN screen, so readers of the tag compare a
            // string.
            manageTable.setTag("1");

            recyclerView = findViewById(R.id.recycler_offer_aumn);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            // Color of Part
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_aumn3));
            titleText.setTextColor(getResources().getColor(R.color.white));
            navigation.setItemBackgroundResource(R.color.act_aumn2);
            navigation.setBackgroundColor(getResources().getColor(R.color.act_aumn2));


            // Opens on the manager panel; this needs managerMin and container from the lookups
            // above.
            toggleManager(true);

            //Init Recycler after updating data
            new DelayedTaskThread(this, 8).start();

        } catch (Exception e) {
            // A failure skips the rest of the block, including the thread start.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Replaces items with each Offers row whose cost is 'AUMN', using the ic_umn drawable. For
     * instance two matching rows out of five give two Item_yem entries; a null cursor leaves items
     * empty and the adapter unnotified.
     */
    public final void loadItems() {
        try {

            //======= Set the status of refresh
            swipeRefresh.setRefreshing(false);

            // The label lets a null cursor skip the loop, close and notify.
            body:
            {

                items.clear();

                String query = "SELECT * FROM Offers WHERE cost='AUMN'";
                Cursor cursor = appCore.dataManager.query(query);

                if (cursor == null) {
                    break body;
                }

                //loop thro' all rows and add to list
                if (cursor.moveToFirst()) {
                    do {
                        //Prepare item
                        Item_yem item = new Item_yem(cursor, getBaseContext(), R.drawable.ic_umn);
                        items.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                itemsAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as loadItems for OffersCodes rows with OCType 'AUMN', building Item_Offers_yme
     * entries; the spinner is stopped before querying, so it also stops when nothing loads.
     */
    public final void loadOfferCodes() {
        try {

            //======= Set the status of refresh
            swipeRefresh.setRefreshing(false);

            body:
            {

                // Cleared first, so a null cursor leaves no stale codes in the list.
                offerCodes.clear();

                String query = "SELECT * FROM OffersCodes WHERE OCType='AUMN'";
                Cursor cursor = appCore.dataManager.query(query);

                if (cursor == null) {
                    break body;
                }

                //loop thro' all rows and add to list
                if (cursor.moveToFirst()) {
                    do {
                        //Prepare item
                        Item_Offers_yme item = new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_umn);
                        offerCodes.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Only offerCodesAdapter is notified; itemsAdapter keeps whatever it showed.
                offerCodesAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows either the manager panel or the container and hides the other.
     *
     * @param show true to show the manager panel
     */
    public final void toggleManager(boolean show) {
        // Exactly one of the two views stays visible; GONE also removes the hidden one from
        // layout, so the visible view takes its space.
        if (show) {
            managerMin.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            managerMin.setVisibility(View.GONE);
        }
    }

    //Visuals: OnClick/OnItemClick/UI Effects

    @Override
    public final void onSelect(int optionIndex) {

    }

    @Override
    public final void onCancel() {

    }

    public final void showItemOptions(String[] options, final Item_yem item) {
        // The colors are static fields, so they are set again before each sheet and stay in force
        // for later dialogs.
        DialogColors.primaryColor = R.color.act_aumn2;
        DialogColors.accentColor = R.color.act_aumn3;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        // Differs from showAltItemOptions only in the integer given to UmnDialogListener along
        // with this activity and the item.
        choiceDialog.listener = new UmnDialogListener(this, item, 0);

        choiceDialog.show();
    }

    public final void showOfferCodeOptions(String[] options, final Item_Offers_yme iOffer) {
        DialogColors.primaryColor = R.color.act_aumn2;
        DialogColors.accentColor = R.color.act_aumn3;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        // The options array is passed to the listener as well as shown, next to the offer code.
        choiceDialog.listener = new BundleSheetListener(this, options, iOffer, 21);

        choiceDialog.show();
    }

    public final void showAltItemOptions(String[] options, final Item_yem item) {
        DialogColors.primaryColor = R.color.act_aumn2;
        DialogColors.accentColor = R.color.act_aumn3;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        choiceDialog.listener = new UmnDialogListener(this, item, 1);

        choiceDialog.show();
    }


    /**** Lifecycle method ****/

    @Override
    public final void onPostResume() {
        // With no ad view here, these lifecycle overrides only call the superclass.
        super.onPostResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /* Destroy */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the menu and home key codes under the tag Test and still returns the superclass
        // result for every key.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            Log.d("Test", "Back button pressed!");
        else if (keyCode == KeyEvent.KEYCODE_HOME)
            Log.d("Test", "Home button pressed!");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void finish() {
        super.finish();
    }
}
