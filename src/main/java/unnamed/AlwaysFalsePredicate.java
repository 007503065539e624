/*
 * A stateless one-argument function, shared through the static instance, that casts its argument
 * to LogLevel and returns Boolean.FALSE for every level; OneSignalLogger uses it as the default
 * shouldLog.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AlwaysFalsePredicate extends BaseFunction implements Function1 {
    final public static AlwaysFalsePredicate instance = new AlwaysFalsePredicate();

    public AlwaysFalsePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object level) {
        SharedHelpers.checkParameterNotNull((LogLevel) level, "it");
        return Boolean.FALSE;
    }
}
