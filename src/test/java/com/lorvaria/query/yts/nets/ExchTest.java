/*
 * Robolectric tests of ActivityExch against a local HTTP server that serves stubs/rates/rate.html
 * for any path after a 200 ms delay. The system property exch.rates.url points the screen's loader
 * at that server, and open sets it together with the static title before building. awaitLoad
 * treats the refresh spinner as the loader's done signal and polls while it spins. The tests then
 * check the screen's items, city spinner, date line and dialogs. The server is started once for
 * the class; teardown stops it and clears the property.
 */
package com.lorvaria.query.yts.nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Exch;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import rates.ExchRateLoader;

/**
 * The rates screen reading the replacement page stubs/rates/rate.html, served on 127.0.0.1 and
 * named by the setting exch.rates.url.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void serve() throws Exception {
        byte[] page = Files.readAllBytes(Paths.get("stubs/rates/rate.html"));
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the file name in the URL does not matter.
        server.createContext("/", ex -> {
            // A network's delay: a second load started meanwhile overlaps this one.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // Passing the exact byte count sends a fixed Content-Length rather than a chunked
            // body.
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        System.clearProperty("exch.rates.url");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The loader runs on a background thread and stops the refresh spinner when done. */
    private static void awaitLoad(ActivityExch screen) throws InterruptedException {
        idle();
        // Up to 250 polls, 20 ms apart, so about five seconds, well above the server's delay. The
        // assert after the loop turns a hang into a named failure.
        for (int i = 0; i < 250 && screen.refreshLayout.isRefreshing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse("loader finished", screen.refreshLayout.isRefreshing());
    }

    private static ActivityExch open() throws InterruptedException {
        // Set before the build because open expects a load to be running straight after setup.
        System.setProperty("exch.rates.url", base + "rate.html");
        ActivityExch.title = "أسعار الصرف";
        ActivityExch screen = Robolectric.buildActivity(ActivityExch.class).setup().visible().get();
        awaitLoad(screen);
        return screen;
    }

    /** The rows as "name sell buy icon" lines. */
    private static String rows(ActivityExch screen) {
        StringBuilder sb = new StringBuilder();
        for (Object o : screen.items) {
            Item_Exch e = (Item_Exch) o;
            sb.append(e.name_xech).append(' ').append(e.sell_xech).append(' ').append(e.bay_xech).append(' ')
                    .append(e.img_xech == R.drawable.ic_up ? "up" : e.img_xech == R.drawable.down ? "down" : "same").append('\n');
        }
        return sb.toString();
    }

    private static void pull(ActivityExch screen) throws Exception {
        // Uses the same private-listener reflection as a real pull gesture's callback.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(screen.refreshLayout)).onRefresh();
        awaitLoad(screen);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void eachCityAndGoldReadTheirTable() throws Exception {
        ActivityExch screen = open();
        assertEquals("أسعار الصرف", screen.titleView.getText().toString());
        // The date line reads year-month-day, then hour:minute:second with AM or PM.
        assertTrue(screen.dateView.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d+:\\d+:\\d+ [AP]M"));
        assertEquals(2, screen.citySpinner.getCount());
        assertEquals("صنعاء", screen.citySpinner.getSelectedItem());
        assertEquals("دولار أمريكي 530 528 up\nريال سعودي 140 139 down\n", rows(screen));
        assertEquals(2, screen.recyclerView.getChildCount());

        // Choosing city 1 starts a new load, and selectedCity records the index as a string.
        screen.citySpinner.setSelection(1);
        awaitLoad(screen);
        assertEquals("1", screen.selectedCity);
        assertEquals("دولار أمريكي 1650 1640 down\nريال سعودي 433 431 same\nيورو 1790 1780 up\n", rows(screen));

        // The gold tab hides the city spinner and starts its date line with the act_gold text.
        screen.navigationView.setSelectedItemId(R.id.nav_gold);
        awaitLoad(screen);
        assertEquals(View.GONE, screen.citySpinner.getVisibility());
        assertTrue(screen.dateView.getText().toString().startsWith(screen.getString(R.string.act_gold)));
        assertEquals("جنيه ذهب 320000 315000 up\n", rows(screen));

        screen.navigationView.setSelectedItemId(R.id.nav_coins);
        awaitLoad(screen);
        // Only the loads asked for ran: no row twice.
        Thread.sleep(500);
        idle();
        assertEquals(View.VISIBLE, screen.citySpinner.getVisibility());
        assertEquals("دولار أمريكي 530 528 up\nريال سعودي 140 139 down\n", rows(screen));
    }

    @Test
    public void rowTapShowsDetailsAndPullReloadsTheTab() throws Exception {
        ActivityExch screen = open();
        screen.recyclerView.getChildAt(0).performClick();
        idle();
        assertEquals("دولار أمريكي\nبيع | 530\nشراء | 528", dialogText(R.id.txt_message));
        assertEquals(screen.getString(R.string.act_details), dialogText(R.id.txt_title));

        screen.items.clear();
        pull(screen);
        assertEquals(2, screen.items.size());
        // The loader's thread reads the rows; they reach the list on the UI thread.
        ExchRateLoader loader = new ExchRateLoader(screen);
        // Runs the loader's two halves by hand: doInBackground leaves items alone, then
        // onPostExecute adds the two rows it read without clearing, so 2 becomes 4.
        Object read = loader.doInBackground(null);
        assertEquals(2, screen.items.size());
        loader.onPostExecute(read);
        assertEquals(4, screen.items.size());
        // On the gold tab a pull reloads gold.
        screen.navigationView.setSelectedItemId(R.id.nav_gold);
        awaitLoad(screen);
        screen.items.clear();
        pull(screen);
        assertEquals("جنيه ذهب 320000 315000 up\n", rows(screen));
    }

    @Test
    public void shareText() throws Exception {
        ActivityExch screen = open();
        screen.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("اسعار صرف العملات امام الريال اليمني اليوم\n"));
        assertTrue(text, text.contains("المدينة :  صنعاء \n"));
        assertTrue(text, text.contains("دولار أمريكي | بيع 530 شراء 528\n ريال سعودي | بيع 140 شراء 139\n"));
        // The share text ends with a details?id= query naming this package.
        assertTrue(text, text.endsWith("details?id=" + screen.getPackageName()));
    }

    @Test
    public void offlineShowsTheMessageAndShareSaysNoData() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected before opening. The load then ends with
        // the alert dialog and no rows.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ActivityExch screen = open();
        assertEquals(screen.getString(R.string.alert_txt), dialogText(R.id.txt_title));
        assertTrue(dialogText(R.id.txt_message).contains("الانترنت"));
        assertEquals(0, screen.items.size());
        screen.findViewById(R.id.fab_share).performClick();
        idle();
        assertEquals(screen.getString(R.string.act_no_data), dialogText(R.id.txt_message));
        // With no data, share shows a dialog instead of starting the chooser.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
