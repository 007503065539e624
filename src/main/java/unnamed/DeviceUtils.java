/*
 * Gathers static helpers and library callbacks that share no mutable state apart from the lazily
 * built singleton. The telephony helpers read default subscription ids from SubscriptionManager,
 * and getActiveSubscriptionIds feeds hasSubscriptionChanged, which compares those ids with the
 * ones held by a list of PState objects. buildPStateJson refreshes each per-SIM PState and merges
 * them into one JSON object. parseContentRange turns a Content-Range header into a ContentRange
 * whose open end is Integer.MAX_VALUE, which intToStringOrEmpty prints as an empty string. The
 * instance methods serve Kotlin reflection, protobuf int-to-enum conversion, Glide pool resetting
 * and a scale factor on packed float pairs.
 */
package unnamed;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norrebex.gamebooster.turbomodule.apkupdater.ApkInstallStatusReceiver;
import com.bradania.android.sdk.Models.Passive.PState;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.google.protobuf.Internal;

import io.sentry.android.core.SentryLogcatAdapter;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoEnumFlags;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import com.bumptech.glide.util.pool.FactoryPools;

import org.json.JSONObject;

/**
 * Shared helper whose instances implement many callback interfaces; the kind field picks behaviour
 * only in toString (15), and every other kind takes the default paths. The image, animation and
 * value-mapper callbacks of the same merged class stand in DeviceUtilsCallbacks.
 */
public final class DeviceUtils implements FlexibleTypeDeserializer, CoroutineContext.Key, Internal.ListAdapter.Converter, FactoryPools.Resetter, DFS.Neighbors, ScaleCalculator {
    /**
     * Null until getInstance first runs, which then stores a kind 0 instance here.
     */
    public static DeviceUtils instance;
    /**
     * Preset shared instances created when the class loads, one for each of kinds 3, 4, 5, 6 and
     * 8.
     */
    public static final DeviceUtils kind3 = new DeviceUtils(3);
    public static final DeviceUtils kind4 = new DeviceUtils(4);
    public static final DeviceUtils kind5 = new DeviceUtils(5);
    public static final DeviceUtils kind6 = new DeviceUtils(6);
    public static final DeviceUtils kind8 = new DeviceUtils(8);
    public final int kind;

    /**
     * Lazily creates the kind 0 instance. The null check is repeated inside the class lock so that
     * a thread which waited on the lock returns the instance another thread just stored instead of
     * making a second one.
     */
    public static DeviceUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils(0);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null context instead of failing. Otherwise it asks the TelephonyManager
     * of the application context for its phone count.
     */
    public static Integer phoneCount(Context context) {
        if (context == null) {
            return null;
        }
        return getTelephonyManager(context.getApplicationContext()).getPhoneCount();
    }

    /**
     * Builds the set of subscriptionId values from the list and returns true when it differs from
     * the active default ids, so order and duplicates in the list do not matter. Example: active
     * ids {1, 2} and states with ids 2, 1, 1 give {1, 2}, so the result is false. An empty list
     * counts as unchanged only when every default id is -1. Unlike the active set, -1 is not
     * removed from the list's ids.
     */
    public static boolean hasSubscriptionChanged(List<PState> list) {
        Set<Integer> activeSubscriptionIds = getActiveSubscriptionIds();
        HashSet hashSet = new HashSet();
        Iterator<PState> it = list.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().subscriptionId);
        }
        return !activeSubscriptionIds.equals(hashSet);
    }

    public static final String toStatusName(int status) {
        return ApkInstallStatusReceiver.toStatusName(status);
    }

    /**
     * Integer.MAX_VALUE, the open end that parseContentRange stores, is printed as an empty
     * string, and every other value as its decimal text; for example, 499 gives "499".
     */
    public static final String intToStringOrEmpty(int value) {
        kotlin.Lazy splitPattern = ContentRange.splitPattern;
        return value == Integer.MAX_VALUE ? "" : String.valueOf(value);
    }

    /**
     * Gathers the default data, general, SMS and voice subscription ids into one set, so a SIM
     * that is the default for several roles appears once. Example: data 1, general 1, SMS 2 and
     * voice -1 give {1, 2} after the removal below.
     */
    public static HashSet getActiveSubscriptionIds() {
        HashSet hashSet = new HashSet();
        hashSet.add(Integer.valueOf(SubscriptionManager.getDefaultDataSubscriptionId()));
        hashSet.add(Integer.valueOf(SubscriptionManager.getDefaultSubscriptionId()));
        hashSet.add(Integer.valueOf(SubscriptionManager.getDefaultSmsSubscriptionId()));
        hashSet.add(Integer.valueOf(SubscriptionManager.getDefaultVoiceSubscriptionId()));
        // -1 is the id SubscriptionManager reports when no subscription is set for a role, so it
        // is dropped.
        hashSet.remove(-1);
        return hashSet;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        // "phone" is the system service name for TelephonyManager, and the cast relies on that
        // mapping.
        return (TelephonyManager) context.getSystemService("phone");
    }

    public static Integer defaultSubscriptionId() {
        return Integer.valueOf(SubscriptionManager.getDefaultSubscriptionId());
    }

    public DeviceUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Consumes the passed reference on every path: it is closed when a copy is made, when the
     * content is not a CloseableStaticBitmap, when the reference is invalid and when an error is
     * thrown. On success the caller owns the returned reference to the underlying bitmap and must
     * close it; on every other path null comes back.
     */
    public static CloseableReference duplicateReference(CloseableReference closeHelper) {
        CloseableReference duplicate = null;
        boolean found = false;
        try {
            if (CloseableReference.isValid(closeHelper) && closeHelper.get() instanceof CloseableStaticBitmap) {
                CloseableStaticBitmap resource = (CloseableStaticBitmap) closeHelper.get();
                // The copy is made under the resource's monitor so it pairs with other code that
                // locks the same resource around its bitmap reference.
                synchronized (resource) {
                    duplicate = resource.cloneUnderlyingBitmapReference();
                }
                found = true;
            }
        } catch (Throwable e) {
            // The input is released before the error propagates, so a failure during the clone
            // still closes it.
            CloseableReference.closeSafely(closeHelper);
            throw e;
        }
        if (!found) {
            CloseableReference.closeSafely(closeHelper);
            return null;
        }
        // The duplicate holds the bitmap on its own, so the input can be closed here.
        closeHelper.close();
        return duplicate;
    }

    /**
     * Derives a TelephonyManager bound to the default data subscription from the context's general
     * one, so its queries refer to the SIM used for mobile data.
     */
    public static TelephonyManager getDataTelephonyManager(Context context) {
        return getTelephonyManager(context).createForSubscriptionId(defaultDataSubscriptionId().intValue());
    }

    public static Integer defaultDataSubscriptionId() {
        return Integer.valueOf(SubscriptionManager.getDefaultDataSubscriptionId());
    }

    /**
     * Refreshes each per-SIM PState with generateNewState before fillJson writes it, and all
     * states go into the same JSONObject. An exception from either step makes the whole result
     * null instead of a partial object.
     */
    public static JSONObject buildPStateJson(Context context) {
        try {
            JSONObject json = new JSONObject();
            for (PState pState : PState.getPStatePerSIMList(context)) {
                pState.generateNewState(context);
                pState.fillJson(json, true);
            }
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Expects four parts after splitting with ContentRange.splitPattern: a unit, the first
     * position, the last position and the total length. Null input returns null, and any other bad
     * input throws IllegalArgumentException naming the header.
     */
    public static ContentRange parseContentRange(String header) {
        if (header == null) {
            return null;
        }
        try {
            Pattern pattern = (Pattern) ContentRange.splitPattern.getValue();
            String[] parts = pattern.split(header);
            if(parts.length != 4) throw new IllegalArgumentException();
            // The unit part is checked against "bytes" through Zy0.k, and the header is rejected
            // when that check fails.
            if (!Zy0.k(parts[0], "bytes")) {
                throw new IllegalArgumentException();
            }
            String firstPart = parts[1];
            // A non-numeric part throws NumberFormatException, a subclass of
            // IllegalArgumentException, so the catch below wraps it too.
            int firstInt = Integer.parseInt(firstPart);
            String secondPart = parts[2];
            int secondInt = Integer.parseInt(secondPart);
            String thirdPart = parts[3];
            int thirdInt = Integer.parseInt(thirdPart);
            // Values must strictly increase: first < last < total. For example, parts bytes, 0,
            // 499, 1234 pass both checks.
            if (!(secondInt > firstInt)) throw new IllegalArgumentException();
            if(!(thirdInt > secondInt)) throw new IllegalArgumentException();
            // When the last position is below total - 1, the range keeps its end. When it reaches
            // the final byte, the end is stored as Integer.MAX_VALUE. Example: 0, 499, 1234 gives
            // ContentRange(0, 499), while 0, 1233, 1234 gives ContentRange(0, Integer.MAX_VALUE).
            if(secondInt < thirdInt - 1 ){
                return new ContentRange(firstInt,secondInt);
            }else {
                return new ContentRange(firstInt,Integer.MAX_VALUE);
            }
        }catch (IllegalArgumentException e ){
            // The null locale in String.format applies no localization, and the caught exception
            // stays attached as the cause.
            throw new IllegalArgumentException(
                    String.format(null, "Invalid Content-Range header value: \"%s\"", Arrays.copyOf(new Object[]{header}, 1)), e);
        }
    }

    /**
     * An already definitely-not-null type is returned as is. Otherwise only types whose
     * nullability is not fixed (type variables, type parameters, stub types) can be wrapped; the
     * result is null when no wrap applies. This is kotlin-reflect's own
     * DefinitelyNotNullType.makeDefinitelyNotNull.
     */
    public static DefinitelyNotNullType wrapIfSafe(UnwrappedType type, boolean useNullabilityCheck) {
        return DefinitelyNotNullType.Companion.makeDefinitelyNotNull(type, useNullabilityCheck, false);
    }

    /**
     * Null gives FINAL; FINAL, OPEN, ABSTRACT and SEALED map to the same modality (kotlin-reflect's
     * ProtoEnumFlags.modality).
     */
    public static Modality modalityOf(ProtoBuf.Modality modality) {
        return ProtoEnumFlags.INSTANCE.modality(modality);
    }

    @Override
    public long maxRatio(long from, long to) {
        // Each long packs two floats, with the high 32 bits holding the first and the low 32 bits
        // the second, and the larger of the two to/from ratios is taken. Example: from (100, 50)
        // and to (200, 200) give ratios 2.0 and 4.0, so the result is 4.0. A zero in from yields
        // Infinity, or NaN when the matching to value is also zero, and Math.max passes NaN on.
        final float maxRatio = Math.max(
                Float.intBitsToFloat((int) (to >> 32)) / Float.intBitsToFloat((int) (from >> 32)),
                Float.intBitsToFloat((int) (to & 0xFFFFFFFFL)) / Float.intBitsToFloat((int) (from & 0xFFFFFFFFL))
        );
        // the same factor is packed into both halves
        final long ratio = (long) Float.floatToRawIntBits(maxRatio) << 32 | Float.floatToRawIntBits(maxRatio) & 0xFFFFFFFFL;
        final int defaultInt = FloatConstants.DEFAULT_VALUE;
        return ratio;
    }

    @Override
    public Object convert(Object obj) {
        DiagnosticTagKind diagnosticTagType;
        // The argument is unboxed, so a null argument throws NullPointerException. Each code from
        // 0 to 25 selects exactly one constant.
        switch ((Integer) obj) {
            case 0:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                break;
            case 1:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                break;
            case 2:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_STATE;
                break;
            case 3:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_COMPLETE_STATE;
                break;
            case 4:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_CACHE;
                break;
            case 5:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_RECOVER;
                break;
            case 6:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_IS_RETRY;
                break;
            case 7:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_SOURCE;
                break;
            case 8:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_RESUMED;
                break;
            case 9:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_OFFERWALL;
                break;
            case 10:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_SIZE_KB;
                break;
            case 11:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_HOST;
                break;
            case 12:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_FAILED;
                break;
            case 13:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_PROTOCOL;
                break;
            case 14:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_REQUEST;
                break;
            case 15:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_CONNECT_TIME;
                break;
            case 16:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_SECURE_CONNECT_TIME;
                break;
            case 17:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_REQUEST_TIME;
                break;
            case 18:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_DOMAIN_LOOKUP_TIME;
                break;
            case 19:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_RESPONSE_TIME;
                break;
            case 20:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_TASK_TIME;
                break;
            case 21:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_REQUEST_SIZE;
                break;
            case 22:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_RESPONSE_SIZE;
                break;
            case 23:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_MEDIATION_PROVIDER;
                break;
            case 24:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_MEDIATION_VERSION;
                break;
            case 25:
                diagnosticTagType = DiagnosticTagKind.DIAGNOSTIC_TAG_TYPE_MEDIATION_ADAPTER_VERSION;
                break;
            default:
                diagnosticTagType = null;
        }
        // Any code outside 0 to 25, such as 26 or -1, ends as UNRECOGNIZED rather than null.
        if (diagnosticTagType == null) {
            diagnosticTagType = DiagnosticTagKind.UNRECOGNIZED;
        }
        return diagnosticTagType;
    }

    /**
     * Empties the pooled list so its next user starts with no elements. The argument must be a
     * List, or the cast throws ClassCastException.
     */
    @Override
    public void reset(Object list) {
        ((List<?>) list).clear();
    }

    /**
     * Supplies the DFS step over a class hierarchy: a class's neighbours are the classes of its
     * direct supertypes. The node must be a ClassDescriptor, or the cast fails.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        ClassDescriptor descriptor = (ClassDescriptor) obj;
        Collection allSupertypes = descriptor.getTypeConstructor().getSupertypes();
        // Each supertype's class; supertypes whose classifier is no class are skipped.
        Sequence mappedSupertypes = SequencesKt.mapNotNull(CollectionsKt.asSequence((Iterable) allSupertypes),
                (Function1<KotlinType, ClassDescriptor>) supertype -> {
                    ClassifierDescriptor classifier = supertype.getConstructor().getDeclarationDescriptor();
                    return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
                });
        // The sequence is lazy, so the mapping runs as the DFS iterates rather than here.
        return SequencesKt.asIterable(mappedSupertypes);
    }

    /**
     * Only the id kotlin.jvm.PlatformType is supported, and any other id becomes an error type
     * that records the id and both bounds as text. A type carrying the isRaw JVM extension becomes
     * a raw type. Every other platform type becomes a plain flexible type spanning lowerBound to
     * upperBound.
     */
    @Override
    public KotlinType create(ProtoBuf.Type proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
        if (!flexibleId.equals("kotlin.jvm.PlatformType")) {
            return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        if (proto.hasExtension(JvmProtoBuf.isRaw)) {
            return new RawTypeImpl(lowerBound, upperBound);
        }
        return KotlinTypeFactory.flexibleType(lowerBound, upperBound);
    }

    /**
     * Every kind other than 15 falls back to Object.toString, which gives the class name and hash
     * code.
     */
    @Override
    public String toString() {
        if (this.kind != 15) {
            return super.toString();
        }
        return "CompositionErrorContext";
    }
}
