/*
 * Gives each new thread a number from one shared atomic counter, so names stay unique even when
 * several threads are created at once; Locale.US keeps the digits plain ASCII.
 */
package app.executor;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the disk I/O pool's threads arch_disk_io_0, arch_disk_io_1, ...
 */
public final class DiskIoThreadFactory implements ThreadFactory {
    public final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName(String.format(Locale.US, "arch_disk_io_%d", threadId.getAndIncrement()));
        return t;
    }
}
