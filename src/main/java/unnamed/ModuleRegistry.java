/*
 * Interface whose methods all have defaults: the four list getters return empty immutable lists
 * and setUp and tearDown do nothing, so implementers override only what they need.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public interface ModuleRegistry {

	default List getRegisteredTypes() {
		return Collections.emptyList();
	}

	default List getPackages(Context context) {
		return Collections.emptyList();
	}

	default List getSubmodules() {
		return Collections.emptyList();
	}

	default List getMainLibraries() {
		return Collections.emptyList();
	}

	default void setUp() {
	}

	default void tearDown() {
	}
}
