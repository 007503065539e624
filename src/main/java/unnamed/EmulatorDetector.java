/*
 * Reports an emulator when any of six Build fields matches a name in a fixed list, using
 * EmulatorDetectorCompanion.matchesAny. The model, manufacturer and hardware lists each start with
 * the shared ignoredBrands names. The constructor keeps the React context and a function reference
 * to the companion's readSystemProperty.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Detects emulators by matching build properties against known emulator values.
 */
public final class EmulatorDetector {
    public static final EmulatorDetectorCompanion instance = new EmulatorDetectorCompanion();

    public EmulatorDetector(ReactApplicationContext context) {
        // MethodRef wraps readSystemProperty on the shared companion instance as a one-argument
        // function, so callers invoke it through propertyReader.
        MethodRef reader = new MethodRef(1, instance, EmulatorDetectorCompanion.class, "readSystemProperty",
                "readSystemProperty(Ljava/lang/String;)Ljava/lang/String;", 0, 5);
        this.context = context;
        this.propertyReader = reader;
    }

    public final Context context;

    /**
     * Reference to {@code readSystemProperty}.
     */
    public final Function1 propertyReader;

    /**
     * Returns whether any build property matches a known emulator value.
     */
    public static boolean hasEmulatorSignature() {
        // The checks short-circuit in this order, so the first match returns true. How a value is
        // compared with a name (exact, substring or case) is decided inside matchesAny.
        return EmulatorDetectorCompanion.matchesAny(Build.FINGERPRINT, genericFingerprints)
                || EmulatorDetectorCompanion.matchesAny(Build.MODEL, emulatorModels)
                || EmulatorDetectorCompanion.matchesAny(Build.MANUFACTURER, genymotionModels)
                || EmulatorDetectorCompanion.matchesAny(Build.HARDWARE, emulatorHardware)
                || EmulatorDetectorCompanion.matchesAny(Build.BRAND, emulatorBrands)
                || EmulatorDetectorCompanion.matchesAny(Build.PRODUCT, emulatorProducts);
    }

    /**
     * Emulator names that are added to several of the lists below.
     */
    public static final List ignoredBrands =
        CollectionsKt.listOf(new String[]{
            "nox",
            "ldplayer",
            "tencent",
            "bluestacks"
        });

    public static final List genericFingerprints =
        CollectionsKt.listOf(new String[]{
            "generic",
            "unknown"
        });

    /**
     * Static fields initialize in source order. ignoredBrands must stay declared above the lists
     * that concatenate it, or plus would receive null.
     */
    public static final List emulatorModels =
        CollectionsKt.plus(
            ignoredBrands,
            CollectionsKt.listOf(new String[]{
                "google_sdk",
                "Emulator",
                "Android SDK built for x86"
            })
        );

    /**
     * The manufacturer is checked against this list, so a manufacturer equal to any ignoredBrands
     * name or Genymotion counts as a match.
     */
    public static final List genymotionModels =
        CollectionsKt.plus(
            ignoredBrands,
            CollectionsKt.listOf("Genymotion")
        );

    public static final List emulatorHardware =
        CollectionsKt.plus(
            ignoredBrands,
            CollectionsKt.listOf(new String[]{
                "goldfish",
                "ranchu",
                "vbox86"
            })
        );

    /**
     * The brand list does not include ignoredBrands; it holds only these two names.
     */
    public static final List emulatorBrands =
        CollectionsKt.listOf(new String[]{
            "generic",
            "tencent"
        });

    /**
     * Product names are listed directly without ignoredBrands, so "bluestacks" is repeated here on
     * purpose.
     */
    public static final List emulatorProducts = CollectionsKt.listOf(new String[]{
        "sdk",
        "vbox86p",
        "bluestacks"
    });
}
