/*
 * Runs one of two teardown steps for the given host, chosen by mode. Mode 0 pops the host's
 * fragment manager back stack and then removes the host fragment. Any other mode only detaches the
 * host's content view from its container.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final ColorDialog host;

    public ActionRunnable(ColorDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FragmentManager fragmentManager = host.getFragmentManager();
                fragmentManager.popBackStack();
                FragmentTransaction transaction = host.getFragmentManager().beginTransaction();
                transaction.remove(host);
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
                return;
            default:
                host.container.removeView(host.contentView);
                return;
        }
    }
}
