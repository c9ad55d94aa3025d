/*
 * Call-me service screen where the user types or picks a phone number. selectOperator maps the
 * number's first two digits to one of four operators, setting dialCode, operatorName and
 * operatorIndex together with the toolbar colour, header and feature text. resetAppearance returns
 * the screen to neutral. A number picked from contacts comes back through onActivityResult, is
 * cleaned and put in the input. The toolbar, contacts, activate and close buttons each get a
 * MainDialClickListener in their own mode, 0 to 3.
 */
package com.lorvaria.query.yts.ioffer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PhoneNumberWatcher;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.callback.MainDialClickListener;

public class ActivityCont_Me extends AppCompatActivity {

    public ActivityCont_Me activity;

    public EditText phoneInput;

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView headerText;
    public TextView featureText;
    public Button activateButton;
    public static String title = "";

    public String dialCode;
    public String operatorName = "";

    /**
     * dialCode, operatorName and operatorIndex record the operator that selectOperator chose:
     * index 0 means none, and 1 to 4 are the four prefix groups.
     */
    public int operatorIndex = 0;


    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            setContentView(R.layout.activity_cont__me);
            activity = this;

            this.toolbar = (Toolbar) this.findViewById(R.id.toolbar_con_me);
            this.toolbarTitle = ((TextView) this.toolbar.findViewById(R.id.title_text));
            core.applyFontThenSize(activity, this.toolbarTitle, "amine_mod.ttf", 17.0f);
            this.toolbarTitle.setText(title);

            ((ImageButton) this.toolbar.findViewById(R.id.action_bar_home))
                    .setOnClickListener(new MainDialClickListener(this, 0));

            // phoneInput and headerText must be bound before resetInput runs below, because it
            // writes to both.
            this.phoneInput = ((EditText) this.findViewById(R.id.txt_tele_me));
            this.headerText = ((TextView) this.findViewById(R.id.txt_title_me));
            this.featureText = ((TextView) this.findViewById(R.id.txt_Features));
            ((ImageButton) this.findViewById(R.id.btn_load_contacts))
                    .setOnClickListener(new MainDialClickListener(this, 1));

            //reset the input and intialize operator values
            resetInput();

            this.activateButton = ((Button) this.findViewById(R.id.btn_activation));
            // Activation starts disabled, and nothing in this class enables it.
            this.activateButton.setEnabled(false);
            this.activateButton.setOnClickListener(new MainDialClickListener(this, 2));

            Button closeButton = (Button) this.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(new MainDialClickListener(this, 3));

            this.phoneInput.setEnabled(true);
            // The watcher is added after resetInput, so clearing the text during setup does not
            // trigger it.
            this.phoneInput.addTextChangedListener(new PhoneNumberWatcher(this, 1));

        } catch (Exception exception) {
            ErrorReporter.showError(exception, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Clears the number and the operator state, restores the neutral header, asks the keyboard to
     * show for phoneInput, then gives the field focus.
     */
    public final void resetInput() {
        this.phoneInput.setText("");
        this.operatorName = "";
        this.dialCode = "";
        this.operatorIndex = 0;
        this.headerText.setText("مميزات الخدمة");

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.phoneInput, 0);

        this.phoneInput.requestFocus();
    }

    /**
     * Chooses the operator from the first two characters: 77 or 78 gives index 1, 73 gives 2, 71
     * gives 3 and 70 gives 4. Each case sets the dial code, the toolbar and header colours, the
     * header and the feature text. operatorName is cleared first, so the unmatched and short-input
     * paths leave it empty.
     */
    public static void selectOperator(ActivityCont_Me instance, String subscriberId) {
        instance.operatorName = "";
        if (2 <= subscriberId.length()) {
            String prefix = subscriberId.substring(0, 2);
            switch (prefix) {
                case "77":
                case "78":
                    instance.dialCode = "555*";
                    instance.toolbar.setBackgroundColor(instance.getResources().getColor(R.color.act_ymb));
                    instance.toolbarTitle.setTextColor(instance.getResources().getColor(R.color.white));
                    instance.operatorName = "يمن موبايل"; //ymb
                    instance.headerText.setText(instance.operatorName);
                    instance.headerText.setTextColor(instance.getResources().getColor(R.color.act_ymb));
                    instance.featureText.setText(instance.activity.getResources().getString(R.string.act_YMB_me));
                    instance.operatorIndex = 1;
                    break;
                case "73":
                    instance.dialCode = "*133*15*73#";
                    instance.toolbar.setBackgroundColor(instance.getResources().getColor(R.color.act_you4));
                    instance.toolbarTitle.setTextColor(instance.getResources().getColor(R.color.white));
                    instance.operatorName = "شركة يو"; //you
                    instance.headerText.setText(instance.operatorName);
                    instance.headerText.setTextColor(instance.getResources().getColor(R.color.act_you4));
                    instance.featureText.setText(instance.activity.getResources().getString(R.string.act_YOU_me));
                    instance.operatorIndex = 2;
                    break;
                case "71":
                    instance.dialCode = "*505*71#";
                    instance.toolbar.setBackgroundColor(instance.getResources().getColor( R.color.act_sbf));
                    instance.toolbarTitle.setTextColor(instance.getResources().getColor(R.color.white));
                    instance.operatorName = "سبأفون"; //sbf
                    instance.headerText.setText(instance.operatorName);
                    instance.headerText.setTextColor(instance.getResources().getColor( R.color.act_sbf));
                    instance.featureText.setText(instance.activity.getResources().getString(R.string.act_SBF_me));
                    instance.operatorIndex = 3;
                    break;
                case "70":
                    instance.dialCode = "107";
                    instance.toolbar.setBackgroundColor(instance.getResources().getColor(R.color.act_yyy));
                    instance.toolbarTitle.setTextColor(instance.getResources().getColor(R.color.white));
                    instance.operatorName = " واي"; //wii
                    instance.headerText.setText(instance.operatorName);
                    instance.headerText.setTextColor(instance.getResources().getColor(R.color.act_yyy));
                    instance.featureText.setText(instance.activity.getResources().getString(R.string.act_wai_me));
                    instance.operatorIndex = 4;
                    break;
                default:
                    // For an unknown prefix such as "79", an input that starts with 7 is cut back
                    // to its first character with the cursor after it, so the second digit can be
                    // retyped. Any other input, such as "12", is cleared. A blank subscriberId
                    // skips both, and resetAppearance runs in every case.
                    if (!subscriberId.trim().equals("")) {
                        if (instance.phoneInput.getText().toString().startsWith("7")) {
                            instance.phoneInput.setText(subscriberId.substring(0, 1));
                            instance.phoneInput.setSelection(1);
                        } else {
                            instance.phoneInput.setText("");
                            instance.headerText.setText(instance.operatorName);
                        }

                    }
                    instance.resetAppearance();
            }
        } else {
            // With fewer than two characters the appearance is reset, and a lone first character
            // other than 7 or 0 is removed: "5" clears the field, while "7" or "0" stays.
            int subscriberIdLength = subscriberId.length();
            instance.resetAppearance();
            if ((1 <= subscriberIdLength) &&
                    (!subscriberId.substring(0, 1).equals("7")) &&
                    (!subscriberId.substring(0, 1).equals("0"))) {
                instance.phoneInput.setText("");
            }
        }
    }

    /**
     * Restores the primary toolbar, grey header and default feature text, and clears operatorName
     * and dialCode; operatorIndex keeps its last value.
     */
    public final void resetAppearance() {
        this.toolbar.setBackgroundColor(getResources().getColor(
                R.color.colorPrimary));
        this.toolbarTitle.setTextColor(getResources().getColor(
                R.color.white));
        this.headerText.setText("مميزات الخدمة");
        this.headerText.setTextColor(getResources().getColor( R.color.GrayBlack));
        this.featureText.setText("خدمة اتصل بي");

        this.operatorName = "";
        this.dialCode = "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; the returned URI is queried for the data1
        // column, which holds the number on a phone row.
        if ((requestCode == 1) &&
                (resultCode == RESULT_OK)) {
            Uri contactUri = data.getData();
            String[] whatToRetrieve = {"data1"};
            Cursor contactCursor = null;

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                contactCursor = this.activity.getContentResolver().query(contactUri, whatToRetrieve,
                        null, null, null);
            } else {
                contactCursor = this.activity.getContentResolver().query(contactUri, whatToRetrieve,
                        null, null, null);
            }

            // Only the first row is read, an empty or null cursor leaves the input unchanged, and
            // the cursor is closed either way.
            if ((contactCursor != null) &&
                    (contactCursor.moveToFirst())) {
                String phoneNumber = contactCursor.getString(contactCursor.getColumnIndex("data1"));

                // Separators are stripped before stripCountryCode, so "(077) 123-456" becomes
                // "077123456".
                phoneNumber = phoneNumber.replace("-", "");
                phoneNumber = phoneNumber.replace("(", "");
                phoneNumber = phoneNumber.replace(")", "");
                phoneNumber = phoneNumber.replace(" ", "");

                this.phoneInput.setText(core.stripCountryCode(phoneNumber));
            }

            if (contactCursor != null) {
                contactCursor.close();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
