package unnamed;

/** Marker interface extending {@link EventSink}. */
public interface ScrollEventSink extends EventSink {}
