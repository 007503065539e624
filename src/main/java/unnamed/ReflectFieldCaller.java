/*
 * Reads a reflected field from the fixed receiver given at construction, after checkArguments has
 * validated the argument array.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectFieldCaller extends FieldGetterCaller implements BoundReceiverCaller {
    public final Object boundReceiver;

    public ReflectFieldCaller(Field field, Object boundReceiver) {
        super(field, false);
        SharedHelpers.checkParameterNotNull(field, "field");
        this.boundReceiver = boundReceiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        SharedHelpers.checkParameterNotNull(args, "args");
        checkArguments(args);
        // The receiver comes from the constructor, not from args, so args serve only the
        // checkArguments call.
        return ((Field) member).get(this.boundReceiver);
    }
}
