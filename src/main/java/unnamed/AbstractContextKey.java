package unnamed;

import kotlin.jvm.functions.Function1;

// Context key that stores a topmost key and a safe-cast function.
public final class AbstractContextKey implements CoroutineContextKey {

    public final CoroutineContextKey topmostKey;
    public final Function1 safeCast;

    public AbstractContextKey(CoroutineContextKey coroutineContextKey, Function1 function1) {
        SharedHelpers.checkParameterNotNull(coroutineContextKey, "baseKey");
        // When the base key is itself an AbstractContextKey, its topmost key is taken instead. By
        // this rule, topmostKey is never an AbstractContextKey.
        topmostKey = coroutineContextKey instanceof AbstractContextKey
                ? ((AbstractContextKey) coroutineContextKey).topmostKey
                : coroutineContextKey;
        safeCast = function1;
    }

}
