package unnamed;

import kotlin.jvm.functions.Function0;

/** Short name under which the tree passes Kotlin's no-argument function type. */
public interface re0 extends Function0<Object> {
}
