/*
 * Exercises the Yemen Mobile messages screen: its list, pull-to-refresh, search filtering, closing
 * from the menu, and the per-row sheet that sends subscribe or cancel SMS intents. `open` sets the
 * static title before building the activity. `rows` forces a measure and layout so the
 * RecyclerView's child count equals the number of rows actually shown, which filtering reduces.
 * Sheet taps are read back from the started intent's data and its sms_body extra.
 */
package com.lorvaria.query.yts.ioffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.ui.ChoiceDialogBuilder;
import app.ui.ColorDialog;

/** The Yemen Mobile messages screen (opened by YMB's messages card). */
@RunWith(RobolectricTestRunner.class)
public class MsgSerYmbTest {

    private static MsgSerYmb_Activity open() {
        // The screen takes its title from this static field when it is created, and the first test
        // checks getTitle() against it.
        MsgSerYmb_Activity.title = "خدمات الرسائل";
        MsgSerYmb_Activity a = Robolectric.buildActivity(MsgSerYmb_Activity.class).setup().visible().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows the list shows, after layout. */
    private static int rows(MsgSerYmb_Activity a) {
        idle();
        // Measuring with 0, 0 (unspecified) and laying out into a 1000 by 4000 box gives every row
        // a view, so the child count equals the rows the adapter currently shows rather than only
        // those already on screen.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 4000);
        return a.recyclerView.getChildCount();
    }

    @Test
    public void listRefreshAndClose() {
        MsgSerYmb_Activity a = open();
        assertEquals("خدمات الرسائل", a.getTitle().toString());
        assertEquals(4, rows(a));

        // Pull to refresh reloads the table.
        a.items.clear();
        a.mAdapter.notifyDataSetChanged();
        assertEquals(0, rows(a));
        // The pull gesture is not simulated, so the private listener is read by reflection and
        // called directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(a.swipeRefreshLayout, "mListener");
        pull.onRefresh();
        assertEquals(4, rows(a));
        assertFalse(a.swipeRefreshLayout.isRefreshing());

        shadowOf(a).clickMenuItem(R.id.action_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchByNameOrNumber() {
        MsgSerYmb_Activity a = open();
        Toolbar bar = a.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        // The query filters by title text or by number: "الطقس" leaves one matching row, "1002"
        // leaves one row by its number, and text that matches nothing leaves none.
        a.searchView.setQuery("الطقس", false);
        assertEquals(1, rows(a));
        assertTrue(((TextView) a.recyclerView.getChildAt(0).findViewById(R.id.msg_title)).getText().toString().contains("الطقس"));
        a.searchView.setQuery("1002", false);
        assertEquals(1, rows(a));
        a.searchView.setQuery("لا شيء", false);
        assertEquals(0, rows(a));
        // Collapsing the search view clears the filter and brings back all four rows.
        search.collapseActionView();
        assertEquals(4, rows(a));
    }

    @Test
    public void rowSheetSubscribesAndCancelsBySms() {
        MsgSerYmb_Activity a = open();
        // A layout pass is needed so that getChildAt(2) returns the third row's view.
        rows(a);
        // Row 3 (خدمة الحكمة): subscribe "حكمة" to 1003, cancel "الغاء حكمة" to 1004.
        String[][] expected = {{"1003", "حكمة"}, {"1004", "الغاء حكمة"}};
        for (int choice = 0; choice < 2; choice++) {
            // A tap on a choice closes the sheet, so the row is tapped again for each choice.
            a.recyclerView.getChildAt(2).performClick();
            idle();
            ColorDialog sheet = (ColorDialog) a.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
            ViewGroup items = (ViewGroup) ((ViewGroup) sheet.contentView).getChildAt(0);
            // Item 0 of the sheet is activation and item 1 is deactivation.
            assertEquals(a.getString(choice == 0 ? R.string.activation : R.string.Deactivate),
                    ((TextView) items.getChildAt(choice)).getText().toString());
            items.getChildAt(choice).performClick();
            idle();
            Intent sms = shadowOf(a).getNextStartedActivity();
            // The number goes in the intent data as sms:<number>, and the message text goes in the
            // sms_body extra.
            assertEquals("sms:" + expected[choice][0], sms.getDataString());
            assertEquals(expected[choice][1], sms.getStringExtra("sms_body"));
        }
    }
}
