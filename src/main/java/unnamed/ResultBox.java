package unnamed;

/**
 * Boxes a computed result, which may be a failure, so it can be stored in a map that holds no
 * nulls.
 */
public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
