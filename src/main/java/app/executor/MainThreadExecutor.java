package app.executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // Posts the command to the main thread through TaskExecutor.
        TaskExecutor.getInstance().postToMainThread(command);
    }
}
