/*
 * Maps a descendant view's bounds into the coordinate space of a TextInputLayout ancestor. A
 * matrix is built by walking up the parent chain, applied to the view's local rect, and the result
 * is rounded to integers. Matrix and RectF instances are kept per thread and reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewRectUtils {
    public static final ThreadLocal<Matrix> matrixHolder = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFHolder = new ThreadLocal<>();

    public static void getDescendantRect(TextInputLayout parent, View descendant, Rect out) {
        // Starts from the descendant's local bounds, so out's previous contents are ignored.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        ThreadLocal<Matrix> threadLocal = matrixHolder;
        Matrix matrix = (Matrix) threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            matrix.reset();
        }
        transformMatrixToAncestor(parent, descendant, matrix);
        ThreadLocal<RectF> threadLocal2 = rectFHolder;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);
        // Adding 0.5 then truncating rounds non-negative edges to the nearest integer, e.g. 10.4
        // to 10 and 10.5 to 11.
        out.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f));
    }

    /**
     * Recurses to the top first, so outer translations are applied last. It stops below the
     * ancestor or at a non-View parent, so the ancestor's own scroll is never subtracted.
     */
    public static void transformMatrixToAncestor(
            TextInputLayout ancestor, View descendant, Matrix matrix) {
        ViewParent parent = descendant.getParent();
        if ((parent instanceof View) && parent != ancestor) {
            View view = (View) parent;
            transformMatrixToAncestor(ancestor, view, matrix);
            matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
        }
        matrix.preTranslate(descendant.getLeft(), descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            matrix.preConcat(descendant.getMatrix());
        }
    }
}
