/*
 * Placement lambda with two modes chosen by constructor: kind 0 places an array of children, and
 * kind 1 centers one child inside an x by y box. The content field holds either the array or the
 * single child, to match kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawBorderLambda extends BaseFunction implements Function1 {
    public final int kind;

    public final Object content;
    public final int x;

    public final int y;

    public DrawBorderLambda(Placeable2[] placeables, LayoutPolicy policy, int i, int i2) {
        super(1);
        this.kind = 0;
        this.content = placeables;
        this.x = i;
        this.y = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable placeable = (Placeable) obj;
                Placeable2[] placeables = (Placeable2[]) this.content;
                int length = placeables.length;
                int i = 0;
                while (i < length) {
                    Placeable2 placeable2 = placeables[i];
                    // Null slots in the array are skipped.
                    if (placeable2 != null) {
                        // Child and box sizes are packed as width in the high 32 bits and height
                        // in the low 32 before their differences are taken.
                        long childSize = (placeable2.height & 4294967295L) | (((long) placeable2.width) << 32);
                        long boxSize = (4294967295L & ((long) this.y)) | (((long) this.x) << 32);
                        LayoutDirection layoutDirection = LayoutDirection.Ltr;
                        LayoutDirection layoutDirection2 = LayoutDirection.Ltr;
                        // The factor (1 + -1.0f) is zero, so each child is placed at 0,0 whatever
                        // the difference between box and child size.
                        Placeable.placeAt(placeable, placeable2, Math.round(((1 + -1.0f) * (((int) (boxSize >> 32)) - ((int) (childSize >> 32))) / 2.0f)), Math.round(((1 + -1.0f) * (((int) (boxSize & 4294967295L)) - ((int) (childSize & 4294967295L))) / 2.0f)));
                    }
                    i++;
                }
                return Unit.INSTANCE;
            default:
                Placeable placeable3 = (Placeable) obj;
                Placeable2 centered = (Placeable2) this.content;
                // Centers the child: in a 100 by 50 box a 60 by 20 child is placed at 20,15.
                Placeable.placeAt(placeable3, centered, MathUtils.roundToInt((this.x - centered.width) / 2.0f), MathUtils.roundToInt((this.y - centered.height) / 2.0f));
                return Unit.INSTANCE;
        }
    }

    public DrawBorderLambda(Placeable2 placeable2, int i, int i2) {
        super(1);
        this.kind = 1;
        this.x = i;
        this.content = placeable2;
        this.y = i2;
    }
}
