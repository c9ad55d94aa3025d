/*
 * Turns a tap in an option dialog for one Item_yem into an action on the ActivityOfferUMN screen.
 * The action is one of: opening the dialer with a prefilled code, sending through core.sendSms,
 * showing an alert, or showing the item's features. The id given at construction picks the layout.
 * For id 0, position 0 acts on ope_code, position 1 acts on ope_prefix and position 2 shows
 * features. For any other id, position 0 acts on ope_code, 1 shows features and 2 shows a toast.
 * In the acting positions, the item's period string, compared without case, picks the action.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

import app.ui.Listener;

/**
 * Holds no mutable state: each instance is tied to one item and one layout id, and it reads the
 * item only when a position is chosen.
 */
public final class UmnDialogListener implements Listener {

    public final Item_yem item;
    public final ActivityOfferUMN activity;
    /**
     * 0 selects the layout handled in case 0; every other value falls to the default layout.
     */
    public final int id;
    
    public UmnDialogListener(ActivityOfferUMN activity, Item_yem item, int id) {
        this.id = id;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Cancelling the dialog does nothing.
     */
    @Override
    public void onCancel() {}

    /**
     * Expects period to be non-null, because equalsIgnoreCase is called on it and nothing here
     * catches an exception. Positions not listed in a layout do nothing.
     */
    @Override
    public void onSelect(int position) {

        Item_yem selectedItem = this.item;
        ActivityOfferUMN activity = this.activity;
        switch (id) {
            case 0:
                if (position == 0) {
                    if (selectedItem.period.equalsIgnoreCase("yes")) {
                        // A period of "yes" only shows the TryAgain2 alert; nothing is dialed or
                        // sent.
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain2),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    } else if (selectedItem.period.equalsIgnoreCase("no")) {
                        // Activation dials ope_code; deactivation below dials ope_prefix. '#' is
                        // encoded so the dialer keeps it.
                        String phoneNumber = selectedItem.ope_code.replace("#", Uri.encode("#"));
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    } else if (selectedItem.period.equalsIgnoreCase("no_sms")) {
                        // Passes ope_code then ope_prefix to core.sendSms, the same arguments as
                        // the matching branch under position 1.
                        core.sendSms(activity.activity, selectedItem.ope_code, selectedItem.ope_prefix);
                    } else {
                        // Any period other than yes, no or no_sms shows the TryAgain alert.
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    }
                } else if (position == 1) {
                    if (selectedItem.period.equalsIgnoreCase("yes")) {
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain2),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    } else if (selectedItem.period.equalsIgnoreCase("no")) {
                        // A raw '#' would start a URI fragment and be cut from the number. It is
                        // percent-encoded first, so "*12#" becomes "*12%23".
                        if (selectedItem.offer_id.equalsIgnoreCase("100")) {
                            // Offer id "100" builds its URI step by step, and the else branch does
                            // it in one expression. Both give the same tel: URI from ope_prefix.
                            String code = "#";
                            String encodedHash = Uri.encode(code);
                            String ussd = selectedItem.ope_prefix;
                            ussd = ussd.replace(code, encodedHash);
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ussd)));
                        } else {
                            String phoneNumber = selectedItem.ope_prefix.replace("#", Uri.encode("#"));
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            activity.startActivity(intent);
                        }
                    } else if (selectedItem.period.equalsIgnoreCase("no_sms")) {
                        core.sendSms(activity.activity, selectedItem.ope_code, selectedItem.ope_prefix);
                    } else {
                        core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                activity.activity.getResources().getString(R.string.alert_txt));
                    }
                } else if (position == 2) {
                    // Concatenating with "" turns offer_fetres into a String, giving "null" if it
                    // is null, so showMessage always receives a String.
                    String fetmsg = selectedItem.offer_name;
                    ActivityOfferUMN.showMessage(activity, "" + selectedItem.offer_fetres, fetmsg);
                }
                break;
            default:
                // Compact layout: the deactivate entry is absent, so position 1 shows features
                // instead of acting on ope_prefix.
                switch (position) {
                    case 0:
                        if (selectedItem.period.equalsIgnoreCase("yes")) {
                            core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain2),
                                    activity.activity.getResources().getString(R.string.alert_txt));
                        } else if (selectedItem.period.equalsIgnoreCase("no")) {
                            String phoneNumber = selectedItem.ope_code.replace("#", Uri.encode("#"));
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                        } else if (selectedItem.period.equalsIgnoreCase("no_sms")) {
                            core.sendSms(activity.activity, selectedItem.ope_code, selectedItem.ope_prefix);
                        } else {
                            core.showAlertDialog(activity.activity, activity.activity.getResources().getString(R.string.TryAgain),
                                    activity.activity.getResources().getString(R.string.alert_txt));
                        }
                        break;
                    case 1:
                        String fetmsg = selectedItem.offer_name;
                        ActivityOfferUMN.showMessage(activity, "" + selectedItem.offer_fetres, fetmsg);
                        break;
                    case 2:
                        // Position 2 only shows a short toast with fixed text; no dial or SMS
                        // happens.
                        Toast.makeText(activity.getBaseContext(), "333", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }
}
