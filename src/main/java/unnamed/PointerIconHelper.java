package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    /**
     * Specs other than SystemPointerIcon fall back to the default system icon. The icon is set
     * only when it differs from the current one.
     */
    public final void applyPointerIcon(View view, PointerIconSpec iconSpec) {
        Context context = view.getContext();
        PointerIcon system;
        if (iconSpec instanceof SystemPointerIcon) {
            system = PointerIcon.getSystemIcon(context, ((SystemPointerIcon) iconSpec).type);
        } else {
            system = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        PointerIcon current = view.getPointerIcon();
        if (!ManagementFactoryHelperAdaptedWithReflection.areEqual(current, system)) {
            view.setPointerIcon(system);
        }
    }
}
