/*
 * Delivers a number, a label and a confirmation flag to one of two static receivers, chosen by
 * mode: CompPhoneInfo.callback or SharePhoneInfo.pendingHandler.
 */
package app.callback;

import com.lorvaria.query.yts.ioffer.CompPhoneInfo;
import com.lorvaria.query.yts.ioffer.SharePhoneInfo;

public final class DialRunnable implements Runnable {
    // 0 = CompPhoneInfo callback, anything else = SharePhoneInfo handler
    public final int mode;

    public final boolean flag;
    public final String number;
    public final String label;

    public DialRunnable(boolean val, String num, String lbl, int type) {
        this.mode = type;
        flag = val;
        number = num;
        label = lbl;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The static receiver is read when run executes, not when the runnable is built,
                // so it has to be assigned by that time.
                CompPhoneInfo.callback.onResult(number, label, flag);
                break;
            default:
                SharePhoneInfo.pendingHandler.dialNumber(number, label, flag);
                break;
        }
    }
}
