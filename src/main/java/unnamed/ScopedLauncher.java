/*
 * The launcher adds itself to its scope's context, so it is the exception handler for jobs
 * launched there. restart cancels any running job before launching block again, while stop and
 * cancel both cancel the job and forget it. The context-element methods delegate to polymorphic
 * helpers keyed by the exception handler key.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.functions.Function2;

// Runs a block as a job in its own scope, restarting or cancelling it on request, and hands
// uncaught exceptions to the exception handler of the given context.
public final class ScopedLauncher implements Launchable, CoroutineExceptionHandler {

    /**
     * Current job, null before the first restart and after stop or cancel.
     */
    public Job2 job;
    public final CoroutineScope2 scope;
    public final Function2 block;
    public final CoroutineContext context;

    @Override
    public CoroutineContextKey getKey() {
        return CoroutineExceptionHandlerKey.instance;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable e) throws IllegalAccessException, InvocationTargetException {
        try {
            // When the failing coroutine carries a name element, a task built from it and this
            // launcher is dispatched with the exception first.
            CoroutineNameKey coroutineNameKey = (CoroutineNameKey) context.get(CoroutineNameKey.Key);
            if (coroutineNameKey != null) {
                CoroutineLaunchers.dispatchTask(e, new SwitchTask(8, coroutineNameKey, this));
            }

            // Looked up in the constructor's context, not the scope's, so this launcher does not
            // find itself; with no handler there the exception is thrown.
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) this.context.get(CoroutineExceptionHandlerKey.instance);
            if (coroutineExceptionHandler == null) {
                throw e;
            }

            coroutineExceptionHandler.handleException(context, e);
        } catch (Throwable throwable) {
            // Anything escaping, including the rethrown e, propagates unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    public ScopedLauncher(CoroutineContext context, Function2 block) {
        this.context = context;
        this.block = block;
        // Adding this launcher to the context makes it the scope's exception handler.
        CoroutineScope2 coroutineScope2 = AppUtils.createScope(context.plus(this));
        this.scope = coroutineScope2;
    }

    @Override
    public void restart() {
        Job2 job2 = this.job;
        if (job2 != null) {
            // A job still running is cancelled before its replacement starts, so the field never
            // points at two live jobs.
            CoroutineCancellationException cancellation = CoroutineExceptionsKt.createCancellation("Old job was still running!", null);
            JobHandle jobHandle = job2;
            jobHandle.cancel(cancellation);
        }

        this.job = CoroutineLaunchers.launch(this.scope, null, null, this.block, 3);
    }

    @Override
    public void stop() {
        Job2 job2 = this.job;
        if (job2 != null) {
            JobHandle jobHandle = job2;
            jobHandle.cancelWith(new CancelException());
        }

        this.job = null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContextElement get(CoroutineContextKey key) {
        return ContextUtils.getPolymorphicElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContextKey key) {
        return ContextUtils.minusPolymorphicKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ContextUtils.plusPolymorphic(this, context);
    }

    /**
     * Does the same as stop.
     */
    @Override
    public void cancel() {
        Job2 job2 = this.job;
        if (job2 != null) {
            JobHandle jobHandle = job2;
            jobHandle.cancelWith(new CancelException());
        }

        this.job = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
