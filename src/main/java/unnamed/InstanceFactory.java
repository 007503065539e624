/*
 * An abstract factory: each subclass builds an object from an InstanceConstructor. The instances
 * set keeps insertion order and holds no duplicates.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashSet;

public abstract class InstanceFactory {
  public final LinkedHashSet instances = new LinkedHashSet();

  public abstract Object newInstance(InstanceConstructor constructor) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
