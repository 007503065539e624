package unnamed;

/**
 * Combines the compose callback base with the no-argument invoke contract.
 */
public interface ComposableCallback extends ComposeCallbackBase, Invokable {
}
