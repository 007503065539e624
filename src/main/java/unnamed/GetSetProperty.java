/*
 * Adapts a getter and a setter to FloatAccessor. a reads the getter's result as a Number and
 * converts it to float; b forwards the value to the setter.
 */
package unnamed;

public final class GetSetProperty extends FloatAccessor {
    public final FloatReceiver setter;
    public final LazyModuleFactory getter;

    public GetSetProperty(LazyModuleFactory getter, FloatReceiver setter) {
        super(4);
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public final float a() {
        // A getter that returns a value that is not a Number fails here with ClassCastException.
        return ((Number) this.getter.invoke()).floatValue();
    }

    @Override
    public final void b(float value) {
        this.setter.invoke(value);
    }
}
