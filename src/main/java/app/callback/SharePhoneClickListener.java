package app.callback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.media.ErrorReporter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;
import com.lorvaria.query.yts.iqram.core;
import androidx.core.content.ContextCompat;
import app.ui.PermissionHelper;

/**
 * Each button gets its own instance, and mode picks the action. 0 opens the contact picker. 1
 * checks the typed number and returns it. Any other value closes with an empty, negative result.
 */
public final class SharePhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final SharePhoneInfo activity;

    public SharePhoneClickListener(SharePhoneInfo activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: // pick contact
                // Permission check
                if (ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    new PermissionHelper().requestContactsPermission(activity.activity);
                    // The picker is limited to phone-number rows, and its result comes back with
                    // request code 1.
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    activity.startActivityForResult(contactPickerIntent, 1);
                } else {
                    // Request permission
                    new PermissionHelper().requestContactsPermission(activity.activity);
                }
                break;

            case 1: // share the entered number
                core.hideKeyboard(activity.activity);
                // stays true when reading the input fails
                boolean check = true;
                try {
                    String phone = activity.txt_phon.getText().toString().trim();
                    // A number made only of spaces counts as empty. The length check runs on the
                    // trimmed text, so spaces do not count toward the 9 characters.
                    if (TextUtils.isEmpty(phone.trim())) {
                        activity.txt_phon.setError(activity.getString(R.string.lyt_phone_tran));
                        activity.txt_phon.requestFocus();
                        check = false;
                    } else if (phone.length() < 9) {
                        activity.txt_phon.setError("رقم الهاتف قصير");
                        activity.txt_phon.requestFocus();
                        check = false;
                    }
                } catch (Exception ex) {
                    ErrorReporter.showError(ex, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                }
                if (check) {
                    // This reads the field again instead of using phone; the trimmed text is
                    // returned together with SharePhoneInfo.code.
                    activity.ReturnWithData(activity.txt_phon.getText().toString().trim(), SharePhoneInfo.code, true);
                }
                break;

            default: // dismiss
                // An empty number and code, flagged false, mark that nothing was chosen.
                activity.ReturnWithData("", "", false);
                break;
        }
    }
}
