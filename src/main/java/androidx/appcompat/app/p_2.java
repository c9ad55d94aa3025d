package androidx.appcompat.app;

import com.lorvaria.query.yts.ioffer.TransferActivity;

import app.ui.ResultCallback;

/**
 * The answer to the PIN help question of the transfer screen; the mode names the operator: 1
 * Yemen Mobile, 2 Sabafon.
 */
public final class p_2 implements ResultCallback {
    public final int mode;
    public final TransferActivity owner;

    public p_2(TransferActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean confirmed) {
    }
}
