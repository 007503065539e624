package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Combines the property getter with the no-argument invoke contract.
 */
public interface ComposableCallback extends KProperty.Getter, Function0 {
}
