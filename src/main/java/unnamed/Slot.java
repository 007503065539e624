/*
 * Property-like callable that exposes its getter and reports whether it is const or lateinit.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface Slot extends CallableBase {
    KProperty.Getter getGetter();

    boolean isConst();

    boolean isLateinit();
}
