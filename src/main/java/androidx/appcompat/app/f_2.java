package androidx.appcompat.app;

import android.content.Intent;
import android.net.Uri;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_yem;

import app.ui.Listener;

/**
 * The choice made in a sheet about one item, handled by the mode: an offer (Item_yem) of AFON 11,
 * EGORG 12, EGWE 13, SMOB 14, SZAIN 15 or WAI 16, a message service (Item_msg) 18, or the city
 * chosen on the exchange-rate screen 19.
 */
public final class f_2 implements Listener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public f_2(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        switch (mode) {
            case 11:
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                return;
            case 15:
                return;
            case 16: {
                // WAI offer sheet: 0 activates by period, 1 shows the features.
                ActivityOfferWAI a = (ActivityOfferWAI) owner;
                Item_yem it = (Item_yem) item;
                if (index == 1) {
                    ActivityOfferWAI.showMessage(a, "" + it.offer_fetres, it.offer_name);
                } else if (index == 0) {
                    if (it.period.equalsIgnoreCase("no")) {
                        a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.ope_code.replace("#", Uri.encode("#")))));
                    } else if (it.period.equalsIgnoreCase("no_sms")) {
                        core.sendSms(a, it.ope_code, it.ope_prefix);
                    } else {
                        // WAI takes no number entry, so "yes" is not available here.
                        int text = it.period.equalsIgnoreCase("yes") ? R.string.TryAgain2 : R.string.TryAgain;
                        core.showAlertDialog(a, a.getString(text), a.getString(R.string.alert_txt));
                    }
                }
                return;
            }
            case 18:
                return;
            case 19:
                return;
            default:
        }
    }
}
