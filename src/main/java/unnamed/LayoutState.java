/*
 * Mutable state for one layout: size, two ViewGroup references and two flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class LayoutState {
    public int width;
    public boolean ignored;
    public ViewGroup secondaryView;
    public ViewGroup primaryView;
    public int height;
    public boolean visible;
}
