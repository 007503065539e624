/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator by boxing the operand, invoking the function
 * and unboxing the returned Number; every mode value takes the same path.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class FunctionDoubleOperator implements DoubleUnaryOperator {

    public final int mode;
    public final Function1 function;

    public FunctionDoubleOperator(final Function1 function, final int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override public final double applyAsDouble(final double operand) {
        final Number result;
        switch (this.mode) {
            case 0:
                // A non-Number result throws ClassCastException, and a null result throws
                // NullPointerException.
                result = (Number) function.invoke(operand);
                return result.doubleValue();
            default:
                result = (Number) function.invoke(operand);
                return result.doubleValue();
        }
    }

}
