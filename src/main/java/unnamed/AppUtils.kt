/*
 * Collects unrelated top-level helpers for a React Native Android app: coroutine scope utilities,
 * a trampoline that relaunches a wrapped intent, display metrics kept in global fields and
 * exported as native maps, checks for mock location, Canvas reordering barriers, bounded number
 * parsing, a projection mesh box parser and a reflective annotation proxy. The display metrics
 * functions share state and need a fixed order: initDisplayMetrics or
 * initDisplayMetricsIfNotInitialized must run before requireDisplayMetrics,
 * requireRealDisplayMetrics or buildDisplayMetricsMap, which otherwise throw
 * IllegalStateException. Both mock location checks read appContext. Below API 29, setCanvasZ
 * caches reflected methods in the barrier fields on first use.
 */
@file:JvmName("AppUtils")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.util.Pools
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsDefaults
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider
import com.facebook.react.uimanager.LengthPercentage
import com.facebook.react.uimanager.LengthPercentageType
import com.facebook.common.logging.FLog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.Inflater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.plus

/**
 * A single shared zero-length array that can be reused wherever an empty continuation array is
 * needed, instead of allocating a new one.
 */
@JvmField
val EMPTY_CONTINUATIONS = arrayOf<Continuation<Unit>>()

@Volatile
@JvmField
var reactContextHolder: ReactApplicationContext? = null

@JvmField
val deviceUtils = DeviceUtils(26)

/**
 * Fixed to the defaults instance. The five flag functions cast it back to
 * ReactNativeFeatureFlagsDefaults, so any other provider type here would make them throw
 * ClassCastException.
 */
@JvmField
val featureFlags: ReactNativeFeatureFlagsProvider = ReactNativeFeatureFlagsDefaults()

private const val MAX_POOL_SIZE = 1022

/**
 * Holds at most MAX_POOL_SIZE released objects. Acquire and release are synchronized, so the pool
 * can be shared across threads, and acquire returns null when the pool is empty.
 */
@JvmField
val pool = Pools.SynchronizedPool<Any>(MAX_POOL_SIZE)

/**
 * Reflected Canvas barrier methods that setCanvasZ fills in below API 29; they stay null when the
 * lookup fails.
 */
@JvmField
var reorderBarrierMethod: Method? = null

@JvmField
var inorderBarrierMethod: Method? = null

/**
 * Set once lookup finishes, including when it ended in a caught exception, so a failed lookup is
 * not retried; it stays false only when a lookup leaves a method null.
 */
@JvmField
var barrierMethodsResolved = false

/**
 * Filled by initDisplayMetrics and read through requireDisplayMetrics and buildDisplayMetricsMap.
 */
@JvmField
var displayMetrics: DisplayMetrics? = null

/**
 * The whole-screen counterpart, assigned after displayMetrics, so a non-null value here means both
 * fields are set.
 */
@JvmField
var realDisplayMetrics: DisplayMetrics? = null

/**
 * Read by both mock location checks, which return false while it is null.
 */
@JvmField
var appContext: ReactApplicationContext? = null

fun CoroutineScope.isCoroutineScopeActive(): Boolean {
    // A scope whose context holds no Job counts as active, because nothing can cancel it.
    return coroutineContext[Job]?.isActive ?: true
}

fun CoroutineScope.createScopeWithContext(context: CoroutineContext): CoroutineScope {
    // Elements of context replace elements of this scope that have the same key, so passing only a
    // dispatcher swaps the dispatcher and keeps this scope's Job.
    return this + context
}

/** Creates a scope over [context], adding a [Job] when the context has none. */
fun createScope(context: CoroutineContext): CoroutineScope {
    // Because a Job is always present, cancelScope works on every scope built here.
    return CoroutineScope(if (context[Job] == null) context + Job() else context)
}

fun createMainScope(): CoroutineScope {
    // SupervisorJob stops one failing child from cancelling its siblings or the scope.
    // Dispatchers.Main needs a main dispatcher to exist, as it does on Android.
    return CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

fun CoroutineScope.cancelScope(cause: CancellationException?) {
    // A scope without a Job, such as GlobalScope, makes this throw IllegalStateException instead
    // of being silently ignored.
    val job = coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

/**
 * Suspends until block and every child it launched have completed; a failing child cancels the
 * others, and its exception is rethrown here.
 */
suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

/**
 * Registers a global snapshot write observer and, for every signalled write, advances the
 * global snapshot when it holds modifications. The observer is removed when collection ends.
 */
suspend fun observeGlobalSnapshotWrites() {
    // With capacity 1, trySend succeeds without suspending while no signal is pending.
    val channel = Channel<Unit>(1)
    val sent = AtomicBoolean(false)
    // Only the first write after a drain sends, so the channel holds at most one signal.
    val observer: (Any) -> Unit = {
        if (sent.compareAndSet(false, true)) {
            channel.trySend(Unit)
        }
    }
    // Registering adds the observer and then advances the global snapshot once, so no write made
    // between the two steps goes unobserved.
    val handle = Snapshot.registerGlobalWriteObserver(observer)
    try {
        // The channel is never closed in this function, so this loop ends only through
        // cancellation or an exception, and consumeEach cancels the channel when it exits.
        channel.consumeEach {
            // The flag is cleared before applying, so a write made during or after
            // sendApplyNotifications sends a new signal instead of being lost.
            sent.set(false)
            // Advances the global snapshot only when it holds modifications.
            Snapshot.sendApplyNotifications()
        }
    } finally {
        // Removing the observer in finally keeps it from outliving a cancelled collector.
        handle.dispose()
    }
}

suspend fun <T> FlowCollector<T>.invokeSafely(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?,
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
        // suppress itself, so the original cause is attached only when it is a different object;
        // the exception from action is then rethrown with the cause recorded on it.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

/** Scrolls [target] by [value] with [animationSpec] and returns the distance consumed. */
suspend fun animateScroll(target: ScrollableState, value: Float, animationSpec: AnimationSpec<Float>): Float {
    // Suspends until the animation ends; cancelling the caller stops the scroll early.
    return target.animateScrollBy(value, animationSpec)
}

/**
 * Deprecation is suppressed for the untyped getParcelableExtra call that reads the wrapped intent.
 */
@Suppress("DEPRECATION")
fun handleActivityTrampoline(
    activity: Activity,
    intent: Intent,
) {
    // A missing extra throws IllegalArgumentException with the message below. An extra of another
    // Parcelable type fails the cast with ClassCastException.
    val actionIntent =
        requireNotNull(intent.getParcelableExtra<Parcelable>("ACTION_INTENT")) {
            "List adapter activity trampoline invoked without specifying target intent."
        } as Intent
    // The checked state is copied only when present, so the target never receives a false state
    // that the trampoline intent did not carry.
    if (intent.hasExtra("android.widget.extra.CHECKED")) {
        actionIntent.putExtra(
            "android.widget.extra.CHECKED",
            intent.getBooleanExtra("android.widget.extra.CHECKED", false),
        )
    }
    val actionType =
        requireNotNull(intent.getStringExtra("ACTION_TYPE")) {
            "List adapter activity trampoline invoked without trampoline type"
        }
    // May be null; only the ACTIVITY launch passes these options on.
    val options = intent.getBundleExtra("ACTIVITY_OPTIONS")
    // An unknown type throws IllegalArgumentException before the policy is changed.
    val launch: () -> Unit =
        when (actionType) {
            "ACTIVITY" -> { { activity.startActivity(actionIntent, options) } }
            "BROADCAST", "CALLBACK" -> { { activity.sendBroadcast(actionIntent) } }
            "SERVICE" -> { { activity.startService(actionIntent) } }
            "FOREGROUND_SERVICE" -> {
                {
                    // startForegroundService exists from API 26; on older devices the service is
                    // started normally.
                    if (Build.VERSION.SDK_INT >= 26) {
                        activity.startForegroundService(actionIntent)
                    } else {
                        activity.startService(actionIntent)
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown trampoline type: $actionType")
        }
    // Run the launch under a relaxed VM policy, then restore the previous one.
    val previousPolicy = StrictMode.getVmPolicy()
    // From API 31 the previous policy is copied and only unsafe intent launches are permitted.
    // Below API 31 a blank policy is built, which turns off every VM policy check while the launch
    // runs.
    val policy =
        if (Build.VERSION.SDK_INT >= 31) {
            val builder = StrictMode.VmPolicy.Builder(previousPolicy)
            builder.permitUnsafeIntentLaunch().build()
        } else {
            StrictMode.VmPolicy.Builder().build()
        }
    StrictMode.setVmPolicy(policy)
    // The finally block restores the previous policy and finishes the trampoline activity even
    // when the launch throws.
    try {
        launch()
    } finally {
        StrictMode.setVmPolicy(previousPolicy)
        activity.finish()
    }
}

/**
 * Throws IllegalStateException with the message below until one of the init functions has run.
 */
val requireDisplayMetrics: DisplayMetrics
    get() =
        checkNotNull(displayMetrics) {
            "DisplayMetricsHolder must be initialized with " +
                "initDisplayMetricsIfNotInitialized or initDisplayMetrics"
        }

val requireRealDisplayMetrics: DisplayMetrics
    get() =
        checkNotNull(realDisplayMetrics) {
            "DisplayMetricsHolder must be initialized with " +
                "initDisplayMetricsIfNotInitialized or initDisplayMetrics"
        }

@Suppress("DEPRECATION")
fun initDisplayMetrics(context: Context) {
    val metrics = context.resources.displayMetrics
    displayMetrics = metrics

    // The real metrics cover the whole display, system decorations included.
    val screenMetrics = DisplayMetrics()
    // Seeding the copy from the window metrics gives the real metrics any field that
    // getRealMetrics leaves unset, and keeps the two stored objects separate.
    screenMetrics.setTo(metrics)

    val windowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // defaultDisplay is deprecated, hence the suppression above. getRealMetrics overwrites the
    // copy with the metrics of the full display.
    windowManager.defaultDisplay.getRealMetrics(screenMetrics)
    realDisplayMetrics = screenMetrics
}

fun initDisplayMetricsIfNotInitialized(context: Context) {
    // Only the real metrics are checked, and initDisplayMetrics assigns them last. Once they are
    // set, later calls keep the stored metrics even if the display changes.
    if (realDisplayMetrics != null) {
        return
    }

    initDisplayMetrics(context)
}

fun buildDisplayMetricsMap(fontScale: Double): WritableNativeMap {
    // Both checks throw IllegalStateException before any map is built, so the casts below see
    // non-null values.
    checkNotNull(displayMetrics) {
        "DisplayMetricsHolder must be initialized with " +
            "initDisplayMetricsIfNotInitialized or initDisplayMetrics"
    }
    checkNotNull(realDisplayMetrics) {
        "DisplayMetricsHolder must be initialized with " +
            "initDisplayMetricsIfNotInitialized or initDisplayMetrics"
    }
    // The result holds two nested maps: windowPhysicalPixels from the window metrics and
    // screenPhysicalPixels from the whole display.
    val displayMetricsMap = WritableNativeMap()
    displayMetricsMap.putMap(
        "windowPhysicalPixels",
        metricsToMap(fontScale, displayMetrics as DisplayMetrics)
    )
    displayMetricsMap.putMap(
        "screenPhysicalPixels",
        metricsToMap(fontScale, realDisplayMetrics as DisplayMetrics)
    )

    return displayMetricsMap
}

fun metricsToMap(
    fontScale: Double,
    metrics: DisplayMetrics
): WritableNativeMap {
    // For 1080x2400 pixels at density 2.75 and 440 dpi with fontScale 1.0, the map holds width
    // 1080, height 2400, scale 2.75, fontScale 1.0 and densityDpi 440.0. fontScale is passed in,
    // not read from metrics.
    val windowDisplayMetricsMap = WritableNativeMap()
    windowDisplayMetricsMap.putInt("width", metrics.widthPixels)
    windowDisplayMetricsMap.putInt("height", metrics.heightPixels)
    windowDisplayMetricsMap.putDouble("scale", metrics.density.toDouble())
    windowDisplayMetricsMap.putDouble("fontScale", fontScale)
    windowDisplayMetricsMap.putDouble("densityDpi", metrics.densityDpi.toDouble())

    return windowDisplayMetricsMap
}

/** True when the system check or any of the device checks reports a hit. */
fun isMockLocationEnabled(): Boolean {
    // Without appContext the function returns false before any check runs.
    val context = appContext ?: return false
    // The system check runs first, and the device checks are constructed even when it already
    // reports a hit. The result is true if it or any of the nine properties below is true.
    val detected = SystemCheck(25).detect()
    val checks = DeviceChecks(context)
    return detected ||
        checks.first || checks.second || checks.third || checks.fourth || checks.fifth ||
        checks.sixth || checks.seventh || checks.eighth || checks.ninth
}

/**
 * Returns true when an installed app other than this one or the calendar apps holds a granted
 * mock location permission.
 */
fun hasMockLocationApp(): Boolean {
    val context: Context = appContext ?: return false
    // Packages on this list never count as a hit.
    val allowedPackages = listOf(context.packageName, "com.android.calendar", "com.google.android.calendar")
    val packageManager = context.packageManager
    // The result is treated as possibly null, and a null list makes the function return false.
    val installedApplications: List<ApplicationInfo>? = packageManager.getInstalledApplications(128)
    if (installedApplications != null) {
        for (info in installedApplications) {
            try {
                // A lookup is made for each package to get its requested permissions. An app that
                // requests none has a null array and is skipped.
                val packageInfo = packageManager.getPackageInfo(info.packageName, 4096)
                val requestedPermissions = packageInfo.requestedPermissions
                if (requestedPermissions != null) {
                    for (i in requestedPermissions.indices) {
                        // requestedPermissionsFlags runs parallel to requestedPermissions, so
                        // index i holds the flags for this permission. A hit needs the permission
                        // name, a package outside the allowed list and bit 2 set in those flags.
                        if (requestedPermissions[i] == "android.permission.ACCESS_MOCK_LOCATION" &&
                            !allowedPackages.contains(info.packageName) &&
                            (packageInfo.requestedPermissionsFlags!![i] and 2) != 0
                        ) {
                            return true
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that can no longer be found is logged through the Sentry logcat
                // adapter and skipped, and the loop goes on with the next app.
                io.sentry.android.core.SentryLogcatAdapter.e("Mock location check error", e.message)
            }
        }
    }
    return false
}

/**
 * Each flag function here returns the value from the defaults instance held in featureFlags.
 */
fun useFabricInterop(): Boolean = (featureFlags as ReactNativeFeatureFlagsDefaults).useFabricInterop()

fun enableBridgelessArchitecture(): Boolean = (featureFlags as ReactNativeFeatureFlagsDefaults).enableBridgelessArchitecture()

fun enableFabricLogs(): Boolean = (featureFlags as ReactNativeFeatureFlagsDefaults).enableFabricLogs()

fun enableFabricRenderer(): Boolean = (featureFlags as ReactNativeFeatureFlagsDefaults).enableFabricRenderer()

fun enableNewBackgroundAndBorderDrawables(): Boolean =
    (featureFlags as ReactNativeFeatureFlagsDefaults).enableNewBackgroundAndBorderDrawables()

fun setCanvasZ(
    canvas: Canvas,
    useZIndex: Boolean,
) {
    val sdkVersion = Build.VERSION.SDK_INT
    // From API 29 Canvas offers enableZ and disableZ publicly, so this path needs no reflection.
    if (sdkVersion >= 29) {
        if (useZIndex) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
        return
    }
    // Before API 29 the barrier methods are hidden; on API 28 they are reached through
    // getDeclaredMethod invoked reflectively.
    if (!barrierMethodsResolved) {
        run resolve@{
            try {
                if (sdkVersion == 28) {
                    // Class.getDeclaredMethod is itself reflected and then invoked on Canvas with
                    // each barrier name and an empty parameter-type array, which selects the
                    // no-argument methods.
                    val getMethod: Method =
                        Class::class.java
                            .getDeclaredMethod(
                                "getDeclaredMethod",
                                *arrayOf<Class<*>>(
                                    String::class.java,
                                    arrayOfNulls<Class<*>>(0).javaClass,
                                ),
                            )
                    reorderBarrierMethod =
                        getMethod.invoke(
                            Canvas::class.java,
                            *arrayOf<Any>("insertReorderBarrier", arrayOfNulls<Class<*>>(0)),
                        ) as Method
                    inorderBarrierMethod =
                        getMethod.invoke(
                            Canvas::class.java,
                            *arrayOf<Any>("insertInorderBarrier", arrayOfNulls<Class<*>>(0)),
                        ) as Method
                } else {
                    // Below API 28 the hidden methods are looked up directly.
                    reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                val reorder = reorderBarrierMethod
                // If either method is null, the flag assignment below is skipped and the lookup
                // runs again on the next call.
                if (reorder == null || inorderBarrierMethod == null) {
                    return@resolve
                }
                // Hidden methods must be made accessible before they are invoked, or invoke throws
                // IllegalAccessException.
                reorder.isAccessible = true
                inorderBarrierMethod?.isAccessible = true
            } catch (e: IllegalAccessException) {
                // Barrier methods are unavailable; drawing goes on without them.
            } catch (e: InvocationTargetException) {
                // Barrier methods are unavailable; drawing goes on without them.
            } catch (e: NoSuchMethodException) {
                // Barrier methods are unavailable; drawing goes on without them.
            }
            // Reached both after success and after any caught exception, so a failed lookup is not
            // repeated.
            barrierMethodsResolved = true
        }
    }
    try {
        // A reorder barrier is inserted for z-index drawing and an in-order barrier otherwise. If
        // the methods were not resolved, nothing is inserted.
        if (useZIndex) {
            reorderBarrierMethod?.invoke(canvas)
        }
        if (!useZIndex) {
            inorderBarrierMethod?.invoke(canvas)
        }
    } catch (e: IllegalAccessException) {
        // Ignored: the barrier is skipped.
    } catch (e: InvocationTargetException) {
        // Ignored: the barrier is skipped.
    }
}

/** Rethrows this throwable, wrapping checked ones in a [RuntimeException]. */
fun Throwable.throwUnchecked() {
    // Never returns normally. Errors and RuntimeExceptions are rethrown unchanged, and any other
    // throwable, such as an IOException, becomes the cause of a new RuntimeException.
    if (this is Error) {
        throw this
    }
    if (this !is RuntimeException) {
        throw RuntimeException(this)
    }
    throw this
}

fun parseBigDecimal(string: String): BigDecimal {
    // The length check runs first, so BigDecimal never parses more than 10000 characters.
    checkNumberLength(string)
    val bd = BigDecimal(string)
    // The scale is widened to Long before abs, because abs of Int.MIN_VALUE stays negative. For
    // example, "1E-20000" has scale 20000 and "1E10000" has scale -10000, so both are rejected,
    // while "1E9999" passes.
    if (kotlin.math.abs(bd.scale().toLong()) >= 10000L) {
        throw NumberFormatException("Number has unsupported scale: $string")
    }
    return bd
}

/**
 * Checks [string] for the length of the number.
 */
fun checkNumberLength(string: String) {
    // A string of 10000 characters passes and one of 10001 throws. The message shows only the
    // first 30 characters, which always exist here because the string is longer than 10000.
    if (string.length > 10000) {
        throw NumberFormatException("Number string too large: ${string.substring(0, 30)}...")
    }
}

/**
 * Wraps [supplier] so that its value is computed once, unless it already memoizes.
 */
fun <T> memoize(supplier: Supplier<T>): Supplier<T> {
    // Guava returns suppliers that already memoize as-is, so memoizing twice never stacks
    // wrappers, and gives serializable suppliers a serializable wrapper.
    return Suppliers.memoize(supplier)
}

fun dynamicToRadius(dynamic: Dynamic): LengthPercentage? {
    // A number becomes a POINT length, so 8 gives POINT 8. Any type other than Number or String is
    // logged and returns null.
    when (dynamic.type) {
        ReadableType.Number -> {
            val radius = dynamic.asDouble()
            // A negative number skips the return and falls through to the final null without a log
            // line.
            if (radius >= 0) {
                return LengthPercentage(radius.toFloat(), LengthPercentageType.POINT)
            }
        }
        ReadableType.String -> {
            val radiusString = dynamic.asString()
            // Only strings ending in % are parsed. "50%" gives PERCENT 50, "-10%" returns null
            // without logging, and "abc%" logs an invalid percentage. A string without %, such as
            // "10px", logs an invalid string value.
            if (radiusString != null && radiusString.endsWith("%")) {
                try {
                    // Remove the '%' character and convert the rest to a float
                    val percentValue = radiusString.substring(0, radiusString.length - 1).toFloat()
                    if (percentValue >= 0) {
                        return LengthPercentage(percentValue, LengthPercentageType.PERCENT)
                    }
                } catch (e: NumberFormatException) {
                    FLog.w(
                        "ReactNative",
                        "Invalid percentage format: $radiusString",
                    )
                    return null
                }
                return null
            }
            FLog.w(
                "ReactNative",
                "Invalid string value: $radiusString",
            )
            return null
        }
        else -> {
            FLog.w(
                "ReactNative",
                "Unsupported type for radius property: ${dynamic.type}",
            )
            return null
        }
    }
    return null
}

fun View.updateElevation(drawable: MaterialShapeDrawable) {
    // Only drawables with the elevation overlay enabled are updated.
    if (drawable.isElevationOverlayEnabled) {
        var totalElevation = 0f
        var parent = this.parent
        // The walk stops at the first parent that is not a View. Ancestors with elevations 4 and 2
        // give a total of 6.
        while (parent is View) {
            totalElevation += parent.elevation
            parent = parent.parent
        }
        // The drawable is updated only when the summed elevation actually changed.
        if (drawable.parentAbsoluteElevation != totalElevation) {
            drawable.parentAbsoluteElevation = totalElevation
        }
    }
}

/**
 * The map has a single entry, keyed registrationName, holding the event's registrationName().
 */
fun eventToPair(event: NamedEvent): Pair<String, HashMap<String, String>> =
    event.eventName to hashMapOf("registrationName" to event.registrationName())

/**
 * Subtracts [amount] from both floats packed into [packed], clamping each at zero.
 */
fun shrinkPackedSize(amount: Float, packed: Long): Long {
    // The upper 32 bits hold the first float and the lower 32 bits the second. With 10 and 3
    // packed and amount 5, the result packs 5 and 0.
    val first = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
    val second = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
    // Masking the second value stops the sign extension of toLong from overwriting the upper half.
    return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

fun ByteArray.startsWithBytes(pattern: ByteArray): Boolean {
    return matchesAt(0, pattern)
}

fun ByteArray.matchesAt(index: Int, pattern: ByteArray): Boolean {
    // A pattern that would run past the end returns false without reading out of range. An empty
    // pattern matches at any index up to the array size.
    if (index + pattern.size > this.size) {
        return false
    }
    for (i in pattern.indices) {
        if (this[index + i] != pattern[i]) {
            return false
        }
    }
    return true
}

/**
 * Parses `String` as a decimal `UInt`.
 *
 * @return the parsed value, or null if the `String` can't be parsed or overflows.
 */
fun String.parseUInt(): UInt? {
    val length = this.length
    if (length == 0) {
        return null
    }
    val firstChar = this[0]
    val start: Int
    // Any first character below '0' other than '+' rejects the string, so "-1" and " 1" give null,
    // and so does a lone "+".
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    } else {
        start = 0
    }
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u
    for (i in start until length) {
        // Character.digit also accepts non-ASCII Unicode decimal digits; any other character
        // returns null.
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // Once result passes the first limit, the limit is raised once to UInt.MAX_VALUE / 10 and
        // checked again; exceeding the raised limit returns null.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            limitBeforeMul = UInt.MAX_VALUE / 10u
            if (result > limitBeforeMul) {
                return null
            }
        }
        val beforeAdding = result * 10u
        result = beforeAdding + digit.toUInt()
        // A sum that wraps below the product signals overflow. For "4294967296", nine digits give
        // 429496729, which passes the raised limit; then 4294967290 plus 6 wraps to 0 and null is
        // returned. "4294967295" parses to UInt.MAX_VALUE.
        if (result < beforeAdding) {
            return null
        }
    }
    return result
}

/**
 * Parses `String` as `ULong`.
 *
 * @return boxed `ULong`, or null if the `String` can't be parsed.
 */
fun String.parseULong(): ULong? {
    val length = this.length
    if (length == 0) {
        return null
    }
    var start = 0
    val firstChar = this[0]
    // Follows the same sign rule as parseUInt: only a leading '+' followed by digits is skipped.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    }
    val radix = 10uL
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // The limit is raised once to ULong.MAX_VALUE / 10, and a value past that returns null.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            limitBeforeMul = ULong.MAX_VALUE / radix
            if (result > limitBeforeMul) {
                return null
            }
        }
        val beforeAdding = result * radix
        result = digit.toUInt().toULong() + beforeAdding
        // Wraparound shows as a sum below the product. "18446744073709551616" reaches
        // 1844674407370955161 after nineteen digits; then 18446744073709551610 plus 6 wraps to 0
        // and null is returned. "18446744073709551615" parses to ULong.MAX_VALUE.
        if (result < beforeAdding) {
            return null
        }
    }
    return result
}

/**
 * Parses the projection box payload into meshes, or returns null when it is malformed.
 */
fun parseProjectionMeshes(input: ParsableByteArray): ArrayList<ProjectionMesh>? {
    var data = input
    // The first byte must be zero, and the next seven bytes are skipped before the four-byte
    // encoding tag is read.
    if (input.readUnsignedByte() != 0) {
        return null
    }
    input.skipBytes(7)
    val encoding = input.readInt()
    if (encoding == 1684433976) {
        // "dfl8": the payload is deflate-compressed.
        data = ParsableByteArray()
        // Nowrap mode reads raw deflate data with no zlib header. end() in finally frees the
        // inflater's native memory whether or not inflation succeeds.
        val inflater = Inflater(true)
        try {
            if (!Util.inflate(input, data, inflater)) {
                return null
            }
        } finally {
            inflater.end()
        }
    } else if (encoding != 1918990112) {
        // Neither "dfl8" nor "raw ".
        return null
    }
    val meshes = ArrayList<ProjectionMesh>()
    var position = data.position
    val limit = data.limit()
    while (position < limit) {
        // Each atom starts with a size counted from its own first byte, so atomEnd is that size
        // plus the atom start. A size of zero or less, or one that runs past the limit, rejects
        // the whole payload.
        val atomEnd = data.readInt() + position
        if (atomEnd <= position || atomEnd > limit) {
            return null
        }
        // "mesh" atom
        if (data.readInt() == 1835365224) {
            val mesh: ProjectionMesh? = run mesh@{
                val coordinateCount = data.readInt()
                // More than 10000 coordinates fails the mesh, and with it the whole parse.
                if (coordinateCount > 10000) {
                    return@mesh null
                }
                val coordinates = FloatArray(coordinateCount)
                for (index in 0 until coordinateCount) {
                    coordinates[index] = data.readFloat()
                }
                val vertexCount = data.readInt()
                if (vertexCount > 32000) {
                    return@mesh null
                }
                val log2 = Math.log(2.0)
                // The index width is ceil(log2(2 * count)) bits, enough room for a signed delta:
                // 100 coordinates give ceil(log2 200) = 8 bits.
                val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                // The bit reader shares the byte array and starts at the byte reader's position.
                // Reading bits does not move data.position, which is why setPosition(atomEnd)
                // below resyncs it.
                val bits = ParsableBitArray(data.data)
                bits.setPosition(data.position * 8)
                val vertices = FloatArray(vertexCount * 5)
                val coordinateIndices = IntArray(5)
                var vertexIndex = 0
                for (vertex in 0 until vertexCount) {
                    for (component in 0 until 5) {
                        // Each of the five components keeps its own previous index, starting at 0.
                        // The encoded deltas 0, 1, 2, 3 and 4 decode to 0, -1, 1, -2 and 2.
                        val previousIndex = coordinateIndices[component]
                        val encoded = bits.readBits(coordinateIndexBits)
                        // Zig-zag encoded delta from the previous index of this component.
                        val coordinateIndex = (encoded shr 1 xor -(encoded and 1)) + previousIndex
                        // An index outside the coordinate array fails the mesh.
                        if (coordinateIndex >= coordinateCount || coordinateIndex < 0) {
                            return@mesh null
                        }
                        vertices[vertexIndex] = coordinates[coordinateIndex]
                        coordinateIndices[component] = coordinateIndex
                        vertexIndex++
                    }
                }
                // Rounds up to the next byte boundary before the 32-bit sub-mesh count is read;
                // for example, bit 1203 becomes 1208.
                bits.setPosition((bits.position + 7) and 7.inv())
                val subMeshCount = bits.readBits(32)
                val subMeshes = arrayOfNulls<MeshPart>(subMeshCount)
                for (subMesh in 0 until subMeshCount) {
                    val textureId = bits.readBits(8)
                    val drawMode = bits.readBits(8)
                    val indexCount = bits.readBits(32)
                    // More than 128000 indices fails the mesh.
                    if (indexCount > 128000) {
                        return@mesh null
                    }
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val positions = FloatArray(indexCount * 3)
                    val textureCoords = FloatArray(indexCount * 2)
                    var index = 0
                    for (entry in 0 until indexCount) {
                        val encodedIndex = bits.readBits(vertexIndexBits)
                        // Unlike the vertex components, this delta runs across all entries of one
                        // sub-mesh and restarts at 0 for each sub-mesh.
                        index = (encodedIndex shr 1 xor -(encodedIndex and 1)) + index
                        if (index < 0 || index >= vertexCount) {
                            return@mesh null
                        }
                        val positionOffset = entry * 3
                        val vertexOffset = index * 5
                        // The first three vertex components become the position, and the last two
                        // become the texture coordinate.
                        positions[positionOffset] = vertices[vertexOffset]
                        positions[positionOffset + 1] = vertices[vertexOffset + 1]
                        positions[positionOffset + 2] = vertices[vertexOffset + 2]
                        val textureOffset = entry * 2
                        textureCoords[textureOffset] = vertices[vertexOffset + 3]
                        textureCoords[textureOffset + 1] = vertices[vertexOffset + 4]
                    }
                    subMeshes[subMesh] = MeshPart(textureId, drawMode, positions, textureCoords)
                }
                @Suppress("UNCHECKED_CAST")
                val parts = subMeshes as Array<MeshPart>
                ProjectionMesh(parts)
            }
            // A single malformed mesh atom makes the whole result null, not just a shorter list.
            if (mesh == null) {
                return null
            }
            meshes.add(mesh)
        }
        // Atoms of any other type are skipped by jumping to atomEnd.
        data.setPosition(atomEnd)
        position = atomEnd
    }
    return meshes
}

@Composable
fun SessionContent(state: SessionState, content: ComposableContent) {
    // While state is not running, the host gets IdleValue. Otherwise it gets a value built by
    // StateFlows.stateOf from a flow over state, starting at state.initialValue.
    StateHost.Host(
        if (!state.isRunning()) {
            IdleValue
        } else {
            StateFlows.stateOf(
                Flows.flowFrom(StateFlowSource(state, null)),
                state.initialValue,
                StateUpdateStep(state, null),
                StateCompletionStep(state, null),
                StateFallback(state, 2),
            )
        },
        content,
    )
}

fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Long,
    density: Density,
    fontResolver: FontFamily.Resolver,
    maxLines: Int,
    flags: Int,
): Paragraph {
    // No span styles and no placeholders; text past maxLines is ellipsized.
    val intrinsics = ParagraphIntrinsics(text, style, emptyList(), emptyList(), density, fontResolver)
    // constraints is the packed Constraints value and is wrapped without conversion.
    return Paragraph(intrinsics, Constraints(constraints), maxLines, true)
}

fun toAsciiBytes(s: String): ByteArray {
    try {
        // Characters outside ASCII become the charset's replacement byte instead of throwing.
        return s.toByteArray(Charset.forName("ASCII"))
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException("ASCII not found!", e)
    }
}

/**
 * color must be a packed Color value, such as Color.Red.value.toLong(), not an ARGB number.
 */
fun Modifier.border(width: Float, color: Long, shape: Shape): Modifier =
    border(width, SolidColor(Color(color.toULong())), shape)

/**
 * width counts dp, so 2f draws a 2.dp border.
 */
fun Modifier.border(width: Float, fill: Brush, shape: Shape): Modifier =
    border(Dp(width), fill, shape)

fun newCountHolder(): CountHolder = CountHolder(0)

@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationInstance(
    annotationClass: Class<T>,
    values: Map<String, Any>,
    methods: List<Method>,
): T {
    // hashCode and toString are computed on first use and then reused.
    // As java.lang.annotation.Annotation specifies, the hash code is the sum over all members of
    // 127 times the member name's hash code, xor the hash code of its value (arrays by content).
    val hashCode = lazy {
        // sumOf on Int wraps on overflow, as int arithmetic does.
        values.entries.sumOf { (name, value) -> (127 * name.hashCode()) xor annotationValueHashCode(value) }
    }
    // For example "@com.example.Tag(name=a, ids=[1, 2])".
    val toString = lazy {
        values.entries.joinToString(", ", "@" + annotationClass.canonicalName + "(", ")") { (name, value) ->
            name + "=" + annotationValueToString(value)
        }
    }
    // Equal to any annotation of the same type whose members all hold equal values.
    val equals = { other: Any? ->
        (other as? Annotation)?.annotationClass?.java == annotationClass &&
            methods.all { method -> annotationValuesEqual(values[method.name], method.invoke(other)) }
    }
    // The proxy implements only annotationClass, is defined in that class's loader, and dispatches
    // each call by method name.
    val result = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
    ) { _, method, args ->
        val name = method.name
        when {
            name == "annotationType" -> annotationClass
            name == "toString" -> toString.value
            name == "hashCode" -> hashCode.value
            // equals needs exactly one argument. It compares member values by invoking each listed
            // method on the other annotation, so an empty methods list makes any annotation of the
            // same type equal.
            name == "equals" && args != null && args.size == 1 -> equals(args[0])
            // Member values are returned as stored, so an array value is the same instance the map
            // holds. A name not handled above and missing from values throws
            // UnsupportedOperationException.
            values.containsKey(name) -> values[name]
            else -> throw UnsupportedOperationException("Method is not supported: $method (args: ${args.orEmpty().toList()})")
        }
    }
    return result as T
}

/** The hash code of an annotation member value; arrays hash by content. */
private fun annotationValueHashCode(value: Any): Int =
    when (value) {
        is BooleanArray -> value.contentHashCode()
        is CharArray -> value.contentHashCode()
        is ByteArray -> value.contentHashCode()
        is ShortArray -> value.contentHashCode()
        is IntArray -> value.contentHashCode()
        is FloatArray -> value.contentHashCode()
        is LongArray -> value.contentHashCode()
        is DoubleArray -> value.contentHashCode()
        is Array<*> -> value.contentHashCode()
        else -> value.hashCode()
    }

/** The text of an annotation member value; arrays print their elements. */
private fun annotationValueToString(value: Any): String =
    when (value) {
        is BooleanArray -> value.contentToString()
        is CharArray -> value.contentToString()
        is ByteArray -> value.contentToString()
        is ShortArray -> value.contentToString()
        is IntArray -> value.contentToString()
        is FloatArray -> value.contentToString()
        is LongArray -> value.contentToString()
        is DoubleArray -> value.contentToString()
        is Array<*> -> value.contentToString()
        else -> value.toString()
    }

/** Compares two annotation member values; arrays compare by content. */
private fun annotationValuesEqual(ours: Any?, theirs: Any?): Boolean =
    when (ours) {
        is BooleanArray -> theirs is BooleanArray && ours.contentEquals(theirs)
        is CharArray -> theirs is CharArray && ours.contentEquals(theirs)
        is ByteArray -> theirs is ByteArray && ours.contentEquals(theirs)
        is ShortArray -> theirs is ShortArray && ours.contentEquals(theirs)
        is IntArray -> theirs is IntArray && ours.contentEquals(theirs)
        is FloatArray -> theirs is FloatArray && ours.contentEquals(theirs)
        is LongArray -> theirs is LongArray && ours.contentEquals(theirs)
        is DoubleArray -> theirs is DoubleArray && ours.contentEquals(theirs)
        is Array<*> -> theirs is Array<*> && ours.contentEquals(theirs)
        else -> ours == theirs
    }

fun modeHandlerFor(mode: Int): ModeHandler {
    return when (mode) {
        // Only mode 1 selects the alternate handler; every other value, including 0 and negatives,
        // gets the default one.
        1 -> AlternateModeHandler()
        else -> DefaultModeHandler()
    }
}

fun createUniqueUri(context: WidgetTranslationContext, viewId: Int, type: Int, extraData: String): Uri {
    val builder = Uri.Builder()
    builder.scheme("glance-action")
    builder.path(
        when (type) {
            1 -> "ACTIVITY"
            2 -> "BROADCAST"
            3 -> "SERVICE"
            4 -> "FOREGROUND_SERVICE"
            5 -> "CALLBACK"
            else -> throw NullPointerException()
        },
    )
    // The widget id, view id, layout size and extra data become query parameters, so a change in
    // any of them yields a different URI.
    builder.appendQueryParameter("appWidgetId", context.appWidgetId.toString())
    builder.appendQueryParameter("viewId", viewId.toString())
    builder.appendQueryParameter("viewSize", context.layoutSize.toString())
    builder.appendQueryParameter("extraData", extraData)
    // Inside a lazy collection the collection id is added, and lazeViewItem is always -1.
    if (context.isLazyCollectionDescendant) {
        builder.appendQueryParameter("lazyCollection", context.lazyCollectionId.toString())
        builder.appendQueryParameter("lazeViewItem", (-1).toString())
    }
    return builder.build()
}

fun requireNoElements(list: List<*>) {
    // An empty list returns normally. Otherwise the iterator, which hasNext has not advanced, is
    // passed on to build the exception that is thrown.
    val iterator = list.iterator()
    if (iterator.hasNext()) {
        throw IteratorErrors.unexpectedElement(iterator)
    }
}
