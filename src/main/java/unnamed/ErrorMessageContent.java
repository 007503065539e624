/*
 * Composes an error message field. invoke receives a VB and a changed bitmask: when the low two
 * bits equal 2 and A returns true, it only calls R; otherwise it renders. Rendering builds a
 * modifier chain from the stored modifier, optional semantics and padding, and a minimum size,
 * picks a colour from ErrorColors, and hands the stored settings plus a remembered ComposeLambda
 * to TextFieldComposables.render. Every setting is final and fixed at construction, so different
 * settings need a new instance.
 */
package unnamed;

import com.norrebex.gamebooster.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageContent extends BaseFunction implements Function2 {
    public final LayoutModifier2 modifier;
    public final Function2 leadingAction;
    public final DensityRef style;
    public final boolean clickable;
    public final ErrorColors colors;
    public final ErrorShape shape;
    public final Function1 onClick;
    public final boolean enabled;
    public final ErrorBorder border;
    public final ErrorIcon iconPainter;
    public final bG0 textStyle;
    public final boolean showIcon;
    public final int maxLines;
    public final int overflow;
    public final ErrorPadding contentPadding;
    public final Action4 fieldState;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final yS1 scrollState;

    /**
     * Each argument is stored as given with no null checks and read later by invoke.
     */
    public ErrorMessageContent(LayoutModifier2 layoutModifier2, Function2 function2, DensityRef densityRef, boolean z, ErrorColors errorColors, ErrorShape errorShape, Function1 function1, boolean z2, ErrorBorder errorBorder, ErrorIcon errorIcon, bG0 keyboardActions, boolean z3, int i, int i2, ErrorPadding errorPadding, Action4 action4, Function2 function22, Function2 function23, yS1 scrollState) {
        super(2);
        this.modifier = layoutModifier2;
        this.leadingAction = function2;
        this.style = densityRef;
        this.clickable = z;
        this.colors = errorColors;
        this.shape = errorShape;
        this.onClick = function1;
        this.enabled = z2;
        this.border = errorBorder;
        this.iconPainter = errorIcon;
        this.textStyle = keyboardActions;
        this.showIcon = z3;
        this.maxLines = i;
        this.overflow = i2;
        this.contentPadding = errorPadding;
        this.fieldState = action4;
        this.leadingContent = function22;
        this.trailingContent = function23;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VB it = (VB) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((dC) it).A()) {
            Function2 function2 = this.leadingAction;
            LayoutModifier2 layoutModifier2 = ModifierCompanion.companion;
            // With a leadingAction, the base modifier merges semantics and gets padding of
            // Dimens.padding scaled through style; without one, the bare companion modifier is
            // used.
            LayoutModifier2 padding = function2 != null ? ModifierUtils.padding(Semantics.semantics(layoutModifier2, true, MapperFunction.MERGE_SEMANTICS), 0.0f, this.style.scale(Dimens.padding), 0.0f, 0.0f, 13) : layoutModifier2;
            // The caller's modifier is outermost, followed by the padding.
            LayoutModifier2 then = this.modifier.then(padding);
            String stringResource = OffsetHelper.stringResource(it, R.string.default_error_message);
            float f = SpacingDefaults.DEFAULT_SPACING;
            // When clickable, semantics carrying the default error message string are added before
            // the minimum width and height are applied.
            LayoutModifier2 sizedModifier = androidx.compose.foundation.layout.b.a(this.clickable ? Semantics.semantics(then, false, new SemanticsBlock(stringResource, 8)) : then, ComposeRunner.MIN_WIDTH, ComposeRunner.MIN_HEIGHT);
            ErrorColors errorColors = this.colors;
            boolean z = this.clickable;
            // A clickable field uses contentColor; otherwise containerColor is used.
            long j = z ? errorColors.contentColor : errorColors.containerColor;
            ColorValue colorValue = new ColorValue(j);
            Function2 function22 = this.trailingContent;
            yS1 scrollState = this.scrollState;
            ErrorShape errorShape = this.shape;
            boolean z2 = this.enabled;
            boolean z3 = this.showIcon;
            ErrorPadding errorPadding = this.contentPadding;
            Action4 action4 = this.fieldState;
            Function2 function23 = this.leadingAction;
            Function2 function24 = this.leadingContent;
            // Shape, enabled flag, icon flag, padding, field state and leading action go both to
            // render and to the remembered ComposeLambda, so both sides see the same values.
            TextFieldComposables.render(errorShape, this.onClick, sizedModifier, z2, this.border, this.iconPainter, this.textStyle, z3, this.maxLines, this.overflow, this.contentPadding, null, action4, colorValue, ComposableLambdaHolder.rememberLambda(-757328870, new ComposeLambda(errorShape, z2, z3, errorPadding, action4, z, function23, function24, function22, errorColors, scrollState), it), it, 0, 4096);
        } else {
            ((dC) it).R();
        }
        return Ri2.a;
    }
}
