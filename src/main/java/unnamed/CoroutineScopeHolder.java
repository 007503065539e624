package unnamed;

/**
 * Gives access to the coroutine context of this scope.
 */
public interface CoroutineScopeHolder {
    ScopeContext getCoroutineContext();
}
