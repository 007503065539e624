/*
 * A grab bag of static helpers in one companion object. They cover string interleaving and small
 * map builders, packed Long arithmetic (two floats, or a start/end pair), Android view and rect
 * conversions, functions that take a composer and thread a bit-packed changed argument through
 * remembered slots, and sticky-header placement for a list of items. They also cover statement
 * argument binding, a frame-header check over a ParsableByteArray, coroutine wrapping, type
 * construction, subtype searches and assembly of a WorkDatabase-backed work environment. No method
 * reads the constant fields at the top, so the helpers share no mutable state. The composer-taking
 * functions all cast their composer to dC and fail on any other implementation. packRange and
 * clampRange share the start-high, end-low Long layout, and checkFrameHeader relies on
 * readFrameSize to consume the optional block-size bytes.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.RouteInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.work.impl.WorkDatabase
import com.norrebex.gamebooster.R
import java.io.Serializable
import java.net.Inet4Address
import java.net.InetAddress
import java.util.AbstractCollection
import java.util.Locale
import java.util.concurrent.ExecutorService

abstract class AppUtils2 {
    companion object {
        @JvmField
        val firstContentLambda: uB = uB(Dg(25), false, -343697759)

        @JvmField
        val secondContentLambda: uB = uB(Dg(26), false, 1621493442)

        /**
         * Each of these four pairs holds the xy chromaticity coordinates of the standard
         * illuminant its field name gives.
         */
        @JvmField
        val whitePointC: Es2 = Es2(0.31006f, 0.31616f)

        @JvmField
        val whitePointD50: Es2 = Es2(0.34567f, 0.3585f)

        @JvmField
        val whitePointD60: Es2 = Es2(0.32168f, 0.33767f)

        @JvmField
        val whitePointD65: Es2 = Es2(0.31271f, 0.32902f)

        @JvmField
        val d50WhiteVector: FloatArray = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        /**
         * A single zero-length array that callers can share instead of allocating a new empty one.
         */
        @JvmField
        val emptyStackTrace: Array<StackTraceElement> = arrayOf()

        @JvmField
        val sharedCache: U81 = U81(7)

        @JvmField
        val lockObject: Any = Any()

        @JvmStatic
        fun interleave(str: String, str2: String): String {
            // Only equal lengths or a first string exactly one longer pass this check. For
            // example, "abc" and "xy" give difference 1 and the result "axbycz", while "ab" and
            // "xyz" throw.
            val difference = str.length - str2.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val sb = StringBuilder(str.length + str2.length)
            for (i in 0 until str.length) {
                sb.append(str[i])
                // When str is one longer, its last character has no partner, so nothing is
                // appended after it.
                if (str2.length > i) {
                    sb.append(str2[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun singletonMap(str: String, serializable: Serializable): HashMap<String, Serializable> {
            return dW0.i0(Pair(str, serializable))
        }

        @JvmStatic
        fun tripleMap(
            str: String,
            serializable: Serializable,
            str2: String,
            serializable2: Serializable,
            str3: String,
            serializable3: Serializable,
        ): HashMap<String, Serializable> {
            return dW0.i0(Pair(str, serializable), Pair(str2, serializable2), Pair(str3, serializable3))
        }

        @JvmStatic
        fun bubbledCapturedMap(str: String, str2: String): HashMap<String, String> {
            // The two keys are fixed; only the values come from the caller.
            return dW0.i0(Pair("bubbled", str), Pair("captured", str2))
        }

        @JvmStatic
        fun rememberViewState(callback: re0, composer: VB, changed: Int): Ya {
            // Two remembered slots are read in order with c.L. The first holds a Ya built around
            // the View read from c.j(P8.f) and is rebuilt when c.f(view) is true or the slot holds
            // UB.a. The second holds a Ta built from that Ya and is rebuilt when c.h(viewState) is
            // true or it is empty. Both reads must stay in this order, because each c.L call moves
            // to the next slot.
            val c = composer as dC
            val view = c.j(P8.f) as View
            val viewChanged = c.f(view)
            var remembered = c.L()
            val empty: RA1 = UB.a
            if (viewChanged || remembered === empty) {
                remembered = Ya(view, null, callback)
                c.j0(remembered)
            }
            val viewState = remembered as Ya
            val stateChanged = c.h(viewState)
            var effect = c.L()
            if (stateChanged || effect === empty) {
                effect = Ta(viewState, 3)
                c.j0(effect)
            }
            Ez0.e(viewState, effect as Function1<*, *>, c)
            return viewState
        }

        // Bits of `i` tell which of the optional arguments fall back to their defaults.
        @JvmStatic
        fun createScope(reason: String, message: R41?, function1: Function1<*, *>?, coroutineScope2: sF?, i: Int): Vq1 {
            var handler = message
            var produce = function1
            var scope = coroutineScope2
            // For example, i = 6 sets bits 2 and 4: handler becomes null and produce becomes
            // Kj1.s, while the scope passed in is kept because bit 8 is clear.
            if ((i and 2) != 0) {
                handler = null
            }
            if ((i and 4) != 0) {
                produce = Kj1.s
            }
            if ((i and 8) != 0) {
                HU.a
                scope = XI.b(GO.b.plus(WI.b()))
            }
            return Vq1(reason, handler, produce, scope)
        }

        @JvmStatic
        fun readFrameSize(i: Int, parsableByteArray: ParsableByteArray): Int {
            // Keys 6 and 7 read the size from the stream as an 8-bit or 16-bit value minus one, so
            // they advance the reader by one or two bytes. Every other key reads nothing.
            if (i == 6) {
                return parsableByteArray.readUnsignedByte() + 1
            }
            if (i == 7) {
                return parsableByteArray.readUnsignedShort() + 1
            }
            // Key 10 gives 256 shl 2 = 1024, and key 15 gives 256 shl 7 = 32768.
            if (i >= 8 && i <= 15) {
                return 256 shl (i - 8)
            }
            // Key 2 gives 576, and key 5 gives 576 shl 3 = 4608.
            if (i >= 2 && i <= 5) {
                return 576 shl (i - 2)
            }
            // Key 0 and any value outside 1..15 return -1; checkFrameHeader treats -1 as a failed
            // header.
            if (i != 1) {
                return -1
            }
            return 192
        }

        @JvmStatic
        fun detachFromParent(view: View) {
            val parent: ViewParent? = view.parent
            val group: ViewGroup? = if (parent is ViewGroup) parent else null
            if (group != null) {
                // endViewTransition runs before removeView, so a view still held by a running
                // transition is released first. Without it the view could remain drawn by the
                // parent after removal.
                group.endViewTransition(view)
                group.removeView(view)
            }
            // Visibility and translationY are reset even when the view had no ViewGroup parent, so
            // a view re-added later starts visible and unshifted.
            view.visibility = View.VISIBLE
            view.translationY = 0.0f
        }

        // Multiplies two packed float pairs component-wise (high and low 32 bits).
        @JvmStatic
        fun multiplyFloatPairs(j: Long, j2: Long): Long {
            // Example: pairs (high 2.0, low 3.0) and (high 4.0, low 0.5) give high 8.0 and low
            // 1.5.
            val high = Float.fromBits((j shr 32).toInt()) * Float.fromBits((j2 shr 32).toInt())
            val low = Float.fromBits((j and 0xffffffffL).toInt()) * Float.fromBits((j2 and 0xffffffffL).toInt())
            // The mask stops a negative low float, whose raw bits sign-extend when widened to
            // Long, from overwriting the high 32 bits.
            return (low.toRawBits().toLong() and 0xffffffffL) or (high.toRawBits().toLong() shl 32)
        }

        @JvmStatic
        fun toAndroidRect(bounds: Ax0): Rect {
            return Rect(bounds.a, bounds.b, bounds.c, bounds.d)
        }

        @JvmStatic
        fun toAndroidRectF(boundsRect: gE1): RectF {
            return RectF(boundsRect.a, boundsRect.b, boundsRect.c, boundsRect.d)
        }

        @JvmStatic
        fun fromRect(rect: Rect): gE1 {
            return gE1(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun fromRectF(rectF: RectF): gE1 {
            return gE1(rectF.left, rectF.top, rectF.right, rectF.bottom)
        }

        @JvmStatic
        fun buildOptions(changeOptions: Function1<CR, Unit>): zR {
            val cr = CR()
            changeOptions.invoke(cr)
            // The flag is set after the caller's lambda runs, so any value the lambda wrote to
            // cr.a is replaced by true.
            cr.a = true
            return zR(cr)
        }

        @JvmStatic
        fun createCoroutine(function2: Function2<Any?, wF, Any?>, obj: Any?, completion: wF): Any? {
            val context: FG = completion.context
            // Completion is wrapped in cz0 when its context is exactly n00.a, and otherwise in
            // dz0, which also receives the context. function2 is then invoked directly, and
            // whatever it returns is returned unchanged.
            val wrapper: im = if (context === n00.a) cz0(completion) else dz0(completion, context)
            Ag2.p(2, function2)
            return function2.invoke(obj, wrapper)
        }

        @JvmStatic
        fun AnimatedPanel(
            scaffold: Vk1,
            modifier: f11,
            layout: sk1,
            slots: vk1,
            i: Int,
            f: Float,
            state: An,
            lazyStackState: EW1?,
            z: Boolean,
            framework: q71?,
            errorBoundary: KW1?,
            animationController: s9?,
            actionCallback: uB,
            composer: VB,
            changed: Int,
        ) {
            val c = composer as dC
            c.a0(1860873769)
            // Each parameter owns a 3-bit group of changed, starting at bit 1 (masks 6, 0x30,
            // 0x180 and so on). A group the caller left at zero is filled here from a c.f, c.d,
            // c.c or c.g check. For modifier, that means 32 when the check is true and 16 when it
            // is false.
            var dirty = if ((changed and 6) == 0) (if (c.f(scaffold)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.f(layout)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.f(slots)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.d(i)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (c.c(f)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (c.f(state)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                // The lazyStackState group is always set to the same constant, without a check of
                // the argument.
                dirty = dirty or 0x400000
            }
            // Bits 0x30000000 are ORed in unconditionally, so the group they cover is never left
            // at zero.
            val dirtyAll = (if ((0x6000000 and changed) == 0) dirty or (if (c.g(z)) 67108864 else 33554432) else dirty) or 0x30000000
            val errorBoundary2: KW1?
            val lazyStackState2: EW1?
            val animationController2: s9?
            val framework2: q71?
            if (c.O(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
                c.T()
                val masked: Int
                // When changed bit 0 is set and c.y() is false, the optional arguments are used as
                // passed. masked clears bits 22 to 24, the lazyStackState group, in both branches.
                if ((changed and 1) != 0 && !c.y()) {
                    c.R()
                    masked = dirtyAll and 0xfe3fffff.toInt()
                    lazyStackState2 = lazyStackState
                    framework2 = framework
                    errorBoundary2 = errorBoundary
                    animationController2 = animationController
                } else {
                    // In this branch the four optional arguments passed in are not read;
                    // lazyStackState, framework, errorBoundary and animationController are all
                    // computed locally.
                    val stateDirty = 0x30000 or (dirtyAll and 0xe)
                    val mk = Mk1()
                    val scrollState: iM = BY1.a(c)
                    Mp2.a
                    val spring: KY1 = K8.x0(400.0f, 1, 1.0f)
                    val density = c.j(RC.h) as aR
                    val direction = c.j(RC.n) as ZI0
                    // Only the scaffold group (mask 0xe) of stateDirty matters. A group value of 4
                    // forces a rebuild, 2 never triggers one, and 0 gives 0 xor 6 = 6 > 4, so
                    // c.f(scaffold) decides. The EW1 is also rebuilt when any of the other checks
                    // on this line report a change.
                    val invalid = ((((stateDirty and 0xe) xor 6) > 4 && c.f(scaffold)) || (stateDirty and 6) == 4) or
                        c.f(scrollState) or c.f(spring) or c.f(mk) or c.f(density) or c.d(direction.ordinal)
                    var remembered = c.L()
                    val empty: RA1 = UB.a
                    if (invalid || remembered === empty) {
                        // The EW1 is built from a qM0 that combines scaffold, an oF carrying the
                        // layout direction, and the fresh Mk1, together with the scroll state and
                        // the spring from K8.x0.
                        val provider = oF(4, scaffold, direction)
                        val snapLayout = qM0(scaffold, provider, mk)
                        IW1.a
                        val created = EW1(snapLayout, scrollState, spring)
                        c.j0(created)
                        remembered = created
                    }
                    lazyStackState2 = remembered as EW1
                    masked = dirtyAll and 0xfe3fffff.toInt()
                    Eg1.Vertical
                    // The same three-way rule as above is applied to the scaffold group to decide
                    // whether the remembered lP must be rebuilt. The extra 0x1b0 bits do not
                    // affect the test.
                    val snapDirty = (dirtyAll and 0xe) or 0x1b0
                    val snapInvalid = (((snapDirty and 0xe) xor 6) > 4 && c.f(scaffold)) || (snapDirty and 6) == 4
                    var rememberedSnap = c.L()
                    if (snapInvalid || rememberedSnap === empty) {
                        rememberedSnap = lP(scaffold)
                        c.j0(rememberedSnap)
                    }
                    val snap = rememberedSnap as lP
                    val defaultBoundary = cZ.i
                    animationController2 = Dj1.a(c)
                    framework2 = snap
                    errorBoundary2 = defaultBoundary
                }
                c.q()
                Eg1.Vertical
                val shiftedRight = masked shr 6
                val shiftedLeft = masked shl 12
                // The last two arguments move masked's groups into Ag2.d's parameter order. For
                // example, (masked and 0xe) shl 3 moves scaffold from bits 1-3 to bits 4-6, and
                // (masked shr 3) and 0xe moves modifier down to bits 1-3 because modifier comes
                // first there. The constant parts fill the groups of values computed in this
                // function.
                Ag2.d(
                    modifier, scaffold, layout, lazyStackState2, z, animationController2, i, f, slots, framework2, state,
                    errorBoundary2, actionCallback, c,
                    ((masked shr 3) and 0xe) or 0x6000 or ((masked shl 3) and 0x70) or (masked and 0x380) or
                        ((masked shr 18) and 0x1c00) or (0x380000 and shiftedRight) or (0xe000000 and shiftedLeft) or
                        (shiftedLeft and 0x70000000),
                    ((masked shr 9) and 0xe) or 0xd80 or (0xe000 and shiftedRight) or 0x1b0000,
                )
            } else {
                c.R()
                lazyStackState2 = lazyStackState
                framework2 = framework
                errorBoundary2 = errorBoundary
                animationController2 = animationController
            }
            // When c.r() returns null nothing is stored. Otherwise scope.d receives a Bk1 built
            // from the original changed value and the optional arguments as resolved above, not as
            // passed in.
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = Bk1(
                    scaffold, modifier, layout, slots, i, f, state, lazyStackState2, z, framework2, errorBoundary2,
                    animationController2, actionCallback, changed,
                )
            }
        }

        @JvmStatic
        fun ContentSection(modifier: f11, localProvider: bv1, actionCallback: uB, composer: VB, changed: Int) {
            // The content given to rememberLocalState is always Ag2.a_4. The caller's
            // actionCallback is passed only to the an(...) lambda below.
            val defaultContent: uB = Ag2.a_4
            val c = composer as dC
            c.a0(-714464401)
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(localProvider)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(defaultContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.h(actionCallback)) 2048 else 1024)
            }
            if (c.O(dirty and 1, (dirty and 0x493) != 1170)) {
                var remembered = c.L()
                // This slot has no key check: the Ml1 is created once, when the slot first holds
                // UB.a, and then reused on every later pass.
                if (remembered === UB.a) {
                    val created = Ml1(null, X81.g)
                    c.j0(created)
                    remembered = created
                }
                val mutableState = remembered as T31
                // (dirty shr 6) and 0xe moves defaultContent's group from bits 7-9 down to bits
                // 1-3, where rememberLocalState reads its first argument. For example, 256 in
                // dirty becomes 4, which forces a new Zm.
                val localState = rememberLocalState(defaultContent, c, (dirty shr 6) and 0xe)
                Ez0.b(
                    localProvider.a(localState),
                    DB1.x0(274270255, an(modifier, mutableState, actionCallback, localState, 0), c),
                    c,
                    56,
                )
            } else {
                c.R()
            }
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = Ka(modifier, localProvider, actionCallback, changed, 1)
            }
        }

        @JvmStatic
        fun StatusSection(modifier: f11, actionCallback: uB, composer: VB, changed: Int) {
            val c = composer as dC
            c.a0(2064964257)
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(actionCallback)) 32 else 16)
            }
            if (c.O(dirty and 1, (dirty and 0x13) != 18)) {
                // HeaderSection's second parameter is fixed to null. 0x30 fills that group so
                // HeaderSection skips its c.h(null) check, and dirty shl 3 moves actionCallback's
                // group from bits 4-6 to bits 7-9, its third parameter.
                HeaderSection(modifier, actionCallback, c, ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30))
            } else {
                c.R()
            }
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = Za(modifier, actionCallback, changed, 0)
            }
        }

        @JvmStatic
        fun HeaderSection(modifier: f11, actionCallback: uB, composer: VB, changed: Int) {
            val c = composer as dC
            c.a0(771959668)
            var dirty = if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.h(null)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(actionCallback)) 256 else 128)
            }
            if (c.O(dirty and 1, (dirty and 0x93) != 146)) {
                var remembered = c.L()
                val empty: RA1 = UB.a
                if (remembered === empty) {
                    val created = Ml1(null, X81.g)
                    c.j0(created)
                    remembered = created
                }
                val mutableState = remembered as T31
                // The ab callback is created once, from the same mutableState that the bb lambda
                // below receives, and both closures then share that state.
                var rememberedCallback = c.L()
                if (rememberedCallback === empty) {
                    rememberedCallback = ab(mutableState, 0)
                    c.j0(rememberedCallback)
                }
                // A changed value of 0 leaves every group empty, so rememberViewState always runs
                // its own c.f and c.h checks.
                val viewState = rememberViewState(rememberedCallback as re0, c, 0)
                Ez0.b(
                    m72.b.a(viewState),
                    DB1.x0(-291176396, bb(modifier, mutableState, actionCallback, 0), c),
                    c,
                    56,
                )
            } else {
                c.R()
            }
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = Za(modifier, actionCallback, changed, 1)
            }
        }

        @JvmStatic
        fun ScrollableHost(modifier: f11, function2: Function2<*, *, *>, composer: VB, changed: Int) {
            val c = composer as dC
            c.a0(-1298353104)
            // Unlike the modifier group, the function2 group is always recomputed from c.h even
            // when the caller's changed value already sets bits 4-6.
            val dirty = (if ((changed and 6) == 0) (if (c.f(modifier)) 4 else 2) or changed else changed) or
                (if (c.h(function2)) 32 else 16)
            if (c.O(dirty and 1, (dirty and 0x13) != 18)) {
                var remembered = c.L()
                if (remembered === UB.a) {
                    remembered = W12(uN.j)
                    c.j0(remembered)
                }
                // (dirty shl 3) and 0x3f0 shifts modifier into bits 4-6 and function2 into bits
                // 7-9, matching LayoutHost's second and third parameters. The first group, for
                // w12, is left at zero so LayoutHost checks it itself.
                LayoutHost(remembered as W12, modifier, function2, c, (dirty shl 3) and 0x3f0)
            } else {
                c.R()
            }
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = j9(modifier, function2, changed, 1)
            }
        }

        @JvmStatic
        fun LayoutHost(w12: W12, modifier: f11, function2: Function2<*, *, *>, composer: VB, changed: Int) {
            val c = composer as dC
            c.a0(-511989831)
            var dirty = if ((changed and 6) == 0) (if (c.h(w12)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.h(function2)) 256 else 128)
            }
            if (c.O(dirty and 1, (dirty and 0x93) != 146)) {
                // hashCode, localMap, materialized and locals are all read before c.c0(), and are
                // then written through the A90 calls that follow.
                val hashCode = c.T.hashCode()
                val localMap: bC = ph0.L(c)
                val materialized: f11 = sh0.E(c, modifier)
                val locals: qn1 = c.l()
                val factory: OC = OC.K
                c.c0()
                // c.k(factory) runs only when c.S is true; otherwise c.m0() runs. In both cases
                // the A90 calls below follow, and the c.p(true) after them closes the pair opened
                // by c.c0().
                if (c.S) {
                    c.k(factory)
                } else {
                    c.m0()
                }
                A90.Z(c, w12, w12.c)
                A90.Z(c, localMap, w12.d)
                A90.Z(c, function2, w12.e)
                A90.Z(c, locals, RB.e)
                A90.V(c, RB.h)
                A90.Z(c, materialized, RB.d)
                A90.P(c, hashCode, RB.g)
                c.p(true)
                // The ma(w12, 27) callback passed to Ez0.p is recreated only when c.h(w12) reports
                // a change or the slot is empty. Each branch sets a different c.Y marker, and
                // c.p(false) closes both.
                if (!c.A()) {
                    c.Y(-1259244916)
                    val hostChanged = c.h(w12)
                    var remembered = c.L()
                    if (hostChanged || remembered === UB.a) {
                        remembered = ma(w12, 27)
                        c.j0(remembered)
                    }
                    Ez0.p(remembered as re0, c)
                } else {
                    c.Y(-1266202711)
                }
                c.p(false)
            } else {
                c.R()
            }
            val scope: LD1? = c.r()
            if (scope != null) {
                scope.d = Bb(w12, modifier, function2, changed, 2)
            }
        }

        // Packs start into the high 32 bits and end into the low 32 bits.
        @JvmStatic
        fun packRange(i: Int, i2: Int): Long {
            // Negative input goes to rw0.a. The masking below still packs whatever values it is
            // given.
            if (i < 0 || i2 < 0) {
                rw0.a("start and end cannot be negative. [start: " + i + ", end: " + i2 + "]")
            }
            // Example: start 3 and end 7 pack to 0x0000000300000007. The mask keeps a
            // sign-extended end from overwriting start.
            val j = (i2.toLong() and 0xffffffffL) or (i.toLong() shl 32)
            t92.c
            return j
        }

        @JvmStatic
        fun addIfNotNull(abstractCollection: AbstractCollection<Any>, obj: Any?) {
            if (obj != null) {
                abstractCollection.add(obj)
            }
        }

        @JvmStatic
        fun rearrangeItems(
            placement: wh1?,
            firstIndex: Int,
            lastIndex: Int,
            items: ArrayList<Any?>,
            headerIndices: m31,
            startPadding: Int,
            layoutWidth: Int,
            layoutHeight: Int,
            getItem: Function1<Int, Any?>,
        ): List<*> {
            // The function returns q00.a when placement is null, items is empty or headerIndices
            // has no entries. Otherwise it returns a new list holding only the repositioned sticky
            // items.
            if (placement != null && !items.isEmpty()) {
                val count = headerIndices.b
                if (count != 0) {
                    val stickyIndices: m31
                    // A range with lastIndex below firstIndex yields no sticky index. At most one
                    // sticky index is ever chosen, since stickyIndices gets capacity 1 and a
                    // single add.
                    if (lastIndex - firstIndex >= 0 && count != 0) {
                        val range: xx0 = dk0.w0(0, count)
                        var index = range.a
                        val last = range.b
                        var headerIndex = -1
                        if (index <= last) {
                            // Last header at or before the first visible index.
                            while (headerIndices.c(index) <= firstIndex) {
                                headerIndex = headerIndices.c(index)
                                if (index == last) {
                                    break
                                }
                                index++
                            }
                        }
                        if (headerIndex == -1) {
                            stickyIndices = sx0.a
                        } else {
                            sx0.a
                            stickyIndices = m31(1)
                            stickyIndices.a(headerIndex)
                        }
                    } else {
                        stickyIndices = sx0.a
                    }
                    val result = ArrayList<Any?>()
                    val visibleHeaders = ArrayList<Any?>(items.size)
                    val size = items.size
                    // visibleHeaders keeps, in items order, every item whose index appears in
                    // headerIndices. This is a linear scan per item.
                    for (position in 0 until size) {
                        val item = items[position]
                        val itemIndex = (item as GL0).index
                        val values = headerIndices.a
                        val valueCount = headerIndices.b
                        for (k in 0 until valueCount) {
                            if (values[k] == itemIndex) {
                                visibleHeaders.add(item)
                                break
                            }
                        }
                    }
                    val stickyValues = stickyIndices.a
                    val stickyCount = stickyIndices.b
                    for (n in 0 until stickyCount) {
                        val stickyIndex = stickyValues[n]
                        val iterator = items.iterator()
                        var found = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                found = -1
                                break
                            }
                            if ((iterator.next() as GL0).index == stickyIndex) {
                                break
                            }
                            found++
                        }
                        // A sticky item already in items is removed from the caller's list;
                        // otherwise getItem builds it. Found items keep their current offset,
                        // while built ones use Int.MIN_VALUE to mark that they have none.
                        val item: GL0 = if (found == -1) {
                            getItem.invoke(stickyIndex) as GL0
                        } else {
                            items.removeAt(found) as GL0
                        }
                        val mainAxisSize = item.g()
                        val currentOffset: Int
                        if (found == -1) {
                            currentOffset = Int.MIN_VALUE
                        } else {
                            val offset = item.k(0)
                            // k(0) returns a packed Long. When f() is true the offset is the low
                            // 32 bits, and otherwise it is the high 32 bits.
                            currentOffset = (if (item.f()) offset and 0xffffffffL else offset shr 32).toInt()
                        }
                        val headerCount = visibleHeaders.size
                        var m = 0
                        var next: Any? = null
                        // nextHeader is the first entry of visibleHeaders whose index differs from
                        // the sticky one, taken in list order.
                        while (true) {
                            if (m >= headerCount) {
                                next = null
                                break
                            }
                            next = visibleHeaders[m]
                            if ((next as GL0).index != stickyIndex) {
                                break
                            }
                            m++
                        }
                        val nextHeader = next as GL0?
                        val nextOffset: Int
                        if (nextHeader != null) {
                            val offset = nextHeader.k(0)
                            nextOffset = (if (nextHeader.f()) offset and 0xffffffffL else offset shr 32).toInt()
                        } else {
                            nextOffset = Int.MIN_VALUE
                        }
                        var placedOffset = if (currentOffset == Int.MIN_VALUE) {
                            -startPadding
                        } else {
                            // The header is pinned at -startPadding and pushed up by the next
                            // header. Example: startPadding 0, current -40, size 50 and next
                            // header at 30 give max(0, -40) = 0, then min(0, 30 - 50) = -20.
                            Math.max(-startPadding, currentOffset)
                        }
                        if (nextOffset != Int.MIN_VALUE) {
                            placedOffset = Math.min(placedOffset, nextOffset - mainAxisSize)
                        }
                        item.i()
                        item.j(placedOffset, layoutWidth, layoutHeight)
                        result.add(item)
                    }
                    return result
                }
            }
            return q00.a
        }

        @JvmStatic
        fun rememberLocalState(actionCallback: uB, composer: VB, changed: Int): Zm {
            // The rebuild rule matches AnimatedPanel's: a group value of 4 forces a new Zm, 2
            // keeps the old one, and 0 defers to c.f(actionCallback).
            val invalid = (((changed and 0xe) xor 6) > 4 && (composer as dC).f(actionCallback)) || (changed and 6) == 4
            val c = composer as dC
            var remembered = c.L()
            val empty: RA1 = UB.a
            if (invalid || remembered === empty) {
                remembered = Zm(actionCallback)
                c.j0(remembered)
            }
            val localState = remembered as Zm
            // The k0 effect depends only on the Zm, so it is recreated whenever c.f reports a new
            // Zm.
            val stateChanged = c.f(localState)
            var effect = c.L()
            if (stateChanged || effect === empty) {
                effect = k0(localState, 10)
                c.j0(effect)
            }
            Ez0.e(localState, effect as Function1<*, *>, c)
            return localState
        }

        // Bind indices are 1-based.
        @JvmStatic
        fun bindArguments(statement: w32, args: Array<Any?>?) {
            if (args != null) {
                val length = args.size
                var i = 0
                while (i < length) {
                    val arg = args[i]
                    // i is incremented before binding, so args[0] binds at index 1.
                    i++
                    when (arg) {
                        // Float is widened to Double, every integer type is bound as Long, and
                        // Boolean is bound as 1 or 0. An unsupported type throws after earlier
                        // arguments have already been bound.
                        null -> statement.a0(i)
                        is ByteArray -> statement.T(i, arg)
                        is Float -> statement.q(i, arg.toFloat().toDouble())
                        is Double -> statement.q(i, arg.toDouble())
                        is Long -> statement.R(i, arg.toLong())
                        is Int -> statement.R(i, arg.toInt().toLong())
                        is Short -> statement.R(i, arg.toShort().toLong())
                        is Byte -> statement.R(i, arg.toByte().toLong())
                        is String -> statement.J(i, arg)
                        is Boolean -> statement.R(i, if (arg) 1L else 0L)
                        else -> throw IllegalArgumentException(
                            "Cannot bind " + arg + " at index " + i +
                                " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun checkFrameHeader(data: ParsableByteArray, metadata: F80, i: Int, sampleNumberHolder: C80): Boolean {
            val startPosition = data.position
            // This reads four bytes. The top 16 bits must equal i exactly, and the lowest of those
            // 16 bits selects variable block size.
            val unsignedInt = data.readUnsignedInt()
            val syncAndStrategy = unsignedInt ushr 16
            if (syncAndStrategy == i.toLong()) {
                val variableBlockSize = (syncAndStrategy and 1L) == 1L
                val blockSizeKey = ((unsignedInt shr 12) and 0xfL).toInt()
                val sampleRateKey = ((unsignedInt shr 8) and 0xfL).toInt()
                val channelKey = ((unsignedInt shr 4) and 0xfL).toInt()
                val bitsKey = ((unsignedInt shr 1) and 7L).toInt()
                val reservedBit = (unsignedInt and 1L) == 1L
                // Keys 0-7 must equal the channel count minus one, so 2 channels need key 1. Keys
                // 8-10 require exactly 2 channels, and 11 and above are rejected. bitsKey 0
                // accepts any sample size; otherwise it must equal metadata.i.
                val channelsMatch = if (channelKey <= 7) {
                    channelKey == metadata.g - 1
                } else {
                    channelKey <= 10 && metadata.g == 2
                }
                if (channelsMatch && (bitsKey == 0 || bitsKey == metadata.i) && !reservedBit) {
                    val utf8Value = try {
                        data.readUtf8EncodedLong()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // With fixed block size the coded value is a frame number, scaled by
                    // metadata.b: frame 3 with block size 4096 gives sample 12288. With variable
                    // block size the value is used as the sample number directly.
                    sampleNumberHolder.a = if (!variableBlockSize) utf8Value * metadata.b else utf8Value
                    val frameSize = readFrameSize(blockSizeKey, data)
                    // A frame size of -1 (reserved key) or one larger than metadata.b fails the
                    // check.
                    if (frameSize != -1 && frameSize <= metadata.b) {
                        val sampleRate = metadata.e
                        // Key 0 skips the rate check, and keys 1-11 must equal metadata.f. Key 12
                        // reads a byte in thousands, so 44 means 44000. Key 13 reads a 16-bit
                        // value as is, key 14 reads it times 10, and key 15 fails.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != metadata.f) {
                                    return false
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false
                                }
                                val unsignedShort = data.readUnsignedShort()
                                if ((if (sampleRateKey == 14) unsignedShort * 10 else unsignedShort) != sampleRate) {
                                    return false
                                }
                            }
                        }
                        val unsignedByte = data.readUnsignedByte()
                        val endPosition = data.position
                        // The CRC-8 covers the bytes from startPosition up to, but not including,
                        // the byte just read. The reader's position has advanced whether the check
                        // passes or fails, so the caller must reset it before retrying.
                        if (unsignedByte == Util.crc8(data.data, startPosition, endPosition - 1, 0)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun clampRange(i: Int, j: Long): Long {
            t92.c
            var limit = i
            // Start and end are each clamped into [0, i]. Example: i = 5 and the pair (2, 9) give
            // (2, 5). The order is not fixed: (7, 3) with i = 5 becomes (5, 3).
            val start = (j shr 32).toInt()
            var clampedStart = if (start < 0) 0 else start
            if (clampedStart > limit) {
                clampedStart = limit
            }
            val end = (j and 0xffffffffL).toInt()
            val clampedEnd = if (end >= 0) end else 0
            if (clampedEnd <= limit) {
                limit = clampedEnd
            }
            // When neither value moved, the input Long is returned as is, without repacking.
            if (clampedStart == start && limit == end) {
                return j
            }
            return packRange(clampedStart, limit)
        }

        @JvmStatic
        fun compactList(arrayList: ArrayList<*>): List<*> {
            val size = arrayList.size
            if (size != 0) {
                // A list of two or more items is trimmed and returned itself, not copied. A single
                // item goes through rz.Q0 and Sv2.R, and an empty list returns q00.a.
                if (size != 1) {
                    arrayList.trimToSize()
                    return arrayList
                }
                return Sv2.R(rz.Q0(arrayList))
            }
            return q00.a
        }

        @JvmStatic
        fun toProjection(pl2: Pl2): Ug2 {
            // The mapping goes by ordinal: 0 gives INV, 1 gives IN and 2 gives OUT. Reordering
            // Pl2's constants would change the result, and any other ordinal throws.
            val ordinal = pl2.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    return Ug2.OUT
                }
                return Ug2.IN
            }
            return Ug2.INV
        }

        @JvmStatic
        fun applyDensity(modifier: dh0, f: Float): dh0 {
            return modifier.b(zG(HT(f)))
        }

        @JvmStatic
        fun createUnintercepted(receiver: wF, completion: wF, function2: Function2<*, *, *>): wF {
            // An im supplies its own create. Any other function is wrapped in az0 when
            // completion's context is exactly n00.a, and in bz0, which also keeps the context,
            // otherwise.
            if (function2 is im) {
                return function2.create(receiver, completion)
            }
            val context: FG = completion.context
            if (context === n00.a) {
                return az0(completion, receiver, function2)
            }
            return bz0(completion, context, function2, receiver)
        }

        @JvmStatic
        fun createTypeFromClassifier(classifier: iE0, arguments: List<*>, z: Boolean, annotations: List<*>): zF0 {
            val container: jE0? = if (classifier is jE0) classifier else null
            if (container != null) {
                val descriptor: xx? = container.descriptor
                if (descriptor != null) {
                    val typeConstructor: gg2 = descriptor.o()
                    val parameters = typeConstructor.parameters
                    // The argument count must match the declared parameter count; for example, 2
                    // parameters with 1 argument throw here.
                    if (parameters.size != arguments.size) {
                        throw IllegalArgumentException(
                            "Class declares " + parameters.size + " type parameters, but " + arguments.size +
                                " were provided.",
                        )
                    }
                    val attributes: bg2 = if (annotations.isEmpty()) bg2.c else bg2.c
                    zF0.e
                    val typeParameters = typeConstructor.parameters
                    val projections = ArrayList<GZ1>(sz.t0(arguments, 10))
                    var index = 0
                    for (argument in arguments) {
                        val projection = argument as EF0
                        val type = projection.b as zF0?
                        val kotlinType: rI0? = type?.a
                        val variance: GF0? = projection.a
                        // A null variance maps to -1 and uses the type parameter at the same
                        // index. The other branches dereference kotlinType with !!, so a
                        // projection with a variance but no type throws.
                        val mapped = if (variance == null) -1 else kE0.`$SwitchMap$unnamed$GF0`[variance.ordinal]
                        val typeProjection: GZ1 = when (mapped) {
                            -1 -> GZ1(typeParameters[index] as Cg2)
                            1 -> GZ1(kotlinType!!, Pl2.INVARIANT)
                            2 -> GZ1(kotlinType!!, Pl2.IN_VARIANCE)
                            3 -> GZ1(kotlinType!!, Pl2.OUT_VARIANCE)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        projections.add(typeProjection)
                        index++
                    }
                    val simpleType: IU1 = he0.Q(attributes, typeConstructor, projections, z)
                    return zF0(simpleType, null)
                }
            }
            // This is reached for any classifier that is not a jE0, or a jE0 whose descriptor is
            // null.
            throw nI0(
                "Cannot create type for an unsupported classifier: " + classifier + " (" + classifier.javaClass + ")",
            )
        }

        @JvmStatic
        fun createWorkEnvironment(context: Context, configuration: qD): Xu2 {
            val executor: ExecutorService = configuration.b
            // The construction order is required by the arguments. The database needs the executor
            // from cv2, the processor needs the database, and Yu2.b needs the processor and
            // trackers. All parts except Yu2.b receive the application context rather than the
            // given context.
            val workTaskExecutor = cv2(executor)
            val applicationContext = context.applicationContext
            val serialTaskExecutor: BQ1 = workTaskExecutor.a
            val clock: sd1 = configuration.c
            // This resource flag is passed to Ku2.a when the WorkDatabase is built.
            val z = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val database: WorkDatabase = Ku2.a(applicationContext, serialTaskExecutor, clock, z)
            val trackers = hd2(context.applicationContext, workTaskExecutor)
            val processor = ps1(context.applicationContext, configuration, workTaskExecutor, database)
            val schedulers = Yu2.b.invoke(context, configuration, workTaskExecutor, database, trackers, processor) as List<*>
            return Xu2(context.applicationContext, configuration, workTaskExecutor, database, schedulers, processor, trackers)
        }

        @JvmStatic
        fun currentLocale(composer: VB): Locale {
            val c = composer as dC
            c.Y(-1190822718)
            // Only the first locale of the Configuration read from c.j(P8.a) is returned.
            val locale = (c.j(P8.a) as Configuration).locales.get(0)
            c.p(false)
            return locale
        }

        @JvmStatic
        fun readIntervalPair(source: o41, i: Int): ix {
            return dk0.J(source.r(i), source.a(i))
        }

        @JvmStatic
        fun readStringValue(source: o41, i: Int): m41 {
            return m41.d(source.getString(i))
        }

        @JvmStatic
        fun isNullableSubtypeOf(state: eg2, type: YI1, supertypesPolicy: DB1): Boolean {
            val noSupertypesPolicy: DB1 = dg2.h
            val c: wx = state.c
            // A type that passes this test on its own returns true before state.c(), so no
            // matching state.a() is needed on this path.
            if ((c.h(type) && !c.m0(type)) || c.q(type)) {
                return true
            }
            state.c()
            // From here every exit calls state.a() to pair with state.c(). The visited set keeps
            // cyclic supertype graphs from looping.
            val deque = state.g!!
            val visited = state.h!!
            deque.push(type)
            while (!deque.isEmpty()) {
                val current = deque.pop() as YI1
                if (visited.add(current)) {
                    // Types for which c.m0 is true, and every type when supertypesPolicy is dg2.h
                    // itself, are not expanded further.
                    var policy: DB1? = if (c.m0(current)) noSupertypesPolicy else supertypesPolicy
                    if (policy == noSupertypesPolicy) {
                        policy = null
                    }
                    if (policy == null) {
                        continue
                    }
                    for (supertype in c.Q(c.S(current)) as Collection<vI0>) {
                        val next: YI1 = policy.J0(state, supertype)
                        // The first supertype reachable through the policy that passes the same
                        // test as the start type ends the search with true.
                        if ((c.h(next) && !c.m0(next)) || c.q(next)) {
                            state.a()
                            return true
                        }
                        deque.add(next)
                    }
                }
            }
            state.a()
            return false
        }

        @JvmStatic
        fun intercepted(continuation: wF): wF {
            // Only a yF can supply an intercepted continuation. Any other continuation, or a null
            // result, returns the argument unchanged.
            val baseContinuation: yF? = if (continuation is yF) continuation else null
            if (baseContinuation != null) {
                val interceptedContinuation: wF? = baseContinuation.intercepted()
                if (interceptedContinuation != null) {
                    return interceptedContinuation
                }
            }
            return continuation
        }

        @JvmStatic
        fun isNothingSubtype(state: eg2, type: YI1, typeConstructor: hg2): Boolean {
            val c: wx = state.c
            // The checks run in order: c.g gives true, then c.m0 gives false, then c.s counts only
            // when state.b is set, and finally c.b0 decides.
            if (c.g(type)) {
                return true
            }
            if (c.m0(type)) {
                return false
            }
            if (state.b && c.s(type)) {
                return true
            }
            return c.b0(c.S(type), typeConstructor)
        }
    }

    /**
     * No code in the companion calls onFailure or handle. These two are the only abstract members
     * a subclass must implement.
     */
    abstract fun onFailure(error: Throwable)

    abstract fun handle(value: Rs)
}
