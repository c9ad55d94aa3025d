/*
 * Robolectric tests that run one set of checks across four operator screens, each described by a
 * SCREENS row of view ids so the helpers can work by screen index. open sets the screen's public
 * static title by reflection and waits until its card table has rows. tab switches the bottom
 * navigation between cards, services and codes. row and choose find a list item by id, scroll it
 * into view, tap it and pick from its ColorDialog sheet. outcome reduces whatever followed to one
 * comparable string; it consumes the next started intent and resets ShadowDialog, so each action
 * needs exactly one outcome call before the next.
 */
package com.lorvaria.query.yts.ioffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.orders.OrderListAdapter;
import app.ui.ChoiceDialogBuilder;
import app.ui.ColorDialog;

/** The four Yemen operator screens: panel, banner, tabs, rows and their choice sheets. */
@RunWith(RobolectricTestRunner.class)
public class YemenOffersTest {
    // Per screen: class, toolbar, table, list, bottom nav, swipe view, banner (0 none), colour.
    static final Object[][] SCREENS = {
            {ActivityOfferYMB.class, R.id.toolbar_offer_ymb, R.id.table_view_manager_ymb, R.id.recycler_offer_ymb, R.id.navigation_main_yem, R.id.swipe_refresh_ymb, R.id.ad_view_container_ymb, R.color.act_ymb},
            {ActivityOfferYOU.class, R.id.toolbar_offer_you, R.id.table_view_manager_you, R.id.recycler_offer_you, R.id.navigation_you, R.id.swipe_refresh_you, R.id.ad_view_container_you, R.color.act_you3},
            {ActivityOfferSBF.class, R.id.toolbar_offer_sbf, R.id.table_view_manager_sbf, R.id.recycler_offer_sbf, R.id.navigation_sbf, R.id.swipe_refresh_sbf, R.id.ad_view_container_sbf, R.color.act_sbf},
            {ActivityOfferWAI.class, R.id.toolbar_offer_wai, R.id.table_view_manager_wai, R.id.recycler_offer_wai, R.id.navigation_wai, R.id.swipe_refresh_wai, 0, R.color.act_yyy},
    };

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts screen s (its static title set first, as the home list does) and waits for its cards. */
    static AppCompatActivity open(int s) throws Exception {
        @SuppressWarnings("unchecked")
        Class<AppCompatActivity> c = (Class<AppCompatActivity>) SCREENS[s][0];
        // getField finds only public fields, so every screen class must declare a public static
        // title. The "T" + s value makes each screen's toolbar title distinct.
        c.getField("title").set(null, "T" + s);
        AppCompatActivity a = Robolectric.buildActivity(c).setup().visible().get();
        ViewGroup table = a.findViewById((int) SCREENS[s][2]);
        // Waits while the card table has no rows, idling the looper between 20 ms sleeps, and
        // gives up silently after about two seconds.
        for (int i = 0; i < 100 && table.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return a;
    }

    static View card(AppCompatActivity a, int s, int n) {
        TableLayout table = a.findViewById((int) SCREENS[s][2]);
        // Cards are laid out two per row and counted from 1: card n sits at row (n-1)/2, column
        // (n-1)%2, so card 5 is row 2, column 0.
        return ((TableRow) table.getChildAt((n - 1) / 2)).getChildAt((n - 1) % 2);
    }

    static void tab(AppCompatActivity a, int s, int item) {
        ((BottomNavigationView) a.findViewById((int) SCREENS[s][4])).setSelectedItemId(item);
        idle();
    }

    static OrderListAdapter list(AppCompatActivity a, int s) {
        // The tests read and clear the adapter's items field directly.
        return (OrderListAdapter) ((RecyclerView) a.findViewById((int) SCREENS[s][3])).getAdapter();
    }

    /** The row of the list shown whose offer_id / CG_ID is id. */
    static Object row(AppCompatActivity a, int s, String id) {
        for (Object o : list(a, s).items) {
            // Item_yem rows match on offer_id; every other item is cast to Item_Offers_yme and
            // matched on CG_ID.
            if (id.equals(o instanceof Item_yem ? ((Item_yem) o).offer_id : ((Item_Offers_yme) o).CG_ID)) return o;
        }
        // Throwing, rather than returning null, makes a missing id fail with its own name.
        throw new AssertionError("no row " + id);
    }

    /** Taps the row (scrolled into view), checks its sheet's size, picks a choice, returns what happened. */
    static String choose(AppCompatActivity a, int s, String id, int size, int pick) {
        RecyclerView rv = a.findViewById((int) SCREENS[s][3]);
        int pos = list(a, s).items.indexOf(row(a, s, id));
        // RecyclerView binds only rows in view, so the row is scrolled to and the looper drained
        // before its view holder is looked up.
        rv.scrollToPosition(pos);
        idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        ColorDialog sheet = (ColorDialog) a.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
        // A tap that opens no sheet counts as size 0, so rows that act at once or show a dialog
        // are checked with size 0 and their pick is ignored.
        assertEquals(id + ": sheet size", size, sheet == null ? 0 : sheet.builder.items.length);
        if (sheet != null) {
            // select chooses through the dialog itself rather than by tapping a view.
            sheet.select(pick);
            idle();
        }
        return outcome(a);
    }

    /** What the last action did: a dial, an SMS, a page or screen started, or the dialog's text. */
    static String outcome(Activity a) {
        // Consumes the next started intent. If there is none, it returns the latest dialog's
        // message, or "nothing", and resets ShadowDialog so a later call cannot see the same
        // dialog again.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            ShadowDialog.reset();
            return d == null ? "nothing" : ((TextView) d.findViewById(R.id.txt_message)).getText().toString();
        }
        // Dials become "tel:" plus the number. SMS intents become "sms:", the recipient, a space,
        // then the sms_body extra, as in "sms:9009 1".
        if (Intent.ACTION_DIAL.equals(i.getAction())) return "tel:" + i.getData().getSchemeSpecificPart();
        if ("sms".equals(i.getScheme())) return "sms:" + i.getData().getSchemeSpecificPart() + " " + i.getStringExtra("sms_body");
        // Any other intent is either an explicit screen, reported as its class name, or a view of
        // a URI, reported as its data string.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void screensOpenWithTitlePanelCardsAndBannerAndCloseFromHome() throws Exception {
        // cards[s] is the number of cards on screen s, summed over every table row; tapped and
        // result line up with it by screen index.
        int[] cards = {5, 3, 5, 1};
        // One card per screen: messages screen, SMS, gift screen, web page.
        int[] tapped = {5, 1, 4, 1};
        String[] result = {MsgSerYmb_Activity.class.getName(), "sms:9009 1", ActivitySBFGift.class.getName(), "https://www.y-gsm.com/"};
        for (int s = 0; s < 4; s++) {
            AppCompatActivity a = open(s);
            Toolbar bar = a.findViewById((int) SCREENS[s][1]);
            assertEquals("T" + s, ((TextView) bar.findViewById(R.id.title_text)).getText().toString());
            // The toolbar background must be a ColorDrawable in the screen's colour; a different
            // drawable type fails the cast.
            assertEquals(a.getColor((int) SCREENS[s][7]), ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
            TableLayout table = a.findViewById((int) SCREENS[s][2]);
            assertTrue(table.isShown());
            int n = 0;
            for (int r = 0; r < table.getChildCount(); r++) n += ((TableRow) table.getChildAt(r)).getChildCount();
            assertEquals("cards of screen " + s, cards[s], n);
            card(a, s, tapped[s]).performClick();
            assertEquals(result[s], outcome(a));
            // A banner id of 0 marks the screen without an ad container. The others must expose a
            // public adView that is the container's first child.
            if ((int) SCREENS[s][6] != 0) {
                FrameLayout banner = a.findViewById((int) SCREENS[s][6]);
                AdView ad = (AdView) a.getClass().getField("adView").get(a);
                assertNotNull("adView of screen " + s, ad);
                assertEquals(ad, banner.getChildAt(0));
            }
            // Home finishes each screen before the next one is opened.
            bar.findViewById(R.id.action_bar_home).performClick();
            assertTrue(a.isFinishing());
        }
        // The YMB internet card's sheet: 3G dials 1112.
        AppCompatActivity ymb = open(0);
        // Card 1 is row 0, column 0, and select(0) picks the first choice of its sheet.
        card(ymb, 0, 1).performClick();
        idle();
        ((ColorDialog) ymb.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG)).select(0);
        assertEquals("tel:1112", outcome(ymb));
    }

    @Test
    public void tabsListTheKeysRowsAndPullReloadsTheListShown() throws Exception {
        // offers[s] is the services count for each screen; the codes tab shows 3 rows on every
        // screen.
        int[] offers = {7, 11, 13, 6};
        // The swipe listener is a private field of SwipeRefreshLayout, so it is read by reflection
        // and called directly, as a pull would call it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        for (int s = 0; s < 4; s++) {
            AppCompatActivity a = open(s);
            SwipeRefreshLayout swipe = a.findViewById((int) SCREENS[s][5]);
            tab(a, s, R.id.navigation_Services);
            assertTrue(!a.findViewById((int) SCREENS[s][2]).isShown());
            assertEquals(offers[s], list(a, s).getItemCount());
            // Clearing the items first proves the pull reloads the tab being shown rather than
            // leaving the old rows in place.
            list(a, s).items.clear();
            ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
            assertEquals("services reloaded on " + s, offers[s], list(a, s).getItemCount());
            tab(a, s, R.id.navigation_Mousbak);
            assertEquals(3, list(a, s).getItemCount());
            list(a, s).items.clear();
            ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
            assertEquals("codes reloaded on " + s, 3, list(a, s).getItemCount());
            // Both reloads must have turned the spinner off again.
            assertTrue(!swipe.isRefreshing());
            tab(a, s, R.id.navigation_home);
            // Going back to the home tab shows the card table again, which the list tabs hide.
            assertTrue(a.findViewById((int) SCREENS[s][2]).isShown());
        }
    }

    @Test
    public void serviceRowsOfferTheirChoicesBySubTypeAndActByPeriod() throws Exception {
        AppCompatActivity ymb = open(0);
        tab(ymb, 0, R.id.navigation_Services);
        String tryAgain = ymb.getString(R.string.TryAgain), notNow = ymb.getString(R.string.TryAgain2);
        // YMB: sub_type 2 three choices, 1 two, other only the features; each period.
        assertEquals("tel:*1001", choose(ymb, 0, "1001", 3, 0));
        assertEquals("tel:*1000", choose(ymb, 0, "1001", 3, 1));
        assertEquals("مزايا الخدمة التجريبية 1", choose(ymb, 0, "1001", 3, 2));
        assertEquals("sms:1100 اشتراك", choose(ymb, 0, "1002", 2, 0));
        assertEquals(SharePhoneInfo.class.getName(), choose(ymb, 0, "1003", 3, 0));
        assertEquals("هذه الخدمة للعرض فقط", choose(ymb, 0, "1004", 0, 0));
        assertEquals(tryAgain, choose(ymb, 0, "1005", 2, 0));
        assertEquals(ActivityCont_Me.class.getName(), choose(ymb, 0, "5", 2, 0));
        assertEquals(TransferActivity.class.getName(), choose(ymb, 0, "18", 2, 0));
        // Opening TransferActivity also leaves the row's id in its static featureCode.
        assertEquals("18", TransferActivity.featureCode);
        // A '#' in a YMB code reaches the dialer whole.
        ((Item_yem) row(ymb, 0, "1001")).ope_code = "*1001#";
        ((Item_yem) row(ymb, 0, "1001")).ope_prefix = "*1000#";
        assertEquals("tel:*1001#", choose(ymb, 0, "1001", 3, 0));
        assertEquals("tel:*1000#", choose(ymb, 0, "1001", 3, 1));

        AppCompatActivity you = open(1);
        tab(you, 1, R.id.navigation_Services);
        assertEquals("tel:*1011#", choose(you, 1, "1011", 3, 0));
        assertEquals("tel:*1010#", choose(you, 1, "1011", 3, 1));
        assertEquals("tel:*22*1#", choose(you, 1, "22", 2, 0));
        assertEquals("sms:1242 3", choose(you, 1, "242", 3, 1));
        assertEquals(notNow, choose(you, 1, "1013", 2, 0));
        assertEquals("هذه الخدمة للعرض فقط", choose(you, 1, "1014", 2, 1));
        assertEquals(tryAgain, choose(you, 1, "1015", 3, 0));
        assertEquals(SharePhoneInfo.class.getName(), choose(you, 1, "248", 2, 0));
        // SharePhoneInfo receives its code through a static field, which can be read once the
        // screen has been started.
        assertEquals("*248*xx", SharePhoneInfo.code);

        AppCompatActivity sbf = open(2);
        tab(sbf, 2, R.id.navigation_Services);
        assertEquals("tel:*1021#", choose(sbf, 2, "1021", 3, 0));
        assertEquals("tel:*1020#", choose(sbf, 2, "1021", 3, 1));
        assertEquals("tel:*38*0#", choose(sbf, 2, "38", 3, 1));
        assertEquals("tel:*48*1#", choose(sbf, 2, "48", 2, 0));
        assertEquals(notNow, choose(sbf, 2, "1023", 2, 0));
        assertEquals(ActivityCont_Me.class.getName(), choose(sbf, 2, "50", 2, 0));

        // WAI: always activation and features, on the new sheet.
        AppCompatActivity wai = open(3);
        tab(wai, 3, R.id.navigation_Services);
        assertEquals("tel:*1031#", choose(wai, 3, "1031", 2, 0));
        assertEquals("sms:1400 اشتراك", choose(wai, 3, "1032", 2, 0));
        assertEquals(notNow, choose(wai, 3, "1033", 2, 0));
        assertEquals(tryAgain, choose(wai, 3, "1035", 2, 0));
        assertEquals("هذه الخدمة للعرض فقط", choose(wai, 3, "1034", 2, 1));
        assertEquals(TransferActivity.class.getName(), choose(wai, 3, "58", 2, 0));
        assertEquals("58", TransferActivity.featureCode);
    }

    @Test
    public void bundleRowsActivateByTheirTypeOrShowTheirFeatures() throws Exception {
        // codes[s] holds three CG_IDs per screen: one row that is dialled, one sent by SMS, and
        // one whose second choice shows its features.
        String[][] codes = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"10", "11", "12"}};
        String[] sms = {"2010", "2040", "2070", "2110"};
        for (int s = 0; s < 4; s++) {
            AppCompatActivity a = open(s);
            tab(a, s, R.id.navigation_Mousbak);
            // The dialled code is read from the row itself, so the test fixes only its trailing
            // '#', not its value.
            String dialled = ((Item_Offers_yme) row(a, s, codes[s][0])).CG_Code;
            assertTrue(dialled.endsWith("#"));
            assertEquals("tel:" + dialled, choose(a, s, codes[s][0], 2, 0));
            assertEquals("sms:" + sms[s] + " باقة", choose(a, s, codes[s][1], 2, 0));
            assertEquals("مزايا الباقة 3", choose(a, s, codes[s][2], 2, 1));
        }
        AppCompatActivity ymb = open(0);
        tab(ymb, 0, R.id.navigation_Mousbak);
        ((Item_Offers_yme) row(ymb, 0, "1")).TP_Activ = "web";
        assertEquals(ymb.getString(R.string.TryAgain), choose(ymb, 0, "1", 2, 0));
    }
}
