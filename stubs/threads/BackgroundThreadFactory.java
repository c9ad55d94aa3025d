// Stand-in for an internal of the image loader that the slider library bundles: its thread
// factory, whose threads (DelayedTaskThread kind 14) run at background priority.
package threads;

import java.util.concurrent.ThreadFactory;

import app.ads.DelayedTaskThread;

public class BackgroundThreadFactory implements ThreadFactory {
    private int count;

    @Override
    public Thread newThread(Runnable runnable) {
        return new DelayedTaskThread(this, runnable, "loader-" + (++count));
    }
}
