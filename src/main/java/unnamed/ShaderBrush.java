/*
 * Brush that creates a Shader for a given size through the subclass's createShader_uvyYCjk. The
 * shader and its transform are cached in an Fd2 and rebuilt only when the size changes. Applying
 * the brush then syncs the paint's color, shader and alpha, and changes each one only if it
 * differs.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush extends Pq {
    private float[] transform;

    private Fd2 internalTransformShader;

    // Two packed NaN halves: no shader has been created for any size yet.
    private long createdSize = 9205357640488583168L;
    public static final int $stable = 0;

    @Override
    public final void applyTo_Pq9zytI(long size, dl1 paint, float alpha) {
        Shader workingShader;
        Shader shader;
        Fd2 transformShader = this.internalTransformShader;
        // Rebuilds when nothing is cached or when the cached shader was made for another size.
        if (transformShader == null || !mV1.a(this.createdSize, size)) {
            if (mV1.e(size)) {
                transformShader = null;
                this.internalTransformShader = null;
                // When mV1.e accepts the size, the cache is dropped and the initial packed value
                // is restored, so a later size always triggers a rebuild.
                this.createdSize = 9205357640488583168L;
            } else {
                transformShader = this.internalTransformShader;
                if (transformShader == null) {
                    transformShader = new Fd2();
                    this.internalTransformShader = transformShader;
                }
                float[] transform = this.transform;
                if (transform != null) {
                    transformShader.a(transform);
                }
                // The subclass may return null; the local-matrix step is then skipped, and the
                // paint later receives a null shader.
                workingShader = createShader_uvyYCjk(size);
                Matrix matrix = transformShader.a;
                if (matrix != null && workingShader != null) {
                    workingShader.setLocalMatrix(matrix);
                }
                transformShader.b = workingShader;
                this.internalTransformShader = transformShader;
                this.createdSize = size;
            }
        }
        aa target = (aa) paint;
        int color = ((Paint) target.b).getColor();
        // The paint's int color is converted with wB2.e so it can be compared with xz.b, and the
        // color is written only when the two differ.
        long currentColor = wB2.e(color);
        long targetColor = xz.b;
        if (!xz.c(currentColor, targetColor)) {
            target.g(targetColor);
        }
        workingShader = (Shader) target.c;
        if (transformShader != null) {
            shader = transformShader.b;
        } else {
            shader = null;
        }
        // Avoids setting the paint's shader again when it already holds the same one.
        if (!Zy0.k(workingShader, shader)) {
            Shader noShader = null;
            target.j(transformShader != null ? transformShader.b : noShader);
        }
        // Paint alpha ranges from 0 to 255, so it is scaled to a fraction first. A stored 128
        // gives about 0.502, which is not exactly 0.5, so a request for 0.5 calls e.
        if (((Paint) target.b).getAlpha() / 255.0f != alpha) {
            target.e(alpha);
        }
    }

    public abstract Shader createShader_uvyYCjk(long size);

    public final float[] getTransform_3i98HWw() {
        return this.transform;
    }

    /**
     * Stores the transform for later rebuilds and also pushes it into the current Fd2, if one
     * exists.
     */
    public final void setTransform_Q8lPUPs(float[] transform) {
        this.transform = transform;
        Fd2 transformShader = this.internalTransformShader;
        if (transformShader != null) {
            transformShader.a(transform);
        }
    }
}
