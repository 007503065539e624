package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;

public final class ReactViewUtils {
    private ReactViewUtils() {
    }

    /** The surface a React Native view belongs to, from its context; -1 for a view outside any surface. */
    public static int surfaceIdOf(View view) {
        Context context = view.getContext();
        if (context instanceof ThemedReactContext) {
            return ((ThemedReactContext) context).getSurfaceId();
        }
        return -1;
    }
}
