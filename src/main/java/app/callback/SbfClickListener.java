/*
 * Serves the offer views of BaseGiftSBF. A tap on an offer stores its tag data in sbf and opens a
 * one-item choice dialog whose choice goes to sbf as the listener. A tap on a category stores a
 * service code, queries the offers for it and reveals the offers layout. Dialog and resource
 * access goes through the static BaseGiftSBF.appContext, which must be an ActivitySBFGift for the
 * cast below to succeed.
 */
package app.callback;

import android.view.View;

import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.ioffer.BaseGiftSBF;

/**
 * Click handler for BaseGiftSBF.
 *
 * mode 0: shows the price of the tapped offer and opens the activation dialog
 * modes 1 to 3: check an offer category radio and query its offers
 */
public final class SbfClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseGiftSBF sbf;

    public SbfClickListener(BaseGiftSBF sbf, int mode) {
        this.sbf = sbf;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The tag must be a String array of at least five entries, because index 4 is read
                // without a length check.
                String[] offerData = (String[]) v.getTag();
                sbf.offerData = offerData;
                String remaining = offerData[0];
                String total = offerData[1];
                String offerCode = offerData[2];
                sbf.offerCode = offerCode;
                sbf.dialTemplate = sbf.offerData[4];
                if (sbf.offerData.length > 3) {
                    String incoming = sbf.offerData[3];
                }
                // A null or empty code leaves the label blank instead of showing empty brackets.
                if (offerCode != null && !offerCode.equals("") && sbf.offerCode.length() != 0) {
                    sbf.dataLabel.setText("سعر الباقة (" + sbf.offerCode + ") "
                            + BaseGiftSBF.appContext.getResources().getString(R.string.act_rial));
                } else {
                    sbf.dataLabel.setText("");
                }
                String[] options = new String[]{
                        BaseGiftSBF.appContext.getResources().getString(R.string.activation_gitf),
                };
                // The colors are static fields, so they are set before the dialog is built and
                // stay in place for any dialog created after it.
                DialogColors.primaryColor = R.color.act_sbf;
                DialogColors.accentColor = R.color.GreenB;
                ChoiceDialogBuilder dialog = new ChoiceDialogBuilder(BaseGiftSBF.appContext,
                        ((ActivitySBFGift) BaseGiftSBF.appContext).getSupportFragmentManager());
                dialog.cancelText = BaseGiftSBF.appContext.getResources().getString(R.string.Cancel);
                dialog.items = options;
                dialog.cancelable = true;
                dialog.listener = sbf;
                dialog.show();
                return;
            case 1:
                sbf.serviceCode = "2";
                BaseGiftSBF.queryOffers(sbf, "2");
                sbf.prepidRadio.setChecked(true);
                sbf.offersLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                sbf.serviceCode = "1";
                BaseGiftSBF.queryOffers(sbf, "1");
                sbf.pstpidRadio.setChecked(true);
                sbf.offersLayout.setVisibility(View.VISIBLE);
                return;
            // Any mode above 2 stores service code 1 but queries with 3, while modes 1 and 2 use
            // the same value for both.
            default:
                sbf.serviceCode = "1";
                BaseGiftSBF.queryOffers(sbf, "3");
                sbf.sabanetRadio.setChecked(true);
                sbf.offersLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
