/*
 * Routes a row picked in a bundle's option sheet to an action of the screen that opened the sheet.
 * The mode picks the screen class owner is cast to. The index then picks between
 * SheetActions.bundle and the screen's own features dialog. The bundle item supplies everything
 * both paths need: its activation type and codes for SheetActions, and its CG_fetres text and Name
 * for the dialog. The country passed to SheetActions.bundle decides whether a "yes" bundle can
 * open the number screen.
 */
package androidx.appcompat.app;

import com.lorvaria.query.yts.ioffer.ActivityOfferAFON;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.model.Item_Offers_yme;

import app.callback.SheetActions;
import app.ui.Listener;

/**
 * The choice made in a bundle's sheet, handled by the mode of its screen: AFON 14, ASTC 15, EGORG
 * 16, EGWE 17, ORG 18, SBF 19, SMOB 20, UMN 21, YMB 22, YOU 23, WAI 24. items are the sheet's labels.
 */
public final class BundleSheetListener implements Listener {
    /**
     * Must name the same screen that owner is, or the cast in onSelect throws.
     */
    public final int mode;
    public final Object owner;
    public final String[] items;
    /**
     * The bundle the sheet was opened for. Every action reads its fields.
     */
    public final Item_Offers_yme item;

    public BundleSheetListener(Object owner, String[] items, Item_Offers_yme item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        // Only indexes 0, 1 and 2 are told apart. In the two-way cases, any index other than 0
        // counts as the second choice.
        switch (mode) {
            case 14: {
                // AFON: activation, features.
                ActivityOfferAFON a = (ActivityOfferAFON) owner;
                // The last argument is the CompPhoneInfo country: 1 here, 3 for EGORG and EGWE, 2
                // for ORG. With 0, a bundle whose TP_Activ is "yes" shows the TryAgain2 alert
                // instead of asking for a number.
                if (index == 0) SheetActions.bundle(a, item, 1);
                else ActivityOfferAFON.showAlert(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 15: {
                // ASTC: activation, features.
                ActivityOfferASTC a = (ActivityOfferASTC) owner;
                if (index == 0) SheetActions.bundle(a, item, 1);
                else ActivityOfferASTC.showAlert(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 16: {
                // EGORG: activation, features.
                ActivityOfferEGORG a = (ActivityOfferEGORG) owner;
                if (index == 0) SheetActions.bundle(a, item, 3);
                else ActivityOfferEGORG.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 17: {
                // EGWE: features, then the first and the second code (CG_Code_MS_NO of them).
                ActivityOfferEGWE a = (ActivityOfferEGWE) owner;
                // Here the order differs: index 0 is the features dialog, 1 activates, and any
                // higher index dials CG_Code_MS directly, with no TP_Activ check.
                if (index == 0) ActivityOfferEGWE.showMessage(a, "" + item.CG_fetres, item.Name);
                else if (index == 1) SheetActions.bundle(a, item, 3);
                else SheetActions.dial(a, item.CG_Code_MS);
                return;
            }
            case 18: {
                // ORG: activation, features.
                ActivityOfferORG a = (ActivityOfferORG) owner;
                if (index == 0) SheetActions.bundle(a, item, 2);
                else ActivityOfferORG.showAlert(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 19: {
                ActivityOfferSBF a = (ActivityOfferSBF) owner;
                // Country 0, as in every case from here on, so a "yes" bundle ends in the
                // TryAgain2 alert.
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferSBF.showAlert(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 20: {
                // SMOB: activation, features; the screen takes no number.
                ActivityOfferSMOB a = (ActivityOfferSMOB) owner;
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferSMOB.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 21: {
                // UMN: activation, features; the screen takes no number.
                ActivityOfferUMN a = (ActivityOfferUMN) owner;
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferUMN.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 22: {
                ActivityOfferYMB a = (ActivityOfferYMB) owner;
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferYMB.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 23: {
                ActivityOfferYOU a = (ActivityOfferYOU) owner;
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferYOU.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
            case 24: {
                ActivityOfferWAI a = (ActivityOfferWAI) owner;
                if (index == 0) SheetActions.bundle(a, item, 0);
                else ActivityOfferWAI.showMessage(a, "" + item.CG_fetres, item.Name);
                return;
            }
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
