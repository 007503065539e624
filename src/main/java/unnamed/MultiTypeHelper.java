/*
 * A single class implements a dozen small interfaces. Each shared instance is tagged by kind, and
 * in the shown code the kind changes behaviour only in convert and toString. Most interface
 * methods are fixed results: empty iteration, no-op lifecycle calls, identity transforms. Static
 * helpers cover piecewise-linear interpolation, parsing of border style names, and a lookup from
 * encoding constant to maximum rate.
 */
package unnamed;

import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiTypeHelper implements Configurator, RequestFactory, FunctionFilter, ByteCopier, TypeDeserializer, InstanceConstructor, ValueConverter, ChunkIterator, TypeTransformer, ScaleListener, WordRangeFinder, VerticalArrangement {
    public static MultiTypeHelper cachedInstance;
    public static volatile MultiTypeHelper lastInstance;
    public static final MultiTypeHelper KIND_ONE = new MultiTypeHelper(1);
    public static final MultiTypeHelper KIND_TWO = new MultiTypeHelper(2);
    public static final MultiTypeHelper KIND_THREE = new MultiTypeHelper(3);
    /**
     * Kind 4 instance that convert passes to ArrayConversions.mapValues for float arrays.
     */
    public static final MultiTypeHelper FLOAT_ELEMENT_MAPPER = new MultiTypeHelper(4);
    public static final MultiTypeHelper KIND_SIX = new MultiTypeHelper(6);
    public static final MultiTypeHelper KIND_SEVEN = new MultiTypeHelper(7);
    public static final MultiTypeHelper KIND_EIGHT = new MultiTypeHelper(8);
    public static final MultiTypeHelper KIND_NINE = new MultiTypeHelper(9);
    public static final MultiTypeHelper KIND_TEN = new MultiTypeHelper(10);
    /**
     * Tag for the instance. The shown code tests only 12 (toString) and 21 (convert).
     */
    public final int kind;

    public MultiTypeHelper(int kind) {
        this.kind = kind;
    }

    // Piecewise linear lookup of |f| in the sorted table fArr -> fArr2, keeping the sign of f.
    public static final float interpolate(float f, float[] fArr, float[] fArr2) {
        // fArr must be sorted ascending for Arrays.binarySearch, and fArr2 must be at least as
        // long. The lookup uses |f| and the sign is applied at the end.
        float fAbs = Math.abs(f);
        float fSignum = Math.signum(f);
        int iBinarySearch = Arrays.binarySearch(fArr, fAbs);
        if (iBinarySearch >= 0) {
            return fSignum * fArr2[iBinarySearch];
        }
        // Turns the negative binarySearch result back into an insertion point; i is the index of
        // the table point just below |f|.
        int iLength = -(iBinarySearch + 1);
        int i = iLength - 1;
        // Past the last point, the result extrapolates along the line from the origin through the
        // last point. For x [1,2], y [10,30] and f=4 it returns 30/2*4=60, and multiplying by f
        // keeps the sign.
        if (i >= fArr.length - 1) {
            float f3 = fArr[fArr.length - 1];
            float f4 = fArr2[fArr.length - 1];
            if (f3 == 0.0f) {
                return 0.0f;
            }
            return f4 / f3 * f;
        }
        float startX;
        float endX;
        float startY;
        float endY;
        // Below the first point, the line runs from (0,0) to the first pair. For f=0.5 with the
        // table above, the fraction is 0.5 and the result is 5.
        if (i == -1) {
            endX = fArr[0];
            endY = fArr2[0];
            startX = 0.0f;
            startY = 0.0f;
        } else {
            startX = fArr[i];
            endX = fArr[iLength];
            startY = fArr2[i];
            endY = fArr2[iLength];
        }
        // The fraction is clamped to [0,1], and equal x values give 0 so there is no division by
        // zero. For f=-1.5: startX 1, endX 2, fraction 0.5, giving 20 and then -20 after the sign.
        return ((endY - startY) * Math.max(0.0f, Math.min(1.0f, startX == endX ? 0.0f : (fAbs - startX) / (endX - startX))) + startY) * fSignum;
    }

    public static BorderLineStyle parseBorderStyle(String borderStyle) {
        SharedHelpers.checkParameterNotNull(borderStyle, "borderStyle");
        // Locale.ROOT makes the match case-insensitive in the same way on every device locale.
        String strLowerCase = borderStyle.toLowerCase(Locale.ROOT);
        SharedHelpers.requireNonNullWithSuffix(strLowerCase, "toLowerCase(...)");
        // The switch on hashCode picks a candidate, and equals confirms it so that hash collisions
        // return null. Unknown names also give null.
        switch (strLowerCase.hashCode()) {
            case -1338941519:
                if (strLowerCase.equals("dashed")) {
                    return BorderLineStyle.DASHED;
                }
                return null;
            case -1325970902:
                if (strLowerCase.equals("dotted")) {
                    return BorderLineStyle.DOTTED;
                }
                return null;
            case 109618859:
                if (strLowerCase.equals("solid")) {
                    return BorderLineStyle.SOLID;
                }
                return null;
            default:
                return null;
        }
    }

    // Maximum encoded rate for an encoding constant; unknown encodings throw.
    public static int getMaxEncodedRate(int i) {
        // Encodings 20 and 30 are handled before the switch, 6 falls through to the same 768000 as
        // 18, and any value not listed throws IllegalArgumentException.
        if (i != 20) {
            if (i != 30) {
                switch (i) {
                    case 5:
                        return 80000;
                    case 6:
                        break;
                    case 7:
                        return 192000;
                    case 8:
                        return 2250000;
                    case 9:
                        return 40000;
                    case 10:
                        return 100000;
                    case 11:
                        return 16000;
                    case 12:
                        return 7000;
                    default:
                        switch (i) {
                            case 14:
                                return 3062500;
                            case 15:
                                return 8000;
                            case 16:
                                return 256000;
                            case 17:
                                return 336000;
                            case 18:
                                return 768000;
                            default:
                                throw new IllegalArgumentException();
                        }
                }
                return 768000;
            }
            return 2250000;
        }
        return 63750;
    }

    @Override
    public void clear() {
    }

    @Override
    public byte[] copyRange(int i, byte[] bArr, int i2) {
        // Copies i2 bytes starting at offset i. For example, (2, b, 3) returns b[2], b[3] and
        // b[4].
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override
    public long readLong() {
        // This reader never yields values: it always throws.
        throw new NoSuchElementException();
    }

    @Override
    public void close() {
    }

    @Override // com.google.firebase.encoders.config.Configurator
    public void configure(EncoderConfig encoderConfig) {
        encoderConfig.registerEncoder(BatchedLogRequestModel.class, BatchedLogRequestObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(BatchedLogRequestValue.class, BatchedLogRequestObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequestModel.class, LogRequestObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequestValue.class, LogRequestObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(ClientInfoModel.class, ClientInfoObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(ClientInfoValue.class, ClientInfoObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(AndroidClientInfoModel.class, AndroidClientInfoObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(AndroidClientInfoValue.class, AndroidClientInfoObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogEventModel.class, LogEventObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogEventValue.class, LogEventObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(NetworkConnectionInfoModel.class, NetworkConnectionInfoObjectEncoder.INSTANCE);
        encoderConfig.registerEncoder(NetworkConnectionInfoValue.class, NetworkConnectionInfoObjectEncoder.INSTANCE);
    }

    @Override
    public long readLongOrEnd() {
        // Always throws, like readLong.
        throw new NoSuchElementException();
    }

    @Override
    public void reset() {
    }

    @Override
    public ObjectPool transformType(ObjectPool v, PoolContext context) {
        // Identity transform: returns the input unchanged.
        return v;
    }

    @Override
    public void computeSizes(MeasureDensity measure, int i, int[] iArr, int[] position) {
        // Ignores measure and the total size, and places the items packed from the start with the
        // false flag.
        ComposeDefaults.placeFromStart(iArr, position, false);
    }

    @Override
    public boolean shouldSkipClass(ClassDescriptorRef classDescriptor, FunctionDescriptorRef function) {
        SharedHelpers.checkParameterNotNull(classDescriptor, "classDescriptor");
        // classDescriptor is only checked for null. Only functions that carry the
        // platform-dependent annotation are kept; every other function is skipped.
        return !function.getAnnotations().hasAnnotation(PlatformAnnotationNames.PLATFORM_DEPENDENT);
    }

    @Override
    public long getPackedSize(TextLayoutRef layoutRef, int i) {
        // Finds the segment of the laid-out text that contains offset i, and returns its start and
        // end packed into one long.
        String text = ((TextLayoutHolder) layoutRef.layout).layoutResult.input.text;
        return AppUtils2.packRange(ComposeUtils.segmentStart(i, text), ComposeUtils.segmentEnd(i, text));
    }

    @Override
    public TypeBase createRequest(RequestContext proto, String flexibleId, ResponseHandler lowerBound, ResponseHandler upperBound) {
        SharedHelpers.checkParameterNotNull(proto, "proto");
        SharedHelpers.checkParameterNotNull(flexibleId, "flexibleId");
        SharedHelpers.checkParameterNotNull(lowerBound, "lowerBound");
        SharedHelpers.checkParameterNotNull(upperBound, "upperBound");
        // Checks that all four arguments are non-null, then always throws.
        throw new IllegalArgumentException("This method should not be used.");
    }

    public WritableArray createWritableArray() {
        // Creates a new bridge array and asserts that the factory did not return null.
        WritableArray writableArrayCreateArray = Arguments.createArray();
        SharedHelpers.requireNonNullWithSuffix(writableArrayCreateArray, "createArray(...)");
        return writableArrayCreateArray;
    }

    @Override
    public boolean next() {
        // Empty iteration: no element is ever produced.
        return false;
    }

    @Override
    public Object convert(Object value) {
        // Kind 21 turns a Uri into its string form, and a null Uri stays null. Every other kind
        // treats the value as a float array mapped element by element, again with null passing
        // through.
        switch (this.kind) {
            case 21: {
                Uri uri = (Uri) value;
                String string;
                if (uri != null) {
                    string = uri.toString();
                    SharedHelpers.requireNonNullWithSuffix(string, "toString(...)");
                } else {
                    string = null;
                }
                return string;
            }
            default: {
                float[] fArr = (float[]) value;
                return fArr != null ? ArrayConversions.mapValues(fArr, FLOAT_ELEMENT_MAPPER) : null;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 12 has a readable label; other kinds use Object's default form.
            case 12:
                return "Arrangement#Top";
            default:
                return super.toString();
        }
    }

    @Override
    public Object createMap() {
        // Every call returns a new, empty ConcurrentHashMap.
        return new ConcurrentHashMap<>();
    }
}
