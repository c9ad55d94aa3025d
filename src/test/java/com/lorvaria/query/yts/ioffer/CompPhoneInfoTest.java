/*
 * Robolectric tests for the CompPhoneInfo number entry as the offer screens use it. Each case
 * opens an offer screen with helpers shared from ForeignOffersTest, chooses an entry in a row's
 * sheet, and follows the started CompPhoneInfo. After the entry closes, the test waits for the
 * delayed callback and reads what the opening screen dialled. A stub contacts provider supplies
 * one phone number per case, so the picker path can be checked for stripping each country's
 * prefix.
 */
package com.lorvaria.query.yts.ioffer;

import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.idle;
import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.open;
import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.outcome;
import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.sheet;
import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.tab;
import static com.lorvaria.query.yts.ioffer.ForeignOffersTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Number entry: opened by a screen's "yes" offer or bundle, it hands the number back to that screen. */
@RunWith(RobolectricTestRunner.class)
public class CompPhoneInfoTest {

    /** Taps the row's choice on the screen and opens the number entry it starts. */
    static CompPhoneInfo ask(AppCompatActivity screen, int list, int row, int choice) {
        // Taps the row, clicks the sheet entry at the given index and idles so the resulting start
        // is queued. It then checks that the next started activity is CompPhoneInfo and builds it
        // from that exact intent.
        tapRow(screen, list, row);
        sheet(screen).getChildAt(choice).performClick();
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompPhoneInfo.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CompPhoneInfo.class, started).setup().visible().get();
    }

    /** DialRunnable reaches the callback 10 ms after the entry closes. */
    static void closeEntry(CompPhoneInfo entry, int button) {
        entry.findViewById(button).performClick();
        assertTrue(entry.isFinishing());
        // Advancing the main looper clock by 20 ms passes the 10 ms delay, so any dial the screen
        // makes is recorded before outcome() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void theNumberReturnsToTheOpeningScreenWhichDialsItsTemplate() throws Exception {
        // Columns are listed in the inline comment. A nav of 0 means the screen needs no tab
        // switch. The entered number 777 is inserted into each screen's template, so the first
        // case must dial tel:*1063*777#.
        Object[][] cases = { // screen, nav, tab, list, row, choice, dialled
                {ActivityOfferAFON.class, 0, 0, R.id.recycler_offer_afon, 2, 1, "tel:*1063*777#"},
                {ActivityOfferASTC.class, R.id.navigation_astc, R.id.navigation_Mou, R.id.recycler_offer_astc, 2, 0, "tel:*221*777#"},
                {ActivityOfferEGWE.class, R.id.navigation_egwe, R.id.navigation_Services, R.id.recycler_offer_egwe, 2, 1, "tel:*1093*777#"},
                {ActivityOfferEGORG.class, R.id.navigation_egorg, R.id.navigation_Mousbak, R.id.recycler_offer_egorg, 2, 0, "tel:*230*777#"},
                {ActivityOfferORG.class, R.id.navigation_org, R.id.navigation_Services, R.id.recycler_offer_org, 6, 0, "tel:*128*777#"}};
        for (Object[] c : cases) {
            // The unchecked cast is needed because the case table holds Object cells.
            AppCompatActivity screen = open((Class<? extends AppCompatActivity>) c[0]);
            if ((Integer) c[1] != 0) tab(screen, (Integer) c[1], (Integer) c[2]);
            CompPhoneInfo entry = ask(screen, (Integer) c[3], (Integer) c[4], (Integer) c[5]);
            // The entry's title must equal the static CompPhoneInfo.title, which shows that the
            // title is taken from that static.
            assertEquals(CompPhoneInfo.title, ((TextView) entry.findViewById(R.id.txt_title_comp)).getText().toString());
            ((EditText) entry.findViewById(R.id.txt_phon_comp)).setText("777");
            closeEntry(entry, R.id.btn_Share_comp);
            assertEquals(c[6], outcome(screen));
        }
    }

    @Test
    public void aBlankOrCancelledEntryDialsNothing() throws Exception {
        ActivityOfferEGWE screen = open(ActivityOfferEGWE.class);
        tab(screen, R.id.navigation_egwe, R.id.navigation_Services);
        CompPhoneInfo entry = ask(screen, R.id.recycler_offer_egwe, 2, 1);
        EditText number = entry.findViewById(R.id.txt_phon_comp);
        // A whitespace-only number counts as blank. The entry stays open and sets an error on the
        // field instead of returning.
        number.setText("  ");
        entry.findViewById(R.id.btn_Share_comp).performClick();
        assertFalse(entry.isFinishing());
        assertNotNull(number.getError());

        // Cancel dials nothing, even though a valid number is present.
        number.setText("777");
        closeEntry(entry, R.id.btn_Cancel_comp);
        assertNull(outcome(screen));

        entry = ask(screen, R.id.recycler_offer_egwe, 2, 1);
        entry.onBackPressed();
        assertTrue(entry.isFinishing());
        // Waits past the callback delay before checking, so a late dial after the back press would
        // still be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNull(outcome(screen));
    }

    /**
     * A stub contacts provider. Every query returns a one-row cursor with column data1, the
     * contacts data column that holds a phone number, filled from the static field. URI,
     * projection and selection are ignored, and every write method is a no-op.
     */
    public static class Contacts extends ContentProvider {
        /**
         * Static so each case can set the number before the entry's query creates or reaches the
         * provider instance.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            c.addRow(new Object[]{number});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactLosesTheCountrysPrefix() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // The entry only reads the picked contact once this permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // Countries 1 to 3 must each drop their prefix in both its + and 00 forms, along with
        // spaces, dashes and parentheses. For example, "+966 50-123 4567" becomes "501234567".
        // Country 0 keeps the number exactly as picked.
        Object[][] cases = { // country, picked, shown
                {1, "+966 50-123 4567", "501234567"}, {1, "00966501234567", "501234567"},
                {2, "+962 (79) 123 4567", "791234567"}, {2, "00962791234567", "791234567"},
                {3, "+20 10 1234 5678", "1012345678"}, {3, "00201012345678", "1012345678"},
                {0, "+966501234567", "+966501234567"}};
        for (Object[] c : cases) {
            // Set before building, because the entry reads the selected country when it handles
            // the picked number.
            CompPhoneInfo.CompCountry = (Integer) c[0];
            Contacts.number = (String) c[1];
            CompPhoneInfo entry = Robolectric.buildActivity(CompPhoneInfo.class).setup().visible().get();
            entry.findViewById(R.id.btn_load_contacts_comp).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(entry).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // receiveResult delivers the pick to the entry's result handler with a data URI under
            // the stub's authority, so the entry's lookup reaches Contacts.query.
            shadowOf(entry).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
            assertEquals(c[2], ((EditText) entry.findViewById(R.id.txt_phon_comp)).getText().toString());
        }
    }
}
