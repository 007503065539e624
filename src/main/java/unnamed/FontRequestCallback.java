/*
 * Receives the outcome of a font request for a text appearance state. A typeface gets the state's
 * text style applied, is stored on the state and is handed on, while an integer is forwarded to
 * setDecorationPadding. Both paths mark the font as resolved.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends AppUtils3 {
    public final AppHelpers callback;
    public final TextAppearanceState holder;

    public FontRequestCallback(TextAppearanceState textAppearanceState, AppHelpers appHelpers) {
        this.holder = textAppearanceState;
        this.callback = appHelpers;
    }

    @Override
    public final void setFontStyle(int i) {
        this.holder.fontResolved = true;
        this.callback.setDecorationPadding(i);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        TextAppearanceState state = this.holder;
        state.font = Typeface.create(typeface, state.textStyle);
        state.fontResolved = true;
        this.callback.setFontFamily(state.font, false);
    }
}
