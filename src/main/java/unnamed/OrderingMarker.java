package unnamed;

/**
 * Adds no members; implementers only have to satisfy MeasureScope.
 */
public interface OrderingMarker extends MeasureScope {
}
