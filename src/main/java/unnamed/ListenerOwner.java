package unnamed;

/**
 * Holds an optional filter. Without one, every value matches (ActionDispatcher body 23).
 */
public class ListenerOwner {
    public ValueFilter listener;
}
