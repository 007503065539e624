/*
 * Singleton function reference described as ProbeWorker's no-argument constructor; each invoke
 * builds a fresh ProbeWorker.
 */
package unnamed;

public final class ProbeWorkerFactory extends FunctionReference implements NoArgFunction {
    public static final ProbeWorkerFactory INSTANCE = new ProbeWorkerFactory(0, ProbeWorker.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ProbeWorker();
    }

    public ProbeWorkerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
