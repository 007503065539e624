/*
 * Produces a device identifier as an uppercase hexadecimal SHA-256 string, trying sources in turn.
 * It first uses the MediaDrm deviceUniqueId property, then the Android ID from secure settings,
 * then a random id kept in the app-private file uuid.data, which is created when absent. Each
 * source is hashed with sha256Hex, and a failure in one source falls through to the next. With a
 * null context only the DRM source is tried, so the result can be null.
 */
package unnamed;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;

public final class DeviceIdentity {
    public static final DeviceIdentity INSTANCE;
    public static final UUID widevineUuid;

    static {
        DeviceIdentity deviceIdentity = new DeviceIdentity();
        INSTANCE = deviceIdentity;
        // UUID of the DRM scheme that is passed to the MediaDrm constructor.
        widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
    }

    // Uses the Widevine device id, else the Android ID, else a random id kept in uuid.data.
    public static final String getDeviceIdentity(Context context) {
        String drmId;
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(widevineUuid);
            // Any failure here, including an unsupported scheme, is caught below and leaves drmId
            // null, so the next source is tried.
            byte[] propertyByteArray = mediaDrm.getPropertyByteArray("deviceUniqueId");
            Intrinsics.checkNotNullExpressionValue(propertyByteArray, "getPropertyByteArray(...)");
            drmId = sha256Hex(propertyByteArray);
        } catch (Exception e) {
            io.sentry.android.core.SentryLogcatAdapter.e("DeviceIdentity", "Widevine is not available");
            drmId = null;
        } finally {
            // Both branches release the MediaDrm whenever one was created, whether or not reading
            // the property succeeded.
            if (Build.VERSION.SDK_INT >= 28) {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            } else if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
        if (drmId != null) {
            return drmId;
        }
        // Without a context neither the Android ID nor the file can be reached, so null is
        // returned when the DRM source failed.
        if (context != null) {
            try {
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (androidId != null) {
                    Charset charset = Charsets.UTF_8;
                    byte[] bytes = androidId.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    drmId = sha256Hex(bytes);
                }
            } catch (Exception e) {
            }
            if (drmId == null) {
                // Starting empty means a missing or unreadable file leads to a freshly generated
                // id.
                String stored = "";
                try {
                    // A missing file is ignored silently, while other read errors are logged; both
                    // cases leave stored empty.
                    FileInputStream inputStream = context.openFileInput("uuid.data");
                    Intrinsics.checkNotNullExpressionValue(inputStream, "openFileInput(...)");
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    String content;
                    try {
                        // Each line gets a "\n" appended and the lines are joined with no separator,
                        // so the text keeps one line break per line (Base64.decode skips them).
                        content = SequencesKt.joinToString(TextStreamsKt.lineSequence(bufferedReader), "", "", "", -1, "...", (Function1<String, CharSequence>) line -> line + "\n");
                    } catch (Throwable thrown) {
                        try {
                            throw thrown;
                        } catch (Throwable rethrown) {
                            // closeFinally closes the reader while keeping the original throwable
                            // as the one that propagates.
                            CloseableKt.closeFinally(bufferedReader, thrown);
                            throw rethrown;
                        }
                    }
                    bufferedReader.close();
                    stored = content;
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("DeviceIdentity", "Can not read uuid.data: " + e.getMessage());
                }
                // A non-empty file holds the Base64 form of an earlier generated hex id, and
                // decoding it returns that same text.
                if (stored.length() > 0) {
                    drmId = new String(Base64.decode(stored, 0), Charsets.UTF_8);
                } else {
                    // A random UUID string is hashed, so the generated id has the same
                    // 64-character hex form as the other sources.
                    String seed = UUID.randomUUID().toString();
                    Charset charset2 = Charsets.UTF_8;
                    byte[] seedBytes = seed.getBytes(charset2);
                    Intrinsics.checkNotNullExpressionValue(seedBytes, "getBytes(...)");
                    String generatedId = sha256Hex(seedBytes);
                    drmId = generatedId;
                    byte[] idBytes = generatedId.getBytes(charset2);
                    Intrinsics.checkNotNullExpressionValue(idBytes, "getBytes(...)");
                    String encoded = new String(Base64.encode(idBytes, 0), charset2);
                    try {
                        // Mode 0 is the private mode, which replaces any existing file.
                        FileOutputStream outputStream = context.openFileOutput("uuid.data", 0);
                        Intrinsics.checkNotNullExpressionValue(outputStream, "openFileOutput(...)");
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charset2);
                        try {
                            outputStreamWriter.write(encoded);
                        } catch (Throwable thrown) {
                            try {
                                throw thrown;
                            } catch (Throwable rethrown) {
                                CloseableKt.closeFinally(outputStreamWriter, thrown);
                                throw rethrown;
                            }
                        }
                        outputStreamWriter.close();
                    } catch (IOException e) {
                        // A failed write is only logged and the generated id is still returned, so
                        // a later call that finds no file creates a different id.
                        io.sentry.android.core.SentryLogcatAdapter.e("DeviceIdentity", "Can not write uuid.data: " + e.getMessage());
                    }
                }
            }
        }
        return drmId;
    }

    public static String sha256Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // Each digest byte becomes two hex digits, high nibble first. Example: byte 0x3C
            // appends '3' and then 'C'.
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append("0123456789ABCDEF".charAt((b & 0xff) >>> 4));
                builder.append("0123456789ABCDEF".charAt(b & 0xf));
            }
            return builder.toString();
        } catch (Throwable thrown) {
            // MessageDigest.getInstance throws a checked exception when SHA-256 is unavailable,
            // and it is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
