/*
 * Parses a transform from animation JSON into TransformValues. Each property is read with the
 * StringResources, PositionParser and KeyframeListParser helpers. Afterwards, properties whose
 * static value is the identity are discarded: a zero offset, zero rotation or skew, or unit scale.
 * Rotation axes first get a guaranteed opening keyframe from ensureFirstKeyframe, so that check
 * always has a first keyframe to inspect.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class KeyframeParser {
    /**
     * Each key's position in this list is the index that selectName returns, and parseTransform's
     * switch relies on that order: 0 anchor, 1 position, 2 scale, 3 z rotation, 4 rotation, 5
     * opacity, 6 start opacity, 7 end opacity, 8 skew, 9 skew angle, 10 x rotation, 11 y rotation.
     */
    public static final JsonReaderOptions shapeKeys = JsonReaderOptions.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
    public static final JsonReaderOptions keyframeKeys = JsonReaderOptions.of("k");

    /**
     * Changes value.keyframes in place, so that list must accept add and set. An empty list gains
     * one default keyframe built from 0 values, frame 0.0 and composition.endFrame. If the first
     * keyframe has a null start value, it is replaced by the same default. Any other first
     * keyframe is left as it is.
     */
    public static void ensureFirstKeyframe(FloatValue value, AnimationComposition composition) {
        Float zero = 0.0F;
        List list = (List) value.keyframes;
        if (list.isEmpty()) {
            list.add(new KeyframeEntry(composition, zero, zero, null, 0.0F, Float.valueOf(composition.endFrame)));
        } else if (((KeyframeEntry) list.get(0)).startValue == null) {
            list.set(0, new KeyframeEntry(composition, zero, zero, null, 0.0F, Float.valueOf(composition.endFrame)));
        }
    }

    /**
     * Null counts as the default, and so does a static value whose first keyframe starts at
     * exactly 0.
     */
    public static boolean isDefaultValue(FloatValue value) {
        if (value == null) {
            return true;
        }
        if (value.isStatic() && ((Float) ((KeyframeEntry) ((List) value.keyframes).get(0)).startValue).floatValue() == 0.0f) {
            return true;
        }
        return false;
    }

    public static TransformValues parseTransform(JsonTokenReader reader, AnimationComposition composition) {
        boolean wrapped;
        ValueHolder scaleValue;
        // When peekToken returns 3, the properties are read inside an object that is opened here
        // and closed after the loop. Otherwise the reader is assumed to be positioned on the
        // property names already.
        if (reader.peekToken() == 3) {
            wrapped = true;
        } else {
            wrapped = false;
        }
        if (wrapped) {
            reader.beginObject();
        }
        PointValue anchor = null;
        PositionValue position = null;
        FloatValue rotation = null;
        ValueHolder scale = null;
        FloatValue skew = null;
        FloatValue skewAngle = null;
        FloatValue rotationX = null;
        FloatValue rotationY = null;
        FloatValue rotationZ = null;
        ValueHolder opacity = null;
        FloatValue startOpacity = null;
        FloatValue endOpacity = null;
        while (reader.hasNext()) {
            switch(reader.selectName(shapeKeys)) {

                case 1:
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case 2:
                    scale = new ValueHolder(KeyframeListParser.parse(reader, composition, 1.0f, ScaleValueParser.INSTANCE, false), 4);
                    break;
                case 3:
                    rotationZ = StringResources.parseFloatValue(reader, composition, false);
                    // Each rotation axis is patched right after parsing. An axis given with no
                    // keyframes therefore ends up holding a 0 keyframe, which the pruning below
                    // drops if the value reports itself as static.
                    ensureFirstKeyframe(rotationZ, composition);
                    break;
                case 4:
                    rotation = StringResources.parseFloatValue(reader, composition, false);
                    ensureFirstKeyframe(rotation, composition);
                    break;
                case 5:
                    opacity = StringResources.parseIntValue(reader, composition);
                    break;
                case 6:
                    startOpacity = StringResources.parseFloatValue(reader, composition, false);
                    // continue acts like break here, because nothing follows the switch inside the
                    // loop body.
                    continue;
                case 7:
                    endOpacity = StringResources.parseFloatValue(reader, composition, false);
                    continue;
                case 8:
                    skew = StringResources.parseFloatValue(reader, composition, false);
                    break;
                case 9:
                    skewAngle = StringResources.parseFloatValue(reader, composition, false);
                    break;
                case 10:
                    rotationX = StringResources.parseFloatValue(reader, composition, false);
                    ensureFirstKeyframe(rotationX, composition);
                    break;
                case 11:
                    rotationY = StringResources.parseFloatValue(reader, composition, false);
                    ensureFirstKeyframe(rotationY, composition);
                    break;
                case 0:
                    // The anchor is wrapped in its own object. Only its k entry is parsed as a
                    // point, and every other name inside is skipped together with its value. If k
                    // appears twice, the later one wins.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(keyframeKeys) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            anchor = PositionParser.parsePoint(reader, composition);
                        }
                    }
                    reader.endObject();
                    break;
                // Unknown keys are skipped together with their values, so extra properties do not
                // stop parsing.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        if (wrapped) {
            reader.endObject();
        }
        // An anchor or position that is static at (0, 0) is dropped. A SplitPosition is kept even
        // at the origin.
        if (anchor != null && anchor.isStatic() && ((PointF) ((KeyframeEntry) anchor.keyframes.get(0)).startValue).equals(0.0f, 0.0f)) {
            anchor = null;
        }
        if (position != null && !(position instanceof SplitPosition) && position.isStatic() && ((PointF) ((KeyframeEntry) position.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f)) {
            position = null;
        }
        if (isDefaultValue(rotation)) {
            rotation = null;
        }
        // Scale is kept unless it is static at exactly 1.0 on both axes. For example, a static
        // (1.0, 0.5) scale survives.
        if (scale != null) {
            if (scale.isStatic() && ((Scale2D) ((KeyframeEntry) ((List) scale.keyframes).get(0)).startValue).scaleX == 1.0f && ((Scale2D) ((KeyframeEntry) ((List) scale.keyframes).get(0)).startValue).scaleY == 1.0f) {
                scaleValue = null;
            } else {
                scaleValue = scale;
            }
        } else {
            scaleValue = null;
        }
        // Skew and skew angle are dropped when static at 0. Opacity, start opacity and end opacity
        // are never pruned.
        if (skew != null) {
            if (skew.isStatic() && ((Float) ((KeyframeEntry) ((List) skew.keyframes).get(0)).startValue).floatValue() == 0.0f) {
                skew = null;
            }
        }
        if (skewAngle != null) {
            if (skewAngle.isStatic() && ((Float) ((KeyframeEntry) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() == 0.0f) {
                skewAngle = null;
            }
        }
        if (isDefaultValue(rotationX)) {
            rotationX = null;
        }
        if (isDefaultValue(rotationY)) {
            rotationY = null;
        }
        if (isDefaultValue(rotationZ)) {
            rotationZ = null;
        }
        // Every dropped property reaches TransformValues as null.
        return new TransformValues(anchor, position, scaleValue, rotation, opacity, startOpacity, endOpacity, skew, skewAngle, rotationX, rotationY, rotationZ);
    }
}
