package app.executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable command) {
        // Runs the command on TaskExecutor's shared disk I/O pool.
        TaskExecutor.getInstance().executeOnDiskIO(command);
    }
}
