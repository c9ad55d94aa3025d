/*
 * Starts the real App, SplashActivity and MainActivity under Robolectric on a fixed 411 by 891 dp
 * screen and checks what the user reaches from home: the drawer, toolbar, slider, provider and
 * department lists, bottom bar, share button and privacy menu, consent flow, ads and back
 * handling. Consent and ads are driven through statics the tests set and read directly, such as
 * UserMessagingPlatform.privacyOptionsRequirementStatus and formsShown, ConsentManager.instance
 * and the AdManager fields. reset() puts the shared statics back after each test because each new
 * MainActivity picks them up when it is created. Most steps drain the main looper since clicks,
 * drawer moves and ad callbacks are posted.
 */
package com.lorvaria.query.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityExch;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.AdLoaderInitListener;
import app.ads.AdManager;
import app.ads.ConsentManager;
import app.ads.NativeAdLoadedListener;
import app.ui.RatingDialog;
import slides.ImageSliderAdapter;

/** The way in: App, the splash and the home screen with its drawer, bars, list, consent and ads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTest {

    @After
    public void reset() {
        // Statics outlive a test: the privacy status, the shared consent manager, a loaded
        // interstitial and the show counter go back to their starting values for the next
        // MainActivity.
        UserMessagingPlatform.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        ConsentManager.instance = null;
        AdManager.interstitialAd = null;
        AdManager.showCounter = 1;
    }

    private static MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during setup so the list, bars and consent state are in place before
        // any check.
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static int count(String message) {
        // Counts log lines under the Native Ad tag whose message equals the given text exactly.
        return (int) ShadowLog.getLogsForTag("Native Ad").stream().filter(l -> l.msg.equals(message)).count();
    }

    private static View row(MainActivity home, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // this throws unless the row is on screen.
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitle(MainActivity home, int position) {
        return ((TextView) row(home, position).findViewById(R.id.nav_title)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Each call consumes one started intent; null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Lets a drawer animation run out (well under a second of the paused clock): the drawer moves when drawn. */
    private static void settle(Activity activity) {
        // One second of the paused clock covers the drawer animation; drawing the decor view into
        // a window-sized bitmap makes the drawer apply its new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appKeepsOneCoreThatCopiedTheDatabase() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.instance is the running application, and getCore() returns the same core on every
        // call.
        assertSame(app, App.instance);
        core first = app.getCore();
        assertSame(first, app.getCore());
        // By now a non-empty database file exists under yem_db in the app's data directory.
        assertTrue(new File(app.getApplicationInfo().dataDir + "/yem_db/Q_YTS.db").length() > 0);
    }

    @Test
    public void splashShowsLogoRightsAndVersionThenOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The logo has an animation attached as soon as the splash is set up.
        assertFalse(shadowOf((View) splash.findViewById(R.id.SplashScreenImage)).getAnimations().isEmpty());
        assertEquals(str(R.string.lyt_rights_info), ((TextView) splash.findViewById(R.id.txt_rights_info)).getText().toString());
        // The version text is the label followed by " | 1.0".
        assertEquals(str(R.string.lyt_Version_info) + " | 1.0", ((TextView) splash.findViewById(R.id.txt_version_info)).getText().toString());
        // Nothing starts at once; the loop then waits up to 60 × 100 ms, about 6 s of real time,
        // for home to be launched.
        assertNull(next(splash));
        Intent intent = null;
        for (int i = 0; i < 60 && intent == null; i++) {
            Thread.sleep(100);
            intent = next(splash);
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The splash finishes itself after starting home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsToolbarMarqueeDrawerSliderListAndBottomBar() {
        MainActivity home = start();
        assertEquals(str(R.string.app_name), home.appTitleText.getText().toString());
        assertEquals(str(R.string.act_marque), home.marqueeText.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, home.marqueeText.getEllipsize());
        assertTrue(home.marqueeText.isSelected());
        assertEquals(str(R.string.app_title_sub), ((TextView) home.navigationView.getHeaderView(0).findViewById(R.id.txt_title_sub)).getText().toString());

        // The toggle's button in the toolbar opens the drawer.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The navigation button is found as the toolbar ImageButton whose drawable is the
        // toolbar's navigation icon, then clicked.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            View child = home.toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == home.toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ImageSliderAdapter slides = (ImageSliderAdapter) home.imageSlider.getSliderAdapter();
        // Three slides, the first showing sh_logo; clicking a slide starts no activity.
        assertEquals(3, slides.getCount());
        assertEquals(R.drawable.sh_logo, slides.items.get(0).imageRes);
        ImageView slide = home.imageSlider.findViewById(R.id.slider_image);
        slide.performClick();
        assertNull(next(home));

        String[] titles = {str(R.string.title_yem_mobile), str(R.string.title_you), str(R.string.title_sabafon),
                str(R.string.title_wai), str(R.string.title_ic_net), str(R.string.title_aden_net)};
        // Six provider rows, titled in this order at adapter positions 0 to 5.
        assertEquals(6, home.adapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], rowTitle(home, i));
        }
        assertEquals(2, home.bottomNavigation.getMenu().size());
        // The bottom bar has two tabs, and home starts on the home tab.
        assertEquals(R.id.navigation_home_main, home.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void providerCodesOneToSixOpenTheirScreens() {
        MainActivity home = start();
        Class<?>[] screens = {ActivityOfferYMB.class, ActivityOfferYOU.class, ActivityOfferSBF.class,
                ActivityOfferWAI.class, ActivityYemNet.class, ActivityAdenNet.class};
        // Row i opens screens[i] and sets that screen's static title; only the first and last
        // titles are checked.
        for (int i = 0; i < 6; i++) {
            row(home, i).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        assertEquals(str(R.string.title_yem_mobile), ActivityOfferYMB.title);
        assertEquals(str(R.string.title_aden_net), ActivityAdenNet.title);
    }

    @Test
    public void bottomBarSwitchesToDepartmentsWhoseCodesOneToFourOpenTheirScreens() {
        MainActivity home = start();
        // The departments tab swaps the list for four rows: three countries, then the exchange
        // screen.
        home.bottomNavigation.setSelectedItemId(R.id.navigation_deprtmant);
        ShadowLooper.idleMainLooper();
        assertEquals(4, home.adapter.getItemCount());
        int[] titles = {R.string.title_sudu, R.string.title_arden, R.string.title_egb};
        for (int i = 0; i < 3; i++) {
            row(home, i).performClick();
            assertEquals(Sau_Manager.class.getName(), next(home).getComponent().getClassName());
            // Rows 0–2 all open Sau_Manager with status row + 1, e.g. row 1 gives status 2, and
            // the matching country title.
            assertEquals(i + 1, Sau_Manager.status);
            assertEquals(str(titles[i]), Sau_Manager.title);
        }
        row(home, 3).performClick();
        assertEquals(ActivityExch.class.getName(), next(home).getComponent().getClassName());
        assertEquals(str(R.string.title_sarf), ActivityExch.title);

        home.bottomNavigation.setSelectedItemId(R.id.navigation_home_main);
        ShadowLooper.idleMainLooper();
        // Switching back restores the six provider rows, starting again with Yemen Mobile.
        assertEquals(6, home.adapter.getItemCount());
        assertEquals(str(R.string.title_yem_mobile), rowTitle(home, 0));
    }

    @Test
    public void drawerItemsOpenTheirScreenOrActionAndCloseTheDrawer() {
        MainActivity home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Parallel arrays: home starts nothing (null), share opens a chooser checked by its
        // action, the apps and policy items open URIs, and the rest open screens checked by class
        // name.
        int[] items = {R.id.nav_home, R.id.nav_yem_mobile, R.id.nav_you, R.id.nav_sabafon, R.id.nav_yemen_net,
                R.id.nav_aden_net, R.id.nav_coins, R.id.nav_contact, R.id.nav_about, R.id.nav_shara,
                R.id.nav_item_apps, R.id.nav_police};
        String[] opens = {null, ActivityOfferYMB.class.getName(), ActivityOfferYOU.class.getName(),
                ActivityOfferSBF.class.getName(), ActivityYemNet.class.getName(), ActivityAdenNet.class.getName(),
                ActivityExch.class.getName(), ContactActivity.class.getName(), AboutActivity.class.getName(),
                Intent.ACTION_CHOOSER, "https://play.google.com/store/apps/developer?id=" + str(R.string.developer_name),
                "https://policy-host.example/privacy"};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so every item starts from an open drawer, and each must
            // close it.
            drawer.openDrawer(GravityCompat.START, false);
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            settle(home);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = next(home);
            // Reduces an intent to its class name, else its data URI, else its action, the three
            // forms used in opens.
            String got = intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getData().toString() : intent.getAction();
            assertEquals(opens[i], got);
        }
        assertEquals(str(R.string.title_contact), ContactActivity.title);
    }

    @Test
    public void shareButtonAndPrivacyOptionsMenu() {
        MainActivity home = start();
        home.findViewById(R.id.btn_share_m).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with app_shara and ends with this package's store details link.
        assertTrue(text.startsWith(str(R.string.app_shara)));
        assertTrue(text.endsWith("details?id=com.lorvaria.query.yts"));
        // moreButton stays hidden while privacy options are NOT_REQUIRED.
        assertEquals(View.GONE, home.moreButton.getVisibility());

        UserMessagingPlatform.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        // A second MainActivity is started after the status change; the first keeps its hidden
        // button.
        MainActivity other = start();
        assertEquals(View.VISIBLE, other.moreButton.getVisibility());
        other.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int shown = UserMessagingPlatform.formsShown;
        assertTrue(popup.getMenu().performIdentifierAction(R.id.privacy_settings, 0));
        // The privacy_settings item shows exactly one form, counted by formsShown.
        assertEquals(shown + 1, UserMessagingPlatform.formsShown);
        // A form error comes back as a toast.
        UserMessagingPlatform.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        // With the status back to NOT_REQUIRED, the same item now comes back with a form error.
        popup.getMenu().performIdentifierAction(R.id.privacy_settings, 0);
        assertEquals("Privacy options form is not required.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentUpdateRunsThroughTheSharedManagerAndLogsAFailure() {
        List<Object> listeners = new ArrayList<>();
        // Installing instance before start makes MainActivity use this manager, as the assertSame
        // below checks.
        ConsentManager.instance = new ConsentManager(new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                // Keeps the two callbacks so the test can fire success and failure by hand after
                // start.
                listeners.add(onSuccess);
                listeners.add(onFailure);
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            }
        });
        MainActivity home = start();
        assertSame(ConsentManager.instance, home.consentManager);
        // Exactly one consent request was made while home started.
        assertEquals(2, listeners.size());
        ((ConsentInformation.OnConsentInfoUpdateSuccessListener) listeners.get(0)).onConsentInfoUpdateSuccess();
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
        ((ConsentInformation.OnConsentInfoUpdateFailureListener) listeners.get(1)).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        // The failure is logged under MainActivity as code, colon, message: 2 and "offline" give
        // "2: offline"; success logs nothing.
        assertEquals("2: offline", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void adsRunAgainstTheStandInAndTheListShowsANativeAd() {
        MainActivity home = start();
        // The stand-in answered the native request once and the interstitial with no fill: no
        // interstitial, the list unchanged.
        assertNull(AdManager.interstitialAd);
        // With no ad shown, the list keeps its six provider rows.
        assertEquals(6, home.adapter.getItemCount());
        // Each failure reloads 10 s later: after a minute one reload is pending, not a growing number.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Each failure schedules one reload, so failures running exactly one ahead of reloads
        // means only the latest reload is still waiting.
        int failed = count("Native Ad Failed To Load"), reloads = count("Reloading NativeAd");
        assertEquals(6, reloads);
        assertEquals(1, failed - reloads);

        // A native ad handed over as the SDK does goes in after the third provider.
        NativeAd ad = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad headline";
            }

            @Override
            public void destroy() {
            }
        };
        // A NativeAdLoadedListener wraps an AdLoaderInitListener for home and a new ConsentManager
        // holding an AdLoader; handing it the ad inserts a row into home's list.
        ConsentManager holder = new ConsentManager(new AdLoader.Builder(home, "unit").build());
        new NativeAdLoadedListener(new AdLoaderInitListener(home, holder)).onNativeAdLoaded(ad);
        ShadowLooper.idleMainLooper();
        // The ad takes position 3 and pushes title_wai to 4; the adapter now counts 7 while
        // navItems still holds 6.
        assertEquals(7, home.adapter.getItemCount());
        assertEquals("Ad headline", rowTitle(home, 3));
        // The ad row hides the provider icon.
        assertEquals(View.GONE, row(home, 3).findViewById(R.id.nav_icon).getVisibility());
        assertEquals(str(R.string.title_wai), rowTitle(home, 4));
        assertEquals(6, home.navItems.size());

        // A loaded interstitial is shown on the counted open; the screen opens when it is closed.
        List<String> events = new ArrayList<>();
        // show() fires "showed" and then "dismissed" synchronously and checks in between that
        // nothing was started, so the screen opens only on dismissal.
        AdManager.interstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity activity) {
                events.add("shown");
                callback.onAdShowedFullScreenContent();
                assertNull(next(home));
                callback.onAdDismissedFullScreenContent();
            }
        };
        // With showCounter at 4 this tap shows the ad; afterwards the ad reference is cleared and
        // the counter is back to 1.
        AdManager.showCounter = 4;
        row(home, 0).performClick();
        assertEquals(1, events.size());
        assertEquals(ActivityOfferYMB.class.getName(), next(home).getComponent().getClassName());
        assertNull(AdManager.interstitialAd);
        assertEquals(1, AdManager.showCounter);

        // One that fails to show still opens the screen.
        AdManager.interstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity activity) {
                // A failure to show is reported through the same callback, and the tap must still
                // open the screen.
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not ready", "test"));
            }
        };
        AdManager.showCounter = 4;
        row(home, 0).performClick();
        assertEquals(ActivityOfferYMB.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawerOtherwiseShowsTheRatingDialog() {
        MainActivity home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The first back only closes the open drawer and shows no dialog.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back opens the RatingDialog and does not finish home.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog);
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
