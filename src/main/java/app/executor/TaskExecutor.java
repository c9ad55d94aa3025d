/*
 * Keeps one process-wide instance, created on first use, which forwards disk work, thread checks
 * and main-thread posting to a single DefaultTaskExecutor.
 */
package app.executor;


/**
 * Singleton that hands work to a {@link DefaultTaskExecutor}.
 */
public final class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
    /**
     * An Executor whose execute posts to the main thread through this singleton.
     */
    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    public static volatile TaskExecutor sInstance;

    public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

    /**
     * Once sInstance is set the fast path returns without locking; the class lock covers only the
     * first creation race.
     */
    public static TaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
        }
        return sInstance;
    }

    public void executeOnDiskIO(Runnable runnable) {
        this.delegate.executeOnDiskIO(runnable);
    }

    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    public void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }
}
