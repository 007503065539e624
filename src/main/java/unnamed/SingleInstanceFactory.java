/*
 * A Koin instance factory that keeps one object. getOrCreate builds it under the factory's lock on
 * first use, stores it in the instance field and returns the stored value on every later call.
 */
package unnamed;

import org.koin.core.error.InstanceCreationException;

public final class SingleInstanceFactory extends BaseInstanceFactory {

    public Object instance;

    public SingleInstanceFactory(BeanSpec beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public final Object createInstance(EntryDao context) throws InstanceCreationException {
        // A fresh object is built only while nothing is stored; once instance is set, the stored
        // object is returned.
        Object current = instance;
        if (current == null) {
            return super.createInstance(context);
        }
        if (current == null) {
            throw new IllegalStateException("Single instance created couldn't return value");
        }
        return current;
    }

    @Override
    public final Object getOrCreate(EntryDao context) throws InstanceCreationException {
        // Locking on this stops concurrent first calls from creating two instances.
        synchronized (this) {
            if (this.instance == null) {
                this.instance = createInstance(context);
            }
        }
        // If creation returned null, the field is still null here and IllegalStateException is
        // thrown.
        Object current = this.instance;
        if (current == null) {
            throw new IllegalStateException("Single instance created couldn't return value");
        }
        return current;
    }
}
