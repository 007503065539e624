/*
 * Bundles small, unrelated operations behind one single-argument function, picked by the kind
 * fixed at construction. They cover device facts such as a random id, uptime, memory limit, root
 * indicators and per-locale details, along with reads and actions on fetch request and response
 * objects, descriptor checks and writes to shared FeatureFlags2 state. Kinds that take an array
 * read their target from index 0, and any kind above 24 compares a Pc0 argument with
 * TypeConstants.excludedName.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import expo.modules.fetch.NativeRequest
import expo.modules.fetch.NativeResponse
import java.io.File

/**
 * The kind never changes after construction, so each instance always runs the same branch of
 * invoke, and an argument of the wrong type for that branch fails with ClassCastException at the
 * cast.
 */
class DeviceInfoFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Accepts and discards owner, so the result is the same as constructing with kind alone.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Returns a fresh version 4 UUID string on every call.
            0 -> { return java.util.UUID.randomUUID().toString() }
            1 -> { val descriptor = p1 as kt; return DescriptorHelper.describe(descriptor) }
            2 -> { return AnnotationHolder.defaultEntry }
            // Milliseconds since boot, not counting deep sleep, returned as a Double.
            3 -> { return android.os.SystemClock.uptimeMillis().toDouble() }
            // Runtime.maxMemory reports Long.MAX_VALUE when there is no set limit, and that case
            // becomes -1.0 instead of a huge number.
            4 -> { val maxMemory = Runtime.getRuntime().maxMemory(); return if (maxMemory != Long.MAX_VALUE) maxMemory.toDouble() else -1.0 }
            // Root check: test-keys build tags, a Superuser app or an su binary
            5 -> { val skipChecks = RootDetector.skipRootChecks(); val tags = Build.TAGS; return (!skipChecks && tags != null && StringUtils2.contains(tags, "test-keys", false)) || File("/system/app/Superuser.apk").exists() || (!skipChecks && File("/system/xbin/su").exists()) }
            6 -> { val args = p1 as kotlin.Array<Any?>; return (args[0] as NativeResponse).g() }
            // Cancels the response body only if streaming has not already started; once
            // BODY_STREAMING_STARTED holds, the call does nothing and still returns Unit.
            7 -> { val args = p1 as kotlin.Array<Any?>; val first = args[0]; val reason = args[1] as String; val response = first as NativeResponse; if (!response.e(ValueHolder3.BODY_STREAMING_STARTED)) response.f(ValueHolder3.BODY_STREAMING_CANCELED); return Unit }
            8 -> { val args = p1 as kotlin.Array<Any?>; return (args[0] as NativeResponse).d.b }
            // Kinds 9 to 13 read fields of the response's init data, with fixed fallbacks when it
            // is null: q00.a, -1, an empty string for both text fields, and false.
            9 -> { val args = p1 as kotlin.Array<Any?>; val init = (args[0] as NativeResponse).g; return if (init != null) init.a else q00.a }
            10 -> { val args = p1 as kotlin.Array<Any?>; val init = (args[0] as NativeResponse).g; return if (init != null) init.b else -1 }
            11 -> { val args = p1 as kotlin.Array<Any?>; val init = (args[0] as NativeResponse).g; if (init != null) { val c = init.c; if (c != null) return c else return "" } else return "" }
            12 -> { val args = p1 as kotlin.Array<Any?>; val init = (args[0] as NativeResponse).g; if (init != null) { val d = init.d; if (d != null) return d else return "" } else return "" }
            13 -> { val args = p1 as kotlin.Array<Any?>; val init = (args[0] as NativeResponse).g; return if (init != null) init.e else false }
            14 -> { val args = p1 as kotlin.Array<Any?>; (args[0] as NativeRequest).c(); return Unit }
            15 -> { val uri = UriHolder.uri; return uri?.toString() }
            // True only when descriptor.b() is 1 and the class id of its bx member is a key of
            // Registry.mappedClasses; any other value of b() returns false without resolving
            // anything.
            16 -> { val descriptor = p1 as kt; if (descriptor.b() == 1) { val member = descriptor.f_3(); val classDescriptor = member as bx; Registry.label; val classId = ClassIdResolver.classIdOf(classDescriptor); return Registry.mappedClasses.containsKey(classId) }; return false }
            // One map of locale details per entry of the default locale list
            17 -> { val list = ArrayList<Any?>(); LocaleListWrapper.defaultInstance; val localeList = android.os.LocaleList.getDefault(); val wrapper = LocaleListWrapper(LocaleListAdapter(localeList)); val size = localeList.size(); for (idx in 0 until size) { try { val locale: java.util.Locale? = wrapper.impl.localeList.get(idx); if (locale != null) { val instance = java.text.DecimalFormatSymbols.getInstance(locale); val pair = Pair("languageTag", locale.toLanguageTag()); val pair1 = Pair("regionCode", LocaleHelper.regionCode(locale)); val pair2 = Pair("languageRegionCode", LocaleHelper.languageRegionCode(locale)); val pair3 = Pair("textDirection", if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) "rtl" else "ltr"); val pair4 = Pair("languageCode", locale.language); var script: String? = locale.script; if (script?.length == 0) script = null; val pair5 = Pair("languageScriptCode", script); val pair6 = Pair("decimalSeparator", instance.decimalSeparator.toString()); val pair7 = Pair("digitGroupingSeparator", instance.groupingSeparator.toString()); val pair8 = Pair("measurementSystem", MeasurementHelper.measurementSystem(locale)); val regionCode2 = LocaleHelper.regionCode(locale); val pair9 = Pair("temperatureUnit", if (regionCode2 == null) null else { val set = LocaleHelper.fahrenheitRegions; if (set.contains(regionCode2)) "fahrenheit" else "celsius" }); val pairs: kotlin.Array<Pair<String, Any?>> = arrayOf(pair, pair1, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9); list.add(MapFactory.plus(MapFactory.mapOf(pairs), MeasurementHelper.extras(locale))) } } catch (e: Exception) { io.sentry.android.core.SentryLogcatAdapter.w("expo-localization", "Failed to get locale for index $idx", e) } }; return list }
            18 -> { return (p1 as rR0).b.invoke() }
            // Kinds 19 and 20 return the argument itself, only checking that it is a kt.
            19 -> { return p1 as kt }
            20 -> { return p1 as kt }
            // Registers the Spliterator signature with the builder, qualified by two copies of
            // DefaultAnnotation.value.
            21 -> { val builder = p1 as WT1; val signature = "java/util/" + "Spliterator"; val qualifiers = arrayOf(DefaultAnnotation.value, DefaultAnnotation.value); builder.c(signature, qualifiers); return Unit }
            // Kinds 22 to 24 only set shared FeatureFlags2 state, and 23 and 24 do the same thing.
            22 -> { FeatureFlags2.started = true; return Unit }
            23 -> { FeatureFlags2.active = false; return Unit }
            24 -> { FeatureFlags2.active = false; return Unit }
            else -> { val name = p1 as Pc0; return name != TypeConstants.excludedName }
        }
    }
}
