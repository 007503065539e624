/*
 * Implements the ViewUtilsBase operations by calling the View and ViewGroup framework methods
 * directly: reading and setting transition alpha, setting all four bounds in one call, and mapping
 * a matrix between local and global coordinates. Only transition visibility goes through
 * ViewApiHelper.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionViewUtils extends ViewUtilsBase {
    @Override // unnamed.ViewUtilsBase
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override // unnamed.ViewUtilsBase
    public final void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override // unnamed.ViewUtilsBase
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override // unnamed.ViewUtilsBase
    public final void setTransitionVisibility(int visibility, View view) {
        // The visibility comes before the view here, the reverse of the other overrides.
        ViewApiHelper.setTransitionVisibility(visibility, view);
    }

    @Override // unnamed.ViewUtilsBase
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override // unnamed.ViewUtilsBase
    public final void transformToLocal(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }
}
