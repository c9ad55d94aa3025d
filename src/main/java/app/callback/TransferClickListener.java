/*
 * Handles clicks on a TransferActivity screen, and mode picks the action: closing the screen,
 * picking a contact, building a balance-transfer dial string, or showing a PIN help dialog. The
 * send path first checks the number and amount fields, then uses the activity's featureCode to
 * choose the star-code pattern and whether a PIN is needed, and hands the result to the dialer
 * instead of calling directly. The help path keeps its callback and dialog in static
 * ActivationDialogState fields that the dialog's button listeners share. A featureCode outside the
 * handled ones ends in an alert on send and in no action on help.
 */
package app.callback;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.media.ErrorReporter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.TransferActivity;
import com.lorvaria.query.yts.iqram.core;
import androidx.core.content.ContextCompat;
import dialogs.ActivationDialogState;
import app.ui.DialogButtonListener;
import app.ui.PermissionHelper;

public final class TransferClickListener implements View.OnClickListener {
    /**
     * Set per button when the listener is attached; 0 and any unhandled value close the screen.
     */
    public final int mode;
    /**
     * The screen being served; its fields hold the entered number, amount and PIN that the send
     * path reads.
     */
    public final TransferActivity activity;

    public TransferClickListener(TransferActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: // back
                activity.finish();
                break;
            case 1: // pick contact
                // Permission check
                if (ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // Request code 1 lets the activity's result handler match the picked contact.
                    activity.startActivityForResult(contactPickerIntent, 1);
                } else {
                    // Request permission
                    new PermissionHelper().requestContactsPermission(activity.activity);
                }
                break;
            case 2: // send the transfer code
                TransferActivity transfer = activity;

                // number needs at least 3 characters and the amount must not be blank
                boolean valid = true;
                try {
                    core.hideKeyboard(transfer);
                    String phoneText = transfer.txt_phon.getText().toString();
                    // The length check uses the untrimmed text, so "12 " with a trailing space
                    // passes as three characters and is then trimmed to "12" when dialing.
                    if (phoneText.isEmpty() || phoneText.trim().equals("") || phoneText.length() < 3) {
                        String title = transfer.activity.getResources().getString(R.string.lyt_phone_tran);
                        core.showAlertDialog(transfer, title, transfer.activity.getResources().getString(R.string.alert_txt));
                        valid = false;
                    } else {
                        // The amount is only checked after the number passes, so at most one alert
                        // is shown per click.
                        String amountText = transfer.amountInput.getText().toString();
                        if (amountText.isEmpty() || amountText.trim().equals("")) {
                            String title = transfer.activity.getResources().getString(R.string.lyt_amount_tran);
                            core.showAlertDialog(transfer, title, transfer.activity.getResources().getString(R.string.alert_txt));
                            valid = false;
                        }
                    }
                } catch (Exception ex) {
                    // A failure while reading the fields blocks the send silently, with no alert
                    // or toast.
                    valid = false;
                }
                // Returning here skips the dial step entirely; any validation failure has already
                // shown its alert.
                if (!valid) return;

                try {
                    // featureCode is compared as text, and each handled value puts the fields in
                    // its own order after its own prefix.
                    if (transfer.featureCode.equalsIgnoreCase("18")) {
                        // For 18 and 44 a blank PIN shows an alert and nothing is dialed.
                        String pinEditText = transfer.pinInput.getText().toString();
                        if (pinEditText.isEmpty() || pinEditText.trim().equals("")) {
                            String title = transfer.activity.getResources().getString(R.string.lyt_pin_chek);
                            core.showAlertDialog(transfer, title, transfer.activity.getResources().getString(R.string.alert_txt));
                        } else {
                            String transferAmount = transfer.amountInput.getText().toString().trim();
                            String num = transfer.txt_phon.getText().toString().trim();
                            String pin = transfer.pinInput.getText().toString().trim();

                            // With amount 500, number 777123456 and PIN 1234, this builds
                            // "tel:*888*500*777123456*1234%23" ('#' encoded, or the URI would cut it).
                            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:*888*" + transferAmount + "*" + num + "*" + pin + Uri.encode("#")));
                            transfer.startActivity(in);
                        }
                    } else if (transfer.featureCode.equalsIgnoreCase("26")) {
                        String num = transfer.txt_phon.getText().toString().trim();
                        String transferAmount = transfer.amountInput.getText().toString().trim();

                        // Number 777123456 and amount 500 give "tel:*130*777123456*500%23"; no PIN
                        // is read here.
                        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:*130*" + num + "*" + transferAmount + Uri.encode("#")));
                        transfer.startActivity(in);
                    } else if (transfer.featureCode.equalsIgnoreCase("44")) {

                        String pinEditText = transfer.pinInput.getText().toString();
                        if (pinEditText.isEmpty() || pinEditText.trim().equals("")) {
                            String title = transfer.activity.getResources().getString(R.string.lyt_pin_chek);
                            core.showAlertDialog(transfer, title, transfer.activity.getResources().getString(R.string.alert_txt));
                        } else {
                            String pin = transfer.pinInput.getText().toString().trim();
                            String num = transfer.txt_phon.getText().toString().trim();
                            String transferAmount = transfer.amountInput.getText().toString().trim();

                            // The PIN comes first here: PIN 1234, number 777123456 and amount 500
                            // give "tel:*123*1234*777123456*500%23".
                            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:*123*" + pin + "*" + num + "*" + transferAmount + Uri.encode("#")));
                            transfer.startActivity(in);
                        }
                    } else if (transfer.featureCode.equalsIgnoreCase("58")) {
                        String transferAmount = transfer.amountInput.getText().toString().trim();
                        String num = transfer.txt_phon.getText().toString().trim();

                        // Amount before number and no PIN: amount 500 and number 777123456 give
                        // "tel:*109*500*777123456%23".
                        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:*109*" + transferAmount + "*" + num + Uri.encode("#")));
                        transfer.startActivity(in);
                    } else {
                        // An unrecognised featureCode dials nothing and shows an alert instead.
                        String title = transfer.activity.getResources().getString(R.string.TryAgain2);
                        core.showAlertDialog(transfer, title, transfer.activity.getResources().getString(R.string.alert_txt));
                    }
                } catch (Exception ex) {
                    // Dial failures, such as no app handling ACTION_DIAL, are reported as a short
                    // toast.
                    ErrorReporter.showError(ex, transfer.getBaseContext(), Toast.LENGTH_SHORT);
                }
                break;
            case 3: // explain how to get the PIN
                int operator;
                String message;
                // Only feature codes 18 and 44 have a help text. For any other code this click
                // does nothing. operator is 1 for 18 and 2 for 44.
                if (TransferActivity.featureCode.equalsIgnoreCase("18")) {
                    // The help texts are fixed literals rather than string resources, so they do
                    // not follow the device language.
                    message = "لمعرفة الرمز السري لاستخدامه في عملية تحويل الرصيد لرقم اخرى او خدمات اخرى اضغظ تفعيل واتبع التعليمات الصوتية  وسيتم ارسال تحتوى على الرمز السري ";
                    operator = 1;
                } else if (TransferActivity.featureCode.equalsIgnoreCase("44")) {
                    message = "لمعرفة الرمز السري لاستخدامه في عملية تحويل الرصيد لرقم اخرى او خدمات اخرى اضغظ تفعيل واتبع التعليمات الصوتية";
                    operator = 2;
                } else return;

                // The listener and the dialog are kept in static ActivationDialogState fields, so opening
                // this dialog replaces whatever those fields held before.
                ActivationDialogState.resultCallback = new androidx.appcompat.app.PinHelpCallback(activity, operator);
                // The dialog below needs an Activity context, which activity.activity supplies.
                TransferActivity context = activity.activity;
                String alertTitle = context.getResources().getString(R.string.alert_txt);
                String yesText = context.getResources().getString(R.string.activation);
                String noText = context.getResources().getString(R.string.Cancel);

                // A translucent full-screen theme without a title bar lets the dialog's own layout
                // draw the whole window.
                ActivationDialogState.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                ActivationDialogState.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the back key and outside touches do not close it; the user
                // has to press one of the buttons.
                ActivationDialogState.dialog.setCancelable(false);
                ActivationDialogState.dialog.setContentView(R.layout.dialog_adv_show);
                TextView messageView = (TextView) ActivationDialogState.dialog.findViewById(R.id.txt_message);
                messageView.setText(message);
                TextView titleView = (TextView) ActivationDialogState.dialog.findViewById(R.id.txt_title);
                titleView.setText(alertTitle);
                // The title is drawn larger than the message, 19 against 17, and both buttons use
                // size 14 with the same font file.
                core.applyFont(context, messageView, "cool.ttf", 17.0F);
                core.applyFont(context, titleView, "cool.ttf", 19.0F);
                // The animation is set on the window attributes before show(), so it applies when
                // the dialog appears.
                ActivationDialogState.dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation_yem;

                Button yesButton = (Button) ActivationDialogState.dialog.findViewById(R.id.btn_yes);
                core.applyButtonFont(context, yesButton, "cool.ttf", 14.0F);
                yesButton.setText(yesText);
                Button noButton = (Button) ActivationDialogState.dialog.findViewById(R.id.btn_no);
                core.applyButtonFont(context, noButton, "cool.ttf", 14.0F);
                noButton.setText(noText);

                // hide a button whose label is blank
                if (noText.trim().equals("")) {
                    // INVISIBLE rather than GONE keeps the button's space, so the other button
                    // stays where the layout puts it.
                    noButton.setVisibility(View.INVISIBLE);
                } else {
                    noButton.setVisibility(View.VISIBLE);
                }
                if (yesText.trim().equals("")) {
                    yesButton.setVisibility(View.INVISIBLE);
                } else {
                    yesButton.setVisibility(View.VISIBLE);
                }
                // The button listeners get only an index, 0 for activate and 1 for cancel; the
                // dialog and callback are reachable only through the static ActivationDialogState
                // fields set above.
                yesButton.setOnClickListener(new DialogButtonListener(0));
                noButton.setOnClickListener(new DialogButtonListener(1));
                ActivationDialogState.dialog.show();
                break;
            // Any mode other than 0 to 3 also closes the screen.
            default:
                activity.finish();
                break;
        }
    }

}
