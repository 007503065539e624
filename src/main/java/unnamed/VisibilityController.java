package unnamed;

import android.view.View;

/**
 * Controls the visibility of one view.
 */
public class VisibilityController {
    public final View view;

    public VisibilityController(View view) {
        this.view = view;
    }
}
