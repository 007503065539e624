/*
 * Holds one ConfigProvider as a BaseWrapper, set once at construction.
 */
package unnamed;

public final class SingleValueWrapper extends BaseWrapper {
    public final ConfigProvider value;

    public SingleValueWrapper(ConfigProvider value) {
        this.value = value;
    }
}
