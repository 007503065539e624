/*
 * Composable lambda that captures an x and y offset and a content callback, and forwards them to
 * ShapeComposables.drawShape when invoked with a composer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ShapeDrawLambda extends BaseFunction implements Function2 {
    public final float offsetX;
    public final float offsetY;
    public final ActionCallback content;

    /**
     * The trailing int is accepted but not stored.
     */
    public ShapeDrawLambda(float f, float f2, ActionCallback actionCallback, int i) {
        super(2);
        this.offsetX = f;
        this.offsetY = f2;
        this.content = actionCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeHost composer = (ComposeHost) obj;
        ((Number) obj2).intValue();
        // The incoming change bits are read but not used; every call passes flags built from the
        // same constant.
        int iChangedFlags = ComposeUtils.changedFlags(439);
        ShapeComposables.drawShape(this.offsetX, this.offsetY, this.content, composer, iChangedFlags);
        return UnitValue.INSTANCE;
    }
}
