/*
 * Holds one SingletonValue, created when the class loads and shared by every reader.
 */
package unnamed;

public abstract class Singletons {
    public static final SingletonValue instance = new SingletonValue();
}
