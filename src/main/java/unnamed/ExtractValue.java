/*
 * Shared one-argument function that returns a LogFileInfo's value field and throws on a null
 * argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ExtractValue extends BaseFunction implements Function1 {

    public static final ExtractValue INSTANCE = new ExtractValue();

    @Override
    public final Object invoke(Object p1) {
        LogFileInfo info = (LogFileInfo) p1;
        SharedHelpers.checkParameterNotNull(info, "it");

        return info.value;
    }

    public ExtractValue() {
        super(1);
    }
}
