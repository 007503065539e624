package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorHolder extends BaseKeyHolder implements Closeable, AutoCloseable {
    static {
        // A null baseKey fails this class's static initialization.
        SharedHelpers.checkParameterNotNull(BaseKeyHolder.baseKey, "baseKey");
    }

    public abstract Executor getExecutor();
}
