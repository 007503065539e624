/*
 * One font callback class serving two kinds of target, chosen by type. Type 0 targets a Chip: a
 * delivered typeface sets the chip's text again and requests layout and redraw, while failures are
 * ignored. Any other type targets a FontRequestHolder: a failure, or a typeface delivered
 * asynchronously, sets retrievalFailed and notifies the callback that callbackRef still yields.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallbackAdapter extends FontLoadCallback {
    public final int type;
    public final Object target;

    public FontCallbackAdapter(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    private final void onFailureIgnored(int reason) {}

    @Override
    public final void handleFailure(int reason) {
        switch (this.type) {
            case 0:
                break;
            default: {
                FontRequestHolder holder = (FontRequestHolder) this.target;
                holder.retrievalFailed = true;
                // callbackRef.get() may yield null, in which case only the flag is set and no one
                // is notified.
                FontCallbackRef callback = (FontCallbackRef) holder.callbackRef.get();
                if (callback != null) {
                    callback.notifyChanged();
                }
                break;
            }
        }
    }

    @Override
    public final void setFontFamily(Typeface typeface, boolean synchronous) {
        switch (this.type) {
            case 0: {
                Chip chip = (Chip) this.target;
                ChipState state = chip.chipDrawable;
                // Text comes from the chip drawable when it draws text itself, otherwise from the
                // chip's current text.
                chip.setText(state.shouldDrawText ? state.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default:
                // Only an asynchronous delivery marks the holder; a synchronous one leaves it
                // unchanged.
                if (!synchronous) {
                    FontRequestHolder holder = (FontRequestHolder) this.target;
                    holder.retrievalFailed = true;
                    FontCallbackRef callback = (FontCallbackRef) holder.callbackRef.get();
                    if (callback != null) {
                        callback.notifyChanged();
                    }
                }
                return;
        }
    }
}
