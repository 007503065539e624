/*
 * Exposes the coroutine context that an implementing scope provides to its work.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScopeHolder {
    CoroutineContext getCoroutineContext();
}
