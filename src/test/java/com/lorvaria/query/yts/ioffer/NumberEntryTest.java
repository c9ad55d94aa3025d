/*
 * Tests the screens where a phone number is typed: sharing credit, transfer, and the call-me
 * request. It reuses YemenOffersTest's looper idling and its `outcome` reader, which reports what
 * a click started. `type` returns the field's text after input so that rejected digits can be
 * seen, and `transfer` sets TransferActivity's static fields before each build. A fake contacts
 * provider, registered under the contacts authority, answers the pick flow so the test can check
 * how each screen strips the country code from a chosen number.
 */
package com.lorvaria.query.yts.ioffer;

import static com.lorvaria.query.yts.ioffer.YemenOffersTest.idle;
import static com.lorvaria.query.yts.ioffer.YemenOffersTest.outcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import dialogs.ActivationDialogState;

/** The number entry screens: SharePhoneInfo, TransferActivity and ActivityCont_Me. */
@RunWith(RobolectricTestRunner.class)
public class NumberEntryTest {

    /** The contacts provider: every picked row holds one formatted number with the country code. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and always returns one row whose data1 column holds "+967
         * 77-712-3456". The remaining methods are no-op stubs that return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            c.addRow(new Object[]{"+967 77-712-3456"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns what the field holds after the text is set, so input that the screen trims or
     * refuses shows up: "79" comes back as "7" and "5" comes back empty.
     */
    static String type(Activity a, int field, String text) {
        EditText e = a.findViewById(field);
        e.setText(text);
        return e.getText().toString();
    }

    /**
     * Idles after the click so that the posted intent or dialog exists before `outcome` reads it.
     */
    static String click(Activity a, int button) {
        a.findViewById(button).performClick();
        idle();
        return outcome(a);
    }

    static TransferActivity transfer(String code) {
        // The screen reads these static fields while it is being built, so they must be set first.
        // Title and label are derived from the code so tests can check them: code "18" gives "T18"
        // and "F18".
        TransferActivity.featureCode = code;
        TransferActivity.title = "T" + code;
        TransferActivity.featureLabel = "F" + code;
        return Robolectric.buildActivity(TransferActivity.class).setup().visible().get();
    }

    @Test
    public void sharePhoneInfoHintsTheOperatorAndReturnsTheNumberToTheScreenThatOpenedIt() throws Exception {
        int[] screens = {1, 2};
        String[] ids = {"240", "147"};
        for (int k = 0; k < 2; k++) {
            // Screens 1 and 2 are YemenOffersTest screen numbers, and ids are the share codes that
            // each one dials.
            AppCompatActivity opener = YemenOffersTest.open(screens[k]);
            YemenOffersTest.tab(opener, screens[k], R.id.navigation_Services);
            // Choosing that row's sheet entry must start SharePhoneInfo. Robolectric does not
            // launch the started screen, so it is built separately on the next line.
            assertEquals(SharePhoneInfo.class.getName(), YemenOffersTest.choose(opener, screens[k], ids[k], 2, 0));
            SharePhoneInfo share = Robolectric.buildActivity(SharePhoneInfo.class).setup().visible().get();
            assertEquals("مشاركة رصيد", ((TextView) share.findViewById(R.id.txt_title_share)).getText().toString());
            EditText phone = share.findViewById(R.id.txt_phon_share);
            type(share, R.id.txt_phon_share, "73");
            // The text colour follows the operator prefix: 73 gives act_you4 and 71 gives act_sbf.
            assertEquals(share.getColor(R.color.act_you4), phone.getCurrentTextColor());
            type(share, R.id.txt_phon_share, "71");
            assertEquals(share.getColor(R.color.act_sbf), phone.getCurrentTextColor());
            assertEquals("7", type(share, R.id.txt_phon_share, "79"));
            assertEquals("", type(share, R.id.txt_phon_share, "5"));
            // Shorter than nine digits: refused with its message, the screen stays.
            type(share, R.id.txt_phon_share, "7712");
            share.findViewById(R.id.btn_Share).performClick();
            assertEquals("رقم الهاتف قصير", phone.getError().toString());
            assertFalse(share.isFinishing());
            type(share, R.id.txt_phon_share, "771234567");
            share.findViewById(R.id.btn_Share).performClick();
            assertTrue(share.isFinishing());
            // Lets delayed posted work run, which hands the number back to the opener. The opener
            // then dials, e.g. tel:*240*771234567#.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertEquals("tel:*" + ids[k] + "*771234567#", outcome(opener));
            // Cancel returns nothing.
            share = Robolectric.buildActivity(SharePhoneInfo.class).setup().visible().get();
            share.findViewById(R.id.btn_Cancel).performClick();
            assertTrue(share.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertEquals("nothing", outcome(opener));
        }
    }

    @Test
    public void transferChecksItsFieldsAndDialsTheCodeOfItsFeature() {
        TransferActivity t = transfer("18");
        assertEquals("T18", ((TextView) t.findViewById(R.id.title_text)).getText().toString());
        assertEquals("F18", ((TextView) t.findViewById(R.id.txt_Features_trans)).getText().toString());
        // Code 18 shows the PIN field, and the send button stays disabled until the number field
        // holds an accepted digit.
        assertEquals(View.VISIBLE, t.findViewById(R.id.lyt_pincode).getVisibility());
        assertFalse(t.findViewById(R.id.btn_activation_trns).isEnabled());
        assertEquals("7", type(t, R.id.txt_phone_trans, "73"));
        assertTrue(t.findViewById(R.id.btn_activation_trns).isEnabled());
        // Each check refuses with its message, in order: number (at least 3), amount, PIN.
        assertEquals(t.getString(R.string.lyt_phone_tran), click(t, R.id.btn_activation_trns));
        type(t, R.id.txt_phone_trans, "771234567");
        assertEquals(t.getString(R.string.lyt_amount_tran), click(t, R.id.btn_activation_trns));
        type(t, R.id.txt_amount_trnas, "500");
        assertEquals(t.getString(R.string.lyt_pin_chek), click(t, R.id.btn_activation_trns));
        type(t, R.id.txt_pincode, "1234");
        // For code 18 the dialled format is *888*amount*number*PIN#.
        assertEquals("tel:*888*500*771234567*1234#", click(t, R.id.btn_activation_trns));
        // Clearing the number back to nothing disables the button again.
        assertEquals("", type(t, R.id.txt_phone_trans, "5"));
        assertFalse(t.findViewById(R.id.btn_activation_trns).isEnabled());

        // Each row gives a feature code, its number prefix and the expected dial string. The order
        // of fields differs by code: 26 uses *130*number*amount#, 44 uses *123*PIN*number*amount#,
        // and 58 uses *109*amount*number#.
        String[][] codes = {{"26", "73", "tel:*130*731234567*500#"}, {"44", "71", "tel:*123*1234*711234567*500#"}, {"58", "70", "tel:*109*500*701234567#"}};
        for (String[] c : codes) {
            t = transfer(c[0]);
            // Among these three codes, only 44 shows the PIN field.
            assertEquals(c[0].equals("44") ? View.VISIBLE : View.GONE, t.findViewById(R.id.lyt_pincode).getVisibility());
            // These codes drop a second digit of 7, unlike code 18, which accepts 77.
            assertEquals("7", type(t, R.id.txt_phone_trans, "77"));
            type(t, R.id.txt_phone_trans, c[1] + "1234567");
            type(t, R.id.txt_amount_trnas, "500");
            type(t, R.id.txt_pincode, "1234");
            assertEquals(c[2], click(t, R.id.btn_activation_trns));
            t.findViewById(R.id.btn_close_trns).performClick();
            assertTrue(t.isFinishing());
        }
        t = transfer("26");
        t.findViewById(R.id.action_bar_home).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void transferPinHelpCallsTheOperatorsLineOnYesOnly() {
        // The PIN help line is "tel:10" followed by the feature code, e.g. code 18 gives tel:1018.
        String[][] codes = {{"18", "tel:1018"}, {"44", "tel:1044"}};
        for (String[] c : codes) {
            TransferActivity t = transfer(c[0]);
            t.findViewById(R.id.btn_pincode).performClick();
            assertTrue(ActivationDialogState.dialog.isShowing());
            assertEquals(t.getString(R.string.activation), ((TextView) ActivationDialogState.dialog.findViewById(R.id.btn_yes)).getText().toString());
            // Answering no closes the dialog and must start nothing.
            ActivationDialogState.dialog.findViewById(R.id.btn_no).performClick();
            assertFalse(ActivationDialogState.dialog.isShowing());
            assertEquals(null, shadowOf(t).getNextStartedActivity());
            t.findViewById(R.id.btn_pincode).performClick();
            ActivationDialogState.dialog.findViewById(R.id.btn_yes).performClick();
            assertEquals(c[1], outcome(t));
        }
        // Codes without a PIN have no help.
        TransferActivity t = transfer("26");
        // The static dialog is cleared so that a dialog left over from earlier codes cannot pass
        // the check; code 26's PIN button must leave it null.
        ActivationDialogState.dialog = null;
        t.findViewById(R.id.btn_pincode).performClick();
        assertEquals(null, ActivationDialogState.dialog);
    }

    @Test
    public void callMeTakesTheOperatorFromThePrefixAndSendsTheRequest() {
        ActivityCont_Me.title = "اتصل بي";
        ActivityCont_Me c = Robolectric.buildActivity(ActivityCont_Me.class).setup().visible().get();
        View send = c.findViewById(R.id.btn_activation);
        assertEquals("اتصل بي", ((TextView) c.findViewById(R.id.title_text)).getText().toString());
        assertFalse(send.isEnabled());
        // The prefix picks both the operator label and the request. 77, 73 and 71 each dial their
        // own code around the number, while 70 sends an SMS to 107 with the number.
        String[][] cases = {
                {"771234567", "يمن موبايل", "tel:555*771234567#"},
                {"731234567", "شركة يو", "tel:*133*15*731234567#"},
                {"711234567", "سبأفون", "tel:*505*711234567#"},
                {"701234567", " واي", "sms:107 701234567"}};
        for (String[] k : cases) {
            type(c, R.id.txt_tele_me, k[0]);
            assertEquals(k[1], ((TextView) c.findViewById(R.id.txt_title_me)).getText().toString());
            assertTrue(send.isEnabled());
            assertEquals(k[2], click(c, R.id.btn_activation));
        }
        // An unknown second digit is dropped, and with only one digit the send button is disabled.
        assertEquals("7", type(c, R.id.txt_tele_me, "79"));
        assertFalse(send.isEnabled());
        c.findViewById(R.id.btn_close).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void contactsPickFillsTheNumberWithoutTheCountryCode() {
        // Registers the fake provider under the contacts authority and grants READ_CONTACTS so
        // that the screens can query the picked row.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Each screen has its own contacts button and target field, listed in the same order in
        // ids.
        Activity[] screens = {
                Robolectric.buildActivity(SharePhoneInfo.class).setup().get(),
                transfer("18"),
                Robolectric.buildActivity(ActivityCont_Me.class).setup().get()};
        int[][] ids = {{R.id.btn_load_contacts_share, R.id.txt_phon_share}, {R.id.btn_load_contacts_tr, R.id.txt_phone_trans}, {R.id.btn_load_contacts, R.id.txt_tele_me}};
        for (int i = 0; i < 3; i++) {
            screens[i].findViewById(ids[i][0]).performClick();
            Intent pick = shadowOf(screens[i]).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals("vnd.android.cursor.dir/phone_v2", pick.getType());
            // Delivers a successful pick result pointing at a data row. The provider answers that
            // row with the fixed formatted number.
            shadowOf(screens[i]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
            // "+967 77-712-3456" must arrive as "777123456", with the country code, spaces and
            // dashes removed.
            assertEquals("777123456", ((EditText) screens[i].findViewById(ids[i][1])).getText().toString());
        }
    }
}
