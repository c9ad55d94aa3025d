/*
 * Exercises the app's dialogs under Robolectric on the offer screen ActivityOfferYMB and on the
 * home screen: the choice sheet that ChoiceDialogBuilder shows as a ColorDialog fragment, the
 * message dialog kept in ActivationDialogState, the error toast helper and the rating dialog
 * opened by back on home. One Recorder implements both the sheet listener and the result callback
 * and logs every call in order, so each test checks the whole sequence of reports. Static settings
 * (DialogColors, ActivationDialogState.resultCallback, ActivityOfferYMB.title) are assigned before
 * the screen or dialog is created and stay set across tests. The main looper is drained after
 * shows and closes because fragment transactions and removals are posted.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.media.ErrorReporter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dialogs.ActivationDialogState;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** Records what the sheet reports: the index of a tap, or -1 for a cancel. */
    static final class Recorder implements Listener, ResultCallback {
        /**
         * Mixed element types, Integer for taps and cancels and Boolean for results, so List.of(1)
         * and List.of(true) compare exactly.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSelect(int i) {
            calls.add(i);
        }

        @Override
        public void onCancel() {
            // -1 cannot clash with a tapped index, since item indexes start at 0.
            calls.add(-1);
        }

        @Override
        public void onResult(boolean confirmed) {
            calls.add(confirmed);
        }
    }

    static ActivityOfferYMB ymb() {
        // Set before the activity is built so it is already in place when setup() creates the
        // screen.
        ActivityOfferYMB.title = "Yemen Mobile";
        return Robolectric.buildActivity(ActivityOfferYMB.class).setup().get();
    }

    /** Shows a sheet the way the offer screens build theirs and returns it once it is laid out. */
    static ColorDialog showSheet(ActivityOfferYMB host, Recorder recorder, boolean cancelable) {
        // These are colour resource ids, not colour values; the item text ends up in the colour
        // primaryColor resolves to.
        DialogColors.accentColor = R.color.red1_yem11;
        DialogColors.primaryColor = R.color.colorPrimary;
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(host, host.getSupportFragmentManager());
        builder.cancelText = host.getString(R.string.Cancel);
        builder.items = new String[] {"one", "two", "three"};
        builder.cancelable = cancelable;
        builder.listener = recorder;
        // show() commits the fragment; idling runs the transaction so findFragmentByTag can see
        // it, and it returns null if the sheet never attached.
        builder.show();
        ShadowLooper.idleMainLooper();
        return (ColorDialog) host.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
    }

    /**
     * Depth-first search from view for the first TextView whose whole text equals text exactly;
     * null when nothing matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void assertClosed(ActivityOfferYMB host, ColorDialog sheet) {
        ShadowLooper.idleMainLooper();
        // A closed sheet has both detached its content from the window and removed its fragment;
        // the idle lets the posted removal finish first.
        assertNull(sheet.contentView.getParent());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG));
    }

    @Test
    public void choiceSheetShowsTintedItemsAndATapReportsItsIndex() {
        ActivityOfferYMB host = ymb();
        Recorder recorder = new Recorder();
        ColorDialog sheet = showSheet(host, recorder, true);

        // The sheet's content is added straight into the activity's decor view rather than into a
        // separate dialog window.
        assertSame(host.getWindow().getDecorView(), sheet.contentView.getParent());
        TextView two = find(sheet.contentView, "two");
        assertNotNull(find(sheet.contentView, "one"));
        assertNotNull(find(sheet.contentView, "three"));
        // Item text is tinted with primaryColor resolved through ContextCompat.
        assertEquals(ContextCompat.getColor(host, R.color.colorPrimary), two.getCurrentTextColor());
        assertNotNull(find(sheet.contentView, host.getString(R.string.Cancel)));

        // "two" is at index 1, so the tap must report onSelect(1) and nothing else before the
        // sheet closes.
        two.performClick();
        assertEquals(List.of(1), recorder.calls);
        assertClosed(host, sheet);
    }

    @Test
    public void cancelButtonAndOutsideTapReachOnCancel() {
        ActivityOfferYMB host = ymb();
        Recorder recorder = new Recorder();
        ColorDialog sheet = showSheet(host, recorder, true);
        // The Cancel button reports onCancel, recorded as -1.
        find(sheet.contentView, host.getString(R.string.Cancel)).performClick();
        assertEquals(List.of(-1), recorder.calls);
        assertClosed(host, sheet);

        // Outside the items: a cancelable sheet cancels, another one stays.
        sheet = showSheet(host, recorder, false);
        // With cancelable false, a click on the background outside the items neither reports
        // anything nor removes the fragment.
        sheet.contentView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(-1), recorder.calls);
        assertSame(sheet, host.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG));
        // Cancel still works on a non-cancelable sheet, adding the second -1 and clearing the
        // sheet before the next show.
        find(sheet.contentView, host.getString(R.string.Cancel)).performClick();
        ShadowLooper.idleMainLooper();

        sheet = showSheet(host, recorder, true);
        sheet.contentView.performClick();
        // Three -1 entries: the first Cancel, the Cancel on the non-cancelable sheet, and this
        // outside tap on a cancelable one.
        assertEquals(List.of(-1, -1, -1), recorder.calls);
        assertClosed(host, sheet);
    }

    @Test
    public void messageDialogShowsItsTextsAndItsButtonReportsAndCloses() {
        ActivityOfferYMB host = ymb();
        Recorder recorder = new Recorder();
        // resultCallback is static, so it stays set for the second showDialog call below as well.
        ActivationDialogState.resultCallback = recorder;
        ActivationDialogState.showDialog(host, "body text", "the title", "OK!");
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // ActivationDialogState keeps the dialog it last showed in its static dialog field, the
        // same one Robolectric saw last.
        assertSame(ActivationDialogState.dialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("body text", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        assertEquals("the title", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        TextView ok = dialog.findViewById(R.id.btn_ok);
        assertEquals("OK!", ok.getText().toString());

        // OK reports true to the callback and dismisses the dialog.
        ok.performClick();
        assertEquals(List.of(true), recorder.calls);
        assertFalse(dialog.isShowing());

        // The transfer screen's No button (1) goes through the same holder and reports false.
        ActivationDialogState.showDialog(host, "body", "title", "yes");
        // DialogButtonListener is built directly with code 1 and given a null view; it reports
        // false and dismisses ActivationDialogState.dialog, so a dialog has to have been shown
        // first.
        new DialogButtonListener(1).onClick(null);
        assertEquals(List.of(true, false), recorder.calls);
        assertFalse(ActivationDialogState.dialog.isShowing());
    }

    @Test
    public void errorHelperToastsTheMessage() {
        ActivityOfferYMB host = ymb();
        // The toast shows the exception's message, and the duration argument is passed through
        // unchanged.
        ErrorReporter.showError(new IllegalStateException("no such offer"), host, Toast.LENGTH_LONG);
        assertEquals("no such offer", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    /** Back on the home screen with the drawer closed opens the rating dialog. */
    static RatingDialog rating(MainActivity home) {
        // Back with the drawer closed; idling lets the dialog show before getLatestDialog is read.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachStarSetsIconTitleTextAndLitStars() {
        MainActivity home = home();
        RatingDialog dialog = rating(home);
        // Parallel arrays indexed by star: star 5's title is rating_text_5, and stars 1–3 share
        // text 1 while 4–5 share text 4.
        int[] stars = {R.id.image_view_star_1, R.id.image_view_star_2, R.id.image_view_star_3,
                R.id.image_view_star_4, R.id.image_view_star_5};
        int[] icons = {R.drawable.ic_rate1_icon, R.drawable.ic_rate2_icon, R.drawable.ic_rate3_icon,
                R.drawable.ic_rate4_icon, R.drawable.ic_rate5_icon};
        int[] titles = {R.string.rating_title_1, R.string.rating_title_2, R.string.rating_title_3,
                R.string.rating_title_4, R.string.rating_text_5};
        int[] texts = {R.string.rating_text_1, R.string.rating_text_1, R.string.rating_text_1,
                R.string.rating_text_4, R.string.rating_text_4};
        TextView title = dialog.findViewById(R.id.textViewRateTitle);
        TextView text = dialog.findViewById(R.id.textViewRate);
        ImageView icon = dialog.findViewById(R.id.dialog_rating_icon);
        for (int n = 0; n < 5; n++) {
            // Stars are clicked 1 to 5 on the same dialog, so each click must replace what the
            // previous one set.
            dialog.findViewById(stars[n]).performClick();
            String at = "star " + (n + 1);
            assertEquals(at, home.getString(titles[n]), title.getText().toString());
            assertEquals(at, View.VISIBLE, title.getVisibility());
            assertEquals(at, home.getString(texts[n]), text.getText().toString());
            assertEquals(at, icons[n], shadowOf(icon.getDrawable()).getCreatedFromResId());
            for (int s = 0; s < 5; s++) {
                ImageView star = dialog.findViewById(stars[s]);
                // Stars up to and including the clicked one are lit: after star 3 (n = 2), views
                // 1–3 use ic_round_star_on and views 4–5 ic_round_star.
                int expected = s <= n ? R.drawable.ic_round_star_on : R.drawable.ic_round_star;
                assertEquals(at + ", star view " + (s + 1), expected,
                        shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void submitWithoutAStarShakesTheBarAndStaysOpen() {
        RatingDialog dialog = rating(home());
        View bar = dialog.findViewById(R.id.linear_layout_RatingBar);
        // Clears any earlier animation so a non-null animation afterwards can only come from the
        // submit click.
        bar.clearAnimation();
        dialog.findViewById(R.id.text_view_submit).performClick();
        assertNotNull(bar.getAnimation());
        ShadowLooper.idleMainLooper();
        // Even after posted work has run, submitting with no star picked leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void submitSendsHighRatingsToThisAppsStorePageAndLowOnesToFeedback() {
        MainActivity home = home();
        RatingDialog dialog = rating(home);
        dialog.findViewById(R.id.image_view_star_5).performClick();
        dialog.findViewById(R.id.text_view_submit).performClick();
        // Five stars starts an ACTION_VIEW whose URI carries this package in its id query
        // parameter, then dismisses the dialog.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.lorvaria.query.yts", store.getData().getQueryParameter("id"));
        assertFalse(dialog.isShowing());

        // rating() presses back on home again, opening a new rating dialog.
        dialog = rating(home);
        dialog.findViewById(R.id.image_view_star_2).performClick();
        dialog.findViewById(R.id.text_view_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Two stars closes the rating dialog and opens a separate feedback dialog instead,
        // starting no activity.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertNotNull(feedback.findViewById(R.id.dialog_rating_feedback));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void laterOnlyClosesTheDialogAndCloseAlsoFinishesHome() {
        MainActivity home = home();
        RatingDialog dialog = rating(home);
        // The negative button only dismisses the dialog; home keeps running.
        dialog.findViewById(R.id.dialog_rating_button_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        dialog = rating(home);
        // text_Close dismisses the dialog and also finishes home.
        dialog.findViewById(R.id.text_Close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
