/*
 * Placement scope that positions child Placeable2 objects. Each helper packs x and y into one
 * long, x in the high 32 bits and y in the low 32. It adds the child's positionOffset through
 * IntOffset.plus and calls placeAtOffset. enterPlacement always runs first, so children that can
 * mirror take this scope's mirrored flag. The Relative variants mirror x for layouts that are not
 * left-to-right using getWidth(). The variants differ in whether a z-index or a layer block is
 * passed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class Placeable implements MeasureScope {
    public boolean mirrored;

    /**
     * Only MirrorablePlaceable children are updated; any other child is placed unchanged.
     */
    public static final void enterPlacement(Placeable scope, Placeable2 placeable) {
        if (placeable instanceof MirrorablePlaceable) {
            ((MirrorablePlaceable) placeable).setMirrored(scope.mirrored);
        }
    }

    /**
     * Returns NaN for every line unless a subclass overrides it.
     */
    public float calculateAlignmentLine(AlignmentLineRef line) {
        return Float.NaN;
    }

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getWidth();

    public final void placeWithLayer(Placeable2 placeable, int x, int y, float zIndex) {
        enterPlacement(this, placeable);
        // Packing example: x = 3, y = -1 gives 0x00000003FFFFFFFF. The mask stops a negative y
        // from filling the high bits that hold x.
        placeable.placeAtOffset(IntOffset.plus(y & 0xffffffffL | (long) x << 32, placeable.positionOffset), zIndex, null);
    }

    public static void placeAt(Placeable scope, Placeable2 placeable, int x, int y) {
        // Places with z-index 0 and no layer block.
        scope.placeWithLayer(placeable, x, y, 0.0F);
    }

    public static void placeAtWithLayer(Placeable scope, Placeable2 placeable, int x, int y, Function1 layerBlock, int mask) {
        // bit 8 of the mask means no layer block was given
        if ((mask & 8) != 0) {
            int defaultValue = PlacementDefaults.defaultValue;
            // When that flag is set, DefaultLayerBlock.INSTANCE replaces whatever block was
            // passed.
            layerBlock = DefaultLayerBlock.INSTANCE;
        }
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(y & 0xffffffffL | (long) x << 32, placeable.positionOffset), 0.0F, layerBlock);
    }

    public static void placeAtPosition(Placeable scope, Placeable2 placeable, long position) {
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(position, placeable.positionOffset), 0.0F, null);
    }

    /**
     * Always passes DefaultLayerBlock.INSTANCE, never null, unlike placeAtPosition.
     */
    public static void placeWithLayerPosition(Placeable scope, Placeable2 placeable, long position) {
        int defaultValue = PlacementDefaults.defaultValue;
        DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(position, placeable.positionOffset), 0.0F, layerBlock);
    }

    public static void placeRelative(Placeable scope, Placeable2 placeable, int x, int y) {
        long position = (long) x << 32 | y & 0xffffffffL;
        // in right-to-left layouts the x position is mirrored inside the parent's width
        if (scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getWidth() != 0) {
            // Mirrored x = parent width - child width - x, and y is unchanged. With width 100,
            // child width 20 and x 10, the child lands at x 70. A width of 0 skips mirroring.
            long mirroredPosition = (long) (scope.getWidth() - placeable.width - (int) (position >> 32)) << 32 | (int) (position & 0xffffffffL) & 0xffffffffL;
            enterPlacement(scope, placeable);
            placeable.placeAtOffset(IntOffset.plus(mirroredPosition, placeable.positionOffset), 0.0F, null);
            return;
        }
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(position, placeable.positionOffset), 0.0F, null);
    }

    /**
     * Same as placeRelative, but every placement carries DefaultLayerBlock.INSTANCE.
     */
    public static void placeRelativeWithLayer(Placeable scope, Placeable2 placeable, int x, int y) {
        int defaultValue = PlacementDefaults.defaultValue;
        DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
        long position = (long) x << 32 | y & 0xffffffffL;
        if (scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getWidth() != 0) {
            long mirroredPosition = (long) (scope.getWidth() - placeable.width - (int) (position >> 32)) << 32 | (int) (position & 0xffffffffL) & 0xffffffffL;
            enterPlacement(scope, placeable);
            placeable.placeAtOffset(IntOffset.plus(mirroredPosition, placeable.positionOffset), 0.0F, layerBlock);
            return;
        }
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(position, placeable.positionOffset), 0.0F, layerBlock);
    }

    public static void placeRelativePosition(Placeable scope, Placeable2 placeable, long position) {
        int defaultValue = PlacementDefaults.defaultValue;
        DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
        if (scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getWidth() != 0) {
            // Same mirror formula as above with the two halves ORed in the other order; the packed
            // result is identical.
            long mirroredPosition = (int) (position & 0xffffffffL) & 0xffffffffL | (long) (scope.getWidth() - placeable.width - (int) (position >> 32)) << 32;
            enterPlacement(scope, placeable);
            placeable.placeAtOffset(IntOffset.plus(mirroredPosition, placeable.positionOffset), 0.0F, layerBlock);
            return;
        }
        enterPlacement(scope, placeable);
        placeable.placeAtOffset(IntOffset.plus(position, placeable.positionOffset), 0.0F, layerBlock);
    }

}
