/*
 * Checks that StartupInitializer.initializeComponent, called from two threads at once for the same
 * Initializer class, builds the component only once and gives both callers the same object. Slow
 * counts its builds in the shared counter and takes 200 ms, so the two calls overlap.
 */
package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.startup.Initializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializerTest {
    static final AtomicInteger built = new AtomicInteger();

    /** A component that takes a while to build. */
    public static class Slow implements Initializer {
        @Override
        public Object create(Context context) {
            built.incrementAndGet();
            try {
                // Keeps the first build running while the second thread arrives. Without the wait
                // the calls could run one after the other, and the test would pass whatever the
                // locking.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new Object();
        }

        @Override
        public List dependencies() {
            return Collections.emptyList();
        }
    }

    @Test
    public void twoThreadsAskingForOneComponentGetOneInstance() throws Exception {
        StartupInitializer init = StartupInitializer.getInstance(RuntimeEnvironment.getApplication());
        Object[] got = new Object[2];
        Thread a = new Thread(() -> got[0] = init.initializeComponent(Slow.class, new HashSet()));
        Thread b = new Thread(() -> got[1] = init.initializeComponent(Slow.class, new HashSet()));
        a.start();
        b.start();
        // join() makes the threads' writes to got and built visible here before they are read.
        a.join();
        b.join();
        assertEquals(1, built.get());
        assertSame(got[0], got[1]);
    }
}
