/*
 * Receives the answer of the transfer screen's PIN help dialog. On yes, it opens the dialer on an
 * operator line read from string resources. On no, nothing happens.
 */
package androidx.appcompat.app;

import android.content.Intent;
import android.net.Uri;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.TransferActivity;

import app.ui.ResultCallback;

/**
 * The answer to the PIN help question of the transfer screen; the mode names the operator: 1
 * Yemen Mobile, 2 Sabafon.
 */
public final class PinHelpCallback implements ResultCallback {
    public final int mode;
    public final TransferActivity owner;

    public PinHelpCallback(TransferActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean confirmed) {
        // "Activation" calls the operator's PIN line; the code names no number, so the strings
        // hold placeholders.
        if (confirmed) {
            // Only mode 1 uses pin_line_ymb; every other mode uses pin_line_sbf.
            String line = owner.getString(mode == 1 ? R.string.pin_line_ymb : R.string.pin_line_sbf);
            owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + line)));
        }
    }
}
