/*
 * A task continuation bound to a ReactHostImpl and an index: once the prior task's non-null result
 * arrives, it returns the host's o called with the next index, so index 2 calls o(3).
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;

import java.util.concurrent.atomic.AtomicInteger;

public final class IndexedHostCallback implements TaskCallback {
    public final ReactHostImpl reactHost;
    public final int index;

    public IndexedHostCallback(ReactHostImpl reactHostImpl, int index) {
        this.reactHost = reactHostImpl;
        this.index = index;
    }

    @Override // unnamed.TaskCallback
    public final Object invoke(TaskResult input) {
        AtomicInteger atomicInteger = ReactHostImpl.A;
        SharedHelpers.checkParameterNotNull(input, "it");
        return this.reactHost.o(this.index + 1);
    }
}
