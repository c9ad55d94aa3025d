package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvaria.query.yts.ioffer.ActivitySBFGift;

/**
 * Watches a phone number field; the mode names the screen: ActivityCont_Me 1, ActivitySBFGift 2,
 * SharePhoneInfo 3, TransferActivity 4.
 */
public final class b3_2 implements TextWatcher {
    public final int mode;
    public final Object owner;

    public b3_2(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 1:
                return;
            case 2: {
                ActivitySBFGift g = (ActivitySBFGift) owner;
                ActivitySBFGift.validatePrefix(g, s.toString());
                // A whole number (nine digits) enables copy and shows the north/south choice.
                boolean whole = g.phoneInput.length() == 9;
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
                return;
            case 4:
                return;
            default:
        }
    }
}
