/*
 * Gathers unrelated top-level helpers into one JVM facade class; the JvmName here must keep
 * matching HELPERS_CLASS_NAME, or the null-check and lateinit throwers can no longer find their
 * own stack frames. The JSON converters walk values recursively and move them to and from React
 * Native bridge maps and arrays. findSerializer chains several reflective lookups and uses
 * invokeCompanionSerializer and objectsEqual along the way. The pointer and layout helpers pack
 * two floats into one Long, x in the high 32 bits and y in the low 32, and project that pair onto
 * a single axis. The remaining helpers wrap Android APIs for animators, tints, package info and a
 * wake lock stored in WakeLockHolder.lock.
 */
@file:JvmName("SharedHelpers")

package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.StateListAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.PowerManager
import android.view.View
import com.norrebex.gamebooster.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import expo.modules.application.ApplicationPackageNameNotFoundException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.HashSet
import java.util.Locale
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// JVM name of this file's facade class; frames of this class are skipped or trimmed in error reports.
private const val HELPERS_CLASS_NAME = "unnamed.SharedHelpers"

/**
 * A top-level var, so one value is shared by every caller in the process, and nothing here guards
 * concurrent writes.
 */
var currentEntry: ValueTriple? = null

var sharedTracker: WeakReference<*>? = null

val INTERPOLATOR_NAMES: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")

/**
 * A single shared instance whose three fields are all null.
 */
val EMPTY_ENTRY: ValueTriple = ValueTriple(null, null, null)

val STATE_REG: NamedSymbol = NamedSymbol("STATE_REG", 2)

val STATE_COMPLETED: NamedSymbol = NamedSymbol("STATE_COMPLETED", 2)

val STATE_CANCELLED: NamedSymbol = NamedSymbol("STATE_CANCELLED", 2)

val NO_RESULT: NamedSymbol = NamedSymbol("NO_RESULT", 2)

val PARAM_CLAUSE_0: NamedSymbol = NamedSymbol("PARAM_CLAUSE_0", 2)

/**
 * A one-element attribute array holding only android.R.attr.stateListAnimator, in the IntArray
 * form that styled-attribute lookups take.
 */
val STATE_LIST_ANIMATOR_ATTRS: IntArray = intArrayOf(android.R.attr.stateListAnimator)

// Names the first caller outside this file in the message.
fun buildNullParameterMessage(paramName: String): String {
    // The first frames belong to Thread.getStackTrace itself, so the scan has to find this class
    // before it can skip past it.
    val stackTrace = Thread.currentThread().stackTrace
    val name = HELPERS_CLASS_NAME
    var index = 0
    // Precondition: at least one frame of this class must be on the stack, or the index runs off
    // the array; calls from inside this class always meet it.
    while (stackTrace[index].className != name) {
        index++
    }
    // Skips every consecutive helper frame. For example [getStackTrace,
    // SharedHelpers.buildNullParameterMessage, SharedHelpers.checkParameterNotNull, com.x.Foo.bar]
    // stops at index 3, which gives "method com.x.Foo.bar, parameter p".
    while (stackTrace[index].className == name) {
        index++
    }
    val element = stackTrace[index]
    return StringBuilderUtils.appendAll(
        "Parameter specified as non-null is null: method ",
        element.className,
        ".",
        element.methodName,
        ", parameter "
    ).append(paramName).toString()
}

fun read(holder: ModifierNodeHolder, local: CompositionLocalKey): Any? {
    // The attachment check comes first because the layout node lookup below depends on the node
    // being attached.
    if (!holder.node.isAttached) {
        ComposeErrors.throwIllegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.")
    }
    // The cast assumes the layout node's compositionLocalMap is a LocalValueMap; any other map
    // type fails with ClassCastException.
    val map = NodeLookup.requireLayoutNode(holder).compositionLocalMap as LocalValueMap
    return LocalMaps.read(map, local)
}

/**
 * Returns true at once for identical chars and false at once when case is not ignored, so the case
 * conversions run only when needed.
 */
fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if (char1 == char2) return true
    if (!ignoreCase) return false
    val a = Character.toUpperCase(char1)
    val b = Character.toUpperCase(char2)
    // Comparing the lowercase forms of the uppercased chars catches pairs whose uppercase forms
    // differ but whose lowercase forms agree; 'a' and 'A' already match at the uppercase step.
    return a == b || Character.toLowerCase(a) == Character.toLowerCase(b)
}

// selectTextStyle moved to AppTypography.kt.

fun computeConstrainedSize(constraints: Long, wrap: Boolean, mode: Int, width: Float): Long {
    // By operator precedence this reads (!wrap && mode not 2, 4 or 5) || !hasFixedWidth, so the
    // real max width is used only when wrap is set or mode is 2, 4 or 5, and the width is fixed.
    val maxWidth = if (!wrap && mode != 2 && mode != 4 && mode != 5 || !ConstraintsBits.hasFixedWidth(constraints)) {
        Integer.MAX_VALUE
    } else {
        ConstraintsBits.maxWidth(constraints)
    }
    // Packs 0, the chosen width, 0 and the constraint's max height. For example min 0, max 300,
    // and a width of 500 px after toPx gives 300, while min equal to max returns max without
    // converting width.
    return AppUtilsMath.packRange(
        0,
        if (ConstraintsBits.minWidth(constraints) != maxWidth) {
            RangeUtils.coerceIn(MathHelper.toPx(width), ConstraintsBits.minWidth(constraints), maxWidth)
        } else {
            maxWidth
        },
        0,
        ConstraintsBits.maxHeight(constraints)
    )
}

/**
 * An empty iterable gives an empty set, and duplicates across holders collapse because the result
 * is a HashSet.
 */
fun collectDistinctValues(iterable: Iterable<ValueHolder>): HashSet<Any?>? {
    val hashSet = HashSet<Any?>()
    for (yy in iterable) {
        val yy2 = yy.value
        // Returns null as soon as any holder's value is null, dropping whatever was already
        // collected; a non-Iterable value fails the cast instead.
        val iterable2: Iterable<Any?> = yy2 as Iterable<Any?>? ?: return null
        CollectionHelpers.addAllTo(iterable2, hashSet)
    }
    return hashSet
}

fun asNullableSerializer(f: ObjectSerializer): ObjectSerializer {
    // Returns the same serializer when its descriptor is already nullable, so a serializer is
    // never wrapped twice.
    return if (f.descriptor.isNullable) f else NullableSerializerWrapper(f)
}

// Walks the superclass chain until a class with an inline value representation is found.
fun findCompanionDescriptor(descriptor: ClassDescriptorRef): InlineValueRepresentation? {
    var superClass: ClassDescriptorRef? = null
    // Takes the first supertype that is neither Any nor an interface, meaning its classifier is a
    // CLASS or ENUM_CLASS; interfaces never stop the walk.
    for (supertype in descriptor.defaultType().typeConstructor().supertypes()) {
        val type = supertype as KotlinTypeRef
        if (TypeChecks.isAny(type)) {
            continue
        }
        val classifier = type.typeConstructor().declarationDescriptor()
        if (ClassIdResolver.isKind(classifier, ClassKindValue.CLASS) || ClassIdResolver.isKind(classifier, ClassKindValue.ENUM_CLASS)) {
            superClass = classifier as ClassDescriptorRef
            break
        }
    }
    if (superClass == null) {
        return null
    }
    val representation = superClass.valueRepresentation() as? InlineValueRepresentation
    // Recursion stops when no class supertype is left, which returns null, or when a superclass
    // has an InlineValueRepresentation.
    return representation ?: findCompanionDescriptor(superClass)
}

fun invokeCompanionSerializer(
    namedCompanionObject: Any,
    vararg fs: ObjectSerializer
): ObjectSerializer? {
    try {
        // Builds one ObjectSerializer parameter type per argument. Two arguments look up
        // serializer(ObjectSerializer, ObjectSerializer), and no arguments look up serializer().
        val clsArr: Array<Class<*>> = Array(fs.size) { ObjectSerializer::class.java }
        // getDeclaredMethod sees only methods declared on the companion's own class, not inherited
        // ones, and no accessibility change is made before invoke.
        val invoke = namedCompanionObject.javaClass.getDeclaredMethod("serializer", *clsArr)
            .invoke(namedCompanionObject, *fs)
        // A method that returns something other than an ObjectSerializer falls through to null,
        // just as a missing method does.
        if (invoke is ObjectSerializer) return invoke
    } catch (ignored: NoSuchMethodException) {
    } catch (e: InvocationTargetException) {
        // Rethrows with the underlying cause and prefers the cause's message over the wrapper's;
        // with no cause, the original exception is rethrown unchanged.
        val cause = e.cause ?: throw e
        throw InvocationTargetException(cause, cause.message ?: e.message)
    }
    return null
}

fun isInterfaceType(type: ReflectedClass): Boolean {
    return ClassReflector.toJavaClass(type).isInterface
}

/**
 * Both bounds are inclusive on each axis. With width limits 10..100 and height limits 0..50, the
 * pair (100, 50) passes and (101, 50) fails.
 */
fun isWithinConstraints(width: Int, height: Int, constraints: Long): Boolean {
    val minWidth = ConstraintsBits.minWidth(constraints)
    if (width <= ConstraintsBits.maxWidth(constraints) && minWidth <= width) {
        val minHeight = ConstraintsBits.minHeight(constraints)
        if (height <= ConstraintsBits.maxHeight(constraints) && minHeight <= height) {
            return true
        }
    }
    return false
}

val ComposeContext.isDarkTheme: Boolean
    get() = ((this as ComposeContextImpl).consume(ContextKeys.configuration) as Configuration).uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun isWhitespaceOrSpace(c: Char): Boolean {
    // Combines both checks because Character.isWhitespace excludes non-breaking spaces such as
    // U+00A0, which isSpaceChar accepts.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

fun createSuspendLambda(function: (Any?, Any?) -> Any?): GeneratorIterator {
    // The same iterator goes in twice to createUnintercepted, and the returned continuation is
    // stored in nextStep before the iterator is handed back.
    val iterator = GeneratorIterator()
    iterator.nextStep = CoroutineHelpers.createUnintercepted(iterator, iterator, function)
    return iterator
}

@Throws(JSONException::class)
fun jsonArrayToWritableArray(array: JSONArray): WritableArray {
    // Every numeric value is pushed as a double, so an integer such as 3 comes out as 3.0, and
    // longs above 2^53 lose precision.
    val writableNativeArray = Arguments.createArray()
    for (i in 0 until array.length()) {
        // Values of any type not handled below are skipped without a push, so the result can be
        // shorter than the source array.
        val obj = array.get(i)
        if (obj is Boolean) {
            writableNativeArray.pushBoolean(array.getBoolean(i))
        } else if (obj is Number) {
            val number = array.getDouble(i)
            writableNativeArray.pushDouble(number)
        } else if (obj is String) {
            writableNativeArray.pushString(array.getString(i))
        } else if (obj is JSONObject) {
            writableNativeArray.pushMap(jsonObjectToWritableMap(array.getJSONObject(i)))
        } else if (obj is JSONArray) {
            writableNativeArray.pushArray(jsonArrayToWritableArray(array.getJSONArray(i)))
        } else if (obj === JSONObject.NULL) {
            writableNativeArray.pushNull()
        }
    }
    return writableNativeArray
}

@Throws(JSONException::class)
fun jsonObjectToWritableMap(obj: JSONObject): WritableMap {
    // Mirrors jsonArrayToWritableArray for objects: numbers become doubles, nested objects and
    // arrays recurse, and keys with unhandled value types are left out.
    val writableNativeMap = Arguments.createMap()
    val iterator = obj.keys()
    while (iterator.hasNext()) {
        val str = iterator.next() as String
        val value = obj.get(str)
        if (value is Boolean) {
            writableNativeMap.putBoolean(str, obj.getBoolean(str))
        } else if (value is Number) {
            val number = obj.getDouble(str)
            writableNativeMap.putDouble(str, number)
        } else if (value is String) {
            writableNativeMap.putString(str, obj.getString(str))
        } else if (value is JSONObject) {
            writableNativeMap.putMap(str, jsonObjectToWritableMap(obj.getJSONObject(str)))
        } else if (value is JSONArray) {
            writableNativeMap.putArray(str, jsonArrayToWritableArray(obj.getJSONArray(str)))
        } else if (value === JSONObject.NULL) {
            writableNativeMap.putNull(str)
        }
    }
    return writableNativeMap
}

fun moveGapTo(buffer: GapBuffer, applier: NodeApplier, target: Int) {
    // Each pass closes one group, and the loop ends once the target lies strictly between the
    // current parent and currentGroupEnd, or once both parent and target are 0.
    while (true) {
        val parent = buffer.parent
        if (target > parent && target < buffer.currentGroupEnd || parent == 0 && target == 0) {
            return
        }
        // The buffer moves to the end of the current group before parent is read again; if that
        // parent is a node, the applier steps up before closeGroup changes the parent.
        buffer.advanceToGroupEnd()
        if (buffer.isNodeAt(buffer.parent)) {
            applier.up()
        }
        buffer.closeGroup()
    }
}

fun applyAxisOffset(pu: PackedOffset, eg: ScrollOrientation?, ou: AxisState): Long {
    // A null orientation returns the position untouched, with no projection.
    if (eg == null) return pu.position
    val axis = ou.axis
    // Axis 1 takes x from the high 32 bits and axis 2 takes y from the low 32; any other axis
    // value returns the position unchanged.
    val axisValue: Float = if (axis == 1) {
        Float.fromBits((pu.position shr 32).toInt())
    } else if (axis == 2) {
        Float.fromBits((pu.position and 0xffffffffL).toInt())
    } else {
        return pu.position
    }
    // The chosen value goes into the x slot for Horizontal and the y slot otherwise, with the
    // other slot set to 0. For example x=3, y=4 with axis 2 and Horizontal gives (4, 0).
    return if (eg == ScrollOrientation.Horizontal) {
        (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
    } else {
        (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xffffffffL)
    }
}

fun applyAxisOffsetPacked(pu: PackedOffset, eg: ScrollOrientation?, ou: AxisState): Long {
    // Same projection as applyAxisOffset, but it starts from previousPosition instead of position.
    val previous = pu.previousPosition
    if (eg == null) return previous
    val axis = ou.axis
    val axisValue: Float = if (axis == 1) {
        Float.fromBits((previous shr 32).toInt())
    } else if (axis == 2) {
        Float.fromBits((previous and 0xffffffffL).toInt())
    } else {
        return previous
    }
    return if (eg == ScrollOrientation.Horizontal) {
        (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
    } else {
        (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xffffffffL)
    }
}

@Throws(JSONException::class)
fun readableArrayToJson(array: ReadableArray): JSONArray {
    // Numbers are put as doubles, and org.json rejects NaN or infinite doubles with JSONException;
    // entries of other types are skipped.
    val jSONArray = JSONArray()
    for (i in 0 until array.size()) {
        when (array.getType(i)) {
            ReadableType.Null -> jSONArray.put(JSONObject.NULL)
            ReadableType.Boolean -> jSONArray.put(array.getBoolean(i))
            ReadableType.Number -> jSONArray.put(array.getDouble(i))
            ReadableType.String -> jSONArray.put(array.getString(i))
            // The !! throws NullPointerException if the bridge returns null for an entry whose
            // reported type is Map or Array.
            ReadableType.Map -> jSONArray.put(readableMapToJson(array.getMap(i)!!))
            ReadableType.Array -> jSONArray.put(readableArrayToJson(array.getArray(i)!!))
            else -> {}
        }
    }
    return jSONArray
}

@Throws(JSONException::class)
fun readableMapToJson(map: ReadableMap): JSONObject {
    // Mirrors readableArrayToJson per key, with the same double conversion, the same !! on nested
    // maps and arrays, and the same skipping of unhandled types.
    val jSONObject = JSONObject()
    val keySetIterator = map.keySetIterator()
    while (keySetIterator.hasNextKey()) {
        val nextKey = keySetIterator.nextKey()
        when (map.getType(nextKey)) {
            ReadableType.Null -> jSONObject.put(nextKey, JSONObject.NULL)
            ReadableType.Boolean -> jSONObject.put(nextKey, map.getBoolean(nextKey))
            ReadableType.Number -> jSONObject.put(nextKey, map.getDouble(nextKey))
            ReadableType.String -> jSONObject.put(nextKey, map.getString(nextKey))
            ReadableType.Map -> jSONObject.put(nextKey, readableMapToJson(map.getMap(nextKey)!!))
            ReadableType.Array -> jSONObject.put(nextKey, readableArrayToJson(map.getArray(nextKey)!!))
            else -> {}
        }
    }
    return jSONObject
}

// loadAppTypography moved to AppTypography.kt.

// Drops every frame up to and including the last one of the given class.
fun trimStackTrace(runtimeException: RuntimeException, str: String) {
    val stackTrace = runtimeException.stackTrace
    val length = stackTrace.size
    // Keeps the last matching frame, not the first, so nested helper frames of the same class are
    // all dropped.
    var lastIndex = -1
    for (index in 0 until length) {
        if (str == stackTrace[index].className) {
            lastIndex = index
        }
    }
    // With no match, -1 becomes 0 and the whole trace is kept. A match at index 2 keeps frames
    // from index 3 onward.
    lastIndex++
    runtimeException.stackTrace = stackTrace.copyOfRange(lastIndex, length)
}

fun applyElevationAnimator(ne: ElevatedAppBarLayout, f: Float) {
    val duration = ne.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
    val stateListAnimator = StateListAnimator()
    val state_enabled: Int = android.R.attr.state_enabled
    val imageVector: Int = R.attr.state_liftable
    val imageVector2: Int = R.attr.state_lifted
    // StateListAnimator runs the first state whose spec matches, so order matters: enabled,
    // liftable and not lifted animates elevation to 0 before the general enabled state can match.
    stateListAnimator.addState(
        intArrayOf(state_enabled, imageVector, -imageVector2),
        ObjectAnimator.ofFloat(ne, "elevation", 0.0f).setDuration(duration.toLong())
    )
    // Any other enabled state, including liftable and lifted, animates elevation to f over the
    // resource duration.
    stateListAnimator.addState(
        intArrayOf(android.R.attr.state_enabled),
        ObjectAnimator.ofFloat(ne, "elevation", f).setDuration(duration.toLong())
    )
    // The empty state set matches everything left, such as a disabled view, and drops elevation to
    // 0 with zero duration.
    stateListAnimator.addState(
        intArrayOf(),
        ObjectAnimator.ofFloat(ne, "elevation", 0.0f).setDuration(0.toLong())
    )
    ne.stateListAnimator = stateListAnimator
}

fun setDrawableTint(value: Int, drawable: Drawable) {
    drawable.setTint(value)
}

fun setDrawableTintList(drawable: Drawable, list: ColorStateList?) {
    // A null list clears the drawable's tint.
    drawable.setTintList(list)
}

fun createListSerializer(elementSerializer: ObjectSerializer): ListSerializer {
    return ListSerializer(elementSerializer, 0)
}

fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
    drawable.setTintMode(mode)
}

fun sizedViewHost(modifier: UiModifier, size: Float, flags: Int, vb: ComposeContext, changed: Int) {
    var currentSize = size
    var currentFlags = flags
    val composer = vb as ComposeContextImpl
    composer.startRestartGroup(1956202369)
    // The flag from composer.changed(modifier) is merged with the caller's changed bits and a
    // fixed mask; together they decide whether the body runs.
    val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or 0x1b0
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // When the body runs, the size argument is replaced by 48 and the flags by 1000, and those
        // values are what the restart block below captures.
        currentSize = 48f
        val sizedModifier = androidx.compose.foundation.layout.b.l(modifier, currentSize)
        // The factory is created once and remembered in the slot table. Later compositions find it
        // through nextSlot and reuse it instead of allocating again.
        var factory = composer.nextSlot()
        if (factory === ComposerEmpty.value) {
            factory = IndexedViewFactory(12)
            composer.updateRememberedValue(factory)
        }
        ViewInterop.hostView(factory as Function1<*, *>, sizedModifier, null, composer, 0, 4)
        currentFlags = 1000
    } else {
        // Skipping leaves the group's previous content in place.
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    // A restart block is installed only when endRestartGroup returns a scope, so that
    // recomposition can call back in with the stored arguments.
    if (scope != null) {
        scope.updateBlock = SizedViewRestart(modifier, currentSize, currentFlags, changed)
    }
}

fun concatValue(value: Any?, prefix: String?): String {
    // A null prefix is rendered as the text "null", so concatValue(5, null) returns "null5".
    return prefix + value
}

fun createNullableSerializer(f: ObjectSerializer): NullableListSerializer {
    return NullableListSerializer(StringValueSerializer.instance, f, 1)
}

fun throwReifiedUnsupported(): Nothing {
    // Always throws, which the Nothing return type tells the compiler.
    throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
}

fun layoutWithPolicy(policy: MeasureLogic, vb: ComposeContext, changed: Int) {
    val composer = vb as ComposeContextImpl
    composer.startRestartGroup(1380468206)
    // Skips only when the policy's changed bit comes out clean and the composer reports it is
    // skipping; otherwise the node is emitted again.
    if ((((if (composer.changed(policy)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val factory = LayoutNodeFactory.DEFAULT
        composer.startReplaceGroup(-1115894518)
        composer.startReplaceGroup(1886828752)
        // The node can be emitted only under a RootApplier; with any other applier, invalidApplier
        // is called and a NullPointerException is thrown.
        if (composer.applier !is RootApplier) {
            ComposeRuntimeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        // While inserting, a fresh node is built from the factory; during recomposition the
        // existing node is reused and only its measure policy is updated.
        if (composer.inserting) {
            composer.createNode(NodeConstructor(factory, 12))
        } else {
            composer.useNode()
        }
        NodeUpdates.set(composer, policy, NodeSetters.setMeasurePolicy)
        // Ends the node group, passing true, and then the two replace groups in the reverse order
        // in which they were opened.
        composer.end(true)
        composer.end(false)
        composer.end(false)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = LayoutRestart(policy, changed, 9)
    }
}

fun throwLateinitNotInitialized(s: String): Nothing {
    // For example, a property named foo gives "lateinit property foo has not been initialized".
    val uninitializedPropertyAccessException =
        UninitializedPropertyAccessException("lateinit property $s has not been initialized")
    // Trimming removes this helper's frames, so the thrown trace starts at the code that read the
    // property.
    trimStackTrace(uninitializedPropertyAccessException, HELPERS_CLASS_NAME)
    throw uninitializedPropertyAccessException
}

// Averages the last three positions while the pointer is moving, then forwards the offset along the axis.
fun dispatchAxisValue(
    target: DragEventTarget,
    pu: PackedOffset,
    eg: ScrollOrientation?,
    ou: AxisState,
    history: PositionHistory,
    origin: Long
) {
    val samples = history.samples
    val position = pu.position
    val pressed = pu.pressed
    var x = Float.fromBits((position shr 32).toInt())
    var y = Float.fromBits((pu.position and 0xffffffffL).toInt())
    val previousPressed = pu.previousPressed
    // A fresh press, meaning not pressed before and pressed now, clears the history, so averages
    // never mix samples from an earlier gesture.
    if (!previousPressed && pressed) {
        history.index = 0
        samples.clear()
    }
    // Samples are added only when pressed in both frames or released in both frames. Press and
    // release frames keep their raw position.
    if (!pu.isHiddenState && (previousPressed || !pressed)) {
        // Acts as a ring of three samples: entries are appended until there are three, then the
        // oldest slot is overwritten at index, which wraps back to 0 after 2.
        if (samples.size == 3) {
            samples[history.index++] = pu
        } else {
            samples.add(pu)
        }
        if (history.index == 3) {
            history.index = 0
        }
        val xs = ArrayList<Float>(samples.size)
        for (index in 0 until samples.size) {
            xs.add(Float.fromBits(((samples[index] as PackedOffset).position shr 32).toInt()))
        }
        // Averages the x of all stored samples, so x values of 10, 12 and 14 give 12; y is
        // averaged the same way below.
        x = ListUtils.average(xs).toFloat()
        val ys = ArrayList<Float>(samples.size)
        for (index in 0 until samples.size) {
            ys.add(Float.fromBits(((samples[index] as PackedOffset).position and 0xffffffffL).toInt()))
        }
        y = ListUtils.average(ys).toFloat()
    }
    var packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    if (eg != null) {
        val axis = ou.axis
        val axisValue: Float
        if (axis == 1) {
            axisValue = Float.fromBits((packed shr 32).toInt())
        } else {
            // An axis other than 1 or 2 sends the full averaged offset, minus origin, and returns
            // without projecting.
            if (axis != 2) {
                val id = pu.id
                val offset = OffsetMath.minus(packed, origin)
                (target.consumer as PositionConsumer).accept(id, offset)
                return
            }
            axisValue = Float.fromBits((packed and 0xffffffffL).toInt())
        }
        // Same projection as applyAxisOffset: the chosen value goes into the x slot for Horizontal
        // and the y slot otherwise, and the other slot becomes 0.
        packed = if (eg == ScrollOrientation.Horizontal) {
            (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xffffffffL)
        }
    }
    val id = pu.id
    // Offsets are sent relative to origin, and the consumer cast fails if target.consumer is not a
    // PositionConsumer.
    val offset = OffsetMath.minus(packed, origin)
    (target.consumer as PositionConsumer).accept(id, offset)
}

fun capitalizeChar(c: Char): String {
    // Uppercasing can expand a char into several, for example 'ß' to "SS"; that case returns the
    // first char plus the rest in lowercase, giving "Ss".
    val str: String = c.toString().uppercase(Locale.ENGLISH)
    val str2 = str
    if (str2.length > 1) {
        // This one character is returned with its full uppercase form and skips the lowercasing of
        // the tail.
        if (c == '\u0149') return str2
        val charAt = str2.get(0)
        val substring = str2.substring(1)
        return charAt + substring.lowercase(Locale.ROOT)
    }
    val java = c.toString().uppercase(Locale.ROOT)
    // When the English and root uppercase forms agree, the title-case form is used instead, so 'a'
    // gives "A" and a digraph char gives its title-case variant.
    return if (str2 == java) Character.toTitleCase(c).toString() else str2
}

// Waits until an event of the wanted kind arrives whose entries all pass the check, then returns the first entry.
suspend fun awaitNonEmptyResult(source: PointerEventSource): Any? {
    while (true) {
        val result = PointerEventSource.awaitEvent(source) as ResultList
        val type = result.type
        val changes = result.changes
        // Events whose type lacks both bits of the mask are ignored, and the loop waits for the
        // next one.
        if ((type and 0x42) != 0) {
            val size = (changes as Collection<*>).size
            var index = 0
            while (true) {
                // Reaching the end means isEmptyItem was true for every entry; a single entry for
                // which it is false breaks out and the wait continues.
                if (index >= size) {
                    return (changes as List<*>)[0]
                }
                if (!ContentHelpers.isEmptyItem((changes as List<*>)[index] as SampleCandidate)) {
                    break
                }
                index++
            }
        }
    }
}

val PackedOffset.isHiddenState: Boolean
    get() = previousPressed && !pressed

fun getPackageInfoOrThrow(
    manager: PackageManager,
    str: String
): PackageInfo {
    return try {
        // From API 33 the PackageInfoFlags overload is used, and the deprecated int overload below
        // it; both pass no extra flags.
        if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(str, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(str, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Wraps NameNotFoundException with the original as cause; the message mentions install
        // time for every caller.
        throw ApplicationPackageNameNotFoundException(
            "Unable to get install time of this application. Could not get package info or package name.",
            e
        )
    }
}

fun acquireWakeLock(context: Context) {
    val wakeLock = WakeLockHolder.lock
    // A lock that already exists and is held is kept, so repeated calls do not create more locks.
    if (wakeLock != null && wakeLock.isHeld) {
        return
    }
    val lock = (context.getSystemService("power") as PowerManager).newWakeLock(
        1,
        WakeLockHolder::class.java.canonicalName
    )
    // Not reference-counted, so one release frees the lock however many times it was acquired.
    // acquire() has no timeout, so the lock stays held until it is released.
    lock.setReferenceCounted(false)
    lock.acquire()
    WakeLockHolder.lock = lock
}

fun isEqualFloat(f: Float, boxed: Float?): Boolean {
    // A null box is never equal. Primitive float == makes NaN unequal to itself and 0.0 equal to
    // -0.0.
    return boxed != null && boxed.toFloat() == f
}

fun objectsEqual(a: Any?, b: Any?): Boolean {
    // Two nulls compare equal; otherwise a's equals decides the result.
    return if (a == null) b == null else a == b
}

fun withOffset(f: UiModifier, x2: Float): UiModifier {
    val offsetModifier_Transform = x2
    // The offset element is chained after every element already in f.
    return f.then(OffsetModifier(offsetModifier_Transform))
}

fun checkStateNotNull(value: Any?, name: String) {
    // Like every check below, it trims this class's frames so the trace starts at the caller; this
    // one throws IllegalStateException with the message "<name> must not be null".
    if (value == null) {
        val e = IllegalStateException(name + " must not be null")
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkNotNullValue(value: Any?) {
    // Throws a NullPointerException that has no message.
    if (value == null) {
        val e = NullPointerException()
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkNotNullWithMessage(value: Any?, message: String?) {
    // Throws a NullPointerException carrying the caller's message as given, which may be null.
    if (value == null) {
        val e = NullPointerException(message)
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkReturnedNotNull(value: Any?, name: String) {
    // Throws a NullPointerException with the message "<name> must not be null".
    if (value == null) {
        val e = NullPointerException(name + " must not be null")
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkParameterNotNull(value: Any?, name: String) {
    // The message names the first calling method outside this class, as built by
    // buildNullParameterMessage.
    if (value == null) {
        val e = NullPointerException(buildNullParameterMessage(name))
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkArgumentNotNull(value: Any?, name: String) {
    // Same message as checkParameterNotNull, but thrown as IllegalArgumentException.
    if (value == null) {
        val e = IllegalArgumentException(buildNullParameterMessage(name))
        trimStackTrace(e, HELPERS_CLASS_NAME)
        throw e
    }
}

fun checkRadix(radix: Int) {
    // Accepts 2 through 36 inclusive. For example 37 fails with "radix 37 was not in valid range "
    // followed by the IntRangeValue for 2..36.
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException(
            TextBuilders.withInt(radix, "radix ", " was not in valid range ").append(IntRangeValue(2, 36, 1)).toString()
        )
    }
}

// Collects the items found below the node, skipping leading and repeated separators and items rejected by a filter.
fun collectFilteredItems(handle: NodeHandle): FilteredItems {
    val collector = FilterCollector()
    // A bound reference to the collector's addFilter, so filters found during the traversal are
    // registered on the same collector that gathers the items.
    val addFilter = BoundFunctionReference(
        1,
        collector,
        FilterCollector::class.java,
        "addFilter",
        "addFilter\$foundation(Lkotlin/jvm/functions/Function1;)V",
        0,
        15
    )
    val collectorCallback = TraversalCallback(collector, 4)
    val callback = TraversalCallback(collectorCallback, addFilter)
    // The traversal must finish before the loop below runs, because both the items and the filters
    // are read from the collector afterwards.
    MathHelper.traverseDescendants(handle, FilterTraverseKey.INSTANCE, callback)
    val result = ObjectArrayList()
    val items = collector.items
    val content = items.content
    val size = items.size
    val none: Any? = null
    var index = 0
    var atStart = 1
    var previous: TraversalItem? = null
    var separator: SeparatorItem
    while (true) {
        separator = SeparatorItem.INSTANCE
        if (index >= size) {
            break
        }
        val item = content[index] as TraversalItem
        // Separators are dropped while atStart is set. atStart clears on the first non-separator
        // even if a filter rejects it, so [A(rejected), sep, B] yields [sep, B].
        if (atStart == 0 || item !== separator) {
            // A separator right after an accepted separator is dropped. previous moves only on
            // accepted items, so [sep, A, sep, sep, B, sep] becomes [A, sep, B, sep] before the
            // trailing separator is trimmed.
            var accepted = item !== separator || previous !== separator
            if (accepted && item !== separator) {
                val filters = collector.filters
                val filterContent = filters.content
                val filterCount = filters.size
                // A non-separator item must pass every filter; the first filter that returns false
                // rejects it.
                for (filterIndex in 0 until filterCount) {
                    @Suppress("UNCHECKED_CAST")
                    if (!(filterContent[filterIndex] as Function1<Any?, Boolean>).invoke(item)) {
                        accepted = false
                        break
                    }
                }
            }
            if (accepted) {
                result.add(item)
                previous = item
            }
            atStart = 0
        }
        index++
    }
    val last = if (!result.isEmpty()) result.content[result.size - 1] else none
    // Removes at most one trailing separator; the collapsing above already keeps two separators
    // from being adjacent.
    if (last as TraversalItem? === separator) {
        result.removeAt(result.size - 1)
    }
    var view = result.listView
    // The list view is created once and cached on the result list.
    if (view == null) {
        view = ObjectListView(result, 0)
        result.listView = view
    }
    return FilteredItems(view)
}

fun compareInts(i: Int, i2: Int): Int {
    // Returns exactly -1, 0 or 1, never the difference, so the result cannot overflow;
    // compareInts(5, 9) returns -1.
    if (i < i2) {
        return -1
    }
    if (i == i2) {
        return 0
    }
    return 1
}

fun compareLongs(j: Long, j2: Long): Int {
    if (j < j2) {
        return -1
    }
    if (j == j2) {
        return 0
    }
    return 1
}

// Tries, in order: plain enums, the companion, a static INSTANCE object, a marked companion,
// the generated serializer class, and finally the polymorphic fallback.
fun findSerializer(type: ReflectedClass, vararg args: ObjectSerializer): ObjectSerializer? {
    val javaClass = ClassReflector.toJavaClass(type)
    // Plain enums get a serializer built from their constants, unless either annotation is
    // present, in which case they go through the lookups below.
    if (javaClass.isEnum &&
        javaClass.getAnnotation(SerializeWith::class.java) == null &&
        javaClass.getAnnotation(PolymorphicMarker::class.java) == null
    ) {
        @Suppress("UNCHECKED_CAST")
        return EnumValuesSerializer(javaClass.canonicalName, javaClass.enumConstants as Array<Enum<*>>)
    }
    var companion: Any? = null
    // Any failure reading Companion, whether the field is missing or inaccessible, leaves
    // companion null and moves on.
    try {
        val declaredField: Field = javaClass.getDeclaredField("Companion")
        declaredField.isAccessible = true
        companion = declaredField.get(null)
    } catch (ignored: Throwable) {
    }
    val companionSerializer = if (companion == null) null else invokeCompanionSerializer(companion, *args)
    if (companionSerializer != null) {
        return companionSerializer
    }
    val canonicalName = javaClass.canonicalName
    var objectSerializer: ObjectSerializer? = null
    // The INSTANCE lookup is skipped for java. and kotlin. classes and for classes with no
    // canonical name, such as anonymous or local classes.
    if (canonicalName != null &&
        !TextMatching.startsWith(canonicalName, "java.", false) &&
        !TextMatching.startsWith(canonicalName, "kotlin.", false)
    ) {
        var instanceField: Field? = null
        var fieldMatches = 0
        for (field in javaClass.declaredFields) {
            if (objectsEqual(field.name, "INSTANCE") &&
                objectsEqual(field.type, javaClass) &&
                Modifier.isStatic(field.modifiers)
            ) {
                fieldMatches++
                instanceField = field
                if (fieldMatches > 1) {
                    break
                }
            }
        }
        // Needs exactly one static field named INSTANCE whose type is the class itself; none, or a
        // second match, disables this path.
        if (fieldMatches != 1) {
            instanceField = null
        }
        if (instanceField != null) {
            val instance = instanceField.get(null)
            var serializerMethod: Method? = null
            var methodMatches = 0
            // Searches public methods, inherited ones included, for exactly one no-argument
            // serializer() whose return type is exactly ObjectSerializer; a method declared with a
            // subtype does not match.
            for (method in javaClass.methods) {
                if (objectsEqual(method.name, "serializer") &&
                    method.parameterTypes.size == 0 &&
                    objectsEqual(method.returnType, ObjectSerializer::class.java)
                ) {
                    methodMatches++
                    serializerMethod = method
                    if (methodMatches > 1) {
                        break
                    }
                }
            }
            if (methodMatches != 1) {
                serializerMethod = null
            }
            if (serializerMethod != null) {
                val serializer = serializerMethod.invoke(instance)
                if (serializer is ObjectSerializer) {
                    objectSerializer = serializer
                }
            }
        }
    }
    if (objectSerializer != null) {
        return objectSerializer
    }
    var markedCompanionClass: Class<*>? = null
    // Uses the first nested class carrying CompanionMarker and reads the static field named after
    // its simple name.
    for (declaredClass in javaClass.declaredClasses) {
        if (declaredClass.getAnnotation(CompanionMarker::class.java) != null) {
            markedCompanionClass = declaredClass
            break
        }
    }
    val markedCompanion: Any? = if (markedCompanionClass != null) {
        val simpleName = markedCompanionClass.simpleName
        try {
            val declaredField = javaClass.getDeclaredField(simpleName)
            declaredField.isAccessible = true
            declaredField.get(null)
        } catch (e: Throwable) {
            null
        }
    } else {
        null
    }
    var serializer: ObjectSerializer? = if (markedCompanion == null) null else invokeCompanionSerializer(markedCompanion, *args)
    if (serializer == null) {
        // Looks for exactly one nested class named $serializer and reads its public INSTANCE
        // field; a missing field gives null, while other reflection errors propagate.
        serializer = try {
            var generatedClass: Class<*>? = null
            var classMatches = 0
            for (declaredClass in javaClass.declaredClasses) {
                if (declaredClass.simpleName == "\$serializer") {
                    classMatches++
                    generatedClass = declaredClass
                    if (classMatches > 1) {
                        break
                    }
                }
            }
            if (classMatches != 1) {
                generatedClass = null
            }
            val instanceField = generatedClass?.getField("INSTANCE")
            val instance = if (instanceField != null) instanceField.get(null) else null
            instance as? ObjectSerializer
        } catch (e: NoSuchFieldException) {
            null
        }
    }
    if (serializer == null) {
        var polymorphic: OpenPolymorphicSerializer? = null
        // The polymorphic fallback applies when PolymorphicMarker is present, or when
        // SerializeWith names OpenPolymorphicSerializer itself, compared as Kotlin classes.
        // Otherwise the result is null.
        var usePolymorphic = javaClass.getAnnotation(PolymorphicMarker::class.java) != null
        if (!usePolymorphic) {
            val annotation = javaClass.getAnnotation(SerializeWith::class.java)
            if (annotation != null) {
                val serializerClass = annotation.with.java
                val factory = Reflections.factory
                usePolymorphic = factory.kotlinClass(serializerClass) == factory.kotlinClass(OpenPolymorphicSerializer::class.java)
            }
        }
        if (usePolymorphic) {
            polymorphic = OpenPolymorphicSerializer(ClassReflector.toKotlinClass(javaClass))
        }
        serializer = polymorphic
    }
    return serializer
}

fun copyValueParameters(
    list: ArrayList<*>,
    oldValueParameters: Collection<*>,
    ue: KCallableInfo
): ArrayList<ValueParameter> {
    // zip stops at the shorter input, so extra types or extra old parameters are dropped.
    val zip = ListUtils.zip(list, oldValueParameters)
    val arrayList = ArrayList<ValueParameter>(CollectionUtils.collectionSizeOrDefault(zip, 10))
    for (element in zip) {
        val pair = element as Pair<*, *>
        // Each new parameter takes its type from list and keeps the old one's index, annotations,
        // name, flags and source, with ue as its owner.
        val a = pair.first as KotlinTypeRef
        val b = pair.second as ValueParameter
        val index = b.index
        val annotations = (b as AnnotatedDeclaration).annotations
        val name = (b as NamedDeclaration).name
        val declaresDefaultValue = b.declaresDefaultValue()
        val isCrossinline = b.isCrossinline
        val isNoinline = b.isNoinline
        // A vararg element type is recomputed from the new type, and only when the old parameter
        // was a vararg.
        val varargElementType = if (b.varargElementType != null) DescriptorHelper.builtInsOf(ue).arrayTypes().elementTypeOf(a) else null
        val source = (b as SourcedDeclaration).source
        arrayList.add(
            ValueParameter(
                ue,
                null,
                index,
                annotations,
                name,
                a,
                declaresDefaultValue,
                isCrossinline,
                isNoinline,
                varargElementType,
                source
            )
        )
    }
    return arrayList
}

fun createTranslationAnimator(
    view: View,
    le: TransitionSnapshot,
    i: Int,
    i2: Int,
    f: Float,
    f2: Float,
    f3: Float,
    f4: Float,
    interpolator: TimeInterpolator?,
    lv: TransitionRef
): ObjectAnimator? {
    var x = f
    var y = f2
    val translationX = view.translationX
    val translationY = view.translationY
    // A transition_position tag on the snapshot view replaces the given start. For example tag
    // [100, 200], i=80, i2=150 and current translation (5, 0) give a start of (25, 50).
    val position = le.view.getTag(R.id.transition_position) as IntArray?
    if (position != null) {
        x = position[0] - i + translationX
        y = position[1] - i2 + translationY
    }
    // The start translation is applied immediately, so the view sits there even when no animator
    // is returned.
    view.translationX = x
    view.translationY = y
    // A start equal to the end (f3, f4) needs no animation and returns null.
    if (x == f3 && y == f4) {
        return null
    }
    val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, x, f3),
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, y, f4)
    )
    val translationListener = TranslationListener(view, le.view, translationX, translationY)
    // One listener, given the view's translations before they were overwritten, is registered on
    // both the transition and the animator.
    lv.addListener(translationListener)
    animator.addListener(translationListener)
    // A null interpolator makes the animator interpolate linearly.
    animator.setInterpolator(interpolator)
    return animator
}

fun GestureHandlerData.toGestureEventMap(): WritableMap {
    val createMap: WritableMap = Arguments.createMap()
    createMap.putInt("handlerTag", this.handlerTag)
    createMap.putInt("state", this.state)
    createMap.putInt("numberOfTouches", this.numberOfTouches)
    createMap.putInt("eventType", this.eventType)
    createMap.putInt("pointerType", this.pointerType)
    // Each touch array is taken and its field cleared, so a second call on the same data gets
    // empty arrays instead of the same instance.
    var changedTouches = this.changedTouches
    this.changedTouches = null
    if (changedTouches == null) {
        changedTouches = Arguments.createArray()
    }
    createMap.putArray("changedTouches", changedTouches)
    var allTouches = this.allTouches
    this.allTouches = null
    if (allTouches == null) {
        allTouches = Arguments.createArray()
    }
    createMap.putArray("allTouches", allTouches)
    // When useBeganForActive is set, state 4 is reported as 2, overwriting the state key written
    // above.
    if (this.useBeganForActive && this.state == 4) {
        createMap.putInt("state", 2)
    }
    return createMap
}
