/*
 * Path step that draws a straight line to (lineX, lineY) in the operation's own coordinates by
 * undoing the given transform, adding the line, then reapplying the transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import com.google.android.material.shape.ShapePath.PathOperation;

public final class LineToOperation extends PathOperation {
    public float lineX;
    public float lineY;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // this.matrix is overwritten with the inverse of the given matrix.
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.lineX, this.lineY);
        path.transform(matrix);
    }
}
