/*
 * Acts on a choice from an offer's options menu in ActivityOfferASTC for one Item_yem. Mode 0
 * treats choices 0, 1 and 2 as an ope_code action, an ope_prefix action and a features alert. Any
 * other mode treats 0 as the ope_code action, 1 as the features alert and 2 as a toast. Within
 * each action, item.period, compared ignoring case, decides the route: "yes", "no" (dial with "#"
 * encoded), "no_sms" (core.sendSms) or any other value (TryAgain alert).
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
import com.lorvaria.query.yts.ioffer.CompPhoneInfo;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

import app.ui.Listener;

public final class OfferActionCallback implements Listener {
    // 0 = service menu actions, otherwise secondary menu actions
    public final int mode;

    public final ActivityOfferASTC activity;
    public final Item_yem item;

    public OfferActionCallback(ActivityOfferASTC act, Item_yem yme, int type) {
        this.mode = type;
        this.activity = act;
        this.item = yme;
    }

    @Override
    public final void onSelect(int choice) {
        switch (mode) {
            case 0: {
                if (choice == 0) {
                    if (item.period.equalsIgnoreCase("yes")) {
                        // CompPhoneInfo gets the offer through its static title, code and
                        // CompCountry fields rather than intent extras. These are written before
                        // startActivity, and CompCountry is set to 1.
                        CompPhoneInfo.title = item.offer_name;
                        CompPhoneInfo.code = item.ope_code;
                        CompPhoneInfo.CompCountry = 1;

                        Intent intent = new Intent(activity.activity, CompPhoneInfo.class);
                        activity.activity.startActivity(intent);
                    } else if (item.period.equalsIgnoreCase("no")) {
                        // ope_code is dialed with "#" encoded, so the dialer keeps it.
                        String opeCode = item.ope_code.replace("#", Uri.encode("#"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + opeCode));
                        activity.startActivity(intent);
                    } else if (item.period.equalsIgnoreCase("no_sms")) {
                        String opeCode = item.ope_code;
                        String opePrefix = item.ope_prefix;
                        // For "no_sms", ope_code and ope_prefix are passed to core.sendSms in that
                        // order, and the dialer is not used.
                        core.sendSms(activity.activity, opeCode, opePrefix);
                    } else {
                        AppCompatActivity target = activity.activity;
                        core.showAlertDialog(target, target.getResources().getString(R.string.TryAgain), activity.activity.getResources().getString(R.string.alert_txt));
                    }
                    return;
                } else if (choice == 1) {
                    if (item.period.equalsIgnoreCase("yes")) {
                        String offerIdDerived = item.offer_id;
                        // For a "yes" item on this choice, only offer ids 71, 72 and 73 dial; any
                        // other id shows the TryAgain2 alert. For example, id "72" with ope_prefix
                        // "*5#" dials "tel:*5%23".
                        if (!offerIdDerived.equalsIgnoreCase("71") && !offerIdDerived.equalsIgnoreCase("72") && !offerIdDerived.equalsIgnoreCase("73")) {
                            AppCompatActivity target = activity.activity;
                            core.showAlertDialog(target, target.getResources().getString(R.string.TryAgain2), activity.activity.getResources().getString(R.string.alert_txt));
                            return;
                        } else {
                            String encoded = Uri.encode("#");
                            encoded = item.ope_prefix.replace("#", encoded);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + encoded));
                            activity.startActivity(intent);
                            return;
                        }
                    } else if (item.period.equalsIgnoreCase("no")) {
                        // For "no" offers, ids 86, 87 and 143 and every other id dial ope_prefix
                        // with "#" encoded.
                        if (!item.offer_id.equalsIgnoreCase("86")) {
                            if (!item.offer_id.equalsIgnoreCase("87")) {
                                if (!item.offer_id.equalsIgnoreCase("143")) {
                                    String ope_prefix = item.ope_prefix.replace("#", Uri.encode("#"));
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ope_prefix));
                                    activity.startActivity(intent);
                                    return;
                                }
                            }
                        }

                        String encoded = Uri.encode("#");
                        encoded = item.ope_prefix.replace("#", encoded);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + encoded));
                        activity.startActivity(intent);
                        return;
                    } else if (item.period.equalsIgnoreCase("no_sms")) {
                        String opeCode = item.ope_code;
                        String opePrefix = item.ope_prefix;
                        core.sendSms(activity.activity, opeCode, opePrefix);
                        return;
                    } else {
                        AppCompatActivity target = activity.activity;
                        core.showAlertDialog(target, target.getResources().getString(R.string.TryAgain), activity.activity.getResources().getString(R.string.alert_txt));
                        return;
                    }
                } else if (choice == 2) {
                    // Appending offer_fetres to the builder turns a null into the text "null". The
                    // result is shown with offer_name through ActivityOfferASTC.showAlert.
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(item.offer_fetres);
                    String description = sb.toString();
                    String offer_name = item.offer_name;
                    ActivityOfferASTC.showAlert(activity, description, offer_name);
                }
                // In mode 0, any choice other than 0 and 1 ends here; choices outside 0 to 2 do
                // nothing.
                break;
            }
            default:
                if (choice == 0) {
                    // In this mode, a "yes" item only shows an alert and does not open
                    // CompPhoneInfo.
                    if (item.period.equalsIgnoreCase("yes")) {
                        // Alert Dialog
                        core.showAlertDialog(activity.activity, "مربع حوار", activity.activity.getResources().getString(R.string.alert_txt));

                    } else if (item.period.equalsIgnoreCase("no")) {
                        // As in mode 0's first choice, ope_code is dialed with "#" encoded as
                        // "%23".
                        String ope_code = item.ope_code.replace("#", Uri.encode("#"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ope_code));
                        activity.startActivity(intent);
                    } else if (item.period.equalsIgnoreCase("no_sms")) {
                        String opeCode = item.ope_code;
                        String opePrefix = item.ope_prefix;
                        core.sendSms(activity.activity, opeCode, opePrefix);
                    } else {
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain), activity.activity.getResources().getString(R.string.alert_txt));
                    }

                } else if (choice == 1) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(item.offer_fetres);
                    String description = sb.toString();
                    String offer_name = item.offer_name;
                    ActivityOfferASTC.showAlert(activity, description, offer_name);
                } else if (choice == 2) {
                    // Choice 2 in this mode only shows a short toast, and choices above 2 do
                    // nothing.
                    Toast.makeText(activity.getBaseContext(), "333", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Dismissing the menu without a choice does nothing.
     */
    @Override
    public final void onCancel() {
    }
}
