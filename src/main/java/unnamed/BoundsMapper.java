/*
 * Converts points between a primary and a secondary LayoutAnchor, clamps them to the secondary's
 * bounds inside the primary, and resolves them to an index in a BoundsAxis. A point is a long with
 * the raw float bits of x in the high 32 bits and y in the low 32 bits. indexOf and isInBounds
 * chain the steps in this order: clamp, then toLocal, then a lookup on axis.index. primary starts
 * null and is a public mutable field, so until it is set, clamp uses BoundsRect.EMPTY and both
 * conversions return points unchanged.
 */
package unnamed;

/**
 * Maps points between two {@link LayoutAnchor}s, clamps them to the
 * secondary anchor's bounds in the primary one and looks them up in a
 * {@link BoundsAxis}.
 */
public final class BoundsMapper {
    public final BoundsAxis axis;
    public LayoutAnchor primary;
    public LayoutAnchor secondary;

    public BoundsMapper(final BoundsAxis axis, final LayoutAnchor secondary) {
        this.axis = axis;
        this.primary = null;
        this.secondary = secondary;
    }

    /**
     * EMPTY bounds are used when primary is null or invalid, when secondary is null, or when
     * boundsIn returns null. For example, with left 0 and right 100, x = 150 becomes 100 and x =
     * -5 becomes 0. A NaN coordinate fails both comparisons, so it passes through unclamped.
     */
    public final long clamp(final long worldPoint) {
        final LayoutAnchor primary = this.primary;
        BoundsRect anchorBounds = BoundsRect.EMPTY;
        if (primary != null) {
            final BoundsRect bounds;
            if (primary.isValid()) {
                final LayoutAnchor secondary = this.secondary;
                bounds = secondary == null ? null : secondary.boundsIn(primary, true);
            } else {
                bounds = BoundsRect.EMPTY;
            }
            if (bounds != null) {
                anchorBounds = bounds;
            }
        }
        final float locX = Float.intBitsToFloat((int) (worldPoint >> 32));
        final float clampedLocX = locX < anchorBounds.left
                ? anchorBounds.left
                : (locX > anchorBounds.right ? anchorBounds.right : locX);
        final float locY = Float.intBitsToFloat((int) (worldPoint & 0xffffffffL));
        final float clampedLocY = locY < anchorBounds.top
                ? anchorBounds.top
                : (locY > anchorBounds.bottom ? anchorBounds.bottom : locY);
        // Packs x into the high and y into the low 32 bits.
        return (long) Float.floatToRawIntBits(clampedLocX) << 32 | Float.floatToRawIntBits(clampedLocY) & 0xffffffffL;
    }

    /**
     * Passing clamp = false lets a point outside the anchor bounds reach the index lookup
     * unchanged.
     */
    public final int indexOf(final long worldPoint, final boolean clamp) {
        final long local = toLocal(clamp ? clamp(worldPoint) : worldPoint);
        return axis.index.indexAtPosition(local);
    }

    public final boolean isInBounds(final long worldPoint) {
        // Clamp the point to the anchor bounds, convert it to local
        // coordinates, then test x against the extent of the row at y.
        final long local = toLocal(clamp(worldPoint));
        // The low 32 bits hold y, and y selects the row whose x range is tested below.
        final int idx = axis.index.indexOf(Float.intBitsToFloat((int) (local & 0xffffffffL)));
        final float localX = Float.intBitsToFloat((int) (local >> 32));
        return localX >= axis.minAt(idx)
                && localX <= axis.maxAt(idx);
    }

    /**
     * A conversion happens only when both anchors are non-null and valid; otherwise the input
     * comes back as is. convertPosition is called on primary with secondary as its argument.
     */
    public final long toLocal(final long worldPoint) {
        final LayoutAnchor ls = primary;
        final LayoutAnchor prismCoordinates = ls == null ? null : (ls.isValid() ? ls : null);
        final LayoutAnchor refCoordinates = prismCoordinates == null ? null : (secondary != null && secondary.isValid() ? secondary : null);
        return refCoordinates == null
                ? worldPoint
                : prismCoordinates.convertPosition(refCoordinates, worldPoint);
    }

    /**
     * This mirrors toLocal with the anchor roles swapped: convertPosition is called on secondary
     * with primary as its argument.
     */
    public final long toGlobal(final long localPoint) {
        final LayoutAnchor ls = primary;
        final LayoutAnchor prismCoordinates = ls == null ? null : (ls.isValid() ? ls : null);
        final LayoutAnchor refCoordinates = prismCoordinates == null ? null : (secondary != null && secondary.isValid() ? secondary : null);
        return refCoordinates == null
                ? localPoint
                : refCoordinates.convertPosition(prismCoordinates, localPoint);
    }
}
