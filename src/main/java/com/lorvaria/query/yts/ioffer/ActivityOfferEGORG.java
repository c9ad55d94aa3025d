/*
 * Shows the offers and offer codes stored under the EGORG type in the app's database, on a screen
 * with a toolbar, bottom navigation, a banner ad container and two panels that can be switched.
 * onCreate wires the views and the ad settings, then passes work to helper objects, each built
 * with this activity and an integer: a navigation listener, a delayed thread, a banner loader and
 * a card handler. loadOffers and loadOffersCodes rebuild their lists from SQL queries and then
 * tell their adapters to refresh. Cards, option sheets and message dialogs call back into this
 * activity through listeners. The static fields these helpers write are shared, so the screen that
 * sets them last wins.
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
import androidx.appcompat.app.BundleSheetListener;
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
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.OfferClickListener;
import app.ads.DelayedTaskThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.orders.OrderListAdapter;

import app.callback.AdsInitListener;
import app.callback.OfferEgorgListener;

import dialogs.ActivationDialogState;

import app.ui.Listener;
import app.ui.DialogColors;
import app.ui.ChoiceDialogBuilder;

public class ActivityOfferEGORG extends AppCompatActivity implements Listener {
    /**
     * Static, so every instance shares it. onCreate reads it once, so a change made while the
     * screen is open shows only after the screen is created again.
     */
    public static String title="";
    /**
     * Set to this instance in onCreate. The static helpers reach the activity's context and
     * resources through it, so it is null if they run before onCreate.
     */
    public ActivityOfferEGORG activity;
    /**
     * Uri.encode percent-encodes the hash sign, so this holds "%23".
     */
    public final String encodedHash = Uri.encode("#");
    public core database;
    public RecyclerView recyclerView;
    public AdView adView;
    public BottomNavigationView bottomNav;
    public FrameLayout adContainer;
    public SwipeRefreshLayout swipeRefresh;
    public TableLayout tableView;
    /**
     * Filled by loadOffers with one Item_yem per matching Offers row and shown through
     * offersAdapter.
     */
    public ArrayList offersList;
    public OrderListAdapter offersAdapter;
    public LinearLayout managerLayout;
    public FrameLayout containerLayout;
    /**
     * Filled by loadOffersCodes with one Item_Offers_yme per matching OffersCodes row and shown
     * through offersCodesAdapter.
     */
    public ArrayList offersCodesList;
    public OrderListAdapter offersCodesAdapter;
    public Toolbar toolbar;
    public TextView titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try. The first step that fails skips the rest, and the
        // exception goes to ErrorReporter.showError with Toast.LENGTH_SHORT.
        try{
            setContentView(R.layout.activity_offer_egorg);
            activity=this;
            database=((App)getApplicationContext()).getCore();
            toolbar=findViewById(R.id.toolbar_offer_egorg);
            titleText=toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity,titleText,"amine_mod.ttf",17.0F);
            titleText.setText(title);
            ImageButton homeButton=toolbar.findViewById(R.id.action_bar_home);
            homeButton.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this,6));
            // The ads SDK is initialised first. The request configuration set just below then
            // applies to ad requests made after it.
            MobileAds.initialize(this, new AdsInitListener(1));

                /*
                    ---> Set up a RequestConfiguration.
                    --->The RequestConfiguration class lets you specify settings for your ad requests.
                 */
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(testDeviceIds)
                            .build();
            MobileAds.setRequestConfiguration(configuration);
            adContainer=findViewById(R.id.ad_view_container_egorg);
            bottomNav=findViewById(R.id.navigation_egorg);
            // navListener is a field initialiser, so it already exists when onCreate runs, even
            // though it is declared further down.
            bottomNav.setOnNavigationItemSelectedListener(navListener);
            managerLayout=findViewById(R.id.manager_min_egorg);
            containerLayout=findViewById(R.id.container_egorg);
            tableView=findViewById(R.id.table_view_manage_egorg);
            tableView.setTag("1");
            recyclerView=findViewById(R.id.recycler_offer_egorg);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_aorag));
            titleText.setTextColor(getResources().getColor(R.color.white));
            bottomNav.setItemBackgroundResource(R.color.act_aorag2);
            bottomNav.setBackgroundColor(getResources().getColor(R.color.act_aorag2));
            // The screen opens with the manager panel shown and the container panel hidden.
            toggleManagerView(true);
            // Runs as a separate thread, so onCreate does not wait for its work.
            new DelayedTaskThread(this,3).start();
            // View.post queues the banner loader on the UI thread, so it runs only after onCreate
            // has returned.
            adContainer.post(new androidx.activity.BannerLoader(this,13));
            // CompPhoneInfo.callback is static, and this assignment replaces any callback another
            // screen stored there.
            CompPhoneInfo.callback=new OfferEgorgListener(this,5);
        }catch (Exception e){
            android.support.v4.media.ErrorReporter.showError(e,getBaseContext(),Toast.LENGTH_SHORT);
        }
    }
    /**
     * Like navListener, this is created when the activity object is constructed, before onCreate.
     */
    public final CardTableHandler handler = new CardTableHandler(this,2);

    @Override
    public void onResume() {
        super.onResume();
        // adView may still be null, for example when no banner has been assigned, so each
        // lifecycle call reaches the ad only when one exists.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and destroyed before super.onDestroy, so it stops
        // before the activity does.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // After destroy, this AdView must not be resumed or shown again.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same listener class as the dialog callback in showMessage and CompPhoneInfo.callback; the
     * three differ only in the integer passed (4, 3 and 5).
     */
    public final OfferEgorgListener navListener=new OfferEgorgListener(this,4);

    /**
     * Shows one of the two panels and hides the other. true shows managerLayout and hides
     * containerLayout; false does the reverse. The panel to show is made visible before the other
     * is set to GONE.
     */
    public final void toggleManagerView(boolean isManage){
        if(isManage){
            managerLayout.setVisibility(View.VISIBLE);
        }else{
            containerLayout.setVisibility(View.VISIBLE);
        }
        if(isManage){
            containerLayout.setVisibility(View.GONE);
        }else {
            managerLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCancel(){
    }

    /**
     * activity.activity is the instance stored in onCreate. The dialog's confirm button uses the
     * R.string.act_ok text.
     */
    public static void showMessage(ActivityOfferEGORG activity, String text, String caption){
        // ActivationDialogState.resultCallback is static, so it is assigned right before showDialog. A later
        // dialog from any screen replaces it.
        ActivationDialogState.resultCallback=new OfferEgorgListener(activity,3);
        // Concatenating with an empty string turns a null text into the text "null" instead of
        // passing null.
        ActivationDialogState.showDialog(activity.activity,""+text,caption,activity.activity.getResources().getString(R.string.act_ok));
    }
    /**
     * Rebuilds offersList from every Offers row whose cost is 'EGORG'. swipeRefresh, offersList,
     * offersAdapter and database must already be set. If one is null, the exception is caught and
     * its message is shown as a long toast.
     */
    public final void loadOffers(){
        try{
            swipeRefresh.setRefreshing(false);
            offersList.clear();
            Cursor cursor=database.dataManager.query("SELECT * FROM Offers WHERE cost='EGORG'");
            // On a null cursor, the list stays cleared and the adapter is not told about it.
            if(cursor!=null){
                Item_yem item;
                // An empty result skips the loop, and the adapter is then refreshed with an empty
                // list. Each Item_yem is built from the cursor's current row, so it must be
                // created before moveToNext.
                if(cursor.moveToFirst()){
                    do{
                        item=new Item_yem(cursor, getBaseContext(), R.drawable.ic_egorg);
                        offersList.add(item);
                    }while (cursor.moveToNext());
                }
                cursor.close();
                offersAdapter.refresh();
            }
        }catch (Exception e){
            Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same steps as loadOffers, over OffersCodes rows whose OCType is 'EGORG'. It
     * fills offersCodesList with Item_Offers_yme and refreshes offersCodesAdapter, with the same
     * null-cursor and empty-result cases.
     */
    public final void loadOffersCodes(){
        try{
            swipeRefresh.setRefreshing(false);
            offersCodesList.clear();
            Cursor cursor=database.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='EGORG'");
            if(cursor!=null){
                Item_Offers_yme item;
                if(cursor.moveToFirst()){
                    do{
                        item=new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_egorg);
                        offersCodesList.add(item);
                    }while (cursor.moveToNext());
                }
                cursor.close();
                offersCodesAdapter.refresh();
            }
        }catch (Exception e){
            Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSelect(int index){
    }

    /**
     * Stores the position on the card as a boxed Integer tag, then installs a click listener that
     * holds the card and the label.
     */
    public static void bindCard(ActivityOfferEGORG activity, final int position, final CardView cardView, final String label){
        cardView.setTag(position);
        cardView.setOnClickListener(new OfferClickListener(activity,cardView,label,1));
    }

    /**
     * Picks menu labels by the complex code, compared ignoring case. "2" gives Service_Features,
     * activation and Deactivate; "1" gives the first two; any other value, such as "0" or "3",
     * gives only Service_Features. A null complex throws NullPointerException.
     */
    public final String[] getServiceLabels(String complex){
        String[] labels;
        if(complex.equalsIgnoreCase("2")){
            String serviceLabel=activity.getResources().getString(R.string.Service_Features);
            String activationLabel=activity.getResources().getString(R.string.activation);
            String deactivateLabel=activity.getResources().getString(R.string.Deactivate);
            labels=new String[]{serviceLabel,activationLabel,deactivateLabel};
        }else if(complex.equalsIgnoreCase("1")){
            String serviceLabel=activity.getResources().getString(R.string.Service_Features);
            String activationLabel=activity.getResources().getString(R.string.activation);
            labels=new String[]{serviceLabel,activationLabel};
        } else{
            String serviceLabel=activity.getResources().getString(R.string.Service_Features);
            labels=new String[]{serviceLabel};
        }
        return labels;
    }
    /**
     * DialogColors.primaryColor and accentColor are static, so each call sets this screen's pair
     * again before building the sheet; another screen may have changed them. The sheet can be
     * cancelled, and a choice goes to an OfferSheetListener that holds the given Item_yem.
     */
    public final void showOptionsDialog(String[] items, final Item_yem item){
        DialogColors.primaryColor=R.color.act_aorag2;
        DialogColors.accentColor=R.color.act_aorag;
        new DialogColors();
        ChoiceDialogBuilder dialogBuilder=new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        dialogBuilder.cancelText=activity.getResources().getString(R.string.Cancel);
        dialogBuilder.items=items;
        dialogBuilder.cancelable=true;
        dialogBuilder.listener=new OfferSheetListener(this,item,12);
        dialogBuilder.show();
    }

    /**
     * Same steps as showOptionsDialog for one offer code. The BundleSheetListener also receives
     * the items array, so it has the labels that were offered.
     */
    public final void showOffersCodesDialog(String[] items, final Item_Offers_yme item){
        DialogColors.primaryColor=R.color.act_aorag2;
        DialogColors.accentColor=R.color.act_aorag;
        new DialogColors();
        ChoiceDialogBuilder dialogBuilder=new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        dialogBuilder.cancelText=activity.getResources().getString(R.string.Cancel);
        dialogBuilder.items=items;
        dialogBuilder.cancelable=true;
        dialogBuilder.listener=new BundleSheetListener(this,items,item,16);
        dialogBuilder.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only logs for the menu and home key codes. Every key, these included, still goes to
     * super.onKeyDown, so default handling is unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_MENU){
            Log.d("Test","Back button pressed!");
        }else if(keyCode==KeyEvent.KEYCODE_HOME){
            Log.d("Test","Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Back closes the screen by calling finish directly, without the default back handling.
     */
    @Override
    public void onBackPressed(){
        finish();
    }
    @Override
    public void finish(){
        super.finish();
    }
}
