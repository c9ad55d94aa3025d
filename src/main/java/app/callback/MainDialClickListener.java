/*
 * Handles the button clicks of ActivityCont_Me, and mode chooses whether a click closes the
 * screen, opens the contacts picker or acts on the entered number. The dial action combines
 * activity.dialCode with the text in phoneInput according to activity.operatorIndex. It then
 * either opens the dialer with a tel: URI or passes both values to core.sendSms. The activity's
 * dialCode, phoneInput and operatorIndex therefore have to be set before a mode-2 click.
 */
package app.callback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Contacts;
import android.support.v4.media.ErrorReporter;
import android.view.View;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityCont_Me;
import com.lorvaria.query.yts.iqram.core;

import androidx.core.content.ContextCompat;
import app.ui.PermissionHelper;

public final class MainDialClickListener implements View.OnClickListener {
    // 0 and default = close, 1 = pick contact, 2 = dial the entered code
    public final int mode;

    /**
     * This screen's dialCode, phoneInput and operatorIndex drive the dial action, and its activity
     * field is the context for alerts and permissions.
     */
    public final ActivityCont_Me activity;

    public MainDialClickListener(ActivityCont_Me act, int type) {
        this.mode = type;
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // The picker opens only when READ_CONTACTS is granted, and its result returns to
                // the activity under request code 1. Without the permission, only the request is
                // made.
                if (ContextCompat.checkSelfPermission(activity.activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    new PermissionHelper().requestContactsPermission(activity.activity);

                    Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    activity.startActivityForResult(intent, 1);
                } else {
                    new PermissionHelper().requestContactsPermission(activity.activity);
                }
                return;
            }
            case 2: {
                String code = activity.dialCode;
                boolean hasDial = false;
                // A dialCode that is empty or only spaces, such as "   ", leaves hasDial false, so
                // the TryAgain2 alert appears and nothing is dialed.
                if (!code.isEmpty()) {
                    if (!code.trim().equals("")) {
                        hasDial = true;
                    }
                }
                if (!hasDial) {
                    core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain2), activity.activity.getResources().getString(R.string.alert_txt));
                }
                if (hasDial) {
                    try {
                        // Uri.encode("#") gives "%23". In a tel: URI a bare "#" would start a
                        // fragment and be cut from the number.
                        String encoded = Uri.encode("#");
                        String inputNum = activity.phoneInput.getText().toString();
                        // Operator 1 appends the input to dialCode and ends with an encoded "#".
                        // For example, dialCode "*12*" with input "345" dials "tel:*12*345%23".
                        if (activity.operatorIndex == 1) {
                            String dialInput = inputNum;
                            inputNum = activity.dialCode;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + inputNum + dialInput + encoded));
                            activity.startActivity(intent);
                        } else if (activity.operatorIndex == 2) {
                            // Operator 2 puts the input in place of every "73" in dialCode, then
                            // encodes "#". For example, "*73#" with input "345" becomes "*345%23".
                            // A "#" typed by the user is encoded as well.
                            inputNum = activity.dialCode.replace("73", inputNum).replace("#", encoded);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + inputNum));
                            activity.startActivity(intent);
                        } else if (activity.operatorIndex == 3) {
                            // Operator 3 follows the same substitution, with "71" as the text that
                            // is replaced.
                            inputNum = activity.dialCode.replace("71", inputNum).replace("#", encoded);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + inputNum));
                            activity.startActivity(intent);
                        } else if (activity.operatorIndex == 4) {
                            // Operator 4 opens no dialer and instead passes dialCode and the typed
                            // text to core.sendSms.
                            core.sendSms(activity.activity, activity.dialCode, inputNum);
                        } else {
                            // Any other operatorIndex shows the TryAgain2 alert, with the
                            // ActivityCont_Me itself as the context.
                            core.showAlertDialog(activity, activity.activity.getResources().getString(R.string.TryAgain2), activity.activity.getResources().getString(R.string.alert_txt));
                        }
                    } catch (Exception e) {
                        // Any failure while building or starting the intent is caught here and
                        // handed to ErrorReporter.showError, so the click does not throw.
                        ErrorReporter.showError(e, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    }
                }
                return;
            }
            default:
                activity.finish();
                return;
        }
    }
}
