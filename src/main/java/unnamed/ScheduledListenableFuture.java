/*
 * Pairs a listenable result with a scheduled timer. Result retrieval, listeners, completion and
 * cancellation state come from the FutureHolder, while delay and ordering come from the
 * ScheduledFuture. Cancelling goes to the holder first and reaches the timer only if that
 * succeeded.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends IndexedBase implements ScheduledFuture, ListenableFuture, Future {
    public final FutureHolder future;
    public final ScheduledFuture scheduled;

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    public ScheduledListenableFuture(FutureHolder future, ScheduledFuture scheduled) {
        super(14);
        this.future = future;
        this.scheduled = scheduled;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The holder's answer is the return value; when it reports false, for example because it
        // had already completed, the scheduled task is left uncancelled.
        boolean cancelled = cancelDelegate(mayInterruptIfRunning);
        if (cancelled) {
            scheduled.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException when the other object is not Delayed; ordering follows the
        // scheduled future's delays.
        Delayed delayed = (Delayed) other;
        return scheduled.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduled.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    /**
     * The delegate is the holder, not the scheduled future.
     */
    @Override
    public final Object delegate() {
        return future;
    }
}
