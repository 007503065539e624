package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

import androidx.compose.ui.input.pointer.AndroidPointerIconType;

import kotlin.jvm.internal.Intrinsics;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    /**
     * Icons other than AndroidPointerIconType fall back to the default system icon. The icon is set
     * only when it differs from the current one.
     */
    public final void applyPointerIcon(View view, androidx.compose.ui.input.pointer.PointerIcon iconSpec) {
        Context context = view.getContext();
        PointerIcon system;
        if (iconSpec instanceof AndroidPointerIconType) {
            system = PointerIcon.getSystemIcon(context, ((AndroidPointerIconType) iconSpec).getType());
        } else {
            system = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        PointerIcon current = view.getPointerIcon();
        if (!Intrinsics.areEqual(current, system)) {
            view.setPointerIcon(system);
        }
    }
}
