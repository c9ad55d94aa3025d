/*
 * Collects a phone number on a small form, filling the field from a picked contact if the user
 * chooses one, and hands the result on after the screen closes. Callers set the static title and
 * CompCountry before launch. The three buttons get CompPhoneClickListener instances with indexes
 * 0, 1 and 2. Back reports an empty, unconfirmed result.
 */
package com.lorvaria.query.yts.ioffer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.callback.CompPhoneClickListener;
import app.callback.DialRunnable;
import app.callback.DialogActionListener;

public class CompPhoneInfo
extends Activity {
    public static String title = "";
    public static String code = "";
    /**
     * Picks which prefix onActivityResult strips: 1, 2 and 3 each select one prefix pair, and any
     * other value keeps the number unchanged.
     */
    public static int CompCountry = 0;
    public static DialogActionListener callback = null;
    public CompPhoneInfo activity = null;
    public EditText txt_phon;
    public TextView txt_title;

    /**
     * Finishes first, then after 10 ms posts a DialRunnable with the confirmed flag, number, code
     * and index 0. The code parameter hides the static field of the same name.
     */
    public final void ReturnWithData(String number, String code, boolean confirmed) {
        try {
            this.finish();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new DialRunnable(confirmed, number, code, 0), 10);
        }
        catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Cursor cursor;
            Uri uri = data.getData();
            String[] projections = new String[]{"data1"};
            cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.activity.getContentResolver().query(uri, projections, null, null, null) : this.activity.getContentResolver().query(uri, projections, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Removes dashes, parentheses and spaces: "(050) 123-45" becomes "05012345".
                String number = cursor.getString(cursor.getColumnIndex("data1")).replace("-", "").replace("(", "").replace(")", "").replace(" ", "");
                // Strip the international prefix of the selected country
                if (CompCountry == 1) {
                    // "+966501234567" loses four characters and "00966501234567" loses five,
                    // giving "501234567" in both cases. A number with neither prefix is kept as
                    // is.
                    this.txt_phon.setText(number.startsWith("+966") ? number.substring(4) : (number.startsWith("00966") ? number.substring(5) : number));
                } else if (CompCountry == 2) {
                    this.txt_phon.setText(number.startsWith("+962") ? number.substring(4) : (number.startsWith("00962") ? number.substring(5) : number));
                } else if (CompCountry == 3) {
                    // This prefix is shorter, so three or four characters are cut: "+201001234567"
                    // becomes "1001234567".
                    this.txt_phon.setText(number.startsWith("+20") ? number.substring(3) : (number.startsWith("0020") ? number.substring(4) : number));
                } else {
                    this.txt_phon.setText(number);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back returns an empty number, an empty code and confirmed false.
        this.ReturnWithData("", "", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_comp_phone_info);
        this.activity = this;
        this.txt_title = (TextView)this.findViewById(R.id.txt_title_comp);
        this.txt_phon = (EditText)this.findViewById(R.id.txt_phon_comp);
        core.applyFontThenSize(this.activity, this.txt_title, "amine_mod.ttf", 15.0f);
        this.txt_title.setText(title);
        ((ImageButton)this.findViewById(R.id.btn_load_contacts_comp)).setOnClickListener(new CompPhoneClickListener(this, 0));
        ((Button)this.findViewById(R.id.btn_Share_comp)).setOnClickListener(new CompPhoneClickListener(this, 1));
        ((Button)this.findViewById(R.id.btn_Cancel_comp)).setOnClickListener(new CompPhoneClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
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
