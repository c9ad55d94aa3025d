/*
 * Carries out the action picked from an offer menu for one Item_yem on the ORG screen. The
 * constructor's kind picks one of two action tables, and the index passed to onSelect picks the
 * action within it. Most actions then branch on item.period, compared without regard to case:
 * "yes" shows an alert, or for one offer opens another screen; "no" opens the dialer on ope_code
 * or ope_prefix with '#' percent-encoded; "no_sms" hands ope_code and ope_prefix to core.sendSms;
 * any other value shows a retry alert. The activity and item are fixed at construction and are
 * only read, and a null period or code makes the call throw.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.Listener;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.CompPhoneInfo;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

/**
 * Every field is final and set once in the constructor, so each menu needs its own instance for
 * each item and table.
 */
public final class OrgOfferHandler implements Listener {

    public final int kind;

    public final ActivityOfferORG activity;
    public final Item_yem item;

    /**
     * @param kind      0 selects the first set of actions, any other value the second
     */
    public OrgOfferHandler(ActivityOfferORG activity, Item_yem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSelect(int which) {
        // With kind 0, which 0 dials ope_code, 1 dials ope_prefix and 2 shows the features alert.
        // Any other kind maps 0 to dialing ope_code (with one offer opening a screen), 1 to the
        // features alert and 2 to a toast.
        switch (kind) {
            case 0: {
                ActivityOfferORG act = activity;
                Item_yem item      = this.item;
                {
                    androidx.appcompat.app.AppCompatActivity _this;
                    String msg;

                    switch (which) {
                        case 0:
                            // Here the "no" and "no_sms" branches break out at once, so only "yes"
                            // and unknown periods reach the shared alert below, each with its own
                            // message: TryAgain2 for "yes", TryAgain otherwise.
                            if (item.period.equalsIgnoreCase("yes")) {
                                _this = act.context;
                                msg = _this.getResources().getString(R.string.TryAgain2);
                            } else if (item.period.equalsIgnoreCase("no")) {
                                {
                                    // A raw '#' in a tel: URI would begin the fragment and be cut
                                    // from the number, so it becomes %23. For example, ope_code
                                    // "*100#" gives tel:*100%23.
                                    String Doc_Code = item.ope_code.replace("#", Uri.encode("#"));

                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still has to place the call.
                                    act.startActivity(new Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + Doc_Code)));
                                }
                                break;
                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                // The SMS path breaks straight away, so no alert follows it.
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);
                                break;
                            } else {
                                _this = act.context;
                                msg = _this.getResources().getString(R.string.TryAgain);
                            }
                            // Only the "yes" and unknown-period branches reach this point, and
                            // both assign msg, so the shared alert always has a message; the title
                            // comes from alert_txt.
                            _this = act.context;
                            core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            break;
                        case 1:
                            // Same period rules as index 0, but the number comes from ope_prefix,
                            // and each branch shows its own alert instead of sharing one.
                            if (item.period.equalsIgnoreCase("yes")) {
                                msg = act.context.getResources().getString(R.string.TryAgain2);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            } else if (item.period.equalsIgnoreCase("no")) {
                                String Doc_Prefix = item.ope_prefix.replace("#", Uri.encode("#"));

                                // this offer's prefix contains '#', which has to be encoded in a tel: URI
                                if (item.offer_id.equalsIgnoreCase("124"))
                                    Doc_Prefix = Doc_Prefix.replace("#", Uri.encode("#"));

                                act.startActivity(new Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + Doc_Prefix)));
                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);
                            } else {
                                _this = act.context;
                                msg = _this.getResources().getString(R.string.TryAgain);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            }
                            break;
                        case 2:
                            // Joining offer_fetres with "" passes the text "null" rather than a
                            // null reference when the field is unset; offer_name goes as the other
                            // argument.
                            String msg1 = item.offer_name;
                            ActivityOfferORG.showAlert(act, "" + item.offer_fetres, msg1);
                            break;

                    }
                }
                break;
            }
            // Second table: index 0 activates, 1 shows the features alert, and 2 only shows a
            // toast.
            default: {
                ActivityOfferORG act = activity;
                Item_yem item      = this.item;
                {
                    switch (which) {
                        case 0: {
                            androidx.appcompat.app.AppCompatActivity _this;
                            String msg;
                            if (item.period.equalsIgnoreCase("yes")) {
                                // With period "yes", offer 128 opens CompPhoneInfo instead of an
                                // alert. That screen's static title, code and CompCountry (set to
                                // 2) are assigned before the intent starts, so they hold this
                                // item's values when it opens.
                                if (item.offer_id.equalsIgnoreCase("128")) {
                                    CompPhoneInfo.title = item.offer_name;
                                    CompPhoneInfo.code = item.ope_code;
                                    CompPhoneInfo.CompCountry = 2;
                                    _this = act.context;
                                    Intent intent = new Intent(_this, CompPhoneInfo.class);
                                    act.context.startActivity(intent);
                                } else {
                                    _this = act.context;
                                    msg = _this.getResources().getString(R.string.TryAgain2);
                                    _this = act.context;
                                    core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                                }
                            } else if (item.period.equalsIgnoreCase("no")) {
                                // Any offer with period "no" dials its ope_code with '#' encoded,
                                // so "*1#" becomes tel:*1%23.
                                String Doc_Code = item.ope_code.replace("#", Uri.encode("#"));

                                // these offers' codes contain '#', which has to be encoded in a tel: URI
                                if (item.offer_id.equalsIgnoreCase("140")
                                        || item.offer_id.equalsIgnoreCase("138")
                                        || item.offer_id.equalsIgnoreCase("137")
                                        || item.offer_id.equalsIgnoreCase("136"))
                                    Doc_Code = Doc_Code.replace("#", Uri.encode("#"));

                                act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Code)));
                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                // Sends through core.sendSms and shows no alert.
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);


                            } else {
                                // An unknown period gets the TryAgain message under the alert_txt
                                // title.
                                msg = act.context.getResources().getString(R.string.TryAgain);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            }
                            break;
                        }
                        case 1: {
                            {
                                String msg = item.offer_name;
                                ActivityOfferORG.showAlert(act, "" + item.offer_fetres, msg);
                                break;
                            }
                        }
                        case 2: {
                            // Only shows a short toast with fixed literal text through the base
                            // context; it takes no other action.
                            Toast.makeText(act.getBaseContext(), "333", Toast.LENGTH_SHORT).show();


                            break;
                        }
                    }

                }
                break;
            }
        }
    }

    /**
     * Dismissing the menu does nothing, so no state changes.
     */
    @Override
    public void onCancel() {
    }
}
