package unnamed;

/**
 * One SoftRefHolder per class, made on first access and kept as long as the class is.
 */
public final class ClassValueCache extends ClassValue<SoftRefHolder> {
    @Override
    protected SoftRefHolder computeValue(Class<?> type) {
        return new SoftRefHolder();
    }
}
