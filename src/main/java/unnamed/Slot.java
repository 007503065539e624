package unnamed;

/**
 * Callable with a getter plus const and lateinit flags.
 */
public interface Slot extends CallableBase {
    ComposeCallbackBase getGetter();

    boolean isConst();

    boolean isLateinit();
}
