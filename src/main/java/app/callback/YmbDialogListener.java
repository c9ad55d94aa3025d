/*
 * Turns a tap in an option dialog for one Item_yem on the ActivityOfferYMB screen into an action.
 * The action is one of: dialing a code, opening another activity, sending through core.sendSms,
 * showing an alert, or showing the features message. The id picks the layout. For id 0, positions
 * 0, 1 and 2 are activate with ope_code, deactivate with ope_prefix, and features. For any other
 * id, they are activate, features and a toast. Other activities receive their data through static
 * fields that are set just before startActivity.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityCont_Me;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;
import com.lorvaria.query.yts.ioffer.TransferActivity;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

import app.ui.Listener;

/**
 * Holds no mutable state beyond the item, layout id and activity given at construction.
 */
public final class YmbDialogListener implements Listener {

    public final Item_yem item;
    /**
     * 0 selects the three-option layout; every other value uses the default layout.
     */
    public final int id;
    public final ActivityOfferYMB activity;

    public YmbDialogListener(ActivityOfferYMB activity, Item_yem item, int id) {
        this.id = id;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Cancelling the dialog does nothing.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(int position) {

        ActivityOfferYMB activity = this.activity;
        Item_yem selectedItem = this.item;
        // period and offer_id must be non-null, since equalsIgnoreCase is called on them without a
        // catch.
        switch (id) {

            case 0:

                if (position == 0) {
                    // In this layout a period of "yes" opens SharePhoneInfo instead of the dialer.
                    // Its title and code are stored in static fields first, and they stay set
                    // after the screen closes.
                    if (selectedItem.period.equalsIgnoreCase("yes")) {
                        SharePhoneInfo.title = selectedItem.offer_name;
                        SharePhoneInfo.code = selectedItem.ope_code;
                        Intent intent = new Intent(activity.activity, SharePhoneInfo.class);
                        activity.activity.startActivity(intent);
                    } else if (selectedItem.period.equalsIgnoreCase("no")) {
                        String phoneNumber = selectedItem.ope_code.replace("#", Uri.encode("#"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    } else {
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    }
                } else if (position == 1) {
                    if (selectedItem.period.equalsIgnoreCase("yes")) {
                        SharePhoneInfo.title = selectedItem.offer_name;
                        // Deactivation passes ope_prefix as the code, where activation above
                        // passes ope_code.
                        SharePhoneInfo.code = selectedItem.ope_prefix;
                        Intent intent = new Intent(activity.activity, SharePhoneInfo.class);
                        activity.activity.startActivity(intent);
                    } else if (selectedItem.period.equalsIgnoreCase("no")) {
                        String phoneNumber = selectedItem.ope_prefix.replace("#", Uri.encode("#"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    } else {
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    }
                } else if (position == 2) {
                    String fetmsg = selectedItem.offer_name;
                    // "" + offer_fetres yields a String, "null" if the field is null.
                    ActivityOfferYMB.showMessage(activity, "" + selectedItem.offer_fetres, fetmsg);
                }

                break;

            default:

                switch (position) {

                    case 0:
                        // For a "yes" period, offer_id picks the screen: "5" opens
                        // ActivityCont_Me, "18" opens TransferActivity, and any other id shows the
                        // TryAgain2 alert.
                        if (selectedItem.period.equalsIgnoreCase("yes")) {
                            if (selectedItem.offer_id.equalsIgnoreCase("5")) {
                                ActivityCont_Me.title = selectedItem.offer_name;
                                Intent intent = new Intent(activity.activity, ActivityCont_Me.class);
                                activity.activity.startActivity(intent);
                            } else if (selectedItem.offer_id.equalsIgnoreCase("18")) {
                                // featureCode receives offer_id, so it is always "18" on this
                                // path. All three static fields are set before the activity
                                // starts.
                                TransferActivity.featureCode = selectedItem.offer_id;
                                TransferActivity.title = selectedItem.offer_name;
                                TransferActivity.featureLabel = selectedItem.offer_fetres;
                                Intent intent = new Intent(activity.activity, TransferActivity.class);
                                activity.activity.startActivity(intent);
                            } else {
                                core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain2),
                                        activity.activity.getResources().getString(R.string.alert_txt));
                            }
                        } else if (selectedItem.period.equalsIgnoreCase("no")) {
                            String phoneNumber = selectedItem.ope_code.replace("#", Uri.encode("#"));
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                        } else if (selectedItem.period.equalsIgnoreCase("no_sms")) {
                            // ope_code then ope_prefix are passed to core.sendSms.
                            core.sendSms(activity.activity, selectedItem.ope_code, selectedItem.ope_prefix);
                        } else {
                            core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                    activity.activity.getResources().getString(R.string.alert_txt));
                        }
                        break;

                    case 1:
                        String fetmsg = selectedItem.offer_name;
                        ActivityOfferYMB.showMessage(activity, "" + selectedItem.offer_fetres, fetmsg);
                        break;
                    case 2:
                        // Position 2 only shows a short toast with fixed text.
                        Toast.makeText(activity.getBaseContext(), "333", Toast.LENGTH_SHORT).show();
                        break;
                }

                break;
        }
    }
}
