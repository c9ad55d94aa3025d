/*
 * Robolectric tests that drive the SBF gift screen through its public view fields. A typed or
 * picked number shows the north and south radios, a region radio shows its group of offer radios,
 * and an offer radio shows the gift panel. The panel's own radios start a query whose rows fill
 * offersTable. The helpers set the screen's static title before building it, drain the main looper
 * after each click so posted updates take effect, and poll with short sleeps wherever rows arrive
 * later. Tapping a row opens a choice sheet, found by its fragment tag, whose first item dials or
 * shows an alert.
 */
package com.lorvaria.query.yts.ioffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorvaria.query.yts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.ChoiceDialogBuilder;
import app.ui.ColorDialog;

/** The SBF gift screen (opened by SBF's gift card) and its embedded gift panel. */
@RunWith(RobolectricTestRunner.class)
public class SbfGiftTest {

    /** The contact the picker hands back. */
    public static class Contacts extends ContentProvider {
        /**
         * Only query returns data; the write methods are inert, returning null or zero.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and sort order, and answers any query with one row laid out
         * in the caller's projection. MatrixCursor maps the values by position, so the screen must
         * ask for exactly two columns: the number first, then the name.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"+967 71-234-5678", "علي"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Kept in a field so a test can later pause and stop this same activity, as the history test
     * does before reopening.
     */
    private ActivityController<ActivitySBFGift> screen;

    /**
     * The title is a static field, so it is set before the build; the toolbar check in the first
     * test shows the screen displays it. setup runs create, start and resume, and idle then
     * applies whatever those steps posted.
     */
    private ActivitySBFGift open() {
        ActivitySBFGift.title = "هدايا سبأفون";
        screen = Robolectric.buildActivity(ActivitySBFGift.class).setup().visible();
        idle();
        return screen.get();
    }

    /**
     * Runs every task queued on the paused main looper. Without this, clicks that post their
     * effects would appear to do nothing.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Number typed, north, Sanaa offers, then a panel radio; waits for the query's rows. */
    private static void panel(ActivitySBFGift a, String number, int radio) throws InterruptedException {
        // The steps follow the order the screen needs: number, then region, then offer radio, then
        // the panel's radio.
        a.phoneInput.setText(number);
        a.northRadio.performClick();
        a.sabaSanaaRadio.performClick();
        a.giftView.findViewById(radio).performClick();
        // Polls up to 100 times, 20 ms apart, so roughly two seconds, while the table is still
        // empty. If no rows ever come, the loop just ends and the caller's asserts fail.
        for (int i = 0; i < 100 && a.offersTable.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Taps item i of the open choice sheet. */
    private static void choose(ActivitySBFGift a, int i) {
        idle();
        // The sheet is a ColorDialog fragment under ChoiceDialogBuilder.TAG. The first child of
        // its content view holds one view per choice, so item i is tapped as a plain view click.
        ColorDialog sheet = (ColorDialog) a.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
        ((ViewGroup) ((ViewGroup) sheet.contentView).getChildAt(0)).getChildAt(i).performClick();
        idle();
    }

    /**
     * Column 0 of an offers row holds the gift's name; column 2 holds the value the panel's data
     * label repeats once the row is tapped.
     */
    private static String cell(TableRow row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    @Test
    public void numberChoicesAndOptions() {
        ActivitySBFGift a = open();
        assertEquals("هدايا سبأفون", a.titleView.getText().toString());
        // With no number yet, the region radios are hidden and copy is disabled; a full nine-digit
        // number shows both radios and enables copy.
        assertTrue(!shown(a.northRadio) && !a.copyButton.isEnabled());
        a.phoneInput.setText("712345678");
        assertTrue(shown(a.northRadio) && shown(a.southRadio) && a.copyButton.isEnabled());

        // North shows group 3 with its three offer radios and hides group 4. South swaps the
        // groups and also hides the gift panel.
        a.northRadio.performClick();
        assertTrue(shown(a.segmentedGroup3) && shown(a.mobilePayRadio) && shown(a.sabaSanaaRadio) && shown(a.mobileFawryRadio));
        assertTrue(!shown(a.segmentedGroup4) && !shown(a.mobileOfferRadio));
        a.southRadio.performClick();
        assertTrue(shown(a.segmentedGroup4) && shown(a.sbaPayRadio) && shown(a.sabaAdenRadio) && shown(a.mobileFawryAdenRadio));
        assertTrue(!shown(a.segmentedGroup3) && !shown(a.giftView));

        // The panel appears only once both a region and an offer radio are chosen.
        a.northRadio.performClick();
        a.sabaSanaaRadio.performClick();
        assertTrue(shown(a.giftView));

        // Backspace clears the name, the panel and every choice.
        a.subscriberName.setText("علي");
        // The delete key goes through dispatchKeyEvent, so it reaches the field's key handling
        // rather than being a direct text change.
        a.phoneInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", a.subscriberName.getText().toString());
        assertTrue(!shown(a.giftView) && !shown(a.northRadio) && !shown(a.sabaSanaaRadio));
    }

    @Test
    public void contactsCopyResetAndBack() {
        // Both the permission and a provider under the authority gift.test.contacts must exist
        // before the picker result is delivered, because the screen reads the returned URI through
        // that provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(Contacts.class).create("gift.test.contacts");
        ActivitySBFGift a = open();
        a.contactsButton.performClick();
        // The pick intent is captured instead of run. receiveResult then hands back a URI under
        // the test provider as if a contact had been chosen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gift.test.contacts/1")));
        // The provider's formatted international number ends up in the field as the nine local
        // digits.
        assertEquals("712345678", a.phoneInput.getText().toString());
        assertEquals("علي", a.subscriberName.getText().toString());
        assertTrue(shown(a.northRadio));

        // Copy puts the field's digits on the clipboard and shows the act_coped_success toast.
        a.copyButton.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("712345678", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.act_coped_success), ShadowToast.getTextOfLatestToast());

        // Reset empties the field, which in turn hides the radios and disables copy again.
        a.resetButton.performClick();
        assertEquals("", a.phoneInput.getText().toString());
        assertTrue(!shown(a.northRadio) && !a.copyButton.isEnabled());

        // The toolbar's home view finishes the screen.
        a.findViewById(R.id.action_bar_home).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void giftPanelDialsGiftAndKeepsHistory() throws Exception {
        ActivitySBFGift a = open();
        panel(a, "712345678", R.id.rdo_prepid);
        // Prepaid (service 2): three shown rows, the hidden one left out.
        assertEquals(3, a.offersTable.getChildCount());
        TableRow row = (TableRow) a.offersTable.getChildAt(0);
        assertEquals("هدية دفع مسبق 1", cell(row, 0));
        assertEquals("300", cell(row, 2));

        // Tapping a row puts its value into the panel's data label and opens the choice sheet; the
        // first choice starts the dialler.
        row.performClick();
        assertTrue(a.giftView.dataLabel.getText().toString().contains("300"));
        choose(a, 0);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled code wraps the typed number between *151* and *1.
        assertEquals("*151*712345678*1", dial.getData().getSchemeSpecificPart());

        // SabaNet queries service 3.
        a.giftView.sabanetRadio.performClick();
        // This is the same bounded poll as panel, and it waits only while the table is empty.
        for (int i = 0; i < 100 && a.offersTable.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("هدية سبأنت 1", cell((TableRow) a.offersTable.getChildAt(0), 0));

        // The number gifted to is saved on stop and suggested on the next visit.
        screen.pause().stop();
        // Reopening builds a new activity through a fresh controller. Its number field's
        // suggestion adapter lists the saved number first.
        ActivitySBFGift next = open();
        assertEquals("712345678", next.phoneInput.getAdapter().getItem(0));
    }

    @Test
    public void wrongNumbersRefused() throws Exception {
        ActivitySBFGift a = open();
        // The field cuts back numbers it refuses: "723456789" keeps only its leading 7, and a
        // leading 8 is removed entirely.
        a.phoneInput.setText("723456789");
        assertEquals("7", a.phoneInput.getText().toString());
        assertTrue(!shown(a.northRadio));
        a.phoneInput.setText("8");
        assertEquals("", a.phoneInput.getText().toString());
        // The mobile-offer option with no number yet keeps the panel hidden.
        a.mobileOfferRadio.performClick();
        assertTrue(!shown(a.giftView));

        // The customer-service number gets the alert, not the dialler.
        panel(a, "711111111", R.id.rdo_prepid);
        a.offersTable.getChildAt(0).performClick();
        choose(a, 0);
        // No dial intent starts; the refusal text appears in the latest dialog's txt_message
        // instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals("لا يسمح ادخال رقم خدمة العملاء", msg.getText().toString());
    }
}
