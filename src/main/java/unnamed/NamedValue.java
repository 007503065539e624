/*
 * Immutable name and value pair; name is checked for null at construction, while value may be
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NamedValue {
    public final String name;

    public final String value;

    public NamedValue(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");

        this.name = name;
        this.value = value;
    }
}
