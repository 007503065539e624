/*
 * Records a local and an absolute position from either a StateSnapshot or a WillAppearTrigger,
 * copying the four floats once at construction. writeToMap adds the superclass entries and then
 * the four coordinates, each converted with CoroutineLaunchers.toDip.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * Event carrying a local and an absolute x/y position, written to the
 * event map after conversion through {@code CoroutineLaunchers.toDip}.
 */
public final class LayoutPositionEvent
    extends ViewEvent {
    // Records which constructor built the event: 0 for StateSnapshot, 1 for WillAppearTrigger.
    public final int kind;

    /**
     * These are primitive copies taken in the constructor, so later changes to the source object
     * do not reach the event.
     */
    public final float localX;
    public final float localY;
    public final float absoluteX;
    public final float absoluteY;

    public LayoutPositionEvent(final StateSnapshot is) {
        super(is);
        this.kind = 0;
        this.localX = is.localX;
        this.localY = is.localY;
        this.absoluteX = is.absoluteX();
        this.absoluteY = is.absoluteY();
    }

    public LayoutPositionEvent(final WillAppearTrigger ft) {
        super(ft);
        this.kind = 1;
        this.localX = ft.localX;
        this.localY = ft.localY;
        this.absoluteX = ft.absoluteX();
        this.absoluteY = ft.absoluteY();
    }

    @Override
    public final void writeToMap(final WritableMap payload) {
        // Both branches write the same keys, x, y, absoluteX and absoluteY, after the superclass
        // entries; kind only selects which branch runs.
        switch (kind) {
            case 0 -> {
                super.writeToMap(payload);
                payload.putDouble("x", CoroutineLaunchers.toDip(localX));
                payload.putDouble("y", CoroutineLaunchers.toDip(localY));
                payload.putDouble("absoluteX", CoroutineLaunchers.toDip(absoluteX));
                payload.putDouble("absoluteY", CoroutineLaunchers.toDip(absoluteY));
            }
            default -> {
                super.writeToMap(payload);
                payload.putDouble("x", CoroutineLaunchers.toDip(localX));
                payload.putDouble("y", CoroutineLaunchers.toDip(localY));
                payload.putDouble("absoluteX", CoroutineLaunchers.toDip(absoluteX));
                payload.putDouble("absoluteY", CoroutineLaunchers.toDip(absoluteY));
            }
        }
    }
}
