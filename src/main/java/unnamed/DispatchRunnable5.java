/*
 * Runs one job chosen by the integer kind, with target and payload cast to the types that job
 * expects, so a wrong pairing surfaces as a ClassCastException inside run(). run() switches on
 * kind and sends three of the jobs to private helpers: queue draining, cache-entry storing and
 * sequential execution. Some branches keep going after they return: kind 2 hands itself back to an
 * executor, and kind 13 reposts itself on each animation frame. Kind 24 and the default branch
 * block the calling thread in a looper or a sleep loop. Any kind with no case of its own reaches
 * that default loop.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import androidx.work.Worker;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.PackageHandler;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.facebook.react.bridge.Promise;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.shopify.reactnative.skia.PlatformContext;
import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.INetworkTypeCallback;
import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.Public.YouTubeTestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * One Runnable type serves many unrelated jobs, chosen by kind. The meaning of target and payload
 * depends on kind. payload is mutable because kinds 2 and 10 overwrite it with the task currently
 * running. The speed-test SDK's kinds 23 and 25 to 28 moved to ModuleRunnable with the same
 * numbers, so here they now reach the default case. The SDK code that nothing constructs (24 and
 * the default neighbour poll) stays here.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * Read by both run() and toString(); only kind 10 gets a custom toString().
     */
    public final int kind;
    /**
     * Usually the object being acted on, but kind 8 passes it as the argument to the payload, and
     * kind 11 runs it as the task itself.
     */
    public final Object target;
    public Object payload;

    /**
     * The general constructor, used by every kind that has no dedicated constructor below.
     */
    public DispatchRunnable5(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
    /**
     * Same as the general constructor with the arguments in a different order; flag is accepted
     * but not stored.
     */
    public DispatchRunnable5(Object payload, boolean flag, Object target, int kind) { this.kind = kind; this.payload = payload; this.target = target; }
    /**
     * Kind 10 starts with a null payload, so toString() reports the executor's state until a task
     * is polled.
     */
    public DispatchRunnable5(OrderedExecutor target) { this.kind = 10; this.target = target; }
    /**
     * flag is ignored; the view is kept so the runnable can repost itself on it while the drag
     * helper settles.
     */
    public DispatchRunnable5(SwipeDismissBehavior target, View payload, boolean flag) { this.kind = 13; this.target = target; this.payload = payload; }

    /**
     * Calls d with the initial payload, then loops over the list that b returns. Under that list's
     * lock it stops when a returns true, calls c and stops when the list is empty, or otherwise
     * takes the head element. That element is then passed to d outside the lock.
     */
    private final void drainQueue() {
        com.adjust.sdk.scheduler.SingleThreadCachedScheduler.d((com.adjust.sdk.scheduler.SingleThreadCachedScheduler) this.target, (Runnable) this.payload);
        while (true) {
            java.lang.Runnable r = null;
            // Holding the list's own monitor makes the emptiness check and the removal of the head
            // a single step with respect to other holders of that lock.
            synchronized (com.adjust.sdk.scheduler.SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) this.target)) {
                if (com.adjust.sdk.scheduler.SingleThreadCachedScheduler.a((SingleThreadCachedScheduler) this.target)) {
                    return;
                } else if (com.adjust.sdk.scheduler.SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) this.target).isEmpty()) {
                    com.adjust.sdk.scheduler.SingleThreadCachedScheduler.c((SingleThreadCachedScheduler) this.target); return;
                } else {
                    // Taking index 0 and then removing it consumes the list in first-in, first-out
                    // order.
                    r = (java.lang.Runnable) com.adjust.sdk.scheduler.SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) this.target).get(0);
                    com.adjust.sdk.scheduler.SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) this.target).remove(0);
                }
            }
            // Runs outside the synchronized block so other threads waiting on that lock are not
            // held up while the element is handled.
            com.adjust.sdk.scheduler.SingleThreadCachedScheduler.d((SingleThreadCachedScheduler) this.target, r);
        }
    }

    /**
     * Looks up the runner registered under the payload key and, if its spec is active, records the
     * spec and a freshly created loader. Both maps use the same ViewHelper.keyOf key.
     */
    private final void storeCacheEntry() {
        WorkerRunner runner;
        CacheEntry cacheEntry = null;
        CacheStore store = ((CacheLoader) this.target).manager.store;
        java.lang.String str = (String) this.payload;
        // The store lock only covers the lookup; the spec reference is used after it is released.
        synchronized (store.lock) {
            runner = store.find(str);
            if (runner != null) {
                cacheEntry = runner.spec;
            }
        }
        // A missing runner and an inactive spec both end here, with neither map touched.
        if (cacheEntry == null || !cacheEntry.isActive()) {
            return;
        }
        // Both puts happen under one lock so a reader holding that lock never sees an entry
        // without its loader.
        synchronized (((CacheLoader) this.target).lock) {
            ((CacheLoader) this.target).entries.put(ViewHelper.keyOf(cacheEntry), cacheEntry);
            Loader loader = LoaderFactory.create(((CacheLoader) this.target).tracker, cacheEntry, ((LoaderConfig) ((CacheLoader) this.target).config).context, (CacheLoader) this.target);
            ((CacheLoader) this.target).loaders.put(ViewHelper.keyOf(cacheEntry), loader);
        }
    }

    /**
     * Drains the OrderedExecutor queue on the current thread until it is empty. The check of
     * runState, the polling and the reset to idle all happen under the queue's monitor, so only
     * one worker drains at a time.
     */
    public void runSequentially() {
        // Collects interrupts cleared between tasks so they can be restored on the thread once the
        // loop ends.
        boolean interruptedDuringTask = false;
        // The running-state claim is made only on the first pass; later passes just poll.
        boolean hasSetRunning = false;
        try {
            while (true) {
                synchronized (((OrderedExecutor) this.target).queue) {
                    if (!hasSetRunning) {
                        OrderedExecutor executor = (OrderedExecutor) this.target;
                        // another worker is already draining the queue
                        if (executor.runState == 4) {
                            return;
                        }
                        // runCount goes up once per drain, not once per task.
                        executor.runCount += 1;
                        // State 4 is the value toString() prints as RUNNING.
                        executor.runState = 4;
                        hasSetRunning = true;
                    }
                    // Stored in payload so toString() can report the task currently running.
                    this.payload = (Runnable) ((OrderedExecutor) this.target).queue.poll();
                    if (this.payload == null) {
                        ((OrderedExecutor) this.target).runState = 1;
                        return;
                    }
                }
                // Clearing the interrupt flag before each task keeps one task's interrupt from
                // leaking into the next; the |= records that one happened.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception e) {
                    // The exception is logged at SEVERE and the loop moves on to the next task, so
                    // one failing task does not stop the queue.
                    OrderedExecutor.logger.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Cleared after each task, so toString() switches back to showing the state
                    // between tasks.
                    this.payload = null;
                }
            }
        } finally {
            // Restores any interrupt that was swallowed while tasks ran, so the caller of run()
            // still observes it.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Marks the foreground tracker as started, then marks the state dismissed, removes
                // the payload listener from the root view's tree observer and clears the pending
                // list.
                ForegroundTracker foregroundTracker = ForegroundTracker.getInstance();
                foregroundTracker.getClass();
                Utils2.initialize();
                foregroundTracker.started.set(true);
                ((DrawListenerHolder) this.target).state.dismissed = true;
                ((DrawListenerHolder) this.target).rootView.getViewTreeObserver().removeOnDrawListener((DrawListenerHolder) this.payload);
                ((DrawListenerHolder) this.target).state.pending.clear();
                return;
            case 1:
                GlideThreadFactory glideThreadFactory = (GlideThreadFactory) this.target;
                // For threads the factory marks as daemon, any network access on this thread kills
                // the process through penaltyDeath.
                if (glideThreadFactory.daemon) {
                    android.os.StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    glideThreadFactory.priority.getClass();
                    if (android.util.Log.isLoggable("GlideExecutor", 6)) {
                        io.sentry.android.core.SentryLogcatAdapter.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            case 2:
                // Counts tasks run back to back in this loop; it starts at 0 and does not include
                // the first payload.
                int i = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th2) {
                            // A failing task is reported and the loop continues with the next one.
                            ErrorLogging.report(EmptyContext.INSTANCE, th2);
                        }
                        // A null next task means the dispatcher has nothing queued, so this worker
                        // simply ends.
                        Runnable nextTask = ((TaskDispatcher) this.target).nextTask();
                        if (nextTask == null) {
                            return;
                        }
                        this.payload = nextTask;
                        i++;
                        // after 16 tasks in a row, give the executor a chance to run other work
                        if (i >= 16) {
                            TaskDispatcher taskDispatcher = (TaskDispatcher) this.target;
                            // Example: after the 16th follow-on task, if tryStart succeeds this
                            // same runnable is handed back to the executor and the current call
                            // returns; otherwise it keeps looping here.
                            if (Assertions2.tryStart(taskDispatcher.executor, taskDispatcher)) {
                                TaskDispatcher taskDispatcher2 = (TaskDispatcher) this.target;
                                Assertions2.reschedule(taskDispatcher2.executor, taskDispatcher2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th3) {
                    TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                    synchronized (dispatcher.lock) {
                        TaskDispatcher.activeWorkers.decrementAndGet(dispatcher);
                    }
                    throw th3;
                }
            case 3: {
                LoaderTask loaderTask = (LoaderTask) this.target;
                Object data = this.payload;
                // The cancelled flag decides which of the two loader callbacks receives the data;
                // either way status becomes 3 afterwards.
                if (loaderTask.cancelled.get()) {
                    loaderTask.loader.dispatchOnCancelled(loaderTask, data);
                } else {
                    loaderTask.loader.dispatchOnLoadComplete(loaderTask, data);
                }
                loaderTask.status = 3;
                return;
            }
            case 4:
                com.adjust.sdk.PackageHandler.c((PackageHandler) this.target, (ActivityPackage) this.payload);
                return;
            case 5:
                com.adjust.sdk.PackageHandler.g((com.adjust.sdk.PackageHandler) this.target, ((com.adjust.sdk.ResponseData) this.payload).continueIn);
                return;
            case 6:
                ((PlatformContext) this.target).a.handleException(new Exception((String) this.payload));
                return;
            case 7:
                com.adjust.sdk.PurchaseVerificationHandler.d((com.adjust.sdk.PurchaseVerificationHandler) this.target, (com.adjust.sdk.ActivityPackage) this.payload);
                return;
            case 8:
                ((Acceptor) this.payload).accept(this.target);
                return;
            case 9:
                ((EventRouter) this.target).dispatch((Event) this.payload);
                return;
            case 10:
                try {
                    runSequentially();
                    return;
                } catch (Error e) {
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).runState = 1;
                        throw e;
                    }
                }
            case 11:
                // The finally block releases the payload under its own lock even when the target
                // task throws.
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    synchronized (((Releaser) this.payload).lock) {
                        ((Releaser) this.payload).release();
                    }
                }
            case 12:
                drainQueue();
                return;
            case 13:
                DragHelper dragHelper = ((com.google.android.material.behavior.SwipeDismissBehavior) this.target).a;
                // While the drag helper is still settling, the runnable reposts itself for the
                // next animation frame. It stops once the helper is null or continueSettling
                // returns false.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((android.view.View) this.payload).postOnAnimation(this);
                    return;
                }
                return;
            case 14:
                storeCacheEntry();
                return;
            case 15:
                ReferenceTracker referenceTracker = (ReferenceTracker) this.payload;
                TaskState taskState = (TaskState) referenceTracker.task;
                try {
                    // call() runs on this thread. A false from trySetResult means the task was
                    // already completed.
                    if (taskState.trySetResult(((java.util.concurrent.Callable) this.target).call())) {
                        return;
                    } else {
                        // This throw is inside the try, so the Exception handler below catches it
                        // and passes it to setException.
                        throw new java.lang.IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (java.util.concurrent.CancellationException e2) {
                    // A cancellation from the callable is turned into a cancelled task. If the
                    // task is already complete, the IllegalStateException escapes run(), since a
                    // sibling catch does not catch it.
                    if (taskState.trySetCancelled()) {
                        return;
                    } else {
                        throw new java.lang.IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e3) {
                    // Any other exception from call() becomes the task's failure; nothing is
                    // rethrown.
                    referenceTracker.setException(e3);
                    return;
                }
            case 16: {
                Throttler producer = ((ThrottlingConsumer) this.target).outer;
                // The pair carries the downstream consumer first and the request context second.
                Pair pair = (Pair) this.payload;
                ResultConsumer first = (ResultConsumer) pair.first;
                RequestContext second = (RequestContext) pair.second;
                ((BaseRequestContext) second).listener.onProducerStart(second, "ThrottlingProducer", null);
                // The consumer is wrapped in a ThrottlingConsumer, so results pass back through
                // the throttler on their way out.
                producer.producer.produceResults(new ThrottlingConsumer(producer, first), second);
                return;
            }
            case 17: {
                ViewRegistry registry = ((UiState) this.target).registry;
                ScheduledView view = (ScheduledView) this.payload;
                // ensureReady runs before anything is registered.
                registry.owner.ensureReady();
                int viewId = view.id;
                // The view and its scheduled flag are both stored under the view's id.
                registry.views.put(viewId, view);
                registry.scheduled.put(viewId, true);
                return;
            }
            case 18: {
                View view = (View) this.payload;
                SnapshotTask task = (SnapshotTask) this.target;
                Promise promise = task.promise;
                int format = task.format;
                String result = task.result;
                try {
                    // Wraps the shared static buffer and stores the result back into it, so later
                    // snapshots reuse the same storage.
                    ReusableByteStream buffer = new ReusableByteStream(SnapshotTask.outputBuffer);
                    int width = view.getWidth();
                    buffer.reserve(Math.min(view.getHeight() * width * 4, 32));
                    SnapshotTask.outputBuffer = buffer.buffer();
                    // format -1 stands for raw pixel data
                    if ("tmpfile".equals(result) && -1 == format) {
                        SnapshotTask.saveToRawFile(task, view);
                    } else if ("tmpfile".equals(result) && -1 != format) {
                        File file;
                        // The stream is closed in finally, so the file handle is released even if
                        // writeSnapshot throws; the promise resolves only after a successful
                        // write.
                        OutputStream out = io.sentry.config.a.k(new FileOutputStream(file = task.outputFile), file);
                        try {
                            task.writeSnapshot(view, out);
                        } finally {
                            out.close();
                        }
                        promise.resolve(Uri.fromFile(file).toString());
                    } else if (!"base64".equals(result) && !"zip-base64".equals(result)) {
                        if ("data-uri".equals(result)) {
                            SnapshotTask.saveToDataUri(task, view);
                        }
                    } else {
                        SnapshotTask.saveToBase64(task, view);
                    }
                } catch (Throwable e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("So2", "Failed to capture view snapshot", e);
                    // Any throwable from the branches above rejects the promise with
                    // E_UNABLE_TO_SNAPSHOT. The message falls back to toString() when getMessage()
                    // is null.
                    promise.reject("E_UNABLE_TO_SNAPSHOT",
                            "Failed to capture view snapshot: "
                            + (e.getMessage() != null ? e.getMessage() : e.toString()), e);
                }
                return;
            }
            case 19:
                // Nothing is done once the runner's future holds a cancelled value.
                if (!(((ForegroundWorkerRunner) this.target).future.value instanceof CancelledValue)) {
                    try {
                        // get() blocks until the payload future completes and rethrows its
                        // failure, which the catch below stores on the runner's future.
                        ForegroundDetails foregroundDetails = (ForegroundDetails) ((SettableResult) this.payload).get();
                        if (foregroundDetails == null) {
                            String message = "Worker was marked important (" + ((ForegroundWorkerRunner) this.target).spec.name
                                    + ") but did not provide ForegroundInfo";
                            // Thrown inside the try, so it ends up as the exception on the
                            // runner's future rather than leaving run().
                            throw new IllegalStateException(message);
                        }
                        WorkLogger.get().debug(ForegroundWorkerRunner.TAG, "Updating notification for " + ((ForegroundWorkerRunner) this.target).spec.name);
                        ForegroundWorkerRunner runner = (ForegroundWorkerRunner) this.target;
                        SettableResult future = runner.future;
                        ForegroundUpdater updater = runner.foregroundUpdater;
                        Context context = runner.context;
                        UUID id = runner.worker.getId();
                        SettableResult updateFuture = new SettableResult();
                        updater.executor.execute(new ForegroundUpdateTask(updater, updateFuture, id, foregroundDetails, context));
                        // The runner's future is chained to the update future, so it completes
                        // only when the notification update task finishes on the updater's
                        // executor.
                        future.setFuture(updateFuture);
                    } catch (Throwable e) {
                        ((ForegroundWorkerRunner) this.target).future.setException(e);
                    }
                }
                return;
            case 20: {
                SettableResult foregroundFuture = (SettableResult) this.payload;
                try {
                    // The worker's foreground info, or whatever it throws, completes the future
                    // that kind 19 later reads.
                    foregroundFuture.set(((Worker) this.target).getForegroundInfo());
                } catch (Throwable e) {
                    foregroundFuture.setException(e);
                }
                return;
            }
            case 21:
                // Same cancelled-value guard as kind 19.
                if (!(((WorkerRunner) this.target).resultFuture.value instanceof CancelledValue)) {
                    try {
                        ((ListenableFuture) this.payload).get();
                        WorkLogger.get().debug(WorkerRunner.TAG, "Starting work for " + ((WorkerRunner) this.target).spec.name);
                        WorkerRunner workerRunner = (WorkerRunner) this.target;
                        // resultFuture follows the future returned by startWork, so its value is
                        // whatever the worker produces.
                        workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
                    } catch (Throwable e) {
                        ((WorkerRunner) this.target).resultFuture.setException(e);
                    }
                }
                return;
            case 22: {
                String workDescription = (String) this.payload;
                WorkerRunner workerRunner = (WorkerRunner) this.target;
                try {
                    Exception failure;
                    try {
                        WorkResult workResult = (WorkResult) workerRunner.resultFuture.get();
                        // A null result is only logged; workerRunner.result is left unchanged.
                        if (workResult == null) {
                            WorkLogger.get().warning(WorkerRunner.TAG, workerRunner.spec.name + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        WorkLogger.get().debug(WorkerRunner.TAG, workerRunner.spec.name + " returned a " + workResult + ".");
                        workerRunner.result = workResult;
                        return;
                    } catch (CancellationException e) {
                        WorkLogger logger = WorkLogger.get();
                        String message = workDescription + " was cancelled";
                        // Logged at info only when the logger's level is at most 4.
                        if (logger.level <= 4) {
                            Log.i(WorkerRunner.TAG, message, e);
                        }
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        failure = e;
                    }
                    // Only InterruptedException and ExecutionException reach this error log; the
                    // other paths return earlier.
                    WorkLogger.get().error(WorkerRunner.TAG, workDescription + " failed because it threw an exception/error", failure);
                } finally {
                    // onFinished runs on every path, including the early returns above.
                    workerRunner.onFinished();
                }
                return;
            }
            case 24:
                try {
                    // Looper.prepare gives this thread a message loop, so the listener's callbacks
                    // can be delivered here. Looper.loop then blocks until that looper quits.
                    Looper.prepare();
                    DeviceUtils.getInstance().getClass();
                    TelephonyManager dataTelephonyManager = DeviceUtils.getDataTelephonyManager((Context) this.payload);
                    // The listener is registered with events value 1 on the data subscription's
                    // TelephonyManager.
                    dataTelephonyManager.listen(new SignalListener(this, dataTelephonyManager, 0), 1);
                    Looper.loop();
                    return;
                } catch (Exception e4) {
                    EDebug.l(e4);
                    return;
                }
            default:
                // Polls every 1000 ms, counting neighbour cells into the target SparseIntArray
                // until the thread is interrupted.
                android.content.Context context3 = (android.content.Context) this.payload;
                try {
                    // Thread.interrupted clears the flag it reads; an interrupt during sleep
                    // raises InterruptedException instead, and the catch below ends the loop.
                    while (!Thread.interrupted()) {
                        DeviceUtils.getInstance().getClass();
                        CellStateTracker.countNeighbors(PCellInfo.getCellListSupportBGAndroid10(context3, DeviceUtils.getDataTelephonyManager(context3)), (SparseIntArray) this.target);
                        Thread.sleep(1000L);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    @Override
    public String toString() {
        String str;
        switch (this.kind) {
            case 10:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    // While a task runs, its own toString() is shown instead of the state.
                    str = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((OrderedExecutor) this.target).runState;
                    // Maps runState 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING; any
                    // other value prints "null".
                    str = sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE").append("}").toString();
                }
                return str;
            default:
                // Every kind except 10 uses Object's default string.
                return super.toString();
        }
    }

}
