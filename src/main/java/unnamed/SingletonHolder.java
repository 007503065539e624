/*
 * Stateless singleton exposed through INSTANCE; the private constructor stops other instances from
 * being made.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
