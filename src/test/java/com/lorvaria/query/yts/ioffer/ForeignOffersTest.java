/*
 * Drives the Saudi, Jordanian and Egyptian offer screens through Robolectric the way a user would.
 * Each test opens a screen with `open`, switches bottom-navigation tabs with `tab`, taps list rows
 * and sheet choices with `row` or `tapRow`, and reads what happened with `outcome`. All helpers
 * share the main looper and idle it after every action, so posted UI work, dialogs and started
 * intents exist before anything is asserted. Every effect is compared as a string: a started
 * intent's scheme and scheme-specific part, a component summary, or a dialog's message text. Some
 * tests also delete rows through `data()` and then fire the refresh listener to check that the
 * list reloads.
 */
package com.lorvaria.query.yts.ioffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvaria.query.yts.ActivityQuestions;
import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.SqliteDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.ChoiceDialogBuilder;
import app.ui.ColorDialog;

/** The Saudi, Jordanian and Egyptian operator screens, opened and tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ForeignOffersTest {
    /**
     * Dialog messages that the features choice shows: FEAT for an offer sheet and PACK for a
     * bundle sheet. `outcome` returns that dialog text, and the tests compare it with these
     * constants.
     */
    static final String FEAT = "مزايا الخدمة التجريبية 1", PACK = "مزايا الباقة 1";

    /**
     * Runs every task queued on the main looper. Without this, clicks that post their work would
     * leave nothing to check yet.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reaches the app's SqliteDataManager through App.getCore(). Tests use it both to count rows
     * and to delete them before a refresh.
     */
    static SqliteDataManager data() {
        return ((App) RuntimeEnvironment.getApplication()).getCore().dataManager;
    }

    static <T extends AppCompatActivity> T open(Class<T> screen) throws Exception {
        // Sets the screen's public static `title` to its simple name before the activity is built,
        // and the first test expects the toolbar to show it. getField throws for a class without a
        // public `title`, which fails the test.
        screen.getField("title").set(null, screen.getSimpleName());
        // setup() runs create, start and resume, and visible() attaches the window, so views lay
        // out and isShown() gives real answers.
        T a = Robolectric.buildActivity(screen).setup().visible().get();
        idle();
        return a;
    }

    /** What the last tap did: the dialled/sent/opened target, or the text of the dialog it showed. */
    static String outcome(Activity a) {
        // Idles first so that a click's posted start or dialog is recorded before it is read.
        idle();
        // getNextStartedActivity consumes the intent, so each started screen is reported by one
        // call only.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i != null && i.getData() != null) {
            // The scheme-specific part ends where a raw '#' starts a fragment.
            return i.getData().getScheme() + ":" + i.getData().getSchemeSpecificPart();
        }
        // An explicit intent without data is summarised. ActivityQuestions gives its static url;
        // any other screen gives its short class name plus CompPhoneInfo's static CompCountry and
        // code, e.g. "CompPhoneInfo 1 *1063*xx#".
        if (i != null) {
            // The class name is cut at its last dot so the result is the same whether the short
            // name is relative or fully qualified.
            String name = i.getComponent().getShortClassName();
            return name.endsWith("ActivityQuestions") ? ActivityQuestions.url
                    : name.substring(name.lastIndexOf('.') + 1) + " " + CompPhoneInfo.CompCountry + " " + CompPhoneInfo.code;
        }
        // With no intent, the latest dialog is the result. A dialog that was already dismissed
        // still counts as latest, which is why isShowing is checked and null is returned.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // Dismissing the dialog here keeps the next outcome call from reporting the same dialog
        // again.
        d.dismiss();
        return ((TextView) d.findViewById(R.id.txt_message)).getText().toString();
    }

    /**
     * Selecting the item fires the navigation's item-selected listener as a tap would; the idle
     * then lets the tab's list load.
     */
    static void tab(Activity a, int nav, int item) {
        ((BottomNavigationView) a.findViewById(nav)).setSelectedItemId(item);
        idle();
    }

    /** Taps list row pos; returns the labels of the sheet it opened ("" for none), as F,A,D,OF,A1,A2. */
    static String tapRow(AppCompatActivity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // A row far down has no view holder until it is scrolled to and laid out. The loop idles
        // up to 20 times, and if the holder is still null the click throws and fails the test.
        rv.scrollToPosition(pos);
        for (int i = 0; i < 20 && rv.findViewHolderForAdapterPosition(pos) == null; i++) idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // An empty string means the tap opened no sheet, e.g. ASTC row 3, which shows a dialog
        // directly instead.
        ViewGroup sheet = sheet(a);
        if (sheet == null) return "";
        StringBuilder labels = new StringBuilder();
        int[] ids = {R.string.Service_Features, R.string.activation, R.string.Deactivate, R.string.offer_Features, R.string.activation_1, R.string.activation_2};
        String[] keys = {"F", "A", "D", "OF", "A1", "A2"};
        // The last child is left out because it is the closing entry (`row` taps it to close the
        // sheet). Each remaining child's text is checked against all six strings, and children
        // that match none add nothing. For example, children Service_Features, activation,
        // Deactivate and a closing entry give "F,A,D".
        for (int c = 0; c < sheet.getChildCount() - 1; c++) {
            String text = ((TextView) sheet.getChildAt(c)).getText().toString();
            for (int k = 0; k < ids.length; k++) if (text.equals(str(ids[k]))) labels.append(c > 0 ? "," : "").append(keys[k]);
        }
        return labels.toString();
    }

    static ViewGroup sheet(AppCompatActivity a) {
        idle();
        // The sheet is a ColorDialog fragment found by ChoiceDialogBuilder.TAG. A dismissed
        // fragment can still be found, so `dismissed` is checked before its item container (the
        // first child of contentView) is returned.
        ColorDialog d = (ColorDialog) a.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
        return d == null || d.dismissed ? null : (ViewGroup) ((ViewGroup) d.contentView).getChildAt(0);
    }

    /** Taps row pos, checks its sheet's labels, then for each choice index taps it (reopening the sheet) and checks the outcome. */
    static void row(AppCompatActivity a, int list, int pos, String labels, Object... choices) {
        // `choices` holds pairs of a child index and its expected outcome, e.g. 0, FEAT, 1,
        // "tel:*1041#".
        assertEquals("labels of row " + pos, labels, tapRow(a, list, pos));
        for (int c = 0; c < choices.length; c += 2) {
            // Every tap on a choice closes the sheet, so each choice after the first reopens it by
            // tapping the row again.
            if (c > 0) tapRow(a, list, pos);
            sheet(a).getChildAt((Integer) choices[c]).performClick();
            assertEquals("row " + pos + " choice " + choices[c], choices[c + 1], outcome(a));
        }
        // With no sheet and no choices there is nothing to close; the caller reads that row's
        // dialog itself.
        if (choices.length == 0 && labels.isEmpty()) return;
        // A sheet whose labels are checked but whose choices are not is closed through its last
        // child.
        if (choices.length == 0) sheet(a).getChildAt(sheet(a).getChildCount() - 1).performClick();
        // However it was closed, the sheet must be gone afterwards.
        assertNull("sheet closed", sheet(a));
    }

    @Test
    public void screensOpenWithTitleColoursFontBannerAndHomeCloses() throws Exception {
        // Each row gives the screen, its toolbar, its expected toolbar colour and its banner
        // container, where 0 means the screen has no banner.
        Object[][] screens = {
                {ActivityOfferSMOB.class, R.id.toolbar_offer_smob, R.color.act_smob, R.id.banner_container_adss_smob},
                {ActivityOfferSZAIN.class, R.id.toolbar_offer_szain, R.color.act_szain, R.id.banner_container_ads_szain},
                {ActivityOfferAFON.class, R.id.toolbar_offer_afon, R.color.act_afon, 0},
                {ActivityOfferASTC.class, R.id.toolbar_offer_astc, R.color.act_astc, R.id.banner_container_admob_astc},
                {ActivityOfferUMN.class, R.id.toolbar_offer_aumn, R.color.act_aumn3, 0},
                {ActivityOfferEGWE.class, R.id.toolbar_offer_egwe, R.color.act_egwe, R.id.ad_view_container_egwe},
                {ActivityOfferEGORG.class, R.id.toolbar_offer_egorg, R.color.act_aorag, R.id.ad_view_container_egorg},
                {ActivityOfferORG.class, R.id.toolbar_offer_org, R.color.act_aorag, R.id.banner_container_adss_org}};
        for (Object[] s : screens) {
            Class<? extends AppCompatActivity> cls = (Class<? extends AppCompatActivity>) s[0];
            AppCompatActivity a = open(cls);
            View toolbar = a.findViewById((Integer) s[1]);
            TextView title = toolbar.findViewById(R.id.title_text);
            assertEquals(cls.getSimpleName(), title.getText().toString());
            // The size is set to 17 only once the font has loaded.
            assertEquals(cls.getSimpleName(), 17 * a.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
            // The toolbar background must be a ColorDrawable; anything else throws on the cast and
            // fails the test.
            assertEquals(a.getColor((Integer) s[2]), ((ColorDrawable) toolbar.getBackground()).getColor());
            if ((Integer) s[3] != 0) {
                // The banner check only asserts that an AdView was added as the container's first
                // child.
                assertTrue(cls.getSimpleName(), ((ViewGroup) a.findViewById((Integer) s[3])).getChildAt(0) instanceof AdView);
            }
            // Tapping the toolbar's home view must finish the screen.
            toolbar.findViewById(R.id.action_bar_home).performClick();
            assertTrue(cls.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void managerPanelsGetTheirCardsAndEachCardActs() throws Exception {
        String page = "file:///android_asset/page/";
        // Each row gives the screen and its manager table, followed by the expected outcome of
        // every card, read row by row and left to right.
        Object[][] screens = {
                {ActivityOfferSZAIN.class, R.id.table_view_manage_szain, "tel:1717", page + "about_szain.html", "https://sa.zain.com/ar"},
                {ActivityOfferUMN.class, R.id.table_view_manage_aumn, "https://www.umniah.com/", page + "about_joumn.html"},
                {ActivityOfferEGWE.class, R.id.table_view_manage_egwe, "tel:140", page + "about_egwe.html", "https://te.eg"},
                {ActivityOfferEGORG.class, R.id.table_view_manage_egorg, "tel:400", "sms:600", "https://www.orange.eg", page + "about_eg_org.html"},
                {ActivityOfferORG.class, R.id.table_view_manage_jo_org, "tel:442", "tel:*140#", "http://www.orange.jo", page + "about_jo_org.html"}};
        for (Object[] s : screens) {
            AppCompatActivity a = open((Class<? extends AppCompatActivity>) s[0]);
            TableLayout table = a.findViewById((Integer) s[1]);
            assertTrue(table.isShown());
            // DelayedTaskThread signals the screen's handler from its own thread.
            for (int i = 0; i < 100 && table.getChildCount() == 0; i++) {
                Thread.sleep(20);
                idle();
            }
            List<View> cards = new ArrayList<>();
            for (int r = 0; r < table.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) table.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) cards.add(row.getChildAt(c));
            }
            // The first two entries of each row are the screen and the table, so the card count
            // must equal the number of expected outcomes.
            assertEquals(s.length - 2, cards.size());
            for (int c = 0; c < cards.size(); c++) {
                cards.get(c).performClick();
                assertEquals(s[c + 2], outcome(a));
            }
        }
    }

    @Test
    public void tabsListTheKeysRowsAndPullToRefreshReloads() throws Exception {
        // A tab id of 0 means the screen has no such tab; for example, SZAIN has no codes tab and
        // SMOB has no home tab.
        Object[][] screens = { // screen, nav, home, services, codes, list, swipe, key
                {ActivityOfferSMOB.class, R.id.navigation_smob, 0, R.id.navigation_Ser, R.id.navigation_Mou, R.id.recycler_offer_smob, R.id.swipe_refresh_smob, "SMOB"},
                {ActivityOfferSZAIN.class, R.id.navigation_szain, R.id.navigation_home_tow, R.id.navigation_Services_tow, 0, R.id.recycler_offer_szain, R.id.swipe_refresh_szain, "SZAIN"},
                {ActivityOfferAFON.class, R.id.navigation_afon, 0, R.id.navigation_Ser, R.id.navigation_Mou, R.id.recycler_offer_afon, R.id.swipe_refresh_afon, "AFON"},
                {ActivityOfferASTC.class, R.id.navigation_astc, 0, R.id.navigation_Ser, R.id.navigation_Mou, R.id.recycler_offer_astc, R.id.swipe_refresh_astc, "ASTC"},
                {ActivityOfferUMN.class, R.id.navigation_aumn, R.id.navigation_home, R.id.navigation_Services, R.id.navigation_Mousbak, R.id.recycler_offer_aumn, R.id.swipe_refresh_aumn, "AUMN"},
                {ActivityOfferEGWE.class, R.id.navigation_egwe, R.id.navigation_home, R.id.navigation_Services, R.id.navigation_Mousbak, R.id.recycler_offer_egwe, R.id.swipe_refresh_egwe, "EGWE"},
                {ActivityOfferEGORG.class, R.id.navigation_egorg, R.id.navigation_home, R.id.navigation_Services, R.id.navigation_Mousbak, R.id.recycler_offer_egorg, R.id.swipe_refresh_egorg, "EGORG"},
                {ActivityOfferORG.class, R.id.navigation_org, R.id.navigation_home, R.id.navigation_Services, R.id.navigation_Mousbak, R.id.recycler_offer_org, R.id.swipe_refresh_org, "JORG"}};
        // The pull gesture is not simulated. Instead, the private mListener is read by reflection
        // and its onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (Object[] s : screens) {
            AppCompatActivity a = open((Class<? extends AppCompatActivity>) s[0]);
            RecyclerView list = a.findViewById((Integer) s[5]);
            SwipeRefreshLayout swipe = a.findViewById((Integer) s[6]);
            String key = (String) s[7];
            // Index 0 is the services tab (Offers filtered by cost) and index 1 is the codes tab
            // (OffersCodes filtered by OCType), both filtered by the screen's key.
            String[] tables = {"Offers WHERE cost='" + key + "'", "OffersCodes WHERE OCType='" + key + "'"};
            for (int t = 0; t < 2; t++) {
                if ((Integer) s[3 + t] == 0) continue;
                tab(a, (Integer) s[1], (Integer) s[3 + t]);
                assertTrue(key, list.isShown());
                // The adapter must hold exactly the rows the database has for this key.
                int rows = data().queryInt("SELECT COUNT(*) FROM " + tables[t]);
                assertEquals(key, rows, list.getAdapter().getItemCount());
                // A pull reloads the list shown now.
                data().dbHelper.getWritableDatabase().execSQL("DELETE FROM " + tables[t] + " AND rowid=(SELECT MAX(rowid) FROM " + tables[t] + ")");
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
                // The delete adds "AND rowid=(MAX rowid)" to the same filter, so it removes one
                // row of this key. No idle runs between onRefresh and this check, so the reload
                // must finish inside onRefresh.
                assertEquals(key, rows - 1, list.getAdapter().getItemCount());
                // The refresh spinner must be stopped once the reload is done.
                assertTrue(!swipe.isRefreshing());
            }
            // Where a home tab exists, selecting it must hide the list.
            if ((Integer) s[2] != 0) {
                tab(a, (Integer) s[1], (Integer) s[2]);
                assertTrue(key, !list.isShown());
            }
        }
        // AFON's codes tab shows its empty state when the key has no codes.
        ActivityOfferAFON afon = open(ActivityOfferAFON.class);
        tab(afon, R.id.navigation_afon, R.id.navigation_Mou);
        // The empty view stays hidden while AFON still has codes.
        assertEquals(View.GONE, afon.emptyView.getVisibility());
        // Removing every AFON code before the refresh leaves the codes tab with nothing to show.
        data().dbHelper.getWritableDatabase().execSQL("DELETE FROM OffersCodes WHERE OCType='AFON'");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(afon.swipeRefresh)).onRefresh();
        assertEquals(View.VISIBLE, afon.emptyView.getVisibility());
        assertEquals(View.VISIBLE, afon.alertText.getVisibility());
    }

    @Test
    public void offerSheetsOfTheNewScreensActInTheirLabelOrder() throws Exception {
        String again = str(R.string.TryAgain), again2 = str(R.string.TryAgain2);
        // The last entry is CompPhoneInfo's country for the screen. A value of 0 means row 2's
        // activation answers with the TryAgain2 dialog instead of starting CompPhoneInfo.
        Object[][] screens = { // screen, nav, services tab, list, first offer id, SMS number, CompPhoneInfo country
                {ActivityOfferSMOB.class, R.id.navigation_smob, R.id.navigation_Ser, R.id.recycler_offer_smob, 1041, "1500", 0},
                {ActivityOfferSZAIN.class, R.id.navigation_szain, R.id.navigation_Services_tow, R.id.recycler_offer_szain, 1051, "1600", 0},
                {ActivityOfferAFON.class, R.id.navigation_afon, R.id.navigation_Ser, R.id.recycler_offer_afon, 1061, "1700", 1},
                {ActivityOfferEGWE.class, R.id.navigation_egwe, R.id.navigation_Services, R.id.recycler_offer_egwe, 1091, "2000", 3},
                {ActivityOfferEGORG.class, R.id.navigation_egorg, R.id.navigation_Services, R.id.recycler_offer_egorg, 1101, "2100", 3}};
        for (Object[] s : screens) {
            AppCompatActivity a = open((Class<? extends AppCompatActivity>) s[0]);
            tab(a, (Integer) s[1], (Integer) s[2]);
            int list = (Integer) s[3], id = (Integer) s[4], country = (Integer) s[6];
            // For example, AFON, with offer id 1061 and country 1, expects "CompPhoneInfo 1
            // *1063*xx#".
            String number = country == 0 ? again2 : "CompPhoneInfo " + country + " *" + (id + 2) + "*xx#";
            // SMOB orders its sheet as activation then features, unlike the other new screens.
            if (s[0] == ActivityOfferSMOB.class) {
                // SMOB: activation, features for every sub_type.
                row(a, list, 0, "A,F", 0, "tel:*" + id + "#", 1, FEAT);
                row(a, list, 1, "A,F", 0, "sms:" + s[5]);
                row(a, list, 2, "A,F", 0, number);
                row(a, list, 3, "A,F");
                row(a, list, 4, "A,F", 0, again);
                continue;
            }
            // Features first; sub_type 2 adds deactivation, any type but 1 and 2 has features only.
            row(a, list, 0, "F,A,D", 0, FEAT, 1, "tel:*" + id + "#", 2, "tel:*" + (id - 1) + "#");
            row(a, list, 1, "F,A", 1, "sms:" + s[5]);
            row(a, list, 2, "F,A", 1, number);
            // A features-only sheet answers its features choice with the display-only message.
            row(a, list, 3, "F", 0, "هذه الخدمة للعرض فقط");
            // Row 4's activation and deactivation both answer with the TryAgain dialog.
            row(a, list, 4, "F,A,D", 1, again, 2, again);
        }
    }

    @Test
    public void astcUmnAndOrgSheetsBySubTypeWithTheirSpecialOffers() throws Exception {
        String again = str(R.string.TryAgain), again2 = str(R.string.TryAgain2), only = "هذه الخدمة للعرض فقط";
        ActivityOfferASTC astc = open(ActivityOfferASTC.class);
        int list = R.id.recycler_offer_astc;
        // ASTC, UMN and ORG order their sheets as activation, deactivation, features, and their
        // sheets depend on each row's sub_type.
        row(astc, list, 0, "A,D,F", 0, "tel:*1071#", 1, "tel:*1070#", 2, FEAT);
        row(astc, list, 1, "A,F", 0, "sms:1800", 1, "مزايا خدمة الرسائل");
        row(astc, list, 2, "A,D,F", 0, "CompPhoneInfo 1 *1073*xx", 1, again2);
        // Row 3 opens no sheet; its display-only dialog is read right after the tap.
        row(astc, list, 3, "");
        assertEquals(only, outcome(astc));
        row(astc, list, 4, "A,F", 0, again);
        // Rows 5 and 8 are checked only for their deactivation codes.
        row(astc, list, 5, "A,D,F", 1, "tel:*71*0#");
        row(astc, list, 8, "A,D,F", 1, "tel:*86*0#");

        ActivityOfferUMN umn = open(ActivityOfferUMN.class);
        tab(umn, R.id.navigation_aumn, R.id.navigation_Services);
        list = R.id.recycler_offer_aumn;
        row(umn, list, 0, "A,D,F", 0, "tel:*1081#", 1, "tel:*1080#", 2, FEAT);
        row(umn, list, 1, "A,F", 0, "sms:1900", 1, "مزايا خدمة الرسائل");
        row(umn, list, 2, "A,F", 0, again2);
        row(umn, list, 3, "");
        assertEquals(only, outcome(umn));
        row(umn, list, 4, "A,D,F", 0, again, 1, again);
        row(umn, list, 5, "A,D,F", 1, "tel:*100*0#");

        ActivityOfferORG org = open(ActivityOfferORG.class);
        tab(org, R.id.navigation_org, R.id.navigation_Services);
        list = R.id.recycler_offer_org;
        row(org, list, 0, "A,D,F", 0, "tel:*1111#", 1, "tel:*1110#", 2, FEAT);
        row(org, list, 1, "A,F", 0, "sms:2200", 1, "مزايا خدمة الرسائل");
        row(org, list, 2, "A,F", 0, again2);
        row(org, list, 3, "");
        assertEquals(only, outcome(org));
        row(org, list, 4, "A,D,F", 0, again, 1, again);
        row(org, list, 5, "A,D,F", 1, "tel:*124*0#");
        // ORG's rows 6, 7 and 10 each check only their activation outcome.
        row(org, list, 6, "A,F", 0, "CompPhoneInfo 2 *128*xx#");
        row(org, list, 7, "A,F", 0, "tel:*136#");
        row(org, list, 10, "A,F", 0, "tel:*139");
    }

    @Test
    public void bundleSheetsActByTheirActivationType() throws Exception {
        String again2 = str(R.string.TryAgain2);
        // Each row gives the screen, its codes tab, its list, the first bundle id, and the
        // expected outcome of the third bundle's activation.
        Object[][] screens = { // screen, nav, codes tab, list, first bundle id, its third bundle
                {ActivityOfferAFON.class, R.id.navigation_afon, R.id.navigation_Mou, R.id.recycler_offer_afon, 16, "CompPhoneInfo 1 *218*xx#"},
                {ActivityOfferASTC.class, R.id.navigation_astc, R.id.navigation_Mou, R.id.recycler_offer_astc, 19, "CompPhoneInfo 1 *221*xx#"},
                {ActivityOfferEGORG.class, R.id.navigation_egorg, R.id.navigation_Mousbak, R.id.recycler_offer_egorg, 28, "CompPhoneInfo 3 *230*xx#"},
                {ActivityOfferORG.class, R.id.navigation_org, R.id.navigation_Mousbak, R.id.recycler_offer_org, 31, "tel:*233#"},
                {ActivityOfferSMOB.class, R.id.navigation_smob, R.id.navigation_Mou, R.id.recycler_offer_smob, 13, again2},
                {ActivityOfferUMN.class, R.id.navigation_aumn, R.id.navigation_Mousbak, R.id.recycler_offer_aumn, 22, "tel:*224#"}};
        for (Object[] s : screens) {
            AppCompatActivity a = open((Class<? extends AppCompatActivity>) s[0]);
            tab(a, (Integer) s[1], (Integer) s[2]);
            int list = (Integer) s[3], id = (Integer) s[4];
            // The first bundle dials "*2" followed by its id, e.g. AFON 16 gives tel:*216#.
            row(a, list, 0, "A,OF", 0, "tel:*2" + id + "#", 1, PACK);
            // The second bundle sends an SMS to "2", then the next id, then "0", e.g. AFON 16
            // gives sms:2170.
            row(a, list, 1, "A,OF", 0, "sms:2" + (id + 1) + "0");
            row(a, list, 2, "A,OF", 0, s[5]);
        }
        // EGWE: features first, then one activation per code (CG_Code_MS_NO of them).
        ActivityOfferEGWE egwe = open(ActivityOfferEGWE.class);
        tab(egwe, R.id.navigation_egwe, R.id.navigation_Mousbak);
        row(egwe, R.id.recycler_offer_egwe, 0, "OF,A", 0, PACK, 1, "tel:*225#");
        // EGWE's second bundle has two activation entries, and the second one dials the code with
        // "*2" added.
        row(egwe, R.id.recycler_offer_egwe, 1, "OF,A1,A2", 1, "tel:*226#", 2, "tel:*226*2#");
        // A bundle with only its features entry answers with the display-only bundle message.
        row(egwe, R.id.recycler_offer_egwe, 2, "OF", 0, "هذه الباقة للعرض فقط");
    }
}
