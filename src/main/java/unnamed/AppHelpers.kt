/*
 * Static helpers for an Android app that mixes React Native, Jetpack Compose and Kotlin reflection
 * code. The main groups are: opening a network settings screen through a chain of fallback
 * intents, checking UTF-8 validity across buffer boundaries, turning a drawable into a bitmap,
 * reading a versioned built-in class definition, running a depth-first search with a shared
 * visited set, and several Compose helpers for focus, layout and local-providing containers. Most
 * helpers are independent and keep no state between calls. The exceptions are the three reflection
 * fields that initTransformBuilderReflection fills, and the lruCacheSmall pool used when
 * converting drawables.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.safedk.android.utils.Logger

import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.util.AbstractList
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

/**
 * Abstract base whose subclasses supply bounds and typeface callbacks, while the companion holds
 * static helpers and shared fields reachable from Java through JvmField and JvmStatic.
 */
abstract class AppHelpers {

    companion object {
        @JvmField
        var cachedItems: ArrayList<*>? = null

        @JvmField
        var transformBuilderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        @JvmField
        var scheduler: ScheduledExecutorService? = null

        @JvmField
        val smallLruCache = UIManagerBridge(12)

        @JvmField
        val largeLruCache = wV0(12)

        /**
         * Used by drawableToBitmapResource in place of the caller's pool whenever the produced
         * bitmap came straight out of a BitmapDrawable rather than being drawn fresh.
         */
        @JvmField
        val lruCacheSmall = OW(13)

        @JvmField
        val emptyStateHolder = StateHolder()

        @JvmStatic
        fun openNetworkSettings(context: ReactApplicationContext) {
            // Lowercasing with Locale.ROOT keeps the substring checks below independent of the
            // device language.
            val brand = Build.BRAND.lowercase(Locale.ROOT)
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            // The vendor-specific path is taken when the manufacturer contains the first fragment
            // or the brand contains either of the other two. Every other device goes straight to
            // the generic wireless settings screen.
            if (!manufacturer.contains("xiaomi") && !brand.contains("poco") && !brand.contains("redmi")) {
                tryStartActivity(context, Intent("android.settings.WIRELESS_SETTINGS"))
                return
            }
            val intent = Intent()
            intent.component = ComponentName(
                "com.miui.networkassistant",
                "com.miui.networkassistant.ui.activity.TrafficManageActivity"
            )
            // tryStartActivity returns false on any exception, so each failed launch moves on to
            // the next candidate screen.
            if (!tryStartActivity(context, intent)) {
                val boosterIntent = Intent()
                boosterIntent.component = ComponentName(
                    "com.xiaomi.networkbooster",
                    "com.xiaomi.networkbooster.ui.MainActivity"
                )
                // Because && short-circuits, the chain stops at the first screen that launches:
                // the vendor booster activity, then Wi-Fi, then data roaming, and finally wireless
                // settings, whose own result is ignored.
                if (!tryStartActivity(context, boosterIntent) &&
                    !tryStartActivity(context, Intent("android.settings.WIFI_SETTINGS")) &&
                    !tryStartActivity(context, Intent("android.settings.DATA_ROAMING_SETTINGS"))
                ) {
                    tryStartActivity(context, Intent("android.settings.WIRELESS_SETTINGS"))
                }
            }
        }

        // Returns 0 when bytes[start, limit) is well-formed UTF-8, -1 when malformed,
        // otherwise a state describing an incomplete trailing sequence.
        @JvmStatic
        fun partialIsValidUtf8(start: Int, bytes: ByteArray, limit: Int): Int {
            var index = start
            // Fast path that skips pure ASCII, since non-negative signed bytes are single-byte
            // characters. A buffer that is ASCII up to limit returns 0 without entering the main
            // loop.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0
            }
            while (index < limit) {
                val next = index + 1
                val first = bytes[index].toInt()
                if (first < 0) {
                    // A lead byte below -32 (0xE0) starts a two-byte sequence. Requiring at least
                    // -62 (0xC2) rejects stray continuation bytes and the overlong leads 0xC0 and
                    // 0xC1.
                    if (first < -32) {
                        if (next >= limit) {
                            // A lone two-byte lead at the very end is reported as its own negative
                            // value, which is never -1 because 0xFF is not a valid lead.
                            return first
                        }
                        if (first >= -62) {
                            // index is advanced before the continuation check. If bytes[next] is
                            // not in 0x80..0xBF (signed -128..-65), control falls through to the
                            // return -1 below.
                            index += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (first < -16) {
                        // Fewer than two bytes follow this three-byte lead, so the partial tail is
                        // encoded by incompleteStateAt instead of being read past limit.
                        if (next >= limit - 1) {
                            return incompleteStateAt(next, bytes, limit)
                        }
                        val thirdIndex = index + 2
                        val second = bytes[next].toInt()
                        // For lead 0xE0 (-32) the second byte must be at least 0xA0 (-96), which
                        // rejects overlong forms. For lead 0xED (-19) it must be below 0xA0, which
                        // rejects surrogate code points.
                        if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                            index += 3
                            if (bytes[thirdIndex] <= -65) {
                                continue
                            }
                        }
                    } else {
                        if (next >= limit - 2) {
                            return incompleteStateAt(next, bytes, limit)
                        }
                        val thirdIndex = index + 2
                        val second = bytes[next].toInt()
                        if (second <= -65) {
                            // This packs the lead's low nibble and the second byte into one test.
                            // For lead -16 (0xF0) and second -112 (0x90) the sum is 0, which
                            // passes. Second -128 gives -16, whose shr 30 is -1, so it fails as
                            // overlong. For lead -12 (0xF4) the shifted nibble is 0x40000000, so
                            // second -113 passes but -112 shifts to 1 and fails as above U+10FFFF.
                            if (((second + 112 + (first shl 28)) shr 30) == 0) {
                                val fourthIndex = index + 3
                                if (bytes[thirdIndex] <= -65) {
                                    index += 4
                                    if (bytes[fourthIndex] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a lead byte is a stray continuation, is out of range, or any
                    // continuation check above failed.
                    return -1
                }
                // Only ASCII bytes get here; multi-byte sequences either continue after advancing
                // index or return.
                index = next
            }
            return 0
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initTransformBuilderReflection() {
            // All three must be set to skip the lookup. If getMethod threw on an earlier call
            // after the constructor was stored, the whole lookup runs again.
            if (transformBuilderConstructor != null && setRotationDegreesMethod != null && buildMethod != null) {
                return
            }
            // Throws ClassNotFoundException when the media3 effect library is not on the
            // classpath, leaving the fields unset for a later retry.
            val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
            transformBuilderConstructor = builderClass.getConstructor()
            setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.java)
            buildMethod = builderClass.getMethod("build")
        }

        /**
         * The branch order matters: ls0 and IP0 instances are unwrapped or converted before the
         * generic RandomAccess check. A null input matches no type test and falls to the last
         * branch.
         */
        @JvmStatic
        fun wrapList(input: List<*>?): List<*>? =
            when (input) {
                is ls0 -> input.x()
                is IP0 -> input.a
                is RandomAccess -> GP0(input)
                else -> IP0(input)
            }

        /**
         * The orientation-specific modifier is chained before the HN1 element, so it sits outside
         * it in the modifier chain. Any orientation other than Eg1.Vertical picks al0.b.
         */
        @JvmStatic
        fun withSelectionModifier(
            modifier: f11,
            selectionRegistrar: bO1,
            orientation: Eg1,
            bytesTracer: s9,
            isDelegated: Boolean,
            mouseSelectionObserver: Y80,
            clipboardManager: r31,
            position: yk1
        ): f11 {
            val unusedOffset = Xx.a
            val contentPadding = if (orientation == Eg1.Vertical) {
                P81.s(c11.a, al0.c)
            } else {
                P81.s(c11.a, al0.b)
            }

            return modifier
                .then(contentPadding)
                .then(
                    HN1(
                        bytesTracer,
                        position,
                        mouseSelectionObserver,
                        clipboardManager,
                        orientation,
                        selectionRegistrar,
                        isDelegated,
                        false,
                        false
                    )
                )
        }

        /**
         * Linear scan over every map entry that returns the first holder whose key's b equals
         * node, or null when none matches. A key that is not a LayoutNode makes the cast throw.
         */
        @JvmStatic
        fun findLayoutNodeHolder(holderFactory: Db, node: Int): yb? {
            val iterator = holderFactory.layoutNodeToHolder.entries.iterator()
            var matchingEntry: Map.Entry<*, *>? = null
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if ((entry.key as LayoutNode).b == node) {
                    matchingEntry = entry
                    break
                }
            }

            return matchingEntry?.value as yb?
        }

        /**
         * Only the six listed codes map to a widget class name; 2, 4 and every other value give
         * null.
         */
        @JvmStatic
        fun getClassNameForType(type: Int): String? =
            when (type) {
                0 -> "android.widget.Button"
                1 -> "android.widget.CheckBox"
                3 -> "android.widget.RadioButton"
                5 -> "android.widget.ImageView"
                6 -> "android.widget.Spinner"
                7 -> "android.widget.NumberPicker"
                else -> null
            }

        /**
         * A non-null list is wrapped by KP0, while a null list goes to LP0, which receives the
         * null unchanged.
         */
        @JvmStatic
        fun transformList(list: List<*>?, function: Be0): AbstractList<*> {
            if (list != null) {
                return KP0(list, function)
            }
            return LP0(list, function)
        }

        // Blocks the caller until the element is sent when the channel cannot take it right away.
        @JvmStatic
        fun sendBlocking(channel: fQ1, element: Any?) {
            // l is tried first without waiting; any result other than a Kv instance means the
            // element was handled and the method returns at once.
            val result = channel.l(element)
            if (result !is Kv) {
                return
            }
            rh0.T(n00.a, Ov(channel, element, null))
        }

        /**
         * Returns false instead of throwing when the intent has no handler or the launch fails for
         * any other reason. This is what lets openNetworkSettings fall through its list of
         * screens.
         */
        @JvmStatic
        fun tryStartActivity(context: Context, intent: Intent): Boolean {
            return try {
                // The flag is added to the caller's intent object itself, so the intent keeps it
                // after this call.
                intent.addFlags(268435456)
                startActivitySafe(context, intent)
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun Switch(
            accessibilityFacet: f11,
            modifier: Boolean,
            onCheckedChange: Function1<Boolean, Unit>,
            index: Boolean,
            pairRdd: VB,
            modifierResult: Int
        ) {
            val composer = pairRdd as dC
            composer.a0(-613553259)
            // Change bits are built per parameter from modifierResult. The low bits are forced to
            // 6, and each of the other three parameters gets one of two bits depending on whether
            // the composer reports it changed. For example, with modifierResult 0 and nothing
            // changed, the result is 6|16|128|1024 = 1174.
            var chainSize = modifierResult or 6
            if ((modifierResult and 48) == 0) {
                chainSize = chainSize or if (composer.g(modifier)) 32 else 16
            }
            if ((modifierResult and 384) == 0) {
                chainSize = chainSize or if (composer.h(onCheckedChange)) 256 else 128
            }
            if ((modifierResult and 3072) == 0) {
                chainSize = chainSize or if (composer.g(index)) 2048 else 1024
            }

            val restartModifier: f11
            // With 1174, masking by 1171 gives 1170, so the second argument is false and O may
            // choose R() and skip. If any parameter changed, for example 6|32|256|2048 = 2342, the
            // mask gives 2, and the body runs.
            if (composer.O(chainSize and 1, (chainSize and 1171) != 1170)) {
                val baseModifier = c11.a
                val togglePadding = Ag2.Y(baseModifier, 0.0f, 0.0f, null, 524284)
                val thumbColor = g30.g
                // The shifts move each parameter's bits by three positions so they line up with
                // n42.a's parameter slots: modifier and onCheckedChange go down, and index moves
                // up into the 0xe000 slot.
                n42.a(
                    modifier, onCheckedChange, togglePadding, index,
                    FP.o(thumbColor, g30.h, thumbColor, g30.c, g30.d, 0L, composer, 65420), composer,
                    ((chainSize shr 3) and 0x7e) or ((chainSize shl 3) and 0xe000)
                )
                // When the body runs, the restart lambda captures c11.a rather than the passed
                // accessibilityFacet, which is only captured when the body is skipped.
                restartModifier = baseModifier
            } else {
                composer.R()
                restartModifier = accessibilityFacet
            }

            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                // The lambda stored on the restart scope re-invokes this composable with the
                // captured values on recomposition. The original modifierResult is kept, not the
                // computed bits.
                endRestartGroup.d = u30(restartModifier, modifier, onCheckedChange, index, modifierResult)
            }
        }

        // Provides both composition locals itself before showing the content.
        @JvmStatic
        fun ProvidedLocalsContainer(modifier: f11, content: uB, composer: VB, changed: Int) {
            val composerImpl = composer as dC
            composerImpl.a0(790527681)
            // When the caller left bits 6 clear, the composer's comparison of modifier decides
            // between 4 and 2. Otherwise the caller's own bits are trusted.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.h(content)) 32 else 16
            }
            // 0x13 keeps bits 16, 2 and 1, so the body may be skipped only when both parameters
            // are reported unchanged (bits 16 and 2) and bit 1 is clear.
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                // Each L() reads the next remembered slot, and UB.a marks an empty slot on first
                // composition. The state and the callback must therefore be remembered in this
                // order every time.
                var rememberedState = composerImpl.L()
                val empty = UB.a
                if (rememberedState == empty) {
                    val created = Ml1(null, X81.g)
                    composerImpl.j0(created)
                    rememberedState = created
                }
                val state = rememberedState as T31
                var rememberedCallback = composerImpl.L()
                if (rememberedCallback == empty) {
                    rememberedCallback = ab(state, 12)
                    composerImpl.j0(rememberedCallback)
                }
                val provided = arrayOfNulls<dv1>(2)
                val callback = rememberedCallback as re0
                val unusedSpec: yq1 = UP.a_4
                val firstValue = Zu2.j(Ag2.b_3, composerImpl, 6)
                val secondValue = Zu2.G(callback, composerImpl, 2)
                // m72.b receives the value built from the remembered callback and m72.a receives
                // the value from Zu2.j, which are the two locals ResolvedContainer looks up.
                provided[0] = m72.b.a(secondValue)
                provided[1] = m72.a.a(firstValue)
                Ez0.c(
                    provided,
                    DB1.x0(1070596993, mo1(modifier, state, content, firstValue, callback), composerImpl),
                    composerImpl,
                    56
                )
            } else {
                composerImpl.R()
            }
            val endRestartGroup = composerImpl.r()
            if (endRestartGroup != null) {
                // The trailing 4 differs from ResolvedContainer's 3, so each restart lambda
                // re-enters its own composable.
                endRestartGroup.d = Za(modifier, content, changed, 4)
            }
        }

        // Picks a container depending on which composition locals are already provided.
        @JvmStatic
        fun ResolvedContainer(modifier: f11, content: uB, composer: VB, changed: Int) {
            val composerImpl = composer as dC
            composerImpl.a0(155925518)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.h(content)) 32 else 16
            }
            // The same skip test as in ProvidedLocalsContainer, applied to the same two
            // parameters.
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                // The branch depends on which locals an ancestor already provides. When neither is
                // present, the content is routed through ProvidedLocalsContainer, which supplies
                // both.
                val hasFirst = composerImpl.j(m72.a) != null
                val hasSecond = composerImpl.j(m72.b) != null
                if (hasFirst && hasSecond) {
                    // Each branch opens a group with its own key and closes it with p(false), so
                    // switching branches between recompositions does not reuse another branch's
                    // slots.
                    composerImpl.Y(-1977187922)
                    val measurePolicy = Zp.d(true, wV0.b)
                    val hashCode = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = sh0.E(composerImpl, modifier)
                    val constructor = RB.b
                    composerImpl.c0()
                    // The S flag chooses between handing the RB.b factory to k and calling m0.
                    // Either way, the A90 calls that follow write the measure policy, locals, hash
                    // and materialized modifier in a fixed order before the content runs.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    A90.Z(composerImpl, measurePolicy, RB.f)
                    A90.Z(composerImpl, locals, RB.e)
                    A90.P(composerImpl, hashCode, RB.g)
                    A90.V(composerImpl, RB.h)
                    A90.Z(composerImpl, materialized, RB.d)
                    // dirty shr 3 moves content's change bits into the first-parameter position
                    // expected by the content lambda.
                    content.invoke(composerImpl, (dirty shr 3) and 0xe)
                    // p(true) closes the node started by c0, and p(false) then closes the group
                    // opened by Y.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else if (hasFirst) {
                    composerImpl.Y(-1976997706)
                    // dirty and 0x7e forwards only the change bits of the two parameters to the
                    // delegate composable.
                    Zu2.c(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.p(false)
                } else if (hasSecond) {
                    composerImpl.Y(-1976846922)
                    UP.d(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-1976716505)
                    ProvidedLocalsContainer(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.p(false)
                }
            } else {
                composerImpl.R()
            }
            val endRestartGroup = composerImpl.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = Za(modifier, content, changed, 3)
            }
        }

        @JvmStatic
        fun triangleArea(b: FloatArray): Float {
            // Fewer than six floats gives 0, and values after the first six are ignored.
            if (b.size < 6) return 0.0f
            val x1 = b[0]
            val y1 = b[1]
            val x2 = b[2]
            val y2 = b[3]
            val x3 = b[4]
            val y3 = b[5]
            // Shoelace formula for the three points. For (0,0), (4,0), (0,3) only x2*y3 = 12 is
            // non-zero, so the area is 6. Points listed in the other winding order give a negative
            // value, which the next line flips.
            val area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f
            return if (area < 0.0f) -area else area
        }

        @JvmStatic
        fun closeWithCause(taskList: yD1, cause: Throwable?) {
            // A CancellationException cause is passed through as is. Any other cause, including
            // null, is wrapped by FP.b with the message.
            taskList.c(cause as? CancellationException ?: FP.b("Channel was consumed, consumer had failed", cause))
        }

        @JvmStatic
        fun drawableToBitmapResource(pool: Ho, drawable: Drawable, width: Int, height: Int): Io? {
            var targetWidth = width
            var targetHeight = height
            // current is used instead of drawable so that a drawable showing another drawable for
            // its state is converted through the one it shows.
            val current = drawable.current
            var recycleable = false
            val bitmap: Bitmap?
            if (current is BitmapDrawable) {
                bitmap = current.bitmap
            } else if (current !is Animatable) {
                // Int.MIN_VALUE as the target width means the drawable's own width is required;
                // without a positive intrinsic width nothing is drawn and the result holds a null
                // bitmap.
                if (targetWidth == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        io.sentry.android.core.SentryLogcatAdapter.w(
                            "DrawableToBitmap",
                            "Unable to draw " + current +
                                " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width"
                        )
                    }
                    bitmap = null
                } else if (targetHeight != Int.MIN_VALUE || current.intrinsicHeight > 0) {
                    // Positive intrinsic sizes override the requested ones. For example, a 100x100
                    // request for a drawable reporting 48 by -1 draws at 48x100.
                    if (current.intrinsicWidth > 0) {
                        targetWidth = current.intrinsicWidth
                    }
                    if (current.intrinsicHeight > 0) {
                        targetHeight = current.intrinsicHeight
                    }
                    val lock = Id2.d
                    // The shared Id2.d lock is held while the bitmap is obtained and drawn, so
                    // conversions through this method do not draw concurrently.
                    lock.lock()
                    val drawn = pool.i(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    bitmap = drawn
                    try {
                        val canvas = Canvas(drawn)
                        current.setBounds(0, 0, targetWidth, targetHeight)
                        current.draw(canvas)
                        // Detaches the bitmap from the canvas once drawing is done.
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                } else {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        io.sentry.android.core.SentryLogcatAdapter.w(
                            "DrawableToBitmap",
                            "Unable to draw " + current +
                                " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height"
                        )
                    }
                    bitmap = null
                }
                // Every path that is neither a BitmapDrawable nor Animatable marks the result
                // recycleable, including the two paths that leave the bitmap null.
                recycleable = true
            } else {
                bitmap = null
            }
            // Bitmaps taken straight from a BitmapDrawable go with lruCacheSmall instead of the
            // caller's pool.
            return Io.b(if (!recycleable) lruCacheSmall else pool, bitmap)
        }

        @JvmStatic
        fun readBuiltInClass(fqName: Pc0, storageManager: wR0, module: q11, stream: InputStream): xr {
            // use closes the stream after the header and message are read, before the version
            // error below can be thrown.
            val (packageFragment, version) = stream.use {
                val readVersion = sh0.M(stream)
                val ourVersion = tr.f
                // When the read version's b component is 0, both b values must be 0 and the c
                // values must be equal. Otherwise b must match and the read c may not exceed ours.
                // For example, with ours at b 1 and c 4, a read of (1,3) is accepted while (1,5)
                // and (2,0) are rejected.
                val compatible = if (readVersion.b == 0) {
                    ourVersion.b == 0 && readVersion.c == ourVersion.c
                } else {
                    readVersion.b == ourVersion.b && readVersion.c <= ourVersion.c
                }
                val parsed: ou1? = if (compatible) {
                    val extensionRegistry = V40()
                    yr.a(extensionRegistry)
                    val parser = ou1.k
                    val input = cz(stream)
                    val liteMessage = parser.a(input, extensionRegistry) as D1
                    // When this check throws, the message parsed so far is attached to the
                    // exception before it is rethrown.
                    try {
                        input.a(0)
                    } catch (e: InvalidProtocolBufferException) {
                        e.a = liteMessage
                        throw e
                    }
                    // A parsed message with missing required fields is also turned into an
                    // InvalidProtocolBufferException carrying the message.
                    if (!liteMessage.isInitialized()) {
                        val error = InvalidProtocolBufferException(UninitializedMessageException().message)
                        error.a = liteMessage
                        throw error
                    }
                    liteMessage as ou1
                } else {
                    null
                }
                parsed to readVersion
            }
            // A null fragment here means only that the version check failed, because parse errors
            // have already thrown.
            if (packageFragment == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected " + tr.f +
                        ", actual " + version + ". Please update Kotlin"
                )
            }
            return xr(fqName, storageManager, module, packageFragment, version)
        }

        @JvmStatic
        fun createStateEventMap(dataBuilder: ig0, eventData: Int, timeoutMs: Int): WritableMap {
            val payload = Arguments.createMap()
            // dataBuilder writes first, so the state and oldState keys below overwrite any entries
            // it put under the same names. The second parameter lands under state and the third
            // under oldState.
            dataBuilder.a(payload)
            payload.putInt("state", eventData)
            payload.putInt("oldState", timeoutMs)
            return payload
        }

        @JvmStatic
        fun dfsCollect(nodes: Collection<*>, neighbors: bJ, handler: sh0): Any? {
            // One visited set is shared across all roots, so a node reachable from several roots
            // is handled once. The result is whatever handler.O() holds after all roots are
            // walked.
            val visited = ry2(9)
            for (node in nodes) {
                dfsVisit(node, neighbors, visited, handler)
            }
            return handler.O()
        }

        @JvmStatic
        fun dfsVisit(current: Any?, neighbors: bJ, visited: ry2, handler: sh0) {
            if (current == null) {
                throw IllegalArgumentException(
                    String.format(
                        "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                        "current",
                        "kotlin/reflect/jvm/internal/impl/utils/DFS",
                        "doDfs"
                    )
                )
            }
            // The node is marked visited before handler.i is asked. A node that i rejects is
            // therefore never offered again, and its children are not walked through it.
            if (!(visited.a as HashSet<Any?>).add(current) || !handler.i(current)) {
                return
            }
            for (child in neighbors.j(current)) {
                dfsVisit(child, neighbors, visited, handler)
            }
            // handler.g runs in post-order, after all of the node's children have been visited.
            handler.g(current)
        }

        @JvmStatic
        fun findFocusedChild(layoutNode: hb0): hb0? {
            // layoutNode serves only to locate the focus owner. The result is whatever owner.f()
            // returns when attached, and nothing here checks that it lies under layoutNode.
            val owner = GK1.t0(layoutNode).focusOwner as Ta0
            val focusedChild = owner.f()
            return if (focusedChild != null && focusedChild.isAttached) focusedChild else null
        }

        @JvmStatic
        fun findItemById(position: Int, items: ArrayList<*>): CN1? {
            // Returns the first item whose a equals position. An item that is not a CN1, met
            // before a match, makes the cast throw.
            for (item in items) {
                if ((item as CN1).a == position) return item
            }

            return null
        }

        @JvmStatic
        fun getCoordinatesOrEmpty(frameNode: hb0): gE1 {
            // A detached node, a missing coordinator, or a coordinator whose k() is false all
            // yield gE1.e.
            if (!frameNode.isAttached) return gE1.e
            val coordinator = frameNode.coordinator
            if (coordinator != null) {
                val layoutCoordinates = rh0.v(coordinator)
                if (layoutCoordinates.k()) {
                    return frameNode.u0(layoutCoordinates)
                }
            }
            return gE1.e
        }

        // Depth-first search for the first attached child focus target that is not inactive.
        @JvmStatic
        fun findFirstChildWithKind(frameNode: hb0): hb0? {
            if (frameNode.node.isAttached) {
                if (!frameNode.node.isAttached) {
                    qw0.b("visitChildren called on an unattached node")
                }
                // Explicit stack with room for 16 entries; nodes are popped from the end, giving
                // depth-first order.
                val stack = V31(arrayOfNulls<e11>(16))
                val firstChild = frameNode.node.child
                if (firstChild == null) {
                    GK1.K(stack, frameNode.node)
                } else {
                    stack.b(firstChild)
                }
                while (true) {
                    var size = stack.c
                    if (size == 0) {
                        return null
                    }
                    size--
                    var current: e11? = stack.l(size) as e11
                    // A node whose aggregate kind set lacks 0x400 is handed to GK1.K without being
                    // inspected itself.
                    if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                        GK1.K(stack, current)
                        continue
                    }
                    // Walks down the child chain only until the first node whose own kind set has
                    // 0x400, then breaks, so deeper nodes in that chain are not inspected here.
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var branches: V31? = null
                            while (current != null) {
                                if (current is hb0) {
                                    if (current.node.isAttached) {
                                        val ordinal = current.w0().ordinal
                                        // Ordinals 0 to 2 return the node, ordinal 3 keeps
                                        // searching, and any other ordinal throws.
                                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                            return current
                                        }
                                        if (ordinal != 3) {
                                            throw NoWhenBranchMatchedException()
                                        }
                                    }
                                } else if ((current.kindSet and 0x400) != 0 && current is JQ) {
                                    // A JQ delegating node is searched through its delegate chain.
                                    // Exactly one matching delegate is followed directly, while
                                    // two or more are all pushed onto branches and taken one at a
                                    // time through GK1.M.
                                    var delegate: e11? = current.b
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = V31(arrayOfNulls<e11>(16))
                                                }
                                                if (current != null) {
                                                    branches.b(current)
                                                    current = null
                                                }
                                                branches.b(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = GK1.M(branches)
                            }
                            break
                        }
                        current = current.child
                    }
                }
            }
            return null
        }

        /**
         * Keeps at most one Mj0 per context in the shared Mj0.g map, creating it on the first
         * request.
         */
        @JvmStatic
        fun getOrCreateHelper(context: ReactContext): Mj0 =
            Mj0.g.getOrPut(context) { Mj0(context) } as Mj0

        @JvmStatic
        fun isDebugLayoutEnabled(): Boolean {
            return try {
                // The SystemProperties class and its getBoolean method are looked up once and
                // cached in AndroidComposeView's static fields, so later calls reuse them.
                if (AndroidComposeView.K0 == null) {
                    AndroidComposeView.K0 = Class.forName("android.os.SystemProperties")
                }
                if (AndroidComposeView.L0 == null) {
                    val propertiesClass = AndroidComposeView.K0
                    AndroidComposeView.L0 = propertiesClass?.getDeclaredMethod(
                        "getBoolean", String::class.java, Boolean::class.java
                    )
                }
                val getBoolean = AndroidComposeView.L0
                // Reads the debug.layout system property with false as its default. Any reflection
                // failure and any non-Boolean result both give false.
                val value = getBoolean?.invoke(null, "debug.layout", false)
                (value as? Boolean) == true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getTextLayoutResult(semanticsNode: IP1): c92? {
            val results = ArrayList<Any?>()
            // The block stored in the semantics action is given an empty list to fill, and the
            // first element is returned only when the block reports true.
            val action = semanticsNode.a.g(HP1.a) as z2?
            if (action != null) {
                @Suppress("UNCHECKED_CAST")
                val block = action.b as Function1<Any?, Any?>?
                if (block != null && block.invoke(results) as Boolean) {
                    return results[0] as c92
                }
            }
            return null
        }

        @JvmStatic
        fun anyMatch(nodes: Collection<*>, neighbors: bJ, predicate: Function1<*, *>): Boolean? {
            val zs = BooleanArray(1)
            // A one-element flag array is handed to aJ together with the predicate, and the
            // handler's final value is returned as the answer.
            return dfsCollect(nodes, neighbors, aJ(predicate, zs, 0)) as Boolean?
        }

        @JvmStatic
        fun incompleteState(first: Int, second: Int): Int {
            // The lead must be at most -12 (0xF4) and the following byte a continuation
            // (-128..-65). Otherwise -1 marks the tail as malformed.
            if (first <= -12 && second <= -65) {
                // Packs the lead into the low byte and the continuation into the next byte of the
                // state.
                return first xor (second shl 8)
            }
            return -1
        }

        @JvmStatic
        fun startActivitySafe(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it is emitted even when the intent
            // is null and nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }

        @JvmStatic
        fun incompleteStateAt(index: Int, bytes: ByteArray, limit: Int): Int {
            // index is the position just after the lead byte, so limit - index counts the bytes
            // that follow it.
            val first = bytes[index - 1].toInt()
            return when (limit - index) {
                // A lone lead above -12 (0xF4) can never start a valid sequence, so it gives -1;
                // otherwise the lead itself is the state.
                0 -> if (first > -12) -1 else first
                1 -> incompleteState(first, bytes[index].toInt())
                2 -> {
                    val second = bytes[index].toInt()
                    val third = bytes[index + 1].toInt()
                    // Three bytes are packed as lead, second and third in successive bytes of the
                    // state, after the same lead and continuation checks.
                    if (first <= -12 && second <= -65 && third <= -65) {
                        (third shl 16) xor ((second shl 8) xor first)
                    } else {
                        -1
                    }
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun resetNodeMeasure(offsetNode: FW) {
            // Detached nodes are left untouched.
            if (offsetNode.node.isAttached) {
                GK1.q0(offsetNode, 1).b1()
            }
        }

        @JvmStatic
        fun isAttachedAndLaidOut(layoutNode: hb0): Boolean {
            val nodeCoordinator = layoutNode.coordinator
            if (nodeCoordinator != null) {
                val node = nodeCoordinator.o
                // Both checks must pass on the coordinator's o: K() first and then J(). Any
                // missing coordinator or o gives false.
                if (node != null && node.K()) {
                    val coordinator = layoutNode.coordinator
                    if (coordinator != null) {
                        val sameNode = coordinator.o
                        if (sameNode != null && sameNode.J()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        @JvmStatic
        fun isLookaheadRoot(node: LayoutNode): Boolean {
            // A node with i set counts as a root when it has no parent, when its parent has no i,
            // or when node.H.b is true; a node without i never does.
            if (node.i != null) {
                val parent = node.w()
                if (parent?.i == null || node.H.b) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Subclasses must supply these three members; none of the companion helpers above depend on
     * them.
     */
    abstract fun getBounds(): Rect

    abstract fun onTypefaceFailed(reason: Int)

    abstract fun onTypefaceLoaded(typeface: Typeface, synchronous: Boolean)
}
