/*
 * The static helpers decide from a PointerEventsMode whether a view itself or its children are
 * event targets, parse a mode string, and build a two-point Path. Two decoders turn a byte range
 * of a ByteBuffer or a byte array into a String through the same UTF-8 loop. isValidUtf8 checks an
 * array range without building any text. The instance methods serve the implemented interfaces:
 * recover waits on the lock of each unpacking library source, the event-name pair is fixed, and
 * the scroll callbacks ignore their input. The class has no fields, so no call depends on another.
 */
package unnamed;

import android.graphics.Path;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Groups unrelated callbacks: pointer-event helpers, UTF-8 decoding and validation, native library
 * link recovery and focus-change event names. The speed-test events forwarded to the React Native
 * module moved to SpeedTestEventForwarder.
 */
public final class SpeedTestEventBridge implements LinkErrorRecoveryStrategy, EventNameProvider, ScrollLimitListener {

    /**
     * Returns true for AUTO and BOX_ONLY and false for BOX_NONE or any other mode; a null mode
     * fails the parameter check.
     */
    public static boolean isSelfEventTarget(PointerEventsMode pointerEvents) {
        SharedHelpers.checkParameterNotNull(pointerEvents, "pointerEvents");
        return pointerEvents == PointerEventsMode.AUTO || pointerEvents == PointerEventsMode.BOX_ONLY;
    }

    /**
     * Returns true for AUTO and BOX_NONE; BOX_ONLY and any other mode give false.
     */
    public static boolean isChildEventTarget(PointerEventsMode pointerEvents) {
        SharedHelpers.checkParameterNotNull(pointerEvents, "pointerEvents");
        return pointerEvents == PointerEventsMode.AUTO || pointerEvents == PointerEventsMode.BOX_NONE;
    }

    /**
     * Decodes i2 bytes starting at absolute index i. Reads use get(index), so the buffer's
     * position is left unchanged. Since no byte yields more than one char, an array of i2 chars is
     * always large enough.
     */
    public static String decodeUtf8Buffer(ByteBuffer byteBuffer, int i, int i2) throws InvalidProtocolBufferException {
        int i3;
        int i5 = 0;
        // The OR of the start, the length and the room left after them is non-negative only if all
        // three are. With limit 10, i 4 and i2 8, the room is 10-4-8 = -2, so the method throws
        // ArrayIndexOutOfBoundsException at its end.
        if ((i | i2 | (byteBuffer.limit() - i) - i2) >= 0) {
            int i6 = i + i2;
            char[] chars = new char[i2];
            int i7 = 0;
            // Fast path for leading ASCII bytes
            while (true) {
                if (i >= i6) {
                    i3 = i7;
                    break;
                }
                byte b = byteBuffer.get(i);
                if (b < 0) {
                    i3 = i7;
                    break;
                }
                i++;
                chars[i7] = (char) b;
                i7++;
            }
            // A non-negative byte starts an ASCII run, which the inner loop copies. Any other byte
            // picks a two-, three- or four-byte path by its signed value.
            while (i < i6) {
                int i8 = i + 1;
                byte b2 = byteBuffer.get(i);
                if (b2 >= 0) {
                    int i9 = i3 + 1;
                    chars[i3] = (char) b2;
                    while (i8 < i6) {
                        byte b3 = byteBuffer.get(i8);
                        if (b3 < 0) {
                            break;
                        }
                        i8++;
                        chars[i9] = (char) b3;
                        i9++;
                    }
                    i3 = i9;
                    i = i8;
                } else if (b2 < -32) {
                    // Signed values -128 to -33 take the two-byte path and need one more byte
                    // before the end; otherwise InvalidProtocolBufferException is thrown.
                    if (i8 >= i6) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b4 = byteBuffer.get(i8);
                    int i10 = i + 2;
                    Utf8Bytes.decodeTwoBytes(b2, b4, chars, i3);
                    i3++;
                    i = i10;
                } else if (b2 < -16) {
                    // A three-byte sequence needs two more bytes, so next must be below end - 1;
                    // with end 5 and the lead at 3, next is 4 = end - 1, and the method throws.
                    if (i8 >= i6 - 1) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b5 = byteBuffer.get(i8);
                    int i11 = i + 2;
                    byte b6 = byteBuffer.get(i11);
                    i += 3;
                    Utf8Bytes.decodeThreeBytes(b2, b5, b6, chars, i3);
                    i3++;
                } else {
                    // A four-byte sequence needs three more bytes and yields a surrogate pair, so
                    // the output index advances by two.
                    if (i8 >= i6 - 2) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b7 = byteBuffer.get(i8);
                    int i12 = i + 3;
                    byte b8 = byteBuffer.get(i + 2);
                    i += 4;
                    Utf8Bytes.decodeFourBytes(b2, b7, b8, byteBuffer.get(i12), chars, i3);
                    i3 += 2;
                }
            }
            // Only the first i3 chars were filled; the slots left unused by multi-byte sequences
            // are dropped.
            return new String(chars, i5, i3);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", Integer.valueOf(byteBuffer.limit()), Integer.valueOf(i), Integer.valueOf(i2)));
    }

    /**
     * Builds a Path made of one straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * A null value maps to AUTO. Otherwise the text is upper-cased with Locale.US, so the result
     * does not depend on the device locale, then passed through SortingHelper.replace with "-" and
     * "_". Enum.valueOf resolves the result and throws IllegalArgumentException if no constant
     * matches.
     */
    public static PointerEventsMode parsePointerEvents(String value) {
        if (value == null) {
            return PointerEventsMode.AUTO;
        }
        Locale locale = Locale.US;
        SharedHelpers.requireNonNullWithSuffix(locale, "US");
        String upperCase = value.toUpperCase(locale);
        SharedHelpers.requireNonNullWithSuffix(upperCase, "toUpperCase(...)");
        return PointerEventsMode.valueOf(SortingHelper.replace(upperCase, "-", "_"));
    }

    /**
     * Array version of decodeUtf8Buffer with the arguments in the order start, bytes, length; it
     * uses the same bounds test, loop and exceptions.
     */
    public String decodeUtf8Bytes(int i, byte[] bytes, int i2) throws InvalidProtocolBufferException {
        int i3;
        int i5 = 0;
        if ((i | i2 | (bytes.length - i) - i2) >= 0) {
            int i6 = i + i2;
            char[] chars = new char[i2];
            int i7 = 0;
            // Fast path for leading ASCII bytes
            while (true) {
                if (i >= i6) {
                    i3 = i7;
                    break;
                }
                byte b = bytes[i];
                if (b < 0) {
                    i3 = i7;
                    break;
                }
                i++;
                chars[i7] = (char) b;
                i7++;
            }
            while (i < i6) {
                int i8 = i + 1;
                byte b2 = bytes[i];
                if (b2 >= 0) {
                    int i9 = i3 + 1;
                    chars[i3] = (char) b2;
                    while (i8 < i6) {
                        byte b3 = bytes[i8];
                        if (b3 < 0) {
                            break;
                        }
                        i8++;
                        chars[i9] = (char) b3;
                        i9++;
                    }
                    i3 = i9;
                    i = i8;
                } else if (b2 < -32) {
                    if (i8 >= i6) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b4 = bytes[i8];
                    int i10 = i + 2;
                    Utf8Bytes.decodeTwoBytes(b2, b4, chars, i3);
                    i3++;
                    i = i10;
                } else if (b2 < -16) {
                    if (i8 >= i6 - 1) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b5 = bytes[i8];
                    int i11 = i + 2;
                    byte b6 = bytes[i11];
                    i += 3;
                    Utf8Bytes.decodeThreeBytes(b2, b5, b6, chars, i3);
                    i3++;
                } else {
                    if (i8 >= i6 - 2) {
                        throw InvalidProtocolBufferException.b();
                    }
                    byte b7 = bytes[i8];
                    int i12 = i + 3;
                    byte b8 = bytes[i + 2];
                    i += 4;
                    Utf8Bytes.decodeFourBytes(b2, b7, b8, bytes[i12], chars, i3);
                    i3 += 2;
                }
            }
            return new String(chars, i5, i3);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(i), Integer.valueOf(i2)));
    }

    /**
     * Returns true when bytes from index up to limit (exclusive) form well-formed UTF-8, so an
     * empty or all-ASCII range is valid. A malformed sequence sets state to -1. A sequence cut off
     * at limit sets state to the lead byte or to the value from Utf8Validation.incompleteState,
     * and the result is true only when state ends at 0.
     */
    public boolean isValidUtf8(int index, byte[] bytes, int limit) {
        // Skips the leading ASCII run; if that run reaches limit, the labeled block ends with
        // state 0.
        for (; index < limit && bytes[index] >= 0; index++) {}
        int state;
        scan: {
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    byte b = bytes[index];
                    if (b < 0) {
                        // Signed values below -32 are bytes 0x80 to 0xDF. The test b >= -62
                        // rejects stray continuation bytes and the overlong leads 0xC0 and 0xC1.
                        // The following byte must be a continuation byte, which means at most -65
                        // (0x80 to 0xBF).
                        if (b < -32) {
                            if (next >= limit) {
                                // A two-byte lead as the last byte leaves state at the negative
                                // lead value, so the result is false.
                                state = b;
                                break scan;
                            }
                            if (b >= -62) {
                                index += 2;
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (b < -16) {
                            if (next >= limit - 1) {
                                state = Utf8Validation.incompleteState(next, bytes, limit);
                                break scan;
                            }
                            int third = index + 2;
                            byte b1 = bytes[next];
                            // The second byte must be a continuation byte. After 0xE0 (-32) it
                            // must be at least 0xA0 (-96) to rule out overlong forms, and after
                            // 0xED (-19) it must be below 0xA0 to rule out surrogate code points.
                            if (b1 <= -65 && (b != -32 || b1 >= -96) && (b != -19 || b1 < -96)) {
                                index += 3;
                                if (bytes[third] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            if (next >= limit - 2) {
                                state = Utf8Validation.incompleteState(next, bytes, limit);
                                break scan;
                            }
                            int third = index + 2;
                            int second = bytes[next];
                            // A four-byte sequence needs three bytes after its lead within limit.
                            // A single arithmetic test on the lead and second byte must then give
                            // 0, or the sequence counts as malformed.
                            if (second <= -65) {
                                second += 112;
                                if (second + (b << 28) >> 30 == 0) {
                                    int fourth = index + 3;
                                    if (bytes[third] <= -65) {
                                        index += 4;
                                        if (bytes[fourth] <= -65) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // Any failed lead, continuation or second-byte check ends here with state
                        // -1.
                        state = -1;
                        break scan;
                    }
                    index = next;
                }
            }
            state = 0;
        }
        return state == 0;
    }

    @Override
    public String getEventName() {
        return "topNativeFocusChange";
    }

    @Override
    public String getEventPropName() {
        return "onNativeFocusChange";
    }

    /**
     * Returns true for every input, including when there is no unpacking source or locking fails.
     * For each UnpackingLibrarySource it logs, then acquires and at once closes the dso_lock file
     * in that source's library directory, so it moves on only after FileLockHelper.acquire
     * returns. Exceptions are logged, and the loop goes on to the next source.
     */
    @Override
    public boolean recover(UnsatisfiedLinkError unsatisfiedLinkError, NativeLibrarySource[] soSources) {
        for (NativeLibrarySource soSource : soSources) {
            if (soSource instanceof UnpackingLibrarySource) {
                UnpackingLibrarySource so = (UnpackingLibrarySource) soSource;
                io.sentry.android.core.SentryLogcatAdapter.e("SoLoader", "Waiting on SoSource ".concat(soSource.getName()));
                so.getClass();
                File directory = so.libraryDirectory;
                File file = new File(directory, "dso_lock");
                try {
                    FileLockHelper.acquire(directory, file).close();
                } catch (Exception e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("fb-UnpackingSoSource", "Encountered exception during wait for unpacking trying to acquire file lock for " + so.getClass().getName() + " (" + directory + "): ", e);
                }
            }
        }
        return true;
    }

    @Override
    public void onScrollLimit(int i, int i1, int i2, boolean z) {}

    @Override
    public void onScrollProgress(int i, int i1, int i2, int i3) {}
}
