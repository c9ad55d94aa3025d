/*
 * Runs a transfer form keyed by the static featureCode, which is one of "18", "26", "44" or "58",
 * or any other value. onCreate looks up the views, applies applyFeatureStyle, leaves the
 * activation button disabled and attaches a PhoneNumberWatcher with index 4. The buttons get
 * TransferClickListener instances with indexes 0 to 4. checkPhone enforces a phone prefix for each
 * code. onActivityResult fills the phone field from a picked contact after cleaning the number and
 * passing it through core.stripCountryCode.
 */
package com.lorvaria.query.yts.ioffer;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PhoneNumberWatcher;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.callback.TransferClickListener;

/**
 * Transfer form. Its colours, PIN row and allowed phone prefix all depend on the static
 * featureCode, which must be set before launch.
 */
public class TransferActivity
extends AppCompatActivity {
    /**
     * Set to this in onCreate. onActivityResult reaches the content resolver through it.
     */
    public TransferActivity activity = null;
    public Toolbar toolbar;
    public TextView txt_title_me;
    public TextView txt_Features;
    public EditText txt_phon;
    public EditText amountInput;
    public EditText pinInput;
    public LinearLayout lyt_pincode;
    public Button btn_activation_trans;
    /**
     * title and featureLabel are static and read once during onCreate, so they must be set before
     * launch. featureLabel is shown only for the four known codes.
     */
    public static String title = "";
    public static String featureLabel = "";
    /**
     * Has no initial value, so it stays null unless a caller sets it.
     */
    public static String featureCode;

    /**
     * Allows one prefix per code: "18" takes 77 or 78, "26" takes 73, "44" takes 71 and "58" takes
     * 70. With two or more digits and a wrong prefix, the field is cut back to its first digit if
     * it starts with 7, and emptied otherwise. With one digit, only a 7 is kept. With "26", "71"
     * becomes "7" with the cursor after it, while "51" is cleared. Features must not be null.
     */
    public static void checkPhone(TransferActivity sact, String Features, String phon) {
        if (Features.equalsIgnoreCase("18")) {
            if (phon.length() >= 2) {
                String ph = phon.substring(0, 2);
                if (ph.equals("77") || ph.equals("78")) {
                    return;
                }
                // The test reads the field's current text, while the digit that is kept comes from
                // phon.
                if (sact.txt_phon.getText().toString().startsWith("7")) {
                    sact.txt_phon.setText(phon.substring(0, 1));
                    sact.txt_phon.setSelection(1);
                } else {
                    sact.txt_phon.setText("");
                }
            } else {
                // Empty input returns at once, and a lone 7 is kept as the start of an allowed
                // prefix.
                if (phon.length() < 1 || phon.substring(0, 1).equals("7")) {
                    return;
                }
                sact.txt_phon.setText("");
            }
        } else if (Features.equalsIgnoreCase("26")) {
            if (phon.length() >= 2) {
                String ph = phon.substring(0, 2);
                if (ph.equals("73")) {
                    return;
                }
                if (sact.txt_phon.getText().toString().startsWith("7")) {
                    sact.txt_phon.setText(phon.substring(0, 1));
                    sact.txt_phon.setSelection(1);
                } else {
                    sact.txt_phon.setText("");
                }
            } else {
                if (phon.length() < 1 || phon.substring(0, 1).equals("7")) {
                    return;
                }
                sact.txt_phon.setText("");
            }
        } else if (Features.equalsIgnoreCase("44")) {
            if (phon.length() >= 2) {
                String ph = phon.substring(0, 2);
                if (ph.equals("71")) {
                    return;
                }
                if (sact.txt_phon.getText().toString().startsWith("7")) {
                    sact.txt_phon.setText(phon.substring(0, 1));
                    sact.txt_phon.setSelection(1);
                } else {
                    sact.txt_phon.setText("");
                }
            } else {
                if (phon.length() < 1 || phon.substring(0, 1).equals("7")) {
                    return;
                }
                sact.txt_phon.setText("");
            }
        } else if (Features.equalsIgnoreCase("58")) {
            if (phon.length() >= 2) {
                String ph = phon.substring(0, 2);
                if (ph.equals("70")) {
                    return;
                }
                if (sact.txt_phon.getText().toString().startsWith("7")) {
                    sact.txt_phon.setText(phon.substring(0, 1));
                    sact.txt_phon.setSelection(1);
                } else {
                    sact.txt_phon.setText("");
                }
            } else {
                if (phon.length() < 1 || phon.substring(0, 1).equals("7")) {
                    return;
                }
                sact.txt_phon.setText("");
            }
        } else {
            // With an unrecognised code, any input is cleared on every call.
            sact.txt_phon.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_transfer);
            this.activity = this;
            this.toolbar = (Toolbar)this.findViewById(R.id.toolbar_transfer);
            // The title view and home button are looked up inside the toolbar, not in the whole
            // layout.
            this.txt_title_me = (TextView)this.toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(this.activity, this.txt_title_me, "amine_mod.ttf", 17.0f);
            this.txt_title_me.setText(title);
            ((ImageButton)this.toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(new TransferClickListener(this, 0));
            TextView txt_title_trans = (TextView)this.findViewById(R.id.txt_title_me_trans);
            this.txt_Features = (TextView)this.findViewById(R.id.txt_Features_trans);
            this.txt_phon = (EditText)this.findViewById(R.id.txt_phone_trans);
            this.amountInput = (EditText)this.findViewById(R.id.txt_amount_trnas);
            this.pinInput = (EditText)this.findViewById(R.id.txt_pincode);
            this.lyt_pincode = (LinearLayout)this.findViewById(R.id.lyt_pincode);
            ((ImageButton)this.findViewById(R.id.btn_load_contacts_tr)).setOnClickListener(new TransferClickListener(this, 1));
            // Runs after toolbar, txt_title_me, txt_Features and lyt_pincode are looked up,
            // because it writes to all of them. A null featureCode throws here and is
            // reported by the catch below.
            this.applyFeatureStyle(featureCode);
            // Starts disabled, so the activation action cannot fire until something enables the
            // button again.
            this.btn_activation_trans = (Button)this.findViewById(R.id.btn_activation_trns);
            this.btn_activation_trans.setEnabled(false);
            this.btn_activation_trans.setOnClickListener(new TransferClickListener(this, 2));
            this.txt_phon.setEnabled(true);
            this.txt_phon.addTextChangedListener(new PhoneNumberWatcher(this, 4));
            ((Button)this.findViewById(R.id.btn_pincode)).setOnClickListener(new TransferClickListener(this, 3));
            ((Button)this.findViewById(R.id.btn_close_trns)).setOnClickListener(new TransferClickListener(this, 4));
        }
        catch (Exception e) {
            // Any setup failure, including a null featureCode reaching applyFeatureStyle, is
            // reported as a short message, and the views set after that point stay unset.
            ErrorReporter.showError(e, this.getBaseContext(), Toast.LENGTH_SHORT);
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

    /**
     * "26" gives the act_you3 toolbar colour, a white title, a hidden PIN row and the featureLabel
     * text. "18" and "44" show the PIN row, while "26" and "58" hide it. Any other code uses
     * colorPrimary and shows the PIN row.
     */
    public final void applyFeatureStyle(String features) {
        if (features.equalsIgnoreCase("18")) {
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.act_ymb));
            this.txt_title_me.setTextColor(this.getResources().getColor(R.color.white));
            this.lyt_pincode.setVisibility(View.VISIBLE);
            this.txt_Features.setText(featureLabel);
        } else if (features.equalsIgnoreCase("26")) {
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.act_you3));
            this.txt_title_me.setTextColor(this.getResources().getColor(R.color.white));
            this.lyt_pincode.setVisibility(View.GONE);
            this.txt_Features.setText(featureLabel);
        } else if (features.equalsIgnoreCase("44")) {
            this.lyt_pincode.setVisibility(View.VISIBLE);
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.act_sbf));
            this.txt_title_me.setTextColor(this.getResources().getColor(R.color.white));
            this.txt_Features.setText(featureLabel);
        } else if (features.equalsIgnoreCase("58")) {
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.act_yyy));
            this.txt_title_me.setTextColor(this.getResources().getColor(R.color.white));
            this.lyt_pincode.setVisibility(View.GONE);
            this.txt_Features.setText(featureLabel);
        } else {
            // This fallback leaves txt_Features without featureLabel.
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
            this.txt_title_me.setTextColor(this.getResources().getColor(R.color.white));
            this.lyt_pincode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Cursor cursor;
            Uri uri = data.getData();
            String[] projections = new String[]{"data1"};
            cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.activity.getContentResolver().query(uri, projections, null, null, null) : this.activity.getContentResolver().query(uri, projections, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Separators are removed before core.stripCountryCode: "+1 (555) 123" is passed on
                // as "+1555123".
                String number = cursor.getString(cursor.getColumnIndex("data1")).replace("-", "").replace("(", "").replace(")", "").replace(" ", "");
                this.txt_phon.setText(core.stripCountryCode(number));
            }
            // The cursor is closed even when it returned no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
