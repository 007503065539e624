package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Short name under which the tree passes a coroutine scope. */
public interface QG extends CoroutineScope {
}
