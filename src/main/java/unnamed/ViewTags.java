package unnamed;

import android.view.View;

/** React Native addresses a native view by its tag, which is the view's id. */
public final class ViewTags {
    private ViewTags() {
    }

    public static int tagOf(View view) {
        return view.getId();
    }
}
