/*
 * Defines a module function whose body runs synchronously on converted arguments. Its return value
 * settles the caller's promise through a typed resolve call picked by resultType.
 */
package unnamed;

import expo.modules.kotlin.exception.ArgumentCastException;
import expo.modules.kotlin.exception.InvalidArgsNumberException;
import expo.modules.kotlin.exception.PromiseAlreadySettledException;

import kotlin.jvm.functions.Function1;

public final class TypedSyncFunction extends FunctionComponent {
    // Selects how the body's return value is handed to the promise
    public final int resultType;

    public TypedSyncFunction(String name, ArgumentDefinition[] expectedArgumentTypes, Function1 body, int resultType) {
        super(name, expectedArgumentTypes, body);
        this.resultType = resultType;
    }

    public TypedSyncFunction(String name, ArgumentDefinition[] expectedArgumentTypes, Function1 body, boolean flag, int resultType) {
        super(name, expectedArgumentTypes, body);
        this.resultType = resultType;
    }

    @Override
    public final void invokeWithPromise(Object[] args, TypedPromise promise, AppContext appContext) throws ArgumentCastException, InvalidArgsNumberException, PromiseAlreadySettledException {
        switch (this.resultType) {
            case 0:
                // In every case the arguments are converted against the expected definitions
                // first, so a wrong count or a failed cast throws before the body runs. A result
                // of the wrong type then throws ClassCastException instead of resolving.
                promise.resolveBoolean((Boolean) ((Function1) body).invoke(ArgumentConverter.convertArguments(this, args, appContext)));
                break;
            case 1:
                // Going through Number lets any numeric result serve: an Integer 3 resolves as 3.0
                // here, and in the int case 2.7 truncates to 2.
                promise.resolveDouble(((Number) ((Function1) body).invoke(ArgumentConverter.convertArguments(this, args, appContext))).doubleValue());
                break;
            case 2:
                promise.resolveFloat(((Number) ((Function1) body).invoke(ArgumentConverter.convertArguments(this, args, appContext))).floatValue());
                break;
            case 3:
                promise.resolveInt(((Number) ((Function1) body).invoke(ArgumentConverter.convertArguments(this, args, appContext))).intValue());
                break;
            default:
                // Any resultType other than 0 to 3 resolves the body's result as a String.
                promise.resolve((String) ((Function1) body).invoke(ArgumentConverter.convertArguments(this, args, appContext)));
                break;
        }
    }
}
