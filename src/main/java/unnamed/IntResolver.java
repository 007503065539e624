package unnamed;

/**
 * Maps an int to a value. ActionDispatcher body 1 adapts one to a Function1 of Integer.
 */
public interface IntResolver {
    Object resolve(int value);
}
