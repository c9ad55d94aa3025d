/*
 * Builds Sau_Manager once for each status 1 to 3, after setting its static status and title, and
 * checks the title text, the toolbar colour for that status and the operator cards laid out in its
 * table. The cards are collected row by row in table order and clicked in turn; each must start
 * its matching offer screen and leave that screen's static title equal to the card's label. The
 * toolbar's home button must finish the screen.
 */
package com.lorvaria.query.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lorvaria.query.yts.ioffer.ActivityOfferAFON;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The country screen Sau_Manager: its colour and title by status, its operator cards, its home button. */
@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    @Test
    public void eachCountryShowsItsOperatorCardsWhichOpenTheirScreens() throws Exception {
        Class<?>[][] screens = {
                {ActivityOfferSMOB.class, ActivityOfferASTC.class, ActivityOfferAFON.class, ActivityOfferSZAIN.class},
                {ActivityOfferORG.class, ActivityOfferUMN.class},
                {ActivityOfferEGORG.class, ActivityOfferEGWE.class}};
        // Indexed by status - 1: status 1 is DarkGreen, statuses 2 and 3 are both FireBrick.
        int[] colors = {R.color.DarkGreen, R.color.FireBrick, R.color.FireBrick};
        for (int status = 1; status <= 3; status++) {
            Sau_Manager.status = status;
            Sau_Manager.title = "country " + status;
            Sau_Manager screen = Robolectric.buildActivity(Sau_Manager.class).setup().get();
            // The table fills in later than setup(); up to 50 rounds of 20 ms sleep plus a looper
            // drain, about 1 s, before the checks.
            for (int i = 0; i < 50 && screen.tableView.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("country " + status, screen.titleView.getText().toString());
            assertEquals(ContextCompat.getColor(screen, colors[status - 1]), ((ColorDrawable) screen.toolbar.getBackground()).getColor());

            List<CardView> cards = new ArrayList<>();
            // Table order: rows top to bottom, cards in order within a row, which must match the
            // order in screens.
            for (int r = 0; r < screen.tableView.getChildCount(); r++) {
                TableRow row = (TableRow) screen.tableView.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    cards.add((CardView) row.getChildAt(c));
                }
            }
            Class<?>[] expected = screens[status - 1];
            assertEquals(expected.length, cards.size());
            for (int i = 0; i < cards.size(); i++) {
                String label = ((TextView) cards.get(i).findViewById(R.id.card_title)).getText().toString();
                cards.get(i).performClick();
                // Each card click starts exactly one activity, whose class must be the expected
                // offer screen.
                assertEquals(expected[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                // Reads the opened screen's static title by reflection; the card click must have
                // set it to the card's label.
                assertEquals(label, expected[i].getField("title").get(null));
            }

            screen.toolbar.findViewById(R.id.action_bar_home).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
