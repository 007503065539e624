/*
 * Builds one shared Holder at class load from a wrapped new ReflectionFactory and the argument 18.
 */
package unnamed;

public abstract class DefaultFactoryHolder {
    public static final Holder defaultFactory;

    static {
        Holder holder = new Holder(CollectionBase.wrap(new ReflectionFactory()), 18);
        defaultFactory = holder;
    }
}
