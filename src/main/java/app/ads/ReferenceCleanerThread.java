/*
 * Runs one of three background jobs chosen by kind, casting its two Object fields in run to suit
 * that kind. The reference-queue form is a daemon thread that polls forever, turning each cleared
 * request reference into message 3 that carries the reference's action to the handler.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.ioffer.BaseGiftSBF;

import java.lang.ref.ReferenceQueue;

import imageloader.RequestWeakReference;

// Kind 0 signals a handler after a short delay, kind 1 runs a gift query, kind 2 drains Picasso's reference queue.
public final class ReferenceCleanerThread extends Thread {
    public final int kind;
    /**
     * A KeyEvent.Callback for kinds 0 and 1 (the gift screen for kind 1), or the ReferenceQueue
     * for kind 2.
     */
    public final Object queue;
    /**
     * The Handler to signal for kinds 0 and 2, or the SQL query string for kind 1.
     */
    public final Object handler;

    public ReferenceCleanerThread(KeyEvent.Callback callback, Object target, int kind) {
        this.kind = kind;
        this.queue = callback;
        this.handler = target;
    }

    public ReferenceCleanerThread(ReferenceQueue referenceQueue, Handler handler) {
        this.kind = 2;
        this.queue = referenceQueue;
        this.handler = handler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    sleep(500);
                } catch (Exception e) {
                }
                ((Handler) handler).sendEmptyMessage(0);
                return;

            case 1:
                // The cursor is left in a static field for the gift screen to read once its
                // clickHandler gets message 0.
                BaseGiftSBF.lastCursor = ActivitySBFGift.appCore.dataManager.query((String) handler);
                ((BaseGiftSBF) queue).clickHandler.sendEmptyMessage(0);
                return;

            default:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // The loop only exits through an exception: an interrupt ends the thread quietly,
                // and any other exception is posted to the handler wrapped in a RethrowRunnable.
                try {
                    while (true) {
                        // Waits at most one second, so the loop wakes regularly even when no
                        // reference is queued; on a null result the obtained message goes back to
                        // the pool unsent.
                        RequestWeakReference reference = (RequestWeakReference) ((ReferenceQueue) queue).remove(1000);
                        Message message = ((Handler) handler).obtainMessage();
                        if (reference != null) {
                            message.what = 3;
                            message.obj = reference.action;
                            ((Handler) handler).sendMessage(message);
                        } else {
                            message.recycle();
                        }
                    }
                } catch (InterruptedException ignored) {
                } catch (final Exception e) {
                    ((Handler) handler).post(new androidx.appcompat.widget.RethrowRunnable(14, this, e));
                }
        }
    }
}
