/*
 * Lists the Offers rows whose cost is 'SZAIN', opening with the manager panel visible and the list
 * container hidden. onCreate inflates the layout, takes the shared core from the App and styles
 * the toolbar and bottom navigation. It then initializes the Mobile Ads SDK, shows the manager
 * panel, starts a DelayedTaskThread and finally posts banner work to its container. loadOffers
 * rebuilds the offers list from the database and redraws offersAdapter. getServiceOptions picks
 * option labels by plan code, showOptions opens a choice sheet in the screen's colors, and
 * bindCard gives a card an index tag and its own click listener.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.OfferSheetListener;
import androidx.appcompat.app.CardTableHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.DelayedTaskThread;
import app.ads.OfferClickListener;

import java.util.ArrayList;

import app.orders.OrderListAdapter;

import app.callback.AdsInitListener;
import app.callback.SzainActivityHandler;

import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class ActivityOfferSZAIN extends AppCompatActivity implements Listener {

    /**
     * Static and read once by onCreate, so it must be set before the activity is created; all
     * instances share it.
     */
    public static String title = "";
    /**
     * Uri.encode turns "#" into "%23", so the character can sit inside a URI without starting its
     * fragment.
     */
    public final String encodedHash = Uri.encode("#");
    public final SzainActivityHandler navListener = new SzainActivityHandler(this);
    public final CardTableHandler handler = new CardTableHandler(this, 6);
    public ActivityOfferSZAIN activity;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public OrderListAdapter offersAdapter;
    /**
     * Cleared and refilled in place by loadOffers, which then notifies offersAdapter; both, and
     * swipeRefresh, have to be assigned before that call.
     */
    public ArrayList offers;
    public core appCore;
    public BottomNavigationView navigation;
    public Toolbar toolbar;
    public TextView titleText;
    public LinearLayout managerMin;
    public FrameLayout container;
    public TableLayout manageTable;
    public AdView adView;
    public FrameLayout bannerContainer;

    /**
     * Tags the card with its index, boxed as an Integer, and gives it its own OfferClickListener
     * built from this activity, the card and the label.
     */
    public static void bindCard(ActivityOfferSZAIN activityOfferSZAIN, int index, CardView card, String label) {
        card.setTag(index);
        card.setOnClickListener(new OfferClickListener(activityOfferSZAIN, card, label, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Kept outside the try so the base setup always runs; later failures only show a toast.
        super.onCreate(savedInstanceState);


        try {


            setContentView(R.layout.activity_offer_szain);

            activity = ActivityOfferSZAIN.this;

            appCore = ((App) getApplicationContext()).getCore();


            //Toolbar
            toolbar = findViewById(R.id.toolbar_offer_szain);
            titleText = toolbar.findViewById(R.id.title_text);

            appCore.applyFontThenSize(activity, titleText, "amine_mod.ttf", 17);
            titleText.setText(title);

            ImageButton actionBarHome = (ImageButton) toolbar.findViewById(R.id.action_bar_home);
            actionBarHome.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this, 11));


            //Admob
            MobileAds.initialize(this, new AdsInitListener(6));

            bannerContainer = findViewById(R.id.banner_container_ads_szain);

            //Admob

            navigation = findViewById(R.id.navigation_szain);
            navigation.setOnNavigationItemSelectedListener(navListener);
            managerMin = findViewById(R.id.manager_min_szain);
            container = findViewById(R.id.container_szain);
            //Table
            manageTable = findViewById(R.id.table_view_manage_szain);
            // The tag is the String "1", not an int, so code reading it back has to compare it as
            // a string.
            manageTable.setTag("1");

            recyclerView = findViewById(R.id.recycler_offer_szain);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            // Color of Part
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_szain));
            titleText.setTextColor(getResources().getColor(R.color.white));
            // The navigation uses act_szain2 while the toolbar uses act_szain; showOptions reuses
            // the pair as the dialog's primary and accent colors.
            navigation.setItemBackgroundResource(R.color.act_szain2);
            navigation.setBackgroundColor(getResources().getColor(R.color.act_szain2));

            // Needs managerMin and container from the lookups above; the screen opens with the
            // manager panel showing and the list container gone.
            toggleManager(true);

            //Init Recycler after updating data
            new DelayedTaskThread(this, 7).start();

            //Show ads
            bannerContainer.post(new androidx.activity.BannerLoader(this, 18));


        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Chooses dialog labels by plan code, ignoring case: "2" yields three (features, activation,
     * deactivation), "1" yields the first two, and any other value yields only Service_Features. A
     * null plan throws here, and the activity field has to be set.
     */
    public final String[] getServiceOptions(String sPlan) {
        String[] options;

        if (sPlan.equalsIgnoreCase("2"))
            options = new String[]{activity.getResources().getString(R.string.Service_Features),
                    activity.getResources().getString(R.string.activation),
                    activity.getResources().getString(R.string.Deactivate)};
        else if (sPlan.equalsIgnoreCase("1")) {
            options = new String[]{
                    activity.getResources().getString(R.string.Service_Features),
                    activity.getResources().getString(R.string.activation)
            };
        } else {

            options = new String[]{activity.getResources().getString(R.string.Service_Features),};
        }
        return options;
    }

    /**
     * Replaces offers with each Offers row whose cost is 'SZAIN', built with the ic_szain
     * drawable. With four such rows the list ends with four Item_yem entries; a null cursor leaves
     * it empty and skips the notify.
     */
    public final void loadOffers() {
        try {

            //======= Set the status of refresh
            swipeRefresh.setRefreshing(false);

            // The label lets a null cursor leave the block before the loop, close and notify.
            body:
            {

                offers.clear();

                String query = "SELECT * FROM Offers WHERE cost='SZAIN'";
                Cursor cursor = appCore.dataManager.query(query);

                if (cursor == null) {
                    break body;
                }

                //loop thro' all rows and add to list
                if (cursor.moveToFirst()) {
                    do {
                        //Prepare item
                        Item_yem item = new Item_yem(cursor, getBaseContext(), R.drawable.ic_szain);
                        offers.add(item);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                offersAdapter.notifyDataSetChanged();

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
        // Exactly one of the two views stays visible; GONE also drops the hidden one from layout,
        // so the visible view takes the space.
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

    public final void showOptions(String[] options, final Item_yem item) {
        // These static colors stay set for later dialogs until another screen overwrites them.
        DialogColors.primaryColor = R.color.act_szain2;
        DialogColors.accentColor = R.color.act_szain;
        new DialogColors();
        ChoiceDialogBuilder choiceDialog = new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        choiceDialog.cancelText = activity.getResources().getString(R.string.Cancel);
        choiceDialog.items = options;
        choiceDialog.cancelable = true;
        choiceDialog.listener = new OfferSheetListener(ActivityOfferSZAIN.this, item, 15);

        choiceDialog.show();
    }


    /**** Lifecycle method ****/

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPostResume() {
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
    public final void onPause() {
        // The ad is paused before super.onPause, the reverse of onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /* Destroy */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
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
