/*
 * Shared stateless function that maps a LogFileInfo to its value field; any other argument type
 * fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ValueSelector extends BaseFunction implements Function1 {
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object p) {
        LogFileInfo it = (LogFileInfo) p;
        SharedHelpers.checkParameterNotNull(it, "it");
        return it.value;
    }
}
