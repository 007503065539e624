/*
 * Captures every argument of an item-drawing call so that it can run again later as a two-argument
 * function taking a Composer and an int. Each invoke passes the stored values to
 * ItemLayouts.drawItem with recomputed flag words and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ParameterizedLambda extends BaseFunction implements Function2 {
    public final String label;
    public final Function2 leadingIcon;
    public final ShapeSpec shape;
    public final Function2 trailingIcon;
    public final Function2 content;
    public final Function2 supporting;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isFocused;
    public final StateKey colors;
    public final InteractionState interaction;
    public final TextStyleSpec textStyle;
    public final ActionCallback padding;
    public final int changedFlags;
    public final int defaultFlags;

    public ParameterizedLambda(String str, Function2 function2, ShapeSpec shapeSpec, Function2 function22, Function2 function23, Function2 function24,
            boolean z, boolean z2, boolean z3, StateKey stateKey, InteractionState interactionState, TextStyleSpec textStyleSpec,
            ActionCallback actionCallback, int i, int i2) {
        super(2);
        this.label = str;
        this.leadingIcon = function2;
        this.shape = shapeSpec;
        this.trailingIcon = function22;
        this.content = function23;
        this.supporting = function24;
        this.isEnabled = z;
        this.isSelected = z2;
        this.isFocused = z3;
        this.colors = stateKey;
        this.interaction = interactionState;
        this.textStyle = textStyleSpec;
        this.padding = actionCallback;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored changed flags before updateFlags, so a stored 6 is
        // passed on as 7, while the default flags go through updateFlags without the extra bit.
        int changed = ComposeUtils.updateFlags(this.changedFlags | 1);
        int defaults = ComposeUtils.updateFlags(this.defaultFlags);
        ItemLayouts.drawItem(this.label, this.leadingIcon, this.shape, this.trailingIcon, this.content, this.supporting, this.isEnabled, this.isSelected, this.isFocused, this.colors, this.interaction, this.textStyle, this.padding, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
