/*
 * Draws a layer whose content is a shape group built from the layer model's items, optionally
 * through an effect built from the model's effect. The constructor wraps those items in a
 * ContentContainer, and bounds, drawing and key-path resolution all delegate to it. When the model
 * has an effect, an EffectAnimation is created once; it later supplies the paint effect for
 * drawing and receives value callbacks for its animations. Retiming comes from the layer model
 * first and falls back to the composition's model.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class CompositionLayer extends DrawingLayer {

    public EffectAnimation effectsHandler;

    public final ContainerLayer composition;
    public final ContentContainer contents;

    public CompositionLayer(final AnimatedDrawable lottieDrawable, final LayerModel layerModel, final ContainerLayer composition, final FontAssets fontAssetManager) {
        super(lottieDrawable, layerModel);
        this.composition = composition;
        contents = new ContentContainer(lottieDrawable, this, new ShapeGroupModel("__container", layerModel.items, false), fontAssetManager);
        contents.setContents(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        final EffectModel timeStretchEffectModel = model.effect;
        // effectsHandler stays null when the model has no effect, and every later use checks for
        // that before touching it.
        if (timeStretchEffectModel != null) {
            effectsHandler = new EffectAnimation(this, this, timeStretchEffectModel);
        }
    }

    @Override
    public final void getBounds(final RectF bounds, final Matrix transform, final boolean applyTransformBounds) {
        super.getBounds(bounds, transform, applyTransformBounds);
        // The base call fills the bounds first, then the contents add theirs using boundsMatrix
        // rather than the transform argument.
        contents.getBounds(bounds, this.boundsMatrix, applyTransformBounds);
    }

    @Override
    public final GestureListener getRetiming() {
        // The layer's own retiming wins; otherwise the composition model's value is returned,
        // which may itself be null.
        final GestureListener retimingModel = model.retiming;
        if (retimingModel != null) {
            return retimingModel;
        }
        return composition.model.retiming;
    }

    @Override
    public final void addValueCallback(final BufferPool bufferPool, final Object obj) {
        // The base class handles the key first, and the branches below only forward the callback
        // in addition. Keys are matched by identity with ==, and every branch does nothing when
        // the layer has no effect.
        super.addValueCallback(bufferPool, obj);
        PointF point = LayerProperty.POINT;
        Integer colorKey = 5;

        if (obj == colorKey) {
            if (effectsHandler != null) {
                effectsHandler.colorAnimation.setValueCallback(bufferPool);
            }
        } else if (obj == LayerProperty.EFFECT_OPACITY && effectsHandler != null) {
            effectsHandler.setOpacityCallback(bufferPool);
        } else if (obj == LayerProperty.EFFECT_DIRECTION && effectsHandler != null) {
            effectsHandler.directionAnimation.setValueCallback(bufferPool);
        } else if (obj == LayerProperty.EFFECT_DISTANCE && effectsHandler != null) {
            effectsHandler.distanceAnimation.setValueCallback(bufferPool);
        } else if (obj == LayerProperty.EFFECT_RADIUS && effectsHandler != null) {
            effectsHandler.radiusAnimation.setValueCallback(bufferPool);
        }
    }

    @Override
    public final void drawLayer(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha, final PaintEffect parentEffect) {
        // With an effect present, the parent effect is replaced, not combined, by one built from
        // parentMatrix and parentAlpha.
        PaintEffect effect = this.effectsHandler != null ? this.effectsHandler.createEffect(parentMatrix, parentAlpha) : parentEffect;
        contents.draw(canvas, parentMatrix, parentAlpha, effect);
    }

    @Override
    public final void resolveChildKeyPath(final PropertyPath keyPath, final int depth, final ArrayList accumulator, final PropertyPath currentPartialKeyPath) {
        contents.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
