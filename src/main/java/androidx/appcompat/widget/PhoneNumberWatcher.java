/*
 * A TextWatcher that runs a check on the phone number field of the screen named by the mode, after
 * every edit. Each case passes the full text to that screen's static check. It then sets the
 * enabled state of the screen's buttons from fields that the check or the field itself holds.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvaria.query.yts.ioffer.ActivityCont_Me;
import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;
import com.lorvaria.query.yts.ioffer.TransferActivity;

/**
 * Watches a phone number field; the mode names the screen: ActivityCont_Me 1, ActivitySBFGift 2,
 * SharePhoneInfo 3, TransferActivity 4.
 */
public final class PhoneNumberWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;

    public PhoneNumberWatcher(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Left empty: only afterTextChanged acts, so every check sees the text as it stands after the
     * edit.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 1: {
                // The operator the prefix names; the button works only while one is chosen.
                ActivityCont_Me a = (ActivityCont_Me) owner;
                // selectOperator fills dialCode; an empty dialCode means no operator matched.
                ActivityCont_Me.selectOperator(a, s.toString());
                a.activateButton.setEnabled(!a.dialCode.isEmpty());
                return;
            }
            case 2: {
                ActivitySBFGift g = (ActivitySBFGift) owner;
                ActivitySBFGift.validatePrefix(g, s.toString());
                // A whole number (nine digits) enables copy and shows the north/south choice.
                boolean whole = g.phoneInput.length() == 9;
                // For example, 8 characters call setButtonsEnabled(true, false) and 9 call it with
                // (false, true).
                g.setButtonsEnabled(!whole, whole);
                if (whole) {
                    g.northRadio.setVisibility(View.VISIBLE);
                    g.southRadio.setVisibility(View.VISIBLE);
                } else {
                    ActivitySBFGift.hideRadio(g.northRadio);
                    ActivitySBFGift.hideRadio(g.southRadio);
                }
                return;
            }
            case 3:
                SharePhoneInfo.checkPhone((SharePhoneInfo) owner, s.toString());
                return;
            case 4: {
                // The prefix the feature code allows; the button works once a number is typed.
                TransferActivity a = (TransferActivity) owner;
                // featureCode is static and is set before this screen opens; it limits which
                // prefixes are accepted.
                TransferActivity.checkPhone(a, TransferActivity.featureCode, s.toString());
                // Any non-empty text enables the button, even a partial number.
                a.btn_activation_trans.setEnabled(a.txt_phon.length() > 0);
                return;
            }
            default:
        }
    }
}
