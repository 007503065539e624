package unnamed;

/**
 * Holds a single static lazy value that is built once, when this class is initialized.
 */
public abstract class LazyEnumHolder {
    public static final Object VALUE;

    static {
        // makes sure the enum is initialized before the lazy value is created
        LazyValueKind.values();
        VALUE = Card.lazyWithMode(LazyMode.NONE, new IndexedInitializer(13));
    }
}
