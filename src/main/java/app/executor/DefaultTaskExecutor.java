/*
 * Implements the androidx TaskExecutor with a fixed pool of four threads for disk work and a
 * main-thread Handler created on first post. The handler is built once under handlerLock using
 * double-checked locking. mMainHandler is volatile so that threads skipping the lock still see a
 * fully built handler.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.arch.core.executor.TaskExecutor;

public final class DefaultTaskExecutor extends TaskExecutor {
    public volatile Handler mMainHandler;

    public final Object handlerLock = new Object();
    /**
     * Threads come from DiskIoThreadFactory, and tasks beyond four running ones wait in the pool's
     * queue.
     */
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new DiskIoThreadFactory());

    // Uses Handler.createAsync on API 28+, otherwise the three-argument constructor via reflection,
    // falling back to a plain Handler.
    public static Handler createAsync(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // Any reflection failure falls back to an ordinary handler, so posting still works,
            // just without async messages.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public void executeOnDiskIO(Runnable runnable) {
        this.mDiskIO.execute(runnable);
    }

    public boolean isMainThread() {
        // This compares thread objects, so it is true only on the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void postToMainThread(Runnable runnable) {
        if (this.mMainHandler == null) {
            synchronized (this.handlerLock) {
                // The second check stops two threads that both saw null from each creating a
                // handler.
                if (this.mMainHandler == null) {
                    this.mMainHandler = createAsync(Looper.getMainLooper());
                }
            }
        }
        this.mMainHandler.post(runnable);
    }
}
