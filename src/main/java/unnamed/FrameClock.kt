/*
 * Runs a block at the next frame in one of three ways, chosen by kind: through a Choreographer,
 * through a frame request dispatcher, or by delegating to another FrameTimer once a gate flag
 * allows it. Each caller suspends in withFrame until its frame arrives, and its cancellation hook
 * undoes that branch's registration. The state object holds what each kind shares: a lock and
 * callback batch, a collector set, or a flag with waiting continuations. The coroutine-context
 * methods are the same for all kinds, so the clock sits in a context as a single element.
 */
package unnamed

import android.view.Choreographer
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

// Frame clock backed by a Choreographer (kind 0), a frame request dispatcher (kind 1)
// or another clock that is used once the holder's flag allows it (kind 2).
class FrameClock private constructor(val kind: Int, val source: Any, val state: Any): FrameTimer {
    constructor(source: Choreographer, state: ChoreographerHolder) : this(0, source, state)

    /**
     * The gate starts closed (flag false), so every withFrame on this kind suspends first and only
     * reaches the wrapped timer once the flag is true.
     */
    constructor(source: FrameTimer) : this(2, source, FlagHolder(7, false))

    constructor(source: Invokable) : this(1, source, CollectorSet(1))

    /**
     * All three branches are identical, so kind has no effect on context folding, lookup, key
     * removal or combining.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        when (kind) {
            0 -> return operation(initial, this)
            1 -> return operation(initial, this)
            else -> return operation(initial, this)
        }
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        when (kind) {
            0 -> return ContextUtils.get(this, key)
            1 -> return ContextUtils.get(this, key)
            else -> return ContextUtils.get(this, key)
        }
    }

    override suspend fun <R> withFrame(block: (Long) -> R): R {
        when (kind) {
            0 -> {
                val c = state as ChoreographerHolder
                return suspendCancellableCoroutine<R> { continuation ->
                    val callback = FrameCallbackAdapter(continuation, this, block)
                    // When the holder serves this same Choreographer, callbacks are batched in its
                    // list under its lock instead of each posting its own frame callback.
                    if (c.choreographer == source) {
                        synchronized(c.lock) {
                            c.callbacks.add(callback)
                            // isScheduled keeps repeated calls from posting the shared
                            // frameCallback more than once while it is set; for example, three
                            // calls before a frame add three callbacks but post once.
                            if (!c.isScheduled) {
                                c.isScheduled = true
                                c.choreographer.postFrameCallback(c.frameCallback)
                            }
                        }
                        // Cancellation is registered after the callback is queued, so the handler
                        // has a registered callback to remove.
                        continuation.invokeOnCancellation(CancelHandler(6, c, callback))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        continuation.invokeOnCancellation(CancelHandler(7, this, callback))
                    }
                }
            }
            1 -> {
                val c = state as CollectorSet
                return suspendCancellableCoroutine<R> { continuation ->
                    val request = FrameRequest()
                    request.continuation = continuation
                    request.block = block
                    // The request carries both the continuation and the block, so whoever runs it
                    // can compute the result and resume the caller; the returned handle is what
                    // cancellation releases.
                    val handle = c.dispatch(request, source as Invokable)
                    continuation.invokeOnCancellation(CancelHandle(handle, 6))
                }
            }
            else -> {
                val c = state as FlagHolder
                // The flag is read under the lock; a true flag skips suspension entirely.
                val a = synchronized(c.lock) { c.flag }
                if (!a) {
                    // The continuation joins the waiter list under the same lock that guards the
                    // flag, and it is removed again through the cancel action if the caller is
                    // cancelled while waiting.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(c.lock) {
                            (c.waiters as ArrayList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation(CancelAction(7, c, continuation))
                    }
                }
                // Reached immediately when the flag was already true, otherwise after the wait
                // resumes; the frame time and result come from the wrapped timer.
                return (source as FrameTimer).withFrame(block)
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        when (kind) {
            0 -> return ContextUtils.minusKey(this, key)
            1 -> return ContextUtils.minusKey(this, key)
            else -> return ContextUtils.minusKey(this, key)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        when (kind) {
            0 -> return ContextUtils.plus(this, context)
            1 -> return ContextUtils.plus(this, context)
            else -> return ContextUtils.plus(this, context)
        }
    }
}
