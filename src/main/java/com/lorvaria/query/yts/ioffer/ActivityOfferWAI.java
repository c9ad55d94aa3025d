/*
 * Shows the offers and offer codes stored for type 'AWAI' in the local database, and opens choice
 * dialogs for a picked item. onCreate binds the views, takes the shared core from the App, titles
 * the toolbar from the static title field and starts a DelayedTaskThread, all inside one try that
 * ends in a toast on failure. loadOffers and loadOfferCodes each clear their list, refill it row
 * by row from a cursor and notify their adapter. showManager switches between the manager panel
 * and the content container, and showMessage sends the message dialog's result to a
 * WaiOfferListener.
 */
package com.lorvaria.query.yts.ioffer;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.CloseScreenListener;
import androidx.appcompat.app.OfferSheetListener;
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
import app.callback.WaiOfferListener;
import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

import dialogs.ActivationDialogState;

import java.util.ArrayList;

public class ActivityOfferWAI extends AppCompatActivity implements Listener {
    /**
     * Static and read only in onCreate, so it must be set before the screen starts; a later change
     * doesn't retitle a screen that is already open.
     */
    public static String title = "";
    /**
     * Set to this in onCreate; the error toasts, the dialog builders and showMessage use it, so
     * they need onCreate to have run first.
     */
    public ActivityOfferWAI activity;
    public core core;
    public TextView titleText;
    public Toolbar toolbar;
    public TextView alertText;
    public BottomNavigationView bottomNavigation;
    public ImageView emptyImage;
    public LinearLayout managerMinLayout;
    public FrameLayout container;
    public TableLayout tableView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList offerItems;
    public RecyclerView recyclerView;
    public OrderListAdapter offerCodesAdapter;
    public ArrayList offerCodeItems;
    public OrderListAdapter offersAdapter;

    public final CardTableHandler handler = new CardTableHandler(this, 8);
    /**
     * Created when the instance is constructed and handed to bottomNavigation in onCreate, so
     * navigation taps reach it from then on.
     */
    public final WaiOfferListener navigationListener =new WaiOfferListener(this, 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try covers the whole setup: if any step throws, the steps after it are skipped and
        // only a short toast with the exception's message is shown.
        try{
            setContentView(R.layout.activity_offer_wai);
            activity=this;
            core = ((App) this.getApplicationContext()).getCore();
            toolbar=findViewById(R.id.toolbar_offer_wai);
            titleText=toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity,titleText,"amine_mod.ttf",17);
            titleText.setText(title);
            ImageButton actionBarHome = toolbar.findViewById(R.id.action_bar_home);
            actionBarHome.setOnClickListener(new CloseScreenListener(this, 13));
            alertText=findViewById(R.id.txtAlert_wai);
            emptyImage=findViewById(R.id.empty_wai);
            bottomNavigation = findViewById(R.id.navigation_wai);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            managerMinLayout=findViewById(R.id.manager_min_wai);
            container=findViewById(R.id.container_wai);
            tableView =findViewById(R.id.table_view_manager_wai);
            tableView.setTag("1");
            recyclerView=findViewById(R.id.recycler_offer_wai);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_yyy));
            titleText.setTextColor(getResources().getColor(R.color.white));
            bottomNavigation.setItemBackgroundResource(R.color.act_yyy); // Warna tombol
            bottomNavigation.setBackgroundColor(getResources().getColor(R.color.act_yyy)); // Warna latar belakang nav

            // Opens on the manager panel, with the container, alert text and empty image hidden.
            showManager(true);
            // Started last, once every view and the navigation listener are bound.
            DelayedTaskThread thread=new DelayedTaskThread(this, 9);
            thread.start();

        }
        catch (Exception ex){
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onCancel() {

    }
    @Override
    public void onBackPressed() {
        this.finish();
    }
    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Rebuilds offerItems from Offers rows whose cost is AWAI. swipeRefreshLayout, offerItems and
     * offersAdapter must be assigned before this is called. If one is null, the exception ends up
     * in the catch as a toast.
     */
    public void loadOffers(){
        try {
            swipeRefreshLayout.setRefreshing(false);
            offerItems.clear();
            Cursor cur=core.dataManager.query("SELECT * FROM Offers WHERE cost='AWAI'");
            // A null cursor skips both the fill and the adapter notice, although the list was
            // already cleared above.
            if(cur!=null)
            {
                // moveToFirst returns false on an empty result, so no item is built; the cursor is
                // still closed and the adapter notified, and the list shows empty.
                if (cur.moveToFirst()){
                    do {
                        Item_yem item=new Item_yem(cur,this.getBaseContext(), R.drawable.y_wai_logo);
                        offerItems.add(item);
                    }
                    while (cur.moveToNext());
                }
                cur.close();
                offersAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same flow as loadOffers for OffersCodes rows of type 'AWAI', plus the empty state: alert
     * text and image are hidden first and shown again only when a separate COUNT query returns 0.
     * For example, with no such rows the list stays empty, count is 0 and both views become
     * visible.
     */
    public void loadOfferCodes(){
        try {
            swipeRefreshLayout.setRefreshing(false);
            alertText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            offerCodeItems.clear();
            Cursor cur=core.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='AWAI'");
            if(cur!=null)
            {
                if (cur.moveToFirst()){
                    do {
                        Item_Offers_yme item=new Item_Offers_yme(cur,this.getBaseContext(), R.drawable.sab_logo);
                        offerCodeItems.add(item);

                    }
                    while (cur.moveToNext());
                }
                cur.close();
                offerCodesAdapter.notifyDataSetChanged();
            }

            // The empty state follows this database count, not the size of offerCodeItems. A null
            // result makes the comparison's unboxing throw a NullPointerException, which the catch
            // shows as a toast.
            Integer count=core.dataManager.queryInt("SELECT COUNT(*) FROM OffersCodes WHERE OCType='AWAI'");
            if(count==0){
                alertText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onSelect(int idx) {
    }
    /**
     * true shows the manager panel and hides the container, and false does the reverse. Either way
     * the alert and empty image are hidden, so the empty state appears again only after
     * loadOfferCodes runs.
     */
    public void showManager(boolean show){
        if(show){
            managerMinLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
        else{
            managerMinLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
        alertText.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }
    public void showOfferDialog(String[] arrayOfITEM, Item_yem itemModel) {
        // These DialogColors fields are static, so the colours stay in effect for any later dialog
        // that reads them.
        DialogColors.accentColor = R.color.act_yyy;
        DialogColors.primaryColor = R.color.colorPrimary;
        new DialogColors();
        ChoiceDialogBuilder build = new ChoiceDialogBuilder(activity, this.getSupportFragmentManager());
        build.cancelText = activity.getResources().getString(R.string.Cancel);
        build.items = arrayOfITEM;
        build.cancelable = true;
        // The listener is given the item model, so it holds the item the sheet was opened for.
        build.listener = new OfferSheetListener(this,itemModel,16);
        build.show();
    }
    public void showOfferCodeDialog(String[] arrayOfITEM, Item_Offers_yme itemModel) {
        DialogColors.accentColor = R.color.act_yyy;
        DialogColors.primaryColor = R.color.colorPrimary;
        new DialogColors();
        ChoiceDialogBuilder build = new ChoiceDialogBuilder(activity, this.getSupportFragmentManager());
        build.cancelText = activity.getResources().getString(R.string.Cancel);
        build.items = arrayOfITEM;
        build.cancelable = true;
        // Unlike showOfferDialog, this listener also receives the choice array along with the
        // offer-code item.
        build.listener = new BundleSheetListener(this,arrayOfITEM,itemModel,24);
        build.show();
    }
    /**
     * The result callback is a static field, so it is set before the dialog opens, and each call
     * replaces the previous one. It needs onCreate to have run, because offerActivity.activity is
     * assigned there. Concatenating with "" turns a null text into "null".
     */
    public static void showMessage(ActivityOfferWAI offerActivity, String text, String caption) {
        ActivationDialogState.resultCallback=new WaiOfferListener(offerActivity,0);
        ActivationDialogState.showDialog(offerActivity.activity,""+text, caption, offerActivity.getResources().getString(R.string.act_ok));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the menu and home keys; every key still goes to super, so default handling is
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

}
