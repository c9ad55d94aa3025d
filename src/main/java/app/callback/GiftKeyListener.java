/*
 * Works on the activity through the gift field each time backspace reaches this listener. It
 * returns false, so the view still gets the key and handles it as usual after this reset.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.ioffer.BaseGiftSBF;

/**
 * On backspace: clears the subscriber name, hides the gift view, all radios and offers,
 * and puts the focus back on the phone input field.
 */
public final class GiftKeyListener implements View.OnKeyListener {
    public final ActivitySBFGift gift;

    public GiftKeyListener(ActivitySBFGift gift) {
        this.gift = gift;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so the reset runs for both the down event and the up
        // event of one press.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (gift.phoneInput.length() <= 8) {
                gift.setButtonsEnabled(true, false);
            }
            gift.subscriberName.setText("");
            gift.giftView.setVisibility(View.GONE);
            BaseGiftSBF sbf = gift.giftView;
            // resetState runs only when active is set, so an inactive gift view is just hidden.
            if (sbf.active) {
                sbf.resetState();
            }
            ActivitySBFGift.hideRadio(gift.telePayRadio);
            ActivitySBFGift.hideRadio(gift.netPayRadio);
            ActivitySBFGift.hideRadio(gift.mobilePayRadio);
            ActivitySBFGift.hideRadio(gift.mobileOfferRadio);
            ActivitySBFGift.hideRadio(gift.sabaSanaaRadio);
            ActivitySBFGift.hideRadio(gift.sabaAdenRadio);
            ActivitySBFGift.hideRadio(gift.sbaPayRadio);
            ActivitySBFGift.hideRadio(gift.mobileFawryRadio);
            ActivitySBFGift.hideRadio(gift.mobileFawryAdenRadio);
            ActivitySBFGift.hideRadio(gift.northRadio);
            ActivitySBFGift.hideRadio(gift.southRadio);
            gift.offersTable.removeAllViews();
            ((InputMethodManager) gift.getSystemService("input_method"))
                    .showSoftInput(gift.phoneInput, 0);
            gift.phoneInput.requestFocus();
        }
        return false;
    }
}
