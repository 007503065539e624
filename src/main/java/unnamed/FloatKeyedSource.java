/*
 * A context element that exposes a float value under the shared floatSourceKey.
 */
package unnamed;

public interface FloatKeyedSource extends CoroutineContextElement {
    @Override
    default CoroutineContextKey getKey() {
        return ContextKeys.floatSourceKey;
    }

    float getValue();
}
