/*
 * Supplies a JSTimerExecutor: the static getter goes through ReactInstance.h, while the retained
 * private method returns ReactInstance.a().
 */
package unnamed;

import com.facebook.react.runtime.JSTimerExecutor;
import com.facebook.react.runtime.ReactInstance;

public final class JSTimerExecutorProvider {
    public static final JSTimerExecutor getTimerExecutor() {
        return ReactInstance.h.createJSTimerExecutor();
    }

    @RetainedMethod
    private final JSTimerExecutor createJSTimerExecutor() {
        return ReactInstance.a();
    }
}
