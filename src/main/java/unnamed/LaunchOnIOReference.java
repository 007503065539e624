/*
 * Bound function reference that exposes BackgroundLauncher.launchOnIO as a Function1: invoke
 * null-checks the block argument and returns the Job launched for it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LaunchOnIOReference extends FunctionReference implements Function1 {
    public LaunchOnIOReference(Object obj) {
        super(1, 0, BackgroundLauncher.class, obj, "launchOnIO", "launchOnIO(Lkotlin/jvm/functions/Function1;)Lkotlinx/coroutines/Job;");
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function1 p0 = (Function1) obj;
        SharedHelpers.checkParameterNotNull(p0, "p0");
        ((BackgroundLauncher) this.receiver).getClass();
        return BackgroundLauncher.launchOnIO(p0);
    }
}
