package app.ui;

import androidx.fragment.app.r0_2;
import androidx.fragment.app.t0_2;

/**
 * Runs one of two actions on a ColorDialog, chosen by mode: 0 works through the dialog's fragment
 * manager, and any other value only removes contentView from container.
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    public final ColorDialog host;

    public ActionRunnable(ColorDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        ColorDialog dialog;
        switch (mode) {
            case 0:
                dialog = this.host;
                t0_2 fragmentManager = dialog.getFragmentManager();
                fragmentManager.v(new r0_2(fragmentManager, -1, 0), false);
                dialog = this.host;
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(dialog.getFragmentManager());
                transaction.i(dialog);
                transaction.e(true);
                return;
            default:
                host.container.removeView(host.contentView);
                return;
        }
    }
}
