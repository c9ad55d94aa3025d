/*
 * Runs the gift screen: the user types or picks a phone number and chooses among several payment
 * and offer options, while a BaseGiftSBF child view handles the offer itself. onCreate finds every
 * view, tags the option radios, attaches GiftOptionClickListener instances with different modes,
 * resets the form and loads the saved gift history as suggestions for the number field. resetForm
 * returns the screen to its starting state and resets the gift view only once that view is active.
 * The history set is also filled by the gift view when it dials a number, and onStop writes the
 * set back to the activity's private preferences.
 */
package com.lorvaria.query.yts.ioffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PhoneNumberWatcher;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashSet;
import java.util.Set;

import app.callback.GiftKeyListener;
import app.callback.GiftOptionClickListener;

public class ActivitySBFGift extends AppCompatActivity {

    public static String title;
    /**
     * instance and appCore are static and set in onCreate, so they point at the most recently
     * created screen.
     */
    public static ActivitySBFGift instance;
    public static core appCore;
    public Toolbar toolbar;
    public TextView titleView;
    public RadioButton mobileOfferRadio;
    public RadioButton mobilePayRadio;
    public RadioButton netPayRadio;
    public RadioButton telePayRadio;
    public RadioButton mobileFawryRadio;
    public RadioButton sabaSanaaRadio;
    public RadioButton sabaAdenRadio;
    public RadioButton sbaPayRadio;
    public RadioButton northRadio;
    public RadioButton southRadio;
    public RadioButton mobileFawryAdenRadio;
    public ImageButton contactsButton;
    public ImageButton copyButton;
    public AutoCompleteTextView phoneInput;
    public BaseGiftSBF giftView;
    public Button resetButton;
    public SegmentedGroup segmentedGroup4;
    public SegmentedGroup segmentedGroup3;
    public SegmentedGroup segmentedGroup2;
    public TableLayout offersTable;
    public TextView subscriberName;
    /**
     * Numbers already gifted to: loaded from preferences in onCreate, added to by
     * BaseGiftSBF.onSelect, and saved in onStop.
     */
    public Set giftHistory;

    // Only numbers starting with "71" may be typed; other input is cut back or cleared.
    public static void validatePrefix(ActivitySBFGift gift, String text) {
        // With two or more characters the text is kept when it begins with 71. Otherwise, if the
        // field begins with 7, it is cut to the text's first character with the cursor after it,
        // so 75 becomes 7. A lone 7 or an empty text is left alone, and anything else, such as 8,
        // empties the field.
        if (text.length() >= 2) {
            if (text.substring(0, 2).equals("71")) {
                return;
            }
            if (gift.phoneInput.getText().toString().startsWith("7")) {
                gift.phoneInput.setText(text.substring(0, 1));
                gift.phoneInput.setSelection(1);
                return;
            }
        } else if (text.length() < 1 || text.substring(0, 1).equals("7")) {
            return;
        }
        gift.phoneInput.setText("");
    }

    /**
     * The radio is unchecked before it is hidden, so a hidden option is never left selected.
     */
    public static void hideRadio(RadioButton button) {
        button.setChecked(false);
        button.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to its starting look: toolbar colors, contacts enabled and copy disabled,
     * an empty number and name, a hidden gift view, all eleven option radios unchecked and hidden,
     * an empty offers table, and the keyboard on the number field.
     */
    public final void resetForm() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.act_sbf));
        titleView.setTextColor(getResources().getColor(R.color.white));
        this.setButtonsEnabled(true, false);
        phoneInput.setText("");
        subscriberName.setText("");
        this.giftView.setVisibility(View.GONE);
        // resetState uses views that BaseGiftSBF.setup looks up, so it runs only after setup has
        // set active.
        if (this.giftView.active)
            this.giftView.resetState();
        hideRadio(this.telePayRadio);
        hideRadio(this.netPayRadio);
        hideRadio(this.mobilePayRadio);
        hideRadio(this.mobileOfferRadio);
        hideRadio(this.sabaSanaaRadio);
        hideRadio(this.sabaAdenRadio);
        hideRadio(this.sbaPayRadio);
        hideRadio(this.mobileFawryRadio);
        hideRadio(this.mobileFawryAdenRadio);
        hideRadio(this.northRadio);
        hideRadio(this.southRadio);
        this.offersTable.removeAllViews();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.phoneInput, 0);
        this.phoneInput.requestFocus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception stops the rest of the setup and shows the exception text in a short toast.
        try {
            setContentView(R.layout.activity_sbf_gift);
            // instance is set before applyFontThenSize, which takes it as the context.
            instance = this;
            appCore = ((App) getApplicationContext()).getCore();
            toolbar = findViewById(R.id.toolbar_offer_sbf_gift);
            titleView = toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(instance, titleView, "amine_mod.ttf", 17.0F);
            titleView.setText(title);
            segmentedGroup4 = findViewById(R.id.segmented4);
            segmentedGroup3 = this.findViewById(R.id.segmented3);
            segmentedGroup2 = this.findViewById(R.id.segmented2);
            this.offersTable = findViewById(R.id.table_Offers);
            this.offersTable.setTag("1");

            giftView = findViewById(R.id.vw_gift_sbf);
            mobileOfferRadio = findViewById(R.id.rdo_mobile_offer);
            mobilePayRadio = findViewById(R.id.rdo_mobile_pay);
            netPayRadio = findViewById(R.id.rdo_net_pay);
            telePayRadio = findViewById(R.id.rdo_tele_pay);
            mobileFawryRadio = findViewById(R.id.rdo_mobile_fawry);
            sabaSanaaRadio = findViewById(R.id.rdo_saba_offer_sanaa);
            sabaAdenRadio = findViewById(R.id.rdo_saba_offer_aden);
            sbaPayRadio = findViewById(R.id.rdo_pay_SBA);
            northRadio = findViewById(R.id.rdo_north);
            southRadio = findViewById(R.id.rdo_south);
            mobileFawryAdenRadio = findViewById(R.id.rdo_mobile_fawry_Aden);


            // Each option radio gets a number tag and a mode-0 listener. Tag 3 is not used, and
            // mobileFawryRadio and mobileFawryAdenRadio share tag 9; north and south get listeners
            // with their own modes instead of tags.
            this.setRadioTag(this.mobilePayRadio, 1);
            this.setRadioTag(this.mobileOfferRadio, 2);
            this.setRadioTag(this.sabaSanaaRadio, 4);
            this.setRadioTag(this.sabaAdenRadio, 5);
            this.setRadioTag(this.sbaPayRadio, 6);
            this.setRadioTag(this.netPayRadio, 7);
            setRadioTag(telePayRadio, 8);
            setRadioTag(mobileFawryRadio, 9);
            setRadioTag(mobileFawryAdenRadio, 9);
            southRadio.setOnClickListener(new GiftOptionClickListener(this, 2));
            northRadio.setOnClickListener(new GiftOptionClickListener(this, 1));

            this.resetButton = findViewById(R.id.btn_reset);
            this.resetButton.setOnClickListener(new GiftOptionClickListener(this, 3));
            this.phoneInput = findViewById(R.id.txt_phoneno_sbf);

            ImageButton back = toolbar.findViewById(R.id.action_bar_home);
            back.setOnClickListener(new GiftOptionClickListener(this, 4));
            this.copyButton = findViewById(R.id.btn_copy_gitf);
            copyButton.setOnClickListener(new GiftOptionClickListener(this, 5));
            subscriberName = findViewById(R.id.txt_subscriber_name);
            contactsButton = findViewById(R.id.btn_load_contacts_gitf);
            contactsButton.setOnClickListener(new GiftOptionClickListener(this, 6));

            // resetForm runs only after every view it touches has been found above, and before the
            // watcher is added below, so its setText("") does not reach the PhoneNumberWatcher.
            this.resetForm();

            phoneInput.setEnabled(true);

            resetButton.setEnabled(true);

            phoneInput.addTextChangedListener(new PhoneNumberWatcher(this, 2));
            phoneInput.requestFocus();
            // Suggestions appear once three characters have been typed.
            phoneInput.setThreshold(3);
            phoneInput.setOnKeyListener(new GiftKeyListener(this));
            Cursor cursor = BaseGiftSBF.lastCursor;
            // An empty set is used when nothing has been saved yet.
            // A copy: the set the preferences return must not be changed in place.
            giftHistory = new HashSet<>(getPreferences(Context.MODE_PRIVATE).getStringSet("GiftHistory", new HashSet<>()));
            // The numbers gifted to before are the field's suggestions.
            phoneInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, giftHistory.toArray()));

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tags a radio and attaches a mode-0 listener; among these radios, the tag is the only value
     * that differs.
     */
    public final void setRadioTag(RadioButton button, int tag) {
        button.setTag(tag);
        button.setOnClickListener(new GiftOptionClickListener(this, 0));
    }

    /**
     * The phone field is enabled whatever the flags say; only the contacts and copy buttons follow
     * them.
     */
    public final void setButtonsEnabled(boolean contactsEnabled, boolean copyEnabled) {
        this.phoneInput.setEnabled(true);
        this.contactsButton.setEnabled(contactsEnabled);
        this.copyButton.setEnabled(copyEnabled);
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is read; a cancelled pick or any other request is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //the user has picked a contact. Let's read the contact
            try {
                // A null data intent throws here, and the catch below leaves the form unchanged.
                Uri uri = data.getData();
                //this is the query that fetch the phone number and the contact name
                Cursor phones = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
                // Only the first row is used; an empty cursor leaves the form unchanged but is
                // still closed below.
                if (phones != null && phones.moveToNext()) {
                    String contactNumber = phones.getString(0);
                    // Separators are stripped, so "+967 712-345-678" becomes "+967712345678".
                    contactNumber = contactNumber.replace("-", "").replace("(", "").replace(")", "").replace(" ", "");
                    // drop the country code and keep the last nine digits
                    if (contactNumber.startsWith("00967") || contactNumber.startsWith("967") || contactNumber.startsWith("+967")) {
                        // Continuing the example, the last nine characters give 712345678. Numbers
                        // without one of the three prefixes are kept as they are, and a prefixed
                        // number shorter than nine characters makes substring throw, which the
                        // catch absorbs.
                        contactNumber = contactNumber.substring(contactNumber.length() - 9);
                    }
                    phoneInput.setText(contactNumber);
                    // The contact's display name, the second projected column, fills the
                    // subscriber name.
                    subscriberName.setText(phones.getString(1));
                }
                if (phones != null) {
                    phones.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // The history is saved on every stop with apply, which changes the preferences in memory
        // at once and writes to disk later. Any failure here is ignored, so stopping continues.
        super.onStop();
        try {
            SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
            editor.putStringSet("GiftHistory", giftHistory);
            editor.apply();
        } catch (Exception ignored) {
        }
    }

}
