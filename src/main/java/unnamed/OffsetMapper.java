package unnamed;

/**
 * Maps a packed offset relative to an anchor within bounds. ActionDispatcher body 25 adapts one to
 * a Function1 of {@link PackedOffset}, passing the mapper's own anchor and bounds.
 */
public abstract class OffsetMapper {
    public Object anchor;
    public Object bounds;

    public abstract long map(Object anchor, long offset, Object bounds);
}
