/*
 * Static pass-throughs to android.graphics.RenderNode setters covering bounds, pivot, rotation,
 * translation, elevation, shadow colors, clipping and compositing. Several helpers fix the value
 * themselves: they reset rotationY or translationX to 0, or switch clipping or overlapping
 * rendering on or off. The class also creates a node named "graphicsLayer" and a MediaCodec
 * performance point.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;

public abstract class RenderNodeApi {
    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void resetRotationY(RenderNode node) {
        node.setRotationY(0.0F);
    }

    public static void setRotationZ(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }

    public static void setTranslationY(RenderNode node, float translation) {
        node.setTranslationY(translation);
    }

    public static RenderNode createGraphicsLayerNode() {
        return new RenderNode("graphicsLayer");
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createHdPerformancePoint() {
        // The arguments are width 1280, height 720 and 60 frames per second, in the constructor's
        // order.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void noOp() {}

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    /**
     * right and bottom are edges, not a width and height, so a 100x50 node placed at (10, 20)
     * takes (10, 20, 110, 70).
     */
    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void setRotationX(RenderNode node, float rotation) {
        node.setRotationX(rotation);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    /**
     * Clears any pivot set through setPivotX or setPivotY, so the node falls back to its default
     * pivot.
     */
    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }

    public static void setPivotX(RenderNode node, float pivot) {
        node.setPivotX(pivot);
    }

    public static void disableClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }

    public static void setPivotY(RenderNode node, float pivot) {
        node.setPivotY(pivot);
    }

    public static void resetTranslationX(RenderNode node) {
        node.setTranslationX(0.0F);
    }
}
