/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

public final class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
