/*
 * ThreadFactory that wraps each Runnable in a DispatchRunnable5 bound to this factory and runs it
 * on a new GlideWorkerThread. Each thread is named from the prefix and a shared AtomicInteger, so
 * names stay unique even when threads are created concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final GlideThreadConfig backingFactory;
    public final String threadNamePrefix;
    public final DeviceUtils priority;
    public final boolean daemon;

    public GlideThreadFactory(GlideThreadConfig backingFactory, String threadNamePrefix, boolean daemon) {
        // priority is always DeviceUtils.kind3; the constructor takes no priority
        // argument.
        DeviceUtils deviceUtils = DeviceUtils.kind3;
        this.threadCount = new AtomicInteger();
        this.backingFactory = backingFactory;
        this.threadNamePrefix = threadNamePrefix;
        this.priority = deviceUtils;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        DispatchRunnable5 dispatchRunnable5 = new DispatchRunnable5(1, this, runnable);
        // Throws NullPointerException when the backing factory is null, before any thread is
        // created.
        this.backingFactory.getClass();
        Thread thread = new GlideWorkerThread(dispatchRunnable5);
        // The counter starts at 0, so the prefix "disk" yields "glide-disk-thread-0" and then
        // "glide-disk-thread-1".
        thread.setName("glide-" + this.threadNamePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
