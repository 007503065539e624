/*
 * Base for mutable property references that get their reflected form from
 * ClassReflector.mutableProperty and forward getter, setter and delegate lookups to it.
 */
package unnamed;

public abstract class ReflectivePropertyReference extends BaseReflectionFunction implements SettableProperty {
    @Override
    public ComposableCallback getGetter() {
        // getReflected must give a SettableProperty, because each accessor casts to it before
        // delegating.
        SettableProperty prop = (SettableProperty) this.getReflected();
        ComposableCallback cb = prop.getGetter();
        return cb;
    }

    @Override
    public PropertySetter getSetter() {
        SettableProperty prop = (SettableProperty) this.getReflected();
        PropertySetter setter = prop.getSetter();
        return setter;
    }

    @Override
    public CallableBase computeReflected() {
        ClassReflector reflector = ClassReflector.INSTANCE;
        CallableBase reflected = reflector.mutableProperty(this);
        return reflected;
    }

    @Override
    public Object getDelegate() {
        SettableProperty prop = (SettableProperty) this.getReflected();
        return prop.getDelegate();
    }

    @Override
    public Object invoke() {
        // Calling the reference with no arguments reads the property value through get.
        Object value = this.get();
        return value;
    }

    /**
     * Receiver, owner class, name, signature and flags go straight to the base class.
     */
    public ReflectivePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
