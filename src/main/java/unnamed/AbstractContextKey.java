/*
 * Coroutine context key that remembers the base key it was derived from, plus a cast function,
 * reducing any chain of derived keys to one root.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// Context key that stores a topmost key and a safe-cast function.
public final class AbstractContextKey implements CoroutineContext.Key {

    public final CoroutineContext.Key topmostKey;
    public final Function1 safeCast;

    public AbstractContextKey(CoroutineContext.Key coroutineContextKey, Function1 function1) {
        Intrinsics.checkNotNullParameter(coroutineContextKey, "baseKey");
        // A base key that is itself an AbstractContextKey hands over its own topmost key, so B
        // built on A built on K still stores K.
        topmostKey = coroutineContextKey instanceof AbstractContextKey
                ? ((AbstractContextKey) coroutineContextKey).topmostKey
                : coroutineContextKey;
        safeCast = function1;
    }

}
