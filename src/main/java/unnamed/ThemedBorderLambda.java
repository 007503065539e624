/*
 * Composable lambda that captures every argument of a themed composable: theme, modifiers, three
 * content slots, colors, elevation and shape. On invoke it replays them to
 * CoroutineLaunchers.render together with the composer and fixed change flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThemedBorderLambda extends BaseFunction implements Function2 {
    public final Invokable theme;
    public final ActionCallback modifier;
    public final LayoutModifier2 contentModifier;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 overlayContent;
    public final ColorSet colors;
    /**
     * The four colors are packed longs passed through to render without change.
     */
    public final long startColor;
    public final long endColor;
    public final long focusColor;
    public final long disabledColor;
    public final float elevation;
    public final ShapeStyle shape;

    /**
     * The trailing int is accepted but not stored.
     */
    public ThemedBorderLambda(Invokable invokable, ActionCallback actionCallback, LayoutModifier2 layoutModifier2, Function2 function2, Function2 function22, Function2 function23, ColorSet colorSet, long j, long j2, long j3, long j4, float f, ShapeStyle shapeStyle, int i) {
        super(2);
        this.theme = invokable;
        this.modifier = actionCallback;
        this.contentModifier = layoutModifier2;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.overlayContent = function23;
        this.colors = colorSet;
        this.startColor = j;
        this.endColor = j2;
        this.focusColor = j3;
        this.disabledColor = j4;
        this.elevation = f;
        this.shape = shapeStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeHost composer = (ComposeHost) obj;
        ((Number) obj2).intValue();
        // The incoming change bits are discarded; every call passes flags built from the same
        // constant.
        int iChangedFlags = ComposeUtils.changedFlags(49);
        // Arguments must follow render's parameter order exactly. The four color longs share one
        // type, so a swap would still compile but pass the wrong color.
        CoroutineLaunchers.render(this.theme, this.modifier, this.contentModifier, this.leadingContent, this.trailingContent, this.overlayContent, this.colors, this.startColor, this.endColor, this.focusColor, this.disabledColor, this.elevation, this.shape, composer, iChangedFlags);
        return UnitValue.INSTANCE;
    }
}
