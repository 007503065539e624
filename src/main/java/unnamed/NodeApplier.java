/*
 * Contract for editing a tree around a current node, which down and up move through the tree. The
 * default methods dispose the current node only if it is an ObservedValue, do nothing when changes
 * end, and pass the current node plus an argument to a function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeApplier {
    Object current();

    void down(Object obj);

    void insertBottomUp(int i, Object obj);

    void insertTopDown(int i, Object obj);

    void move(int i, int i2, int i3);

    void remove(int i, int i2);

    default void dispatchDispose() {
        Object current = current();
        ObservedValue observedValue = current instanceof ObservedValue ? (ObservedValue) current : null;
        if (observedValue == null) {
            return;
        }
        observedValue.dispose();
    }

    default void onEndChanges() {
    }

    default void runWithCurrent(Object obj, Function2 function2) {
        function2.invoke(current(), obj);
    }

    void up();
}
