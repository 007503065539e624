/*
 * Drag callbacks for a text field's cursor handle that write the drag's progress into the shared
 * CacheRepository. onDragStart records the cursor handle's global position as both the drag origin
 * and the current position, resets the distance and marks the cursor as the dragging handle.
 * onDrag adds each delta, maps the new position to a text offset and, when the collapsed selection
 * moves, emits a new value through onValueChange. onDragCleared and onStop clear the dragging
 * handle and the drag position.
 */
package unnamed;

public final class SelectionDragListener implements TextDragCallback {

    public final CacheRepository manager;

    public SelectionDragListener(final CacheRepository manager) {
        this.manager = manager;
    }

    @Override
    public final void onDragStart(long o, final ScaleConstraint scaleConstraint) {
        final CacheRepository manager = this.manager;
        // The incoming position is replaced, so the drag always starts from the cursor handle's
        // own position.
        o = HandlePositions.toPackedOffset(manager.handlePosition(true));
        final FieldState d = manager.state;
        // Without a field state and bounds mapper, nothing is recorded.
        if (d != null) {
            final BoundsMapper d2 = d.boundsMapper();
            if (d2 != null) {
                final long o2 = d2.toGlobal(o);
                manager.dragBeginPosition = o2;
                final PackedOffset e2 = new PackedOffset(o2);
                manager.currentDragPosition.setValue(e2);
                manager.dragTotalDistance = 0L;
                manager.draggingHandle.setValue(SelectionHandleKind.Cursor);
                manager.updateFloatingToolbar(false);
            }
        }
    }

    @Override
    public final void onDragIdle() {
    }

    @Override
    public final void onDragCleared() {
        final CacheRepository manager = this.manager;
        manager.draggingHandle.setValue(null);
        manager.currentDragPosition.setValue(null);
    }

    @Override
    public final void onDrag(final long n) {
        final CacheRepository manager = this.manager;
        // The distance adds up even when the field has no bounds mapper. Later positions are the
        // origin plus every delta; for example, origin (10, 20) with deltas (5, 0) then (3, 1)
        // gives (18, 21).
        manager.dragTotalDistance = PackedOffset.add(manager.dragTotalDistance, n);
        final FieldState d = manager.state;
        if (d != null) {
            final BoundsMapper d2 = d.boundsMapper();
            if (d2 != null) {
                final CacheRepository cacheRepository = this.manager;
                final long g = PackedOffset.add(cacheRepository.dragBeginPosition, cacheRepository.dragTotalDistance);
                final PackedOffset scrollOffset = new PackedOffset(g);
                cacheRepository.currentDragPosition.setValue(scrollOffset);
                final OffsetMapper b = this.manager.offsetMapping;
                final PackedOffset c = this.manager.getCurrentDragPosition();
                SharedHelpers.checkNotNull(c);
                final int r = b.toOriginal(d2.indexOf(c.packedValue, true));
                // A collapsed range at the dragged offset; offset 7 gives the selection 7..7.
                final long a = AppUtils2.packRange(r, r);
                // Feedback and a new value happen only when the selection actually changes, so
                // moves within one character stay silent.
                if (!DurationValue.equalsPacked(a, this.manager.currentValue().selection)) {
                    final FieldState d3 = this.manager.state;
                    // Haptics fire when the field state is missing or its haptics flag is set.
                    if (d3 == null || (boolean) d3.hapticsActive.getValue()) {
                        final HapticFeedbackHandler k = this.manager.hapticFeedback;
                        if (k != null) {
                            k.perform(9);
                        }
                    }
                    final CacheRepository manager2 = this.manager;
                    manager2.onValueChange.invoke(CacheRepository.createValue(manager2.currentValue().text, a));
                    this.manager.oldSelection = new DurationValue(a);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
        this.onDragCleared();
    }
}
