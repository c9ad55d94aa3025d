package androidx.appcompat.app;

import android.content.Intent;
import android.net.Uri;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_Offers_yme;

import app.ui.Listener;

/**
 * The choice made in a bundle's sheet, handled by the mode of its screen: AFON 14, ASTC 15, EGORG
 * 16, EGWE 17, ORG 18, SBF 19, SMOB 20, UMN 21, YMB 22, YOU 23, WAI 24. items are the sheet's labels.
 */
public final class g_2 implements Listener {
    public final int mode;
    public final Object owner;
    public final String[] items;
    public final Item_Offers_yme item;

    public g_2(Object owner, String[] items, Item_Offers_yme item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        switch (mode) {
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19: {
                ActivityOfferSBF a = (ActivityOfferSBF) owner;
                if (index == 0) activateBundle(a, item);
                else if (index == 1) ActivityOfferSBF.showAlert(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 20:
                return;
            case 21:
                return;
            case 22: {
                ActivityOfferYMB a = (ActivityOfferYMB) owner;
                if (index == 0) activateBundle(a, item);
                else if (index == 1) ActivityOfferYMB.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 23: {
                ActivityOfferYOU a = (ActivityOfferYOU) owner;
                if (index == 0) activateBundle(a, item);
                else if (index == 1) ActivityOfferYOU.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 24: {
                ActivityOfferWAI a = (ActivityOfferWAI) owner;
                if (index == 0) activateBundle(a, item);
                else if (index == 1) ActivityOfferWAI.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            default:
        }
    }

    /**
     * The Yemen screens' bundles (SBF 19, YMB 22, YOU 23, WAI 24) by TP_Activ: "no" dials CG_Code,
     * "no_sms" sends CG_prefix to CG_Code, anything else shows the TryAgain alert.
     */
    static void activateBundle(AppCompatActivity a, Item_Offers_yme item) {
        if (item.TP_Activ.equalsIgnoreCase("no")) {
            a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.CG_Code.replace("#", Uri.encode("#")))));
        } else if (item.TP_Activ.equalsIgnoreCase("no_sms")) {
            core.sendSms(a, item.CG_Code, item.CG_prefix);
        } else {
            core.showAlertDialog(a, a.getString(R.string.TryAgain), a.getString(R.string.alert_txt));
        }
    }
}
