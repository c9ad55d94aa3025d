/*
 * Routes a row picked in an item's option sheet to an action of the screen that opened the sheet.
 * The mode decides both the class of owner and the class of item. Offer modes choose between the
 * screen's features dialog and SheetActions.offer. Mode 18 sends a subscribe or cancel SMS, and
 * mode 19 reloads exchange rates for a new city.
 */
package androidx.appcompat.app;

import android.content.Intent;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferAFON;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.TransferActivity;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_msg;
import com.lorvaria.query.yts.model.Item_yem;
import com.lorvaria.query.yts.nets.ActivityExch;

import app.callback.SheetActions;
import app.callback.SzainActivityHandler;
import app.ui.Listener;
import dialogs.ActivationDialogState;

/**
 * The choice made in a sheet about one item, handled by the mode: an offer (Item_yem) of AFON 11,
 * EGORG 12, EGWE 13, SMOB 14, SZAIN 15 or WAI 16, a message service (Item_msg) 18, or the city
 * chosen on the exchange-rate screen 19.
 */
public final class OfferSheetListener implements Listener {
    public final int mode;
    public final Object owner;
    /**
     * An Item_yem for modes 11 to 16, an Item_msg for 18, and unused for 19. A mismatch with mode
     * throws in the cast.
     */
    public final Object item;

    public OfferSheetListener(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        switch (mode) {
            case 11: {
                // AFON: features, activation, deactivation.
                ActivityOfferAFON a = (ActivityOfferAFON) owner;
                Item_yem it = (Item_yem) item;
                if (index == 0) ActivityOfferAFON.showAlert(a, "" + it.offer_fetres, it.offer_name);
                else SheetActions.offer(a, it, index == 2, 1);
                return;
            }
            case 12: {
                // EGORG: features, activation, deactivation.
                ActivityOfferEGORG a = (ActivityOfferEGORG) owner;
                Item_yem it = (Item_yem) item;
                if (index == 0) ActivityOfferEGORG.showMessage(a, "" + it.offer_fetres, it.offer_name);
                else SheetActions.offer(a, it, index == 2, 3);
                return;
            }
            case 13: {
                // EGWE: features, activation, deactivation.
                ActivityOfferEGWE a = (ActivityOfferEGWE) owner;
                Item_yem it = (Item_yem) item;
                if (index == 0) ActivityOfferEGWE.showMessage(a, "" + it.offer_fetres, it.offer_name);
                else SheetActions.offer(a, it, index == 2, 3);
                return;
            }
            case 14: {
                // SMOB: activation, features; the screen takes no number.
                ActivityOfferSMOB a = (ActivityOfferSMOB) owner;
                Item_yem it = (Item_yem) item;
                // Any index other than 0 shows the features dialog.
                if (index == 0) SheetActions.offer(a, it, false, 0);
                else ActivityOfferSMOB.showMessage(a, "" + it.offer_fetres, it.offer_name);
                return;
            }
            case 15: {
                // SZAIN: features, activation, deactivation; the screen takes no number.
                ActivityOfferSZAIN a = (ActivityOfferSZAIN) owner;
                Item_yem it = (Item_yem) item;
                if (index == 0) {
                    // The static callback is set before the dialog opens, so the dialog's answer
                    // goes to this screen's handler and not to an earlier screen's.
                    ActivationDialogState.resultCallback = new SzainActivityHandler(a);
                    ActivationDialogState.showDialog(a, "" + it.offer_fetres, it.offer_name, a.getString(R.string.act_ok));
                } else {
                    SheetActions.offer(a, it, index == 2, 0);
                }
                return;
            }
            case 16: {
                // WAI: activation, features; the screen takes no number. Activating offer 58
                // opens the balance transfer screen, as 18, 26 and 44 do on the sibling screens.
                ActivityOfferWAI a = (ActivityOfferWAI) owner;
                Item_yem it = (Item_yem) item;
                // Both checks are needed. A "yes" offer with another id goes to SheetActions with
                // country 0, which ends in the TryAgain2 alert.
                if (index == 0 && it.period.equalsIgnoreCase("yes") && it.offer_id.equalsIgnoreCase("58")) {
                    // TransferActivity reads these static fields when it starts, so they must be
                    // set before startActivity.
                    TransferActivity.featureCode = it.offer_id;
                    TransferActivity.title = it.offer_name;
                    TransferActivity.featureLabel = it.offer_fetres;
                    a.startActivity(new Intent(a, TransferActivity.class));
                } else if (index == 0) SheetActions.offer(a, it, false, 0);
                else ActivityOfferWAI.showMessage(a, "" + it.offer_fetres, it.offer_name);
                return;
            }
            case 18: {
                // 0 subscribes (How_Sub to Sub_number), 1 cancels (Can_Code to Can_No_Code), by SMS.
                Item_msg m = (Item_msg) item;
                if (index == 0) {
                    // Owner must be an AppCompatActivity for core.sendSms.
                    core.sendSms((AppCompatActivity) owner, m.getSub_number(), m.getHow_Sub());
                } else if (index == 1) {
                    core.sendSms((AppCompatActivity) owner, m.getCan_No_Code(), m.getCan_Code());
                }
                return;
            }
            case 19:
                // The city picked: its index is the city code fetchRates reads. The spinner also
                // reports the city already shown (on its first layout), which is not reloaded.
                ActivityExch exch = (ActivityExch) owner;
                // The city is compared as text. For example, picking index 2 while selectedCity is
                // "2" does not fetch again.
                if (!String.valueOf(index).equals(exch.selectedCity)) {
                    exch.selectedCity = String.valueOf(index);
                    exch.fetchRates();
                }
                return;
            default:
        }
    }

    /**
     * Dismissing the sheet takes no action.
     */
    @Override
    public final void onCancel() {
    }
}
