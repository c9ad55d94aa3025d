/*
 * Drives the Aden Net, Yemen Net and points screens under Robolectric and checks what a user would
 * see and start. Each test sets the static fields a screen shows, then builds the screen through
 * setup() and visible() so its views get laid out. It then checks the title, the toolbar colour,
 * the cards or page, the intents that taps start, and that the toolbar's home view finishes the
 * screen. Work posted to the main looper runs only when idle() drains it, so taps and waits go
 * through that helper, and cards() also sleeps so the table's background thread can post.
 */
package com.lorvaria.query.yts.nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.lorvaria.query.yts.ActivityQuestions;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Soper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Aden Net, Yemen Net and the points page, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class NetsTest {

    /**
     * Runs every task queued on the main looper so far. In Robolectric's paused looper mode,
     * posted work such as click results and the ad stubs' no-fill answers does not run until this
     * is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cards CardTableHandler puts in the table once DelayedTaskThread signals, in order. */
    private static List<CardView> cards(TableLayout table, int count) throws InterruptedException {
        List<CardView> cards = new ArrayList<>();
        // Polls at most 100 times, 20 ms apart, so for about two seconds, and stops early once
        // count cards are present. The sleep gives the background thread time to post, and idle()
        // then runs those posts.
        for (int i = 0; i < 100 && cards.size() < count; i++) {
            Thread.sleep(20);
            idle();
            // The list is rebuilt on each pass, so cards seen on earlier passes are never counted
            // twice.
            cards.clear();
            // Rows are read top to bottom and cells left to right, so list indexes follow that
            // order. Every cell is cast to CardView, so any other child throws ClassCastException.
            for (int r = 0; r < table.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) table.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    cards.add((CardView) row.getChildAt(c));
                }
            }
        }
        // The loop also stops once more than count cards appear, and this check then fails, so the
        // count must be exact.
        assertEquals(count, cards.size());
        return cards;
    }

    /**
     * Reads the text of the card's R.id.card_title view; a card without that view gives a
     * NullPointerException.
     */
    private static String label(CardView card) {
        return ((TextView) card.findViewById(R.id.card_title)).getText().toString();
    }

    /**
     * Returns the next activity start recorded by the shadow, or null if the click started none.
     * Reading it removes it, so each tap sees only its own start.
     */
    private static Intent tap(Activity screen, View view) {
        view.performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Fails with ClassCastException unless the toolbar background is a plain ColorDrawable.
     */
    private static int toolbarColor(View toolbar) {
        return ((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor();
    }

    @Test
    public void adenNet() throws Exception {
        // Set before the activity is built, since the title check below expects the screen to show
        // this value.
        ActivityAdenNet.title = "عدن نت";
        ActivityAdenNet screen = Robolectric.buildActivity(ActivityAdenNet.class).setup().visible().get();
        assertEquals("عدن نت", screen.titleView.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.act_aden_net), toolbarColor(screen.toolbar));
        List<CardView> cards = cards(screen.tableView, 4);
        assertTrue(screen.bannerContainer.getChildAt(0) instanceof AdView);
        assertEquals("اختبار السرعة", label(cards.get(1)));
        // Card 1 opens this address. Card 3 then opens the dialler with the number filled in,
        // without placing the call.
        assertEquals("https://fast.com/", tap(screen, cards.get(1)).getDataString());
        Intent dial = tap(screen, cards.get(3));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+9672241401", dial.getDataString());
        // The toolbar's home view finishes the screen rather than starting another one.
        screen.toolbar.findViewById(R.id.action_bar_home).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void yemenNet() throws Exception {
        ActivityYemNet.title = "يمن نت";
        ActivityYemNet screen = Robolectric.buildActivity(ActivityYemNet.class).setup().visible().get();
        assertEquals("يمن نت", screen.titleView.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.act_yem_net), toolbarColor(screen.toolbar));
        List<CardView> cards = cards(screen.tableView, 7);
        assertTrue(screen.bannerContainer.getChildAt(0) instanceof AdView);
        assertEquals("http://speedtest.yemen.net.ye/", tap(screen, cards.get(1)).getDataString());
        Intent about = tap(screen, cards.get(2));
        // Card 2 starts ActivityQuestions and hands it the page to load through the static
        // ActivityQuestions.url, which the next line reads.
        assertEquals(ActivityQuestions.class.getName(), about.getComponent().getClassName());
        assertEquals("file:///android_asset/page/about_ymenet.html", ActivityQuestions.url);
        assertEquals("tel:01331313", tap(screen, cards.get(6)).getDataString());

        // Services: the card table gives way to the yme_Soper list.
        screen.navigationView.setSelectedItemId(R.id.navigation_Services_yem_net);
        idle();
        // On the Services tab listLayout is hidden and cardLayout is shown; selecting the home tab
        // later reverses both.
        assertEquals(View.GONE, screen.listLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.cardLayout.getVisibility());
        assertEquals(3, screen.items.size());
        // Three children also means the RecyclerView was laid out, which needs the activity made
        // visible above.
        assertEquals(3, screen.recyclerView.getChildCount());
        // Tapping the second row shows a dialog whose message is that item's text; getLatestDialog
        // returns the last dialog shown.
        screen.recyclerView.getChildAt(1).performClick();
        idle();
        assertEquals("مزايا الباقة 2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_yem_net);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a swipe would call it. Renaming
        // that field in the library breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Emptying the list first proves that the refresh reloads it: afterwards it holds the
        // three items again, led by the first package, and the spinner has stopped.
        screen.items.clear();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals("باقة 1", ((Item_Soper) screen.items.get(0)).Soper_name);
        assertEquals(3, screen.items.size());
        assertFalse(refresh.isRefreshing());

        // No idle() runs before these checks, so the visibility switch must happen inside the
        // selection call itself.
        screen.navigationView.setSelectedItemId(R.id.navigation_home_yem_net);
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());
        assertEquals(View.GONE, screen.cardLayout.getVisibility());
        screen.toolbar.findViewById(R.id.action_bar_home).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pointsPage() {
        // As the YOU screen's points card opens it.
        PointsActivity.pageTitle = "نقاط YOU";
        // Index 2 selects the YOU page, whose HTML has the YOU heading and tel:1002 and leaves out
        // the Yemen Mobile points text checked below.
        PointsActivity.selectedIndex = 2;
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class).setup().visible().get();
        assertEquals("نقاط YOU", screen.titleView.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.act_you3), toolbarColor(screen.toolbar));
        WebView web = screen.findViewById(R.id.iweb_view_ass);
        // The HTML handed to loadDataWithBaseURL; each assertion below prints it as the failure
        // message.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html dir=\"rtl\""));
        assertTrue(html, html.contains("<h4>نقاط YOU</h4>") && html.contains("tel:1002"));
        assertFalse(html, html.contains("نقاط يمن موبايل"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link is kept out of the WebView: the client returns true and starts a dial intent
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:1002"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1002", dial.getDataString());
        // Any other link also returns true, but the client loads it into the same WebView itself
        // and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/points"));
        assertEquals("https://example.com/points", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.btm_settings).performClick();
        // The settings button starts the system settings screen by its action string.
        assertEquals("android.settings.SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        screen.toolbar.findViewById(R.id.action_bar_home).performClick();
        assertTrue(screen.isFinishing());
    }
}
