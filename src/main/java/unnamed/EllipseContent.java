/*
 * Builds an ellipse path from an animated size and position and caches it until an animation
 * reports a change. The constructor registers both animations and listens to them. invalidatePath
 * drops the cache and asks the drawable to redraw, and the next getPath rebuilds the ellipse,
 * offsets it and applies the trim modifiers that onChanged collected. addValueCallback lets SIZE
 * and POSITION be overridden.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements ContentNode, PathProvider, KeyPathElement {
    public final EllipseData shapeData;
    public final SizeAnimatable sizeAnimation;
    public final Animation positionAnimation;
    public final String name;
    public final OwnerDrawable drawable;
    public final Path path = new Path();
    public final PathModifiers pathModifiers = new PathModifiers(0);
    /**
     * False until getPath builds the path, and reset by invalidatePath whenever the size or
     * position animation changes.
     */
    public boolean pathValid;

    public EllipseContent(OwnerDrawable drawable, AnimationRegistry animationRegistry, EllipseData shapeData) {
        this.name = shapeData.name;
        this.drawable = drawable;
        Animation sizeAnimation = shapeData.size.toAnimatable();
        this.sizeAnimation = (SizeAnimatable) sizeAnimation;
        this.positionAnimation = shapeData.position.toAnimatable();
        this.shapeData = shapeData;
        animationRegistry.addAnimation(sizeAnimation);
        animationRegistry.addAnimation(this.positionAnimation);
        sizeAnimation.addListener(this);
        this.positionAnimation.addListener(this);
    }

    @Override
    public final void invalidatePath() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void onChanged(List changedAnimations, List ignoredAnimations) {
        for (int index = 0; index < ((ArrayList) changedAnimations).size(); index++) {
            AnimationListener listener = (AnimationListener) ((ArrayList) changedAnimations).get(index);
            if (listener instanceof TrimPathModifier) {
                TrimPathModifier modifier = (TrimPathModifier) listener;
                if (modifier.type == 1) {
                    this.pathModifiers.modifiers.add(modifier);
                    modifier.attach(this);
                }
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, still marked valid so it is not rebuilt until the
        // next invalidation.
        if (this.shapeData.hidden) {
            this.pathValid = true;
            return this.path;
        }
        PointF ellipseSize = (PointF) this.sizeAnimation.getValue();
        // Example: a size of 100 by 60 gives half sizes 50 and 30, and control-point offsets of
        // 27.614 and 16.5684.
        float halfWidth = ellipseSize.x / 2.0F;
        float halfHeight = ellipseSize.y / 2.0F;
        // 0.55228 places the Bézier control points so that four cubics approximate an ellipse
        float cpOffsetX = halfWidth * 0.55228F;
        float cpOffsetY = halfHeight * 0.55228F;
        this.path.reset();
        // Both branches start at the top point (0, -halfHeight). The reversed one goes left,
        // bottom, right and back; the other goes right, bottom, left and back, so the winding
        // direction flips, which affects trimming and filling.
        if (this.shapeData.isReversed) {
            float topY = -halfHeight;
            this.path.moveTo(0.0F, topY);
            float cpLeft = 0.0F - cpOffsetX;
            float leftX = -halfWidth;
            float cpTop = 0.0F - cpOffsetY;
            this.path.cubicTo(cpLeft, topY, leftX, cpTop, leftX, 0.0F);
            float cpBottom = cpOffsetY + 0.0F;
            this.path.cubicTo(leftX, cpBottom, cpLeft, halfHeight, 0.0F, halfHeight);
            float cpRight = cpOffsetX + 0.0F;
            this.path.cubicTo(cpRight, halfHeight, halfWidth, cpBottom, halfWidth, 0.0F);
            this.path.cubicTo(halfWidth, cpTop, cpRight, topY, 0.0F, topY);
        } else {
            float topY = -halfHeight;
            this.path.moveTo(0.0F, topY);
            float cpTop = 0.0F - cpOffsetY;
            float cpRight = cpOffsetX + 0.0F;
            this.path.cubicTo(cpRight, topY, halfWidth, cpTop, halfWidth, 0.0F);
            float cpBottom = cpOffsetY + 0.0F;
            this.path.cubicTo(halfWidth, cpBottom, cpRight, halfHeight, 0.0F, halfHeight);
            float leftX = -halfWidth;
            float cpLeft = 0.0F - cpOffsetX;
            this.path.cubicTo(cpLeft, halfHeight, leftX, cpBottom, leftX, 0.0F);
            this.path.cubicTo(leftX, cpTop, cpLeft, topY, 0.0F, topY);
        }

        PointF position = (PointF) this.positionAnimation.getValue();
        // The ellipse is built around the origin and then moved so its center lands on the
        // animated position.
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trim modifiers run on the final, offset and closed path.
        this.pathModifiers.apply(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        // Properties are compared by identity; any property other than SIZE or POSITION is
        // ignored.
        if (property == LottieProperty.SIZE) {
            this.sizeAnimation.setValueCallback(callback);
            return;
        }
        if (property == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
