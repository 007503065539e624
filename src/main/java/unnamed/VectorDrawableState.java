/*
 * Holds the tree and drawing settings of a vector image and draws it onto a Canvas. The root
 * VectorGroup holds nested groups and paths. drawGroupTree walks them recursively, combining each
 * group's local matrix with its parent's. For each path it builds an android Path from its nodes,
 * then either clips to it or fills and strokes it, scaled from viewport units to the target width
 * and height. renderPath, clipPathBuffer, renderMatrix, pathMeasure and both Paints are reused for
 * every path drawn. The copy constructor builds a new root group from the source's, registering
 * names in its own map.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableState {
    public static final Matrix sharedMatrix = new Matrix();
    public final VectorGroup rootGroup;
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public final Path renderPath;
    public final Path clipPathBuffer;
    public final Matrix renderMatrix;
    public float baseWidth;
    public float baseHeight;
    public float viewportWidth;
    public float viewportHeight;
    /**
     * Kept in 0..255 units and starts at 255; getAlpha and setAlpha convert to and from 0..1.
     */
    public int rootAlpha;
    public String rootName;
    public Boolean allowCaching;
    public final NameMap treeNameMap;

    /**
     * Divides by 255, so 255 gives 1.0 and 128 gives about 0.502.
     */
    public float getAlpha() {
        return (float) this.getRootAlpha() / 255.0F;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    /**
     * The cast truncates, so 0.5 becomes 127, and values outside 0..1 are not clamped.
     */
    public void setAlpha(float alpha) {
        this.setRootAlpha((int) (alpha * 255.0F));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    public VectorDrawableState() {
        this.renderMatrix = new Matrix();
        this.baseWidth = 0.0F;
        this.baseHeight = 0.0F;
        this.viewportWidth = 0.0F;
        this.viewportHeight = 0.0F;
        this.rootAlpha = 255;
        this.rootName = null;
        this.allowCaching = null;
        this.treeNameMap = new NameMap(0);
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.clipPathBuffer = new Path();
    }

    /**
     * Scalars and the two scratch paths are copied from the source. The Paints and pathMeasure
     * stay null here and are created on first draw.
     */
    public VectorDrawableState(VectorDrawableState copy) {
        this.renderMatrix = new Matrix();
        this.baseWidth = 0.0F;
        this.baseHeight = 0.0F;
        this.viewportWidth = 0.0F;
        this.viewportHeight = 0.0F;
        this.rootAlpha = 255;
        this.rootName = null;
        this.allowCaching = null;
        this.treeNameMap = new NameMap(0);
        this.rootGroup = new VectorGroup(copy.rootGroup, this.treeNameMap);
        this.renderPath = new Path(copy.renderPath);
        this.clipPathBuffer = new Path(copy.clipPathBuffer);
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.rootAlpha = copy.rootAlpha;
        this.rootName = copy.rootName;
        // The root name maps to the new state itself, not to the source.
        if (copy.rootName != null) {
            this.treeNameMap.put(copy.rootName, this);
        }

        this.allowCaching = copy.allowCaching;
    }

    /**
     * groupStackedMatrix is the parent's accumulated transform, and w and h are the output size in
     * pixels.
     */
    public final void drawGroupTree(VectorGroup group, Matrix groupStackedMatrix, Canvas canvas, int w, int h) {
        Matrix threadLocalMatrix = group.stackedMatrix;
        ArrayList<VectorObject> children = group.children;
        threadLocalMatrix.set(groupStackedMatrix);
        // preConcat makes the group's local matrix apply before the parent's, so child coordinates
        // pass through local, then parent.
        threadLocalMatrix.preConcat(group.localMatrix);
        // Saved so clip paths set inside this group stay in force for its later children but end
        // at restore().
        canvas.save();

        for(int i = 0; i < children.size(); ++i) {
            VectorObject child = (VectorObject)children.get(i);
            if (child instanceof VectorGroup) {
                VectorGroup childGroup = (VectorGroup)child;
                this.drawGroupTree(childGroup, threadLocalMatrix, canvas, w, h);
            } else if (child instanceof VectorPath) {
                VectorPath childPath = (VectorPath)child;
                float scaleX = (float)w / this.viewportWidth;
                float scaleY = (float)h / this.viewportHeight;
                // A 24x24 viewport drawn at 48x96 gives scaleX 2, scaleY 4 and minScale 2.
                float minScale = Math.min(scaleX, scaleY);
                Matrix childMatrix = this.renderMatrix;
                childMatrix.set(threadLocalMatrix);
                childMatrix.postScale(scaleX, scaleY);
                // Maps unit vectors (0,1) and (1,0) through the group transform to find how much
                // it scales. The area factor (determinant) is divided by the longer mapped vector.
                // For a uniform scale of 2 the vectors become (0,2) and (2,0), the determinant is
                // -4 and finalScale is 4 / 2 = 2.
                float[] unitVectors = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
                threadLocalMatrix.mapVectors(unitVectors);
                float scale = (float)Math.hypot((double)unitVectors[0], (double)unitVectors[1]);
                float scale2 = (float)Math.hypot((double)unitVectors[2], (double)unitVectors[3]);
                float detScale = unitVectors[0] * unitVectors[3] - unitVectors[1] * unitVectors[2];
                float stretchFactor = Math.max(scale, scale2);
                float finalScale = stretchFactor > 0.0F ? Math.abs(detScale) / stretchFactor : 0.0F;
                // A transform that collapses area gives finalScale 0, and the path is then not
                // drawn at all.
                if (finalScale != 0.0F) {
                    Path childPathData = this.renderPath;
                    // Rebuilt from the nodes on every draw; with null nodes the path stays empty.
                    childPathData.reset();
                    PathNode[] childNodes = childPath.nodes;
                    if (childNodes != null) {
                        PathNode.nodesToPath(childNodes, childPathData);
                    }

                    Path pathToDraw = this.clipPathBuffer;
                    pathToDraw.reset();
                    ComplexColorHolder strokeGradient;
                    // Clip paths use fill rule 0 for winding and any other value for even-odd. The
                    // clip is added to the canvas and stays in force until this group's restore().
                    if (childPath instanceof VectorClipPath) {
                        pathToDraw.setFillType(childPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        pathToDraw.addPath(childPathData, childMatrix);
                        canvas.clipPath(pathToDraw);
                    } else {
                        VectorFullPath fullPath = (VectorFullPath)childPath;
                        float start;
                        float end;
                        // trims the path to the segment between start and end, shifted by the offset
                        if (fullPath.trimPathStart != 0.0F || fullPath.trimPathEnd != 1.0F) {
                            start = fullPath.trimPathStart;
                            end = fullPath.trimPathEnd;
                            float trimOffset = fullPath.trimPathOffset;
                            // With start 0.5, end 0.9 and offset 0.3, start becomes 0.8 and end
                            // 0.2. They are then scaled by the path length.
                            start = (start + trimOffset) % 1.0F;
                            end = (end + trimOffset) % 1.0F;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            PathMeasure pathMeasure = this.pathMeasure;

                            pathMeasure.setPath(childPathData, false);
                            float len = pathMeasure.getLength();
                            start *= len;
                            end *= len;
                            childPathData.reset();
                            // When the shifted start passes the end, the kept part wraps around:
                            // from start to the end of the path, then from 0 to end.
                            if (start > end) {
                                pathMeasure.getSegment(start, len, childPathData, true);
                                pathMeasure.getSegment(0.0F, end, childPathData, true);
                            } else {
                                pathMeasure.getSegment(start, end, childPathData, true);
                            }

                            childPathData.rLineTo(0.0F, 0.0F);
                        }

                        pathToDraw.addPath(childPathData, childMatrix);
                        strokeGradient = fullPath.fillColor;
                        // Fill is drawn only with a shader or a non-zero colour, so colour 0 skips
                        // it.
                        if (strokeGradient.shader != null || strokeGradient.color != 0) {
                            if (this.fillPaint == null) {
                                // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
                                this.fillPaint = new Paint(1);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                            }

                            Paint fillPaint = this.fillPaint;
                            if (strokeGradient.shader != null) {
                                Shader shader = (Shader)strokeGradient.shader;
                                // The shader takes the path's full matrix so the gradient moves
                                // with the shape, and fillAlpha scales its opacity.
                                shader.setLocalMatrix(childMatrix);
                                fillPaint.setShader(shader);
                                fillPaint.setAlpha(Math.round(fullPath.fillAlpha * 255.0F));
                            } else {
                                fillPaint.setShader((Shader)null);
                                fillPaint.setAlpha(255);
                                int fillColorValue = strokeGradient.color;
                                end = fullPath.fillAlpha;
                                PorterDuff.Mode tintMode = VectorDrawableImpl.defaultTintMode;
                                // Keeps the RGB bits and scales the colour's own alpha by
                                // fillAlpha, so 0x80FF0000 at 0.5 becomes 0x40FF0000.
                                fillPaint.setColor(fillColorValue & 16777215 | (int)((float)Color.alpha(fillColorValue) * end) << 24);
                            }

                            fillPaint.setColorFilter((ColorFilter)null);
                            // Fill type is set on the combined path just before drawing, from the
                            // same fillRule rule as for clips.
                            pathToDraw.setFillType(childPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(pathToDraw, fillPaint);
                        }

                        strokeGradient = fullPath.strokeColor;
                        if (strokeGradient.shader != null || strokeGradient.color != 0) {
                            if (this.strokePaint == null) {
                                this.strokePaint = new Paint(1);
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                            }

                            Paint strokePaint = this.strokePaint;
                            Paint.Join strokeLineJoin = fullPath.strokeLineJoin;
                            if (strokeLineJoin != null) {
                                // Join and cap change only when set, so a null keeps the setting
                                // left on the reused Paint by an earlier path.
                                strokePaint.setStrokeJoin(strokeLineJoin);
                            }

                            Paint.Cap strokeLineCap = fullPath.strokeLineCap;
                            if (strokeLineCap != null) {
                                strokePaint.setStrokeCap(strokeLineCap);
                            }

                            strokePaint.setStrokeMiter(fullPath.strokeMiterLimit);
                            if (strokeGradient.shader != null) {
                                Shader shader = (Shader)strokeGradient.shader;
                                shader.setLocalMatrix(childMatrix);
                                strokePaint.setShader(shader);
                                strokePaint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0F));
                            } else {
                                strokePaint.setShader((Shader)null);
                                strokePaint.setAlpha(255);
                                int strokeColorValue = strokeGradient.color;
                                float strokeAlpha = fullPath.strokeAlpha;
                                PorterDuff.Mode tintMode = VectorDrawableImpl.defaultTintMode;
                                // Same alpha scaling as the fill colour, using strokeAlpha.
                                strokePaint.setColor(strokeColorValue & 16777215 | (int)((float)Color.alpha(strokeColorValue) * strokeAlpha) << 24);
                            }

                            strokePaint.setColorFilter((ColorFilter)null);
                            // Stroke width follows the transform: width 1 with minScale 2 and
                            // finalScale 2 draws 4 pixels wide.
                            strokePaint.setStrokeWidth(fullPath.strokeWidth * (minScale * finalScale));
                            // Drawn after the fill on the same path, so the stroke paints over it.
                            canvas.drawPath(pathToDraw, strokePaint);
                        }
                    }
                }
            }
        }

        // Ends the clip and matrix state saved when this group began.
        canvas.restore();
    }

}
