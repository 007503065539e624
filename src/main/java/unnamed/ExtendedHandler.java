package unnamed;

/**
 * Names a handler type that extends HH0 and adds no members.
 */
public interface ExtendedHandler extends HH0 {
}
