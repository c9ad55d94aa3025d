/*
 * Acts on the option chosen for one service item, choosing by mode, list position and the item's
 * period value. Mode 0 treats positions 0 and 1 as two actions and position 2 as showing the
 * item's features; any other mode has one action at 0, features at 1 and a toast at 2. For an
 * action, period "no" opens the dialer, "no_sms" hands ope_code and a prefix to core.sendSms, and
 * unmatched values show the TryAgain alert. "yes" shows the TryAgain2 alert in mode 0, while in
 * other modes it opens a screen picked by offer id. State lives only in the three final fields and
 * in static fields of the screens opened.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityCont_Me;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;
import com.lorvaria.query.yts.ioffer.TransferActivity;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

import app.ui.Listener;

public final class OfferChoiceListener implements Listener {
    public final Item_yem item;
    public final ActivityOfferYOU activity;
    /**
     * 0 selects the three-position layout; every other value takes the default branch.
     */
    public final int mode;

    public OfferChoiceListener(ActivityOfferYOU activity, Item_yem item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSelect(int position) {
        switch (mode) {
            case 0:
                if (position == 0) {
                    Item_yem item2 = item;
                    // period is compared ignoring case; a null period throws NullPointerException
                    // here, and this method catches nothing.
                    if (item2.period.equalsIgnoreCase("yes")) {
                        String message = activity.activity.getResources().getString(R.string.TryAgain2);
                        String title = activity.activity.getResources().getString(R.string.alert_txt);
                        core.showAlertDialog(activity.activity, message, title);
                    } else if (item2.period.equalsIgnoreCase("no")) {
                        // Position 0 dials ope_code with '#' encoded so it is not read as a URI
                        // fragment, e.g. "*100#" becomes "tel:*100%23".
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item2.ope_code.replace("#", Uri.encode("#"))));
                        activity.startActivity(intent);
                    } else if (item2.period.equalsIgnoreCase("no_sms")) {
                        core.sendSms(activity.activity, item2.ope_code, item2.ope_prefix);
                    } else {
                        String message = activity.activity.getResources().getString(R.string.TryAgain);
                        String title = activity.activity.getResources().getString(R.string.alert_txt);
                        core.showAlertDialog(activity.activity, message, title);
                    }
                } else if (position == 1) {
                    Item_yem item2 = item;
                    if (item2.period.equalsIgnoreCase("yes")) {
                        String message = activity.activity.getResources().getString(R.string.TryAgain2);
                        String title = activity.activity.getResources().getString(R.string.alert_txt);
                        core.showAlertDialog(activity.activity, message, title);
                    } else if (item2.period.equalsIgnoreCase("no")) {
                        // Position 1 dials ope_prefix instead of ope_code, encoded the same way.
                        String codeTele = item2.ope_prefix.replace("#", Uri.encode("#"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + codeTele));
                        activity.startActivity(intent);
                    } else if (item2.period.equalsIgnoreCase("no_sms")) {
                        // For offer id "242" the SMS goes out with "3" in place of ope_prefix; all
                        // other ids pass ope_prefix as position 0 does.
                        if (item2.offer_id.equalsIgnoreCase("242")) {
                            core.sendSms(activity.activity, item2.ope_code, "3");
                        } else {
                            core.sendSms(activity.activity, item2.ope_code, item2.ope_prefix);
                        }
                    } else {
                        String message = activity.activity.getResources().getString(R.string.TryAgain);
                        String title = activity.activity.getResources().getString(R.string.alert_txt);
                        core.showAlertDialog(activity.activity, message, title);
                    }
                } else if (position == 2) {
                    String alert;
                    // Concatenating with "" turns a null offer_fetres into the text "null" rather
                    // than passing null to showMessage.
                    alert = "" + item.offer_fetres;
                    ActivityOfferYOU.showMessage(activity, alert, item.offer_name);
                }
                break;
            default:
                if (position == 0) {
                    Item_yem item2 = item;
                    if (item2.period.equalsIgnoreCase("yes")) {
                        Intent intent;
                        // With period "yes" the offer id picks the screen: "25" opens
                        // ActivityCont_Me, "26" TransferActivity, "240" and "248" both
                        // SharePhoneInfo; any other id shows the TryAgain2 alert. The static
                        // fields are assigned before startActivity so they already hold this
                        // item's values when the new screen is created.
                        if (item2.offer_id.equalsIgnoreCase("25")) {
                            ActivityCont_Me.title = item2.offer_name;
                            intent = new Intent(activity.activity, ActivityCont_Me.class);
                            activity.activity.startActivity(intent);
                        } else if (item2.offer_id.equalsIgnoreCase("26")) {
                            // featureCode takes offer_id itself rather than ope_code, and
                            // featureLabel takes offer_fetres.
                            TransferActivity.featureCode = item2.offer_id;
                            TransferActivity.title = item2.offer_name;
                            TransferActivity.featureLabel = item2.offer_fetres;
                            intent = new Intent(activity.activity, TransferActivity.class);
                            activity.activity.startActivity(intent);
                        } else if (item2.offer_id.equalsIgnoreCase("240")) {
                            SharePhoneInfo.title = item2.offer_name;
                            SharePhoneInfo.code = item2.ope_code;
                            intent = new Intent(activity.activity, SharePhoneInfo.class);
                            activity.activity.startActivity(intent);
                        } else if (item2.offer_id.equalsIgnoreCase("248")) {
                            SharePhoneInfo.title = item2.offer_name;
                            SharePhoneInfo.code = item2.ope_code;
                            intent = new Intent(activity.activity, SharePhoneInfo.class);
                            activity.activity.startActivity(intent);
                        } else {
                            String message = activity.activity.getResources().getString(R.string.TryAgain2);
                            String title = activity.activity.getResources().getString(R.string.alert_txt);
                            core.showAlertDialog(activity.activity, message, title);
                        }
                    } else if (item2.period.equalsIgnoreCase("no")) {
                        Intent intent;
                        // Offer id "22" dials ope_prefix, every other id dials ope_code, each with
                        // '#' encoded.
                        if (item2.offer_id.equalsIgnoreCase("22")) {
                            String codeTele = item2.ope_prefix.replace("#", Uri.encode("#"));
                            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + codeTele));
                            activity.startActivity(intent);
                        } else {
                            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item2.ope_code.replace("#", Uri.encode("#"))));
                            activity.startActivity(intent);
                        }
                    } else if (item2.period.equalsIgnoreCase("no_sms")) {
                        // Unlike mode 0 position 1, no offer id is special-cased for SMS here.
                        core.sendSms(activity.activity, item2.ope_code, item2.ope_prefix);
                    } else {
                        String message = activity.activity.getResources().getString(R.string.TryAgain);
                        String title = activity.activity.getResources().getString(R.string.alert_txt);
                        core.showAlertDialog(activity.activity, message, title);
                    }
                } else if (position == 1) {
                    // In this mode the features message sits at position 1, one place earlier than
                    // in mode 0.
                    String alert;
                    alert = "" + item.offer_fetres;
                    ActivityOfferYOU.showMessage(activity, alert, item.offer_name);
                } else if (position == 2) {
                    // Position 2 only shows a fixed toast; positions above 2 take no action in
                    // either mode.
                    Toast.makeText(activity.getBaseContext(), "333", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Dismissing the choice has no effect.
     */
    @Override
    public void onCancel() {
    }
}
