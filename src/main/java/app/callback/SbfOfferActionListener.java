/*
 * Carries out the action picked from an SBF offer menu for one Item_yem. The constructor's kind
 * picks one of two action tables, and the position passed to onSelect picks the action. In the
 * activation actions, item.period decides between an alert, the dialer with '#' percent-encoded,
 * an SMS through core.sendSms, or a retry alert. In the second table, three offers with period
 * "yes" open their own screens instead, with that screen's static fields filled in before it
 * starts. Comparisons ignore case, and a null period or code makes the call throw.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.Listener;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityCont_Me;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;
import com.lorvaria.query.yts.ioffer.TransferActivity;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

/**
 * Every field is final and set in the constructor, so an instance serves one item and one table
 * only.
 */
public final class SbfOfferActionListener implements
     Listener {

    public final int kind;

    public final ActivityOfferSBF activity;
    public final Item_yem item;

    /**
     * @param kind      0 selects the first set of actions, any other value the second
     */
    public SbfOfferActionListener(ActivityOfferSBF activity, Item_yem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSelect(int position) {
        // With kind 0, position 0 dials ope_code, 1 dials ope_prefix and 2 shows features. Any
        // other kind maps 0 to activation (with per-offer screens), 1 to features and 2 to a
        // toast.
        switch (kind) {
            case 0: {
                ActivityOfferSBF act = activity;
                Item_yem item      = this.item;
                {
                    androidx.appcompat.app.AppCompatActivity _this;
                    String msg;
                    switch (position) {
                        case 0:
                            // Period "yes" shows a fixed literal message under the alert_txt title
                            // rather than a string resource.
                            if (item.period.equalsIgnoreCase("yes")) {
                                _this = act.context;
                                core.showAlertDialog(_this, "عرض مربع حوار", act.context.getResources().getString(R.string.alert_txt));
                            } else if (item.period.equalsIgnoreCase("no")) {
                                // '#' would start a URI fragment and be cut from the number, so it
                                // is encoded: "*200#" gives tel:*200%23.
                                String Doc_Code = item.ope_code.replace("#", Uri.encode("#"));


                                act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Code)));
                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                // core.sendSms gets the context, ope_code and ope_prefix; no alert
                                // follows.
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);


                            } else {

                                // An unknown period shows TryAgain under the alert_txt title.
                                msg = act.context.getResources().getString(R.string.TryAgain);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            }
                            break;
                        case 1:
                            // For a "no" period offers 38, 40, 46 and 47, and every other offer, dial
                            // ope_prefix with '#' encoded.
                            if (item.period.equalsIgnoreCase("yes")) {
                                _this = act.context;
                                core.showAlertDialog(_this, "عرض مربع حوار", act.context.getResources().getString(R.string.alert_txt));

                            } else if (item.period.equalsIgnoreCase("no")) {
                                // these offers' prefixes contain '#', which has to be encoded in a tel: URI
                                if (item.offer_id.equalsIgnoreCase("38")
                                        || item.offer_id.equalsIgnoreCase("40")
                                        || item.offer_id.equalsIgnoreCase("46")
                                        || item.offer_id.equalsIgnoreCase("47")) {
                                    String Doc_Prefix = item.ope_prefix;
                                    String where = "#";
                                    String by = Uri.encode(where);


                                    Doc_Prefix = Doc_Prefix.replace("#", by);


                                    act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Prefix)));
                                } else {
                                    String Doc_Prefix = item.ope_prefix.replace("#", Uri.encode("#"));


                                    act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Prefix)));
                                }


                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);


                             }
                            else {

                                // An unknown period in the prefix action also falls back to the
                                // TryAgain alert.
                                msg = act.context.getResources().getString(R.string.TryAgain);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));

                            }
                            break;
                        case 2:
                            // msg is reused to hold the offer name. offer_fetres is joined with ""
                            // so a null shows as "null".
                            msg = item.offer_name;
                            ActivityOfferSBF.showAlert(act, "" + item.offer_fetres, msg);
                            break;
                    }
                }
                break;
            }
            default: {
                ActivityOfferSBF act = activity;
                Item_yem item      = this.item;
                {
                    androidx.appcompat.app.AppCompatActivity _this;
                    String msg;
                    switch (position) {
                        case 0: {
                            if (item.period.equalsIgnoreCase("yes")) {
                                // With period "yes", offers 50, 44 and 147 each open their own
                                // screen; any other offer gets the TryAgain2 alert.
                                if (item.offer_id.equalsIgnoreCase("50")) {
                                    // ActivityCont_Me receives only the offer name, through a
                                    // static field set before it starts.
                                    ActivityCont_Me.title = item.offer_name;
                                    _this = act.context;
                                    Intent intent = new Intent(_this, ActivityCont_Me.class);
                                    act.context.startActivity(intent);
                                } else if (item.offer_id.equalsIgnoreCase("44")) {

                                    // TransferActivity gets the offer id, name and features
                                    // through static fields. They are set before the intent starts
                                    // so they hold this item's values when the screen opens.
                                    TransferActivity.featureCode = item.offer_id;
                                    TransferActivity.title = item.offer_name;
                                    TransferActivity.featureLabel = item.offer_fetres;
                                    _this = act.context;
                                    Intent intent = new Intent(_this, TransferActivity.class);
                                    act.context.startActivity(intent);
                                } else if (item.offer_id.equalsIgnoreCase("147")) {

                                    // SharePhoneInfo receives the name and ope_code the same way.
                                    SharePhoneInfo.title = item.offer_name;
                                    SharePhoneInfo.code = item.ope_code;

                                    _this = act.context;
                                    Intent intent = new Intent(_this, SharePhoneInfo.class);
                                    act.context.startActivity(intent);
                                } else {
                                    msg = act.context.getResources().getString(R.string.TryAgain2);
                                    _this = act.context;
                                    core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                                }


                            } else if (item.period.equalsIgnoreCase("no")) {
                                // this offer's prefix contains '#', which has to be encoded in a tel: URI
                                if (item.offer_id.equalsIgnoreCase("48")) {
                                    String Doc_Prefix = item.ope_prefix;
                                    String where = "#";
                                    String by = Uri.encode(where);


                                    Doc_Prefix = Doc_Prefix.replace("#", by);


                                    act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Prefix)));
                                } else {
                                    // Every "no" offer except 48 dials ope_code rather than
                                    // ope_prefix, so "*5#" becomes tel:*5%23.
                                    String Doc_Code = item.ope_code.replace("#", Uri.encode("#"));

                                    act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Doc_Code)));
                                }

                            } else if (item.period.equalsIgnoreCase("no_sms")) {
                                // SMS path; no alert follows.
                                core.sendSms(act.context, item.ope_code, item.ope_prefix);


                            } else {
                                // Here an unknown period shows TryAgain2, whereas the kind 0 table
                                // shows TryAgain.
                                msg = act.context.getResources().getString(R.string.TryAgain2);
                                _this = act.context;
                                core.showAlertDialog(_this, msg, act.context.getResources().getString(R.string.alert_txt));
                            }
                            break;
                        }
                        case 1: {
                            // Features alert: offer_fetres joined with "" as the text, offer_name
                            // as the other argument.
                            msg = item.offer_name;
                            ActivityOfferSBF.showAlert(act, "" + item.offer_fetres, msg);
                            break;
                        }

                        case 2: {
                            // Only shows a short toast with fixed literal text.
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
     * Dismissing the menu does nothing.
     */
    @Override
    public void onCancel() {
    }
}
