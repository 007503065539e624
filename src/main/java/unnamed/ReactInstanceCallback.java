/*
 * Kotlin function callback that receives a ReactInstance, calls the host's h with the stored tag
 * and "Execute", then hands the stored task to the instance. The operation code picks the instance
 * method: 0 uses h and any other value uses i. Both branches return UnitResult.INSTANCE.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class ReactInstanceCallback implements Function1 {
    public final ReactHostImpl host;
    public final String tag;
    public final InstanceTask task;
    public final int operation;

    public ReactInstanceCallback(ReactHostImpl reactHostImpl, String str, InstanceTask instanceTask, int i) {
        this.operation = i;
        this.host = reactHostImpl;
        this.tag = str;
        this.task = instanceTask;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.operation;
        UnitResult unit = UnitResult.INSTANCE;
        InstanceTask instanceTask = this.task;
        String str = this.tag;
        ReactHostImpl reactHostImpl = this.host;
        ReactInstance reactInstance = (ReactInstance) obj;
        switch (i) {
            case 0:
                AtomicInteger atomicInteger = ReactHostImpl.A;
                // A null instance throws before the host is touched.
                SharedHelpers.checkParameterNotNull(reactInstance, "reactInstance");
                reactHostImpl.h(str, "Execute");
                reactInstance.h(instanceTask);
                return unit;
            // Every operation code except 0 takes this branch.
            default:
                AtomicInteger atomicInteger2 = ReactHostImpl.A;
                SharedHelpers.checkParameterNotNull(reactInstance, "reactInstance");
                reactHostImpl.h(str, "Execute");
                reactInstance.i(instanceTask);
                return unit;
        }
    }
}
