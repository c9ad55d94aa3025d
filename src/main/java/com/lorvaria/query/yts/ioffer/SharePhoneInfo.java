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

import androidx.appcompat.widget.PhoneNumberWatcher;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.callback.DialRequestCallback;
import app.callback.DialRunnable;
import app.callback.SharePhoneClickListener;

public class SharePhoneInfo
extends Activity {
    public static String title = "";
    public static String code = "";
    public static DialRequestCallback pendingHandler = null;
    public EditText txt_phon;
    public SharePhoneInfo activity = null;
    public TextView txt_title;

    public static void checkPhone(SharePhoneInfo sact, String phon) {
        if (phon.length() >= 2) {
            String ph = phon.substring(0, 2);
            // Map the two-digit prefix to its operator colour
            char operator = '\uffff';
            switch (ph.hashCode()) {
                case 1753: {
                    if (ph.equals("70")) {
                        operator = '\u0003';
                        break;
                    }
                }
                case 1754: {
                    if (ph.equals("71")) {
                        operator = '\u0002';
                        break;
                    }
                }
                case 1756: {
                    if (ph.equals("73")) {
                        operator = '\u0001';
                        break;
                    }
                }
                case 1760: {
                    if (ph.equals("77")) {
                        operator = '\u0000';
                        break;
                    }
                }
                case 1761: {
                    if (ph.equals("78")) {
                        operator = '\u0000';
                        break;
                    }
                }
            }
            switch (operator) {
                case '\u0000': {
                    sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.act_ymb));
                    break;
                }
                case '\u0001': {
                    sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.act_you4));
                    break;
                }
                case '\u0002': {
                    sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.act_sbf));
                    break;
                }
                case '\u0003': {
                    sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.act_yyy));
                    break;
                }
                default: {
                    if (!phon.trim().equals("")) {
                        if (sact.txt_phon.getText().toString().startsWith("7")) {
                            sact.txt_phon.setText(phon.substring(0, 1));
                            sact.txt_phon.setSelection(1);
                        } else {
                            sact.txt_phon.setText("");
                        }
                    }
                    sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.GrayBlack));
                }
            }
        } else if (phon.length() >= 1) {
            sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.GrayBlack));
            if (!phon.substring(0, 1).equals("7") && !phon.substring(0, 1).equals("0")) {
                sact.txt_phon.setText("");
            }
        } else {
            sact.txt_phon.setTextColor(sact.getResources().getColor(R.color.GrayBlack));
        }
    }

    public final void ReturnWithData(String number, String code, boolean confirmed) {
        try {
            this.finish();
            Handler handler = new Handler();
            handler.postDelayed(new DialRunnable(confirmed, number, code, 1), 10);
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
                String number = cursor.getString(cursor.getColumnIndex("data1")).replace("-", "").replace("(", "").replace(")", "").replace(" ", "");
                this.txt_phon.setText(core.stripCountryCode(number));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        this.ReturnWithData("", "", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share_info);
        this.activity = this;
        this.txt_title = (TextView)this.findViewById(R.id.txt_title_share);
        this.txt_phon = (EditText)this.findViewById(R.id.txt_phon_share);
        core.applyFontThenSize(this.activity, this.txt_title, "amine_mod.ttf", 15.0f);
        this.txt_title.setText(title);
        ((ImageButton)this.findViewById(R.id.btn_load_contacts_share)).setOnClickListener(new SharePhoneClickListener(this, 0));
        ((Button)this.findViewById(R.id.btn_Share)).setOnClickListener(new SharePhoneClickListener(this, 1));
        ((Button)this.findViewById(R.id.btn_Cancel)).setOnClickListener(new SharePhoneClickListener(this, 2));
        this.txt_phon.setEnabled(true);
        this.txt_phon.addTextChangedListener(new PhoneNumberWatcher(this, 3));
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
