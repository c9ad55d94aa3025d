/*
 * Handles taps on the gift screen through one class, with a mode fixed for each view when the
 * listener is built. Mode 0 reacts to a tapped radio by reading its Integer tag and, for type 2,
 * the number's prefix. Modes 1 and 2 swap between two radio groups. The others reset the form,
 * close the screen, copy the number or open the contact picker. Several branches also reach the
 * screen through the static ActivitySBFGift.instance as well as the gift field, so that instance
 * must be the live screen.
 */
package app.callback;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Contacts;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import app.ui.PermissionHelper;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.iqram.core;

import androidx.core.content.ContextCompat;

/**
 * Click handler for the gift screen; {@code mode} selects the action:
 * 0 option radio, 1 first option group, 2 second option group, 3 reset form,
 * 4 exit, 5 copy the phone number, anything else picks a contact.
 */
public final class GiftOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySBFGift gift;

    public GiftOptionClickListener(ActivitySBFGift gift, int mode) {
        this.gift = gift;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The gift view is hidden first, so only type 4 below shows it again and every
                // other type leaves it hidden.
                gift.giftView.setVisibility(View.GONE);
                {
                    RadioButton rb = (RadioButton) v;
                    rb.setChecked(true);
                    // Each radio wired with mode 0 must carry an Integer tag, because a missing
                    // tag fails when it is unboxed.
                    int type = (Integer) v.getTag();
                    switch (type) {
                        case 2:
                            // for type 2 the first two digits of the number choose the option type;
                            // a shorter number matches none and keeps type 2
                            String detection = gift.phoneInput.getText().toString().substring(0, Math.min(2, gift.phoneInput.length()));
                            switch (detection) {
                                case "70":
                                    type = 5;
                                    break;
                                case "71":
                                    type = 4;
                                    break;
                                case "73":
                                    type = 3;
                                    break;
                            }
                    }
                    // Example: a type 2 tap with a number starting 71 becomes type 4, which sets
                    // up the gift view for the typed number and shows it.
                    switch (type) {
                        case 4:
                            gift.giftView.setup(ActivitySBFGift.instance,
                                    gift.phoneInput.getText().toString());
                            gift.giftView.setVisibility(View.VISIBLE);
                        // Type 4 has no return and falls through here, so after it shows the gift
                        // view it also unchecks sabaAdenRadio and sbaPayRadio, as types 1 and 9
                        // do.
                        case 1:
                        case 9:
                            gift.sabaAdenRadio.setChecked(false);
                            gift.sbaPayRadio.setChecked(false);
                            return;
                        // These types change nothing beyond the checked radio and the gift view
                        // hidden above.
                        case 2:
                        case 3:
                        case 7:
                        case 8:
                            return;
                        case 5:
                        case 6:
                            gift.mobilePayRadio.setChecked(false);
                            gift.sabaSanaaRadio.setChecked(false);
                            gift.mobileFawryRadio.setChecked(false);
                            return;
                        // Unknown types hide the gift view again, which the first step of this
                        // mode already did.
                        default:
                            gift.giftView.setVisibility(View.GONE);
                            return;
                    }
                }
            // Every inner branch of case 0 returns, so control never falls from it into this case.
            case 1:
                // Shows the third group with its three radios and hides the fourth group and its
                // three radios; mode 2 below does the mirror image for the other region.
                gift.northRadio.setChecked(true);
                ActivitySBFGift.hideRadio(gift.mobilePayRadio);
                ActivitySBFGift.hideRadio(gift.sabaSanaaRadio);
                ActivitySBFGift.hideRadio(gift.sabaAdenRadio);
                ActivitySBFGift.hideRadio(gift.sbaPayRadio);
                ActivitySBFGift.hideRadio(gift.mobileFawryRadio);
                ActivitySBFGift.hideRadio(gift.mobileFawryAdenRadio);

                gift.segmentedGroup3.setVisibility(View.VISIBLE);
                gift.mobilePayRadio.setVisibility(View.VISIBLE);
                gift.sabaSanaaRadio.setVisibility(View.VISIBLE);
                gift.mobileFawryRadio.setVisibility(View.VISIBLE);
                gift.segmentedGroup4.setVisibility(View.GONE);
                ActivitySBFGift.hideRadio(gift.sbaPayRadio);
                ActivitySBFGift.hideRadio(gift.sabaAdenRadio);
                ActivitySBFGift.hideRadio(gift.mobileFawryAdenRadio);
                gift.giftView.setVisibility(View.GONE);
                return;
            case 2:
                gift.southRadio.setChecked(true);
                gift.segmentedGroup4.setVisibility(View.VISIBLE);
                gift.sbaPayRadio.setVisibility(View.VISIBLE);
                gift.sabaAdenRadio.setVisibility(View.VISIBLE);
                gift.mobileFawryAdenRadio.setVisibility(View.VISIBLE);
                gift.segmentedGroup3.setVisibility(View.GONE);
                ActivitySBFGift.hideRadio(gift.mobilePayRadio);
                ActivitySBFGift.hideRadio(gift.sabaSanaaRadio);
                ActivitySBFGift.hideRadio(gift.mobileFawryRadio);
                gift.giftView.setVisibility(View.GONE);
                return;
            case 3:
                gift.resetForm();
                return;
            case 4:
                gift.finish();
                core.hideKeyboard(ActivitySBFGift.instance);
                return;
            case 5:
                // Copying runs only while copy is enabled, that is while the number is whole.
                if (gift.copyButton.isEnabled()) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) ActivitySBFGift.instance
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(
                                gift.phoneInput.getText(),
                                gift.phoneInput.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(ActivitySBFGift.instance,
                                ActivitySBFGift.instance.getResources()
                                        .getString(R.string.act_coped_success),
                                Toast.LENGTH_SHORT).show();
                        // A successful copy keeps the button enabled. Any exception in the
                        // clipboard or resource calls shows the failure toast and disables the
                        // button, so the check above fails and later taps do nothing until the
                        // button is enabled again.
                        gift.copyButton.setEnabled(true);
                    } catch (Exception e) {
                        Toast.makeText(ActivitySBFGift.instance,
                                ActivitySBFGift.instance.getResources()
                                        .getString(R.string.act_copy_faild),
                                Toast.LENGTH_SHORT).show();
                        gift.copyButton.setEnabled(false);
                    }
                }
                return;
            default:
                // The picker opens only when READ_CONTACTS is already granted, and its result
                // returns to the gift activity with request code 1. Without the grant only the
                // request is made, so the user has to tap again after granting to open the picker.
                if (ContextCompat.checkSelfPermission(ActivitySBFGift.instance,
                        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    new PermissionHelper().requestContactsPermission(ActivitySBFGift.instance);
                    Intent contactPicker = new Intent(
                            Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    // The phone_v2 directory type limits the picker to phone-number entries.
                    contactPicker.setType("vnd.android.cursor.dir/phone_v2");
                    gift.startActivityForResult(contactPicker, 1);
                } else {
                    // Request Contacts Permission
                    new PermissionHelper().requestContactsPermission(ActivitySBFGift.instance);
                }
                return;
        }
    }
}
