package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.norrebex.gamebooster.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class OwnedLocalNotifications {
    public static final Set notificationSources;
    public static final Set notificationTypes;
    public static final Object tapLock;

    static {
        tapLock = new Object();
        notificationSources = ArraysKt.toSet(new String[]{"onesignal", "mgm-local", "local-scheduled"});
        notificationTypes = ArraysKt.toSet(new String[]{"promotional", "system", "alert", "info"});
    }

    public static PendingIntent createTapIntent(Context context, int requestCode, String notificationId, String ownerUserId, String source, String type, String title2, String body, String deeplink) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        if (trimToNull(notificationId) == null) {
            throw new IllegalArgumentException("Notification id is required.");
        }
        if (trimToNull(ownerUserId) == null) {
            throw new IllegalArgumentException("Notification owner is required.");
        }
        if (!notificationSources.contains(source)) {
            throw new IllegalArgumentException("Notification source is invalid.");
        }
        if (!notificationTypes.contains(type)) {
            throw new IllegalArgumentException("Notification type is invalid.");
        }
        if (trimToNull(title2) == null) {
            throw new IllegalArgumentException("Notification title is required.");
        }
        if (trimToNull(body) == null) {
            throw new IllegalArgumentException("Notification body is required.");
        }
        if (!isSafeDeeplink(deeplink)) {
            throw new IllegalArgumentException("Notification deeplink is unsafe.");
        }
        Intent intent = new Intent(context, MainActivity.class);
        byte[] notificationHash = sha256Digest("tap", ownerUserId, notificationId);
        // The action carries the first 16 bytes of the hash
        List hashPrefix;
        if (16 < notificationHash.length) {
            ArrayList<Byte> subList = new ArrayList<>(16);
            int count = 0;
            for (byte hashByte : notificationHash) {
                subList.add(hashByte);
                if (++count == 16) {
                    break;
                }
            }
            hashPrefix = subList;
        } else {
            hashPrefix = ArraysKt.toList(notificationHash);
        }
        intent.setAction("com.norrebex.gamebooster.action.OWNED_LOCAL_NOTIFICATION_TAP:" + CollectionsKt.joinToString((Iterable) hashPrefix, "", "", "", -1, "...", (Function1<Byte, String>) hashByte -> String.format("%02x", Integer.valueOf(hashByte.byteValue() & 0xff))));
        intent.setFlags(603979776);
        intent.putExtra("norrebex_notification_id", notificationId);
        intent.putExtra("norrebex_notification_owner_user_id", ownerUserId);
        intent.putExtra("norrebex_notification_source", source);
        intent.putExtra("norrebex_notification_type", type);
        intent.putExtra("norrebex_notification_title", title2);
        intent.putExtra("norrebex_notification_body", body);
        intent.putExtra("norrebex_notification_deeplink", deeplink);
        intent.putExtra("norrebex_notification_delivered_at_ms", System.currentTimeMillis());
        intent.putExtra("norrebex_notification_installation_secret", getInstallationSecret(context));
        PendingIntent pi = PendingIntent.getActivity(context, requestCode, intent, 201326592);
        Intrinsics.checkNotNullExpressionValue(pi, "getActivity(...)");
        return pi;
    }

    public static void clearPendingPayload(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        synchronized (tapLock) {
            final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("owned_local_notification_taps", 0);
            preferences.edit().remove("pending_payload_v1").commit();
        }
    }

    public static byte[] sha256Digest(String component1, String component2, String value) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] data = (component1 + '\u0000' + component2 + '\u0000' + value).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(data, "getBytes(...)");
        byte[] digest = messageDigest.digest(data);
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        return digest;
    }

    public static String getInstallationSecret(final Context context) {
        String value;
        synchronized (tapLock) {
            final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("owned_local_notification_taps", 0);
            value = null;
            final String stored = preferences.getString("installation_secret_v1", (String) null);
            if (stored != null) {
                if (stored.length() > 0) {
                    value = stored;
                }
                if (value == null) {
                    value = UUID.randomUUID().toString();
                    preferences.edit().putString("installation_secret_v1", value).commit();
                    Intrinsics.checkNotNullExpressionValue(value, "also(...)");
                }
            } else {
                value = UUID.randomUUID().toString();
                preferences.edit().putString("installation_secret_v1", value).commit();
                Intrinsics.checkNotNullExpressionValue(value, "also(...)");
            }
        }
        return value;
    }

    public static boolean isSafeDeeplink(String deeplink) {
        if (deeplink.length() == 0) {
            return true;
        }
        try {
            final Uri parse = Uri.parse(deeplink);
            final String scheme = parse.getScheme();
            String s;
            if (scheme != null) {
                s = scheme.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(s, "toLowerCase(...)");
            } else {
                s = null;
            }
            if (Intrinsics.areEqual((Object) s, "norrebex")) {
                return StringsKt.startsWith(deeplink, "norrebex://", true);
            }
            final boolean objectsEqual = Intrinsics.areEqual((Object) s, "https");
            boolean b = false;
            if (objectsEqual) {
                final String host = parse.getHost();
                if (host != null && !StringsKt.isBlank(host) && parse.getUserInfo() == null) {
                    b = true;
                }
                return b;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static String trimToNull(String value) {
        if (value != null) {
            String trimmed = StringsKt.trim((CharSequence) value).toString();
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
        }
        return null;
    }

    public static int notificationHashId(String namespace, String ownerUserId, String notificationId) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        if (trimToNull(namespace) == null) {
            throw new IllegalArgumentException("Notification namespace is required.");
        }
        if (trimToNull(ownerUserId) == null) {
            throw new IllegalArgumentException("Notification owner is required.");
        }
        if (trimToNull(notificationId) == null) {
            throw new IllegalArgumentException("Notification id is required.");
        }
        final byte[] digest = sha256Digest(namespace, ownerUserId, notificationId);
        // First four bytes of the digest as a big-endian int, sign bit cleared
        final int high = (digest[0] & 0xFF) << 24 | (digest[1] & 0xFF) << 16 | (digest[2] & 0xFF) << 8;
        final int hash = (digest[3] & 0xFF | high) & Integer.MAX_VALUE;
        if (hash == 0) {
            return 1;
        }
        return hash;
    }
}
