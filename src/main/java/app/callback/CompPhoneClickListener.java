/*
 * Handles button clicks on the CompPhoneInfo screen, and the constructor's type picks one of three
 * actions: open the contacts picker, check and submit the typed number, or cancel. Submit and
 * cancel both end in phoneInfo.ReturnWithData, which receives a number, a dial code and a
 * confirmed flag. The picker's result returns to CompPhoneInfo under request code 1.
 */
package app.callback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Contacts;
import android.support.v4.media.ErrorReporter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.CompPhoneInfo;
import com.lorvaria.query.yts.iqram.core;

import androidx.core.content.ContextCompat;
import app.ui.PermissionHelper;

public final class CompPhoneClickListener implements View.OnClickListener {
    // 0 = pick contact, 1 = confirm number, default = cancel
    public final int mode;

    /**
     * This is the owning screen, which supplies the activity, the txt_phon field, the string
     * resources and ReturnWithData.
     */
    public final CompPhoneInfo phoneInfo;

    public CompPhoneClickListener(CompPhoneInfo info, int type) {
        this.mode = type;
        phoneInfo = info;
    }

    @Override
    public final void onClick(View view) {
        boolean ok = false;
        switch (mode) {
            case 0:
                // The picker opens only when READ_CONTACTS is already granted. Otherwise only the
                // permission request is made, so the user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(phoneInfo.activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    new PermissionHelper().requestContactsPermission(phoneInfo.activity);

                    Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    phoneInfo.startActivityForResult(intent, 1);
                } else {
                    new PermissionHelper().requestContactsPermission(phoneInfo.activity);
                }
                return;
            case 1:
                core.hideKeyboard(phoneInfo.activity);

                try {
                    // The text is trimmed before the emptiness check, so input of only spaces sets
                    // the error on the field, moves focus to it and submits nothing.
                    if (TextUtils.isEmpty(phoneInfo.txt_phon.getText().toString().trim())) {
                        phoneInfo.txt_phon.setError(phoneInfo.getString(R.string.lyt_phone_tran));
                        phoneInfo.txt_phon.requestFocus();
                    } else {
                        ok = true;
                    }
                } catch (Exception e) {
                    ErrorReporter.showError(e, phoneInfo.getApplicationContext(), Toast.LENGTH_SHORT);
                    // A failure while reading the field is reported and then treated as confirmed,
                    // so ReturnWithData is still called below.
                    ok = true;
                }

                if (ok) {
                    // Submits the untrimmed text together with the static CompPhoneInfo.code.
                    phoneInfo.ReturnWithData(phoneInfo.txt_phon.getText().toString(), CompPhoneInfo.code, true);
                }
                return;
            default:
                // Any mode other than 0 or 1 returns an empty number and code with confirmed set
                // to false.
                phoneInfo.ReturnWithData("", "", false);
                return;
        }
    }
}
