/*
 * A Runnable whose run throws a RuntimeException wrapping the stored exception, so the failure
 * surfaces on whichever thread runs it.
 */
package androidx.appcompat.widget;

import app.ads.ReferenceCleanerThread;

/**
 * Mode 14: rethrows, on the handler's thread, an exception that ended a ReferenceCleanerThread.
 */
public final class RethrowRunnable implements Runnable {
    public final int mode;
    public final ReferenceCleanerThread thread;
    public final Exception error;

    public RethrowRunnable(int mode, ReferenceCleanerThread thread, Exception error) {
        this.mode = mode;
        this.thread = thread;
        this.error = error;
    }

    @Override
    public final void run() {
        throw new RuntimeException(error);
    }
}
