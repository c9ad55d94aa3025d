/*
 * Checks that TaskExecutor.mainThreadExecutor, given work from a background thread, runs that work
 * on the main looper's thread under Robolectric.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {

    @Test
    public void workHandedOverFromAnotherThreadRunsOnTheMainThread() throws Exception {
        // A one-slot array lets the lambda record the thread it ran on, since a captured local
        // must be effectively final.
        Thread[] ran = new Thread[1];
        Thread worker = new Thread(() -> TaskExecutor.mainThreadExecutor.execute(() -> ran[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        // join only ensures that execute has returned; draining the main looper here is what runs
        // the handed-over task before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran[0]);
    }
}
