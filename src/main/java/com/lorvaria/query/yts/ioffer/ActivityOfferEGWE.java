/*
 * Shows the offers and offer codes stored under the EGWE type in the app's database, on a screen
 * with a toolbar, bottom navigation, a banner ad container and two panels that can be switched.
 * onCreate wires the views and the ad settings, then passes work to helper objects, each built
 * with this activity and an integer: a navigation listener, a delayed thread, a banner loader and
 * a card handler. loadOffers and loadOffersCodes refill their lists from SQL queries and refresh
 * their adapters. getServiceLabels and getOfferLabels choose menu labels from a complex code, and
 * the two show methods open choice sheets that report back through listeners. Static fields
 * written here are shared with other screens, so the screen that sets them last wins.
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
import app.callback.EgweOfferListener;

import dialogs.ActivationDialogState;

import app.ui.Listener;
import app.ui.DialogColors;
import app.ui.ChoiceDialogBuilder;

public class ActivityOfferEGWE extends AppCompatActivity implements Listener {
    /**
     * Static and shared by every instance. onCreate copies it into the toolbar title once, so a
     * later change shows only after the screen is created again.
     */
    public static String title="";
    /**
     * Assigned to this in onCreate. The static methods use it for context and resources, so they
     * need onCreate to have run first.
     */
    public ActivityOfferEGWE activity;
    public core database;
    public RecyclerView recyclerView;
    public AdView adView;
    public BottomNavigationView bottomNav;
    public FrameLayout adContainer;
    public SwipeRefreshLayout swipeRefresh;
    public TableLayout tableView;
    /**
     * Holds one Item_yem per Offers row whose cost is 'EGWE', rebuilt by each loadOffers call.
     */
    public ArrayList offersList;
    public OrderListAdapter offersAdapter;
    public LinearLayout managerLayout;
    public FrameLayout containerLayout;
    /**
     * Holds one Item_Offers_yme per OffersCodes row whose OCType is 'EGWE', rebuilt by each
     * loadOffersCodes call.
     */
    public ArrayList offersCodesList;
    public OrderListAdapter offersCodesAdapter;
    public Toolbar toolbar;
    public TextView titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup sits in a single try. A failing step stops all later steps, and the exception is
        // reported through ErrorReporter.showError with Toast.LENGTH_SHORT.
        try{
            setContentView(R.layout.activity_offer_egwe);
            activity=this;
            database=((App)getApplicationContext()).getCore();
            toolbar=findViewById(R.id.toolbar_offer_egwe);
            titleText=toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(activity,titleText,"amine_mod.ttf",17.0F);
            titleText.setText(title);
            ImageButton homeButton=toolbar.findViewById(R.id.action_bar_home);
            homeButton.setOnClickListener(new androidx.appcompat.app.CloseScreenListener(this,7));
            // Initialising the ads SDK comes first. The request configuration below then covers ad
            // requests issued after it.
            MobileAds.initialize(this, new AdsInitListener(2));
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
            adContainer=findViewById(R.id.ad_view_container_egwe);
            bottomNav=findViewById(R.id.navigation_egwe);
            // navListener is created by its field initialiser when the object is constructed, so
            // it is ready here.
            bottomNav.setOnNavigationItemSelectedListener(navListener);
            managerLayout=findViewById(R.id.manager_min_egwe);
            containerLayout=findViewById(R.id.container_egwe);
            tableView=findViewById(R.id.table_view_manage_egwe);
            tableView.setTag("1");
            recyclerView=findViewById(R.id.recycler_offer_egwe);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_egwe));
            titleText.setTextColor(getResources().getColor(R.color.white));
            bottomNav.setItemBackgroundResource(R.color.act_egwe);
            bottomNav.setBackgroundColor(getResources().getColor(R.color.act_egwe));
            // Starts in the manager panel; the container panel stays hidden until
            // toggleManagerView(false).
            toggleManagerView(true);
            // Started as its own thread, so onCreate continues without waiting for it.
            new DelayedTaskThread(this,4).start();
            // The banner loader is queued through View.post and runs on the UI thread once
            // onCreate has returned.
            adContainer.post(new androidx.activity.BannerLoader(this,14));
            // Static field: this replaces whatever callback an earlier screen assigned.
            CompPhoneInfo.callback=new EgweOfferListener(this,5);
        }catch (Exception e){
            android.support.v4.media.ErrorReporter.showError(e,getBaseContext(),Toast.LENGTH_SHORT);
        }
    }
    /**
     * Built at construction time, before onCreate, like navListener.
     */
    public final CardTableHandler handler = new CardTableHandler(this,3);

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because adView can be null when no banner has been assigned. The ad resumes
        // after super.onResume.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onPause() {
        // Pausing the ad comes before super.onPause, so it stops first.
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
        // Destroys the ad before super.onDestroy; the AdView is not reusable afterwards.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * One listener class fills three roles here: navigation (4), the showMessage callback (3) and
     * CompPhoneInfo.callback (5). They differ only in the integer.
     */
    public final EgweOfferListener navListener=new EgweOfferListener(this,4);

    /**
     * true shows managerLayout and hides containerLayout; false shows containerLayout and hides
     * managerLayout. Making one visible before hiding the other means the two are never hidden at
     * the same time.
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
     * The dialog is shown on activity.activity, the instance set in onCreate, with R.string.act_ok
     * as its button text.
     */
    public static void showMessage(ActivityOfferEGWE activity, String text, String caption){
        // ActivationDialogState.resultCallback is static, so it is assigned right before showDialog. A later
        // dialog from any screen replaces it.
        ActivationDialogState.resultCallback=new EgweOfferListener(activity,3);
        // Concatenating with an empty string turns a null text into the text "null" instead of
        // passing null.
        ActivationDialogState.showDialog(activity.activity,""+text,caption,activity.activity.getResources().getString(R.string.act_ok));
    }
    /**
     * Clears offersList, then refills it from Offers rows with cost 'EGWE'. database,
     * swipeRefresh, offersList and offersAdapter must be non-null. Any exception is caught and its
     * message is shown as a long toast.
     */
    public final void loadOffers(){
        try{
            swipeRefresh.setRefreshing(false);
            offersList.clear();
            Cursor cursor=database.dataManager.query("SELECT * FROM Offers WHERE cost='EGWE'");
            // If the query returns null, the list is left empty and offersAdapter.refresh is
            // skipped.
            if(cursor!=null){
                Item_yem item;
                // With no rows, moveToFirst is false, so nothing is added and the adapter
                // refreshes with an empty list. Each Item_yem reads the current row, so it is
                // built before the cursor moves on.
                if(cursor.moveToFirst()){
                    do{
                        item=new Item_yem(cursor, getBaseContext(), R.drawable.ic_egwe);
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
     * Mirrors loadOffers for OffersCodes rows whose OCType is 'EGWE', producing Item_Offers_yme
     * entries and refreshing offersCodesAdapter. A null cursor and an empty result are handled the
     * same way.
     */
    public final void loadOffersCodes(){
        try{
            swipeRefresh.setRefreshing(false);
            offersCodesList.clear();
            Cursor cursor=database.dataManager.query("SELECT * FROM OffersCodes WHERE OCType='EGWE'");
            if(cursor!=null){
                Item_Offers_yme item;
                if(cursor.moveToFirst()){
                    do{
                        item=new Item_Offers_yme(cursor, getBaseContext(), R.drawable.ic_egwe);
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
     * The position is stored as the card's Integer tag. The click listener keeps the card and the
     * label.
     */
    public static void bindCard(ActivityOfferEGWE activity, final int position, final CardView cardView, final String label){
        cardView.setTag(position);
        cardView.setOnClickListener(new OfferClickListener(activity,cardView,label,2));
    }

    /**
     * "2" returns three labels (Service_Features, activation, Deactivate), "1" returns the first
     * two, and anything else returns only Service_Features. The comparison ignores case, and a
     * null argument throws NullPointerException.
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
     * Same three-way choice as getServiceLabels, but headed by offer_Features. "2" adds
     * activation_1 and activation_2; "1" adds the plain activation label; any other code, such as
     * "0", returns offer_Features alone.
     */
    public final String[] getOfferLabels(String complex){
        String[] labels;
        if(complex.equalsIgnoreCase("2")){
            String serviceLabel=activity.getResources().getString(R.string.offer_Features);
            String activationLabel1=activity.getResources().getString(R.string.activation_1);
            String activationLabel2=activity.getResources().getString(R.string.activation_2);
            labels=new String[]{serviceLabel,activationLabel1,activationLabel2};
        }else if(complex.equalsIgnoreCase("1")){
            String serviceLabel=activity.getResources().getString(R.string.offer_Features);
            String activationLabel1=activity.getResources().getString(R.string.activation);
            labels=new String[]{serviceLabel,activationLabel1};
        } else{
            String serviceLabel=activity.getResources().getString(R.string.offer_Features);
            labels=new String[]{serviceLabel};
        }
        return labels;
    }
    /**
     * The static DialogColors fields are reset to act_egwe and act_egwe2 on every call, because
     * any screen can overwrite them. The cancelable sheet sends the chosen entry to an
     * OfferSheetListener bound to this Item_yem.
     */
    public final void showOptionsDialog(String[] items, final Item_yem item){
        DialogColors.primaryColor=R.color.act_egwe;
        DialogColors.accentColor=R.color.act_egwe2;
        new DialogColors();
        ChoiceDialogBuilder dialogBuilder=new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        dialogBuilder.cancelText=activity.getResources().getString(R.string.Cancel);
        dialogBuilder.items=items;
        dialogBuilder.cancelable=true;
        dialogBuilder.listener=new OfferSheetListener(this,item,13);
        dialogBuilder.show();
    }

    /**
     * Like showOptionsDialog, but for an offer code. The BundleSheetListener gets both the items
     * array and the Item_Offers_yme, so it can see which labels were shown.
     */
    public final void showOffersCodesDialog(String[] items, final Item_Offers_yme item){
        DialogColors.primaryColor=R.color.act_egwe;
        DialogColors.accentColor=R.color.act_egwe2;
        new DialogColors();
        ChoiceDialogBuilder dialogBuilder=new ChoiceDialogBuilder(activity, getSupportFragmentManager());
        dialogBuilder.cancelText=activity.getResources().getString(R.string.Cancel);
        dialogBuilder.items=items;
        dialogBuilder.cancelable=true;
        dialogBuilder.listener=new BundleSheetListener(this,items,item,17);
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
     * Logs for two key codes and then always defers to super.onKeyDown, so no key's default
     * behaviour changes.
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
     * Pressing back calls finish directly, with no default back handling.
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
