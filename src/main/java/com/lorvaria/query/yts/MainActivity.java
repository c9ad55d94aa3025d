/*
 * Home screen. onCreate builds the toolbar, drawer, navigation header and bottom bar, and asks the
 * shared ConsentManager's consent information for an update. It also starts Mobile Ads and an
 * interstitial load, then fills the image slider and the offer list. Drawer choices reach
 * onNavigationItemSelected, which stores a static title on the target screen and starts it, either
 * directly or through AdManager.showAdThenStart after raising showCounter. The offer list and
 * bottom bar pass clicks to MainMenuHandler with codes 1 and 0. Back closes an open drawer or else
 * shows a RatingDialog, and never leaves the screen by itself.
 */
package com.lorvaria.query.yts;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consent.ConsentFormCallback;

import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.utils.CustomTypefaceSpan;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityExch;
import com.lorvaria.query.yts.nets.ActivityYemNet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import androidx.core.view.GravityCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smarteist.autoimageslider.SliderView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.AdLoaderInitListener;
import app.ads.ConsentManager;
import app.ads.MainMenuHandler;
import app.ads.ToolbarClickHandler;

import app.ui.RatingDialog;

import java.util.ArrayList;

import slides.ImageSliderAdapter;
import slides.SliderItem;
import items.OfferAdapter;
import items.NavItem;


import callbacks.ConsentListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Start index of the title span in tintMenuItem.
     */
    public static final int ZERO = 0;
    public TextView appDescText;
    public TextView appTitleText;
    public TextView subtitleText;
    public TextView marqueeText;
    public ImageButton moreButton;
    public BottomNavigationView bottomNavigation;
    public NavigationView navigationView;
    public Toolbar toolbar;
    /**
     * Set to this in onCreate; fonts, resources and the screens started from the drawer go through
     * it, so those paths rely on onCreate having reached that line.
     */
    public MainActivity instance;
    public RecyclerView recyclerView;
    public SliderView imageSlider;

    /**
     * Filled with three drawables in setupSlider and handed to the slider's adapter.
     */
    public ArrayList<SliderItem> sliderItems;
    public ArrayList<NavItem> navItems;

    /**
     * Raw lists that initAds replaces with new empty ones on each call.
     */
    public ArrayList secondaryItems;
    public ArrayList tertiaryItems;
    public ConsentManager consentManager;
    public OfferAdapter adapter;

    /**
     * Created with the object, before onCreate, and attached to bottomNavigation there; code 0
     * tells it apart from the list's handler with code 1.
     */
    public final MainMenuHandler bottomNavListener = new
            MainMenuHandler(this, 0);

    /**
     * Needs imageSlider already found; an exception is only printed, and the slider may then be
     * left without an adapter.
     */
    public final void setupSlider()
    {
        try
        {
            sliderItems = new ArrayList<>();
            sliderItems.add(new SliderItem(R.drawable.sh_logo));
            sliderItems.add(new SliderItem(R.drawable.g4));
            sliderItems.add(new SliderItem(R.drawable.g3));

            final ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(getBaseContext(), sliderItems);
            imageSlider.setSliderAdapter(sliderAdapter);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Both views are looked up on every press; without the nav_view child the drawer counts as
        // closed.
        DrawerLayout layout = findViewById(R.id.drawer_layout);
        View start = layout.findViewById(R.id.nav_view);

        // An open drawer is closed; otherwise
        // back opens the rating dialog. super.onBackPressed is never called, so back alone never
        // closes this screen.
        if (start != null ? layout.isDrawerOpen(start) : false)
        {
            layout.closeDrawer(GravityCompat.START);
        }
        else
        {
            // A new RatingDialog is built on every back press made while the drawer is closed.
            RatingDialog dialog = new RatingDialog(this);
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_main);
            Log.d("Native Ad", "------Native Ad Project runs------");

            // instance must be set first because the font calls below pass it; the next line's
            // getCore makes App build the core now if it has not, and its result is not kept.
            instance = this;
            ((App) this.getApplicationContext()).getCore();

            toolbar = findViewById(R.id.toolbar_main);
            setSupportActionBar(toolbar);

            appTitleText = toolbar.findViewById(R.id.txt_app_title);
            appDescText = toolbar.findViewById(R.id.txt_app_desc);
            moreButton = toolbar.findViewById(R.id.btn_notify_action_more);
            ImageButton shareBtn = toolbar.findViewById(R.id.btn_share_m);

            // Create the shared consent manager on first use
            Context context = getApplicationContext();
            // The first screen to get here builds the manager from the application context; later
            // ones reuse the static instance.
            if (ConsentManager.instance == null) {
                ConsentManager.instance = new ConsentManager(context);
            }
            ConsentManager manager = ConsentManager.instance;
            consentManager = manager;

            // Initiate the consent info update
            ConsentListener consentListener = new ConsentListener(this, 2);
            // Debug settings with geography code 1 are attached to the consent request.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).setDebugGeography(1).build();
            // In the UMP call below, the ConsentFormCallback is the success listener, and the
            // ConsentListener wrapping consentListener with code 1 is the failure listener.
            ConsentRequestParameters consentRequest = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
            ((ConsentInformation) manager.consentInfo).requestConsentInfoUpdate(this, consentRequest,
                    new ConsentFormCallback(1, this, consentListener), new ConsentListener(consentListener, 1));

            // App.onCreate and initAds also initialize Mobile Ads; this call passes no completion
            // listener.
            MobileAds.initialize(MainActivity.this);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Loads an interstitial for the ad_interstitial unit; AdLoadCallback receives either
            // the loaded ad or the load error.
            InterstitialAd.load
                    (MainActivity.this,
                            getString(R.string.ad_interstitial),
                            adRequest, new AdLoadCallback());

            shareBtn.setOnClickListener(new ToolbarClickHandler(this, 0));

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // getSize gives the display size in pixels; a width over 540 gives the title size 17,
            // otherwise 14. Example: 720 gives 17, and 540 gives 14.
            display.getSize(size);
            int width = size.x;

            core.applyFontThenSize(instance, appDescText, "amine_mod.ttf", 14);
            if (width > 540) {
                core.applyFontThenSize(instance, appTitleText, "amine_mod.ttf", 17);
            }else{
                core.applyFontThenSize(instance, appTitleText, "amine_mod.ttf", 14);
            }

            String appName = instance.getResources().getString(R.string.app_name);

            appTitleText.setText(appName);

            marqueeText = findViewById(R.id.marque_scrolling_txt);
            String marqText = instance.getResources().getString(R.string.act_marque);
            marqueeText.setText(marqText);
            marqueeText.setHorizontallyScrolling(true);
            // Marquee scrolling needs single-line text, MARQUEE ellipsizing and a selected view;
            // setSelected(true) starts it without the view having focus.
            marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            marqueeText.setSingleLine();
            marqueeText.setSelected(true);

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle =
                    new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);

            drawer.addDrawerListener(toggle);
            // syncState makes the toolbar's drawer icon match the drawer's current open or closed
            // state.
            toggle.syncState();

            navigationView = findViewById(R.id.nav_view);
            // Drawer selections come back to this activity's onNavigationItemSelected.
            navigationView.setNavigationItemSelectedListener(this);


            // Added as the drawer's header, above its menu.
            View headerLay = navigationView.inflateHeaderView(R.layout.nav_header_main);
            subtitleText = headerLay.findViewById(R.id.txt_title_sub);
            TextView titleText = headerLay.findViewById(R.id.txt_title_name);

            core.applyFontThenSize(instance, titleText, "amine_mod.ttf", 17);
            core.applyFontThenSize(instance, subtitleText, "amine_mod.ttf", 15);

            String appSub = instance.getResources().getString(R.string.app_title_sub);
            subtitleText.setText(appSub);

            // Every top-level item, and each item of a non-empty submenu, gets the bc_1 colour and
            // the asset font through tintMenuItem; submenu items are tinted before their parent.
            Menu menu = navigationView.getMenu();
            int menuColor ;

            menuColor = instance.getResources().getColor(R.color.bc_1);

            for (int i = 0; i < menu.size(); i++) {
                MenuItem mItem = menu.getItem(i);
                //for applying a font to subMenu ...
                Menu subMenu = mItem.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        tintMenuItem(menuColor, subMenuItem);

                    }
                }
                tintMenuItem(menuColor, mItem);
            }

            bottomNavigation = findViewById(R.id.navigation_main);
            // Bottom bar selections go to bottomNavListener, the MainMenuHandler with code 0.
            bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);

            imageSlider = findViewById(R.id.imageSlider);

            recyclerView = findViewById(R.id.recycler_view_query);
            // Tells the RecyclerView that its own size does not change with the adapter's content.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            // These three calls run only after imageSlider and recyclerView are found above, which
            // setupSlider and setupList need.
            setupSlider();
            setupList();
            initAds();

            // The status is read once here and fixes the button's visibility for this onCreate; it
            // reflects the consent information held when this line runs.
            boolean isOptionRequired =
                    ((ConsentInformation) consentManager.consentInfo).getPrivacyOptionsRequirementStatus() ==
                            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
            if (isOptionRequired) {
                // Show a button on the UI from which users can access the Privacy options form.
                moreButton.setVisibility(View.VISIBLE);
            } else {
                // If the Privacy options form is not required,
                // hide the button from which users can access it.
                moreButton.setVisibility(View.GONE);
            }

            // Assign a click listener to button to activate the Privacy Options Form
            moreButton.setOnClickListener(new ToolbarClickHandler(this, 1));

            FirebaseAnalytics fireAnalytics = FirebaseAnalytics.getInstance(this);

        } catch (Exception e) {
            // A failure at any step skips all later setup in this method and goes to ErrorReporter.showError.
            ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Six NavItems with ids "1" to "6", each with an icon and a title string, are handed to
     * OfferAdapter in this order, and the adapter's clickListener is a MainMenuHandler with code
     * 1. Needs recyclerView already found; an exception is printed and leaves any later step
     * undone.
     */
    public final void setupList()
    {
        String divider_text;

        try
        {
            navItems = new ArrayList<>();

            divider_text = getString(R.string.title_yem_mobile);
            navItems.add(new NavItem(R.drawable.yem_mobile, "1", divider_text));

            divider_text = getString(R.string.title_you);
            navItems.add(new NavItem(R.drawable.icon_you, "2", divider_text));

            divider_text = getString(R.string.title_sabafon);
            navItems.add(new NavItem(R.drawable.yem_sabafon, "3", divider_text));

            divider_text = getString(R.string.title_wai);
            navItems.add(new NavItem(R.drawable.yem_wai, "4", divider_text));

            divider_text = getString(R.string.title_ic_net);
            navItems.add(new NavItem(R.drawable.icon_ym_net,"5",divider_text));

            divider_text = getString(R.string.title_aden_net);
            navItems.add(new NavItem(R.drawable.ic_aden,"6",divider_text));

            adapter = new OfferAdapter(getBaseContext(), navItems, recyclerView);
            recyclerView.setAdapter(adapter);

            adapter.clickListener = new MainMenuHandler(this, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the item's title with a SpannableString whose CustomTypefaceSpan, from 0 to the
     * full length, applies the asset font and menuColor. The typeface is loaded from assets on
     * every call; any failure, such as a missing font file, leaves the title as it was.
     */
    public final void tintMenuItem(int menuColor, MenuItem item) {
        try {
            //Font path
            String fontPath = "fonts/cool.ttf";

            //Using our tinted custom font
            Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

            // SpannableString object
            SpannableString mNewTitle = new SpannableString(item.getTitle());
            // SPAN_INCLUSIVE_INCLUSIVE also covers text inserted at either end of the span.
            mNewTitle.setSpan(new CustomTypefaceSpan(tf, menuColor), ZERO, mNewTitle.length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //SetTitle SpannableString
            item.setTitle(mNewTitle);
        } catch (Exception ignored) {
        }
    }

    /**
     * A new ConsentManager made with no context, not the shared instance, is handed to
     * AdLoaderInitListener along with this screen.
     */
    public final void initAds()
    {
        tertiaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();

        ConsentManager adConsent = new ConsentManager();
        MobileAds.initialize(this, new AdLoaderInitListener(this, adConsent));
    }

    /**
     * The drawer's item handler: opens the item's screen or action, then closes the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = this;
        // nav_you, nav_yem_mobile, nav_yemen_net and nav_contact raise AdManager.showCounter and
        // start through AdManager.showAdThenStart; nav_sabafon, nav_aden_net, nav_coins and
        // nav_about start directly. Where a target has a static title, it is set before the intent
        // is made, so the new screen can read it when created.
        switch (menuItem.getItemId()) {
            // Home only closes the drawer.
            case R.id.nav_home:
                break;
            case R.id.nav_you:
                ActivityOfferYOU.title = activity.instance.getResources().getString(R.string.title_you);
                Intent youIntent = new Intent(activity.instance, ActivityOfferYOU.class);
                // ============ Open New Activity ============
                AdManager.showCounter += 1;
                AdManager.showAdThenStart(activity.instance, youIntent);
                break;
            case R.id.nav_yem_mobile:
                ActivityOfferYMB.title = activity.instance.getResources().getString(R.string.title_yem_mobile);
                Intent yemIntent = new Intent(activity.instance, ActivityOfferYMB.class);
                // ============ Open New Activity ============
                AdManager.showCounter += 1;
                AdManager.showAdThenStart(activity.instance, yemIntent);
                break;
            case R.id.nav_sabafon:
                ActivityOfferSBF.title = activity.instance.getResources().getString(R.string.title_sabafon);
                Intent sabafonIntent = new Intent(activity.instance, ActivityOfferSBF.class);
                activity.instance.startActivity(sabafonIntent);
                break;
            case R.id.nav_yemen_net:
                // Already shown: the drawer stays open
                if (activity.isActivityOnTop(ActivityYemNet.class)) {
                    return true;
                }
                ActivityYemNet.title = activity.instance.getResources().getString(R.string.title_ic_net);
                Intent yemenNetIntent = new Intent(activity.instance, ActivityYemNet.class);
                // ============ Open New Activity ============
                AdManager.showCounter += 1;
                AdManager.showAdThenStart(activity.instance, yemenNetIntent);
                break;
            case R.id.nav_aden_net:
                // As with nav_yemen_net, a screen already on top returns early with the drawer
                // left open.
                if (activity.isActivityOnTop(ActivityAdenNet.class)) {
                    return true;
                }
                ActivityAdenNet.title = activity.instance.getResources().getString(R.string.title_aden_net);
                Intent adenNetIntent = new Intent(activity.instance, ActivityAdenNet.class);
                activity.instance.startActivity(adenNetIntent);
                break;
            case R.id.nav_coins:
                ActivityExch.title = activity.instance.getResources().getString(R.string.title_sarf);
                Intent sarfIntent = new Intent(activity.instance, ActivityExch.class);
                activity.instance.startActivity(sarfIntent);
                break;
            case R.id.nav_contact:
                if (activity.isActivityOnTop(ContactActivity.class)) {
                    return true;
                }
                ContactActivity.title = activity.instance.getResources().getString(R.string.title_contact);
                Intent contIntent = new Intent(activity.instance, ContactActivity.class);
                // ============ Open New Activity ============
                AdManager.showCounter += 1;
                AdManager.showAdThenStart(activity.instance, contIntent);
                break;
            case R.id.nav_about:
                if (activity.isActivityOnTop(AboutActivity.class)) {
                    return true;
                }
                Intent aboutIntent = new Intent(activity.instance, AboutActivity.class);
                // Only the about screen is started with FLAG_ACTIVITY_NEW_TASK here.
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.instance.startActivity(aboutIntent);
                break;
            case R.id.nav_shara:
                // Sends the app_shara text, followed by the store page address for this package,
                // through the system chooser; the subject is the fixed string below.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "حمل تطبيق خدمات موبايل");
                String shareText = activity.instance.getResources().getString(R.string.app_shara);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n \n" + "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.nav_item_apps:
                String devName = activity.instance.getResources().getString(R.string.developer_name);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store's developer page for the developer_name resource with
                // ACTION_VIEW.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + devName));
                activity.startActivity(intent);
                break;
            case R.id.nav_police:
                Intent policyIntent = new Intent(Intent.ACTION_VIEW);
                policyIntent.setData(Uri.parse("https://policy-host.example/privacy"));
                boolean isAppInstalled = true;
                // ActivityNotFoundException, thrown when no app can handle the link, is caught
                // rather than crashing the screen.
                try {
                    activity.startActivity(policyIntent);
                } catch (ActivityNotFoundException anfe) {
                    isAppInstalled = false;
                }
                if (!isAppInstalled) {
                    policyIntent.setData(Uri.parse("https://policy-host.example/privacy"));
                    try {
                        activity.startActivity(policyIntent);
                    } catch (ActivityNotFoundException anf) {
                    }
                }
                break;
        }
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Every id, unmatched ones included, ends here with the drawer closed and true returned,
        // except the on-top early returns above.
        return true;
    }

    /**
     * Compares the top activity of the newest running task, from getRunningTasks(1), with the
     * class name, ignoring case. Any exception, such as an empty task list, gives false. On recent
     * Android releases getRunningTasks reports only the caller's own tasks, which still include
     * this app's screens.
     */
    public final boolean isActivityOnTop(Class<?> c) {
        boolean flag = false;
        try {
            if (((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName().toUpperCase().equals(c.getName().toUpperCase())) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * The remaining overrides only forward to the superclass.
     */
    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }


}
