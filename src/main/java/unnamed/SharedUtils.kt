/*
 * Gathers unrelated static helpers: checked and rounding integer arithmetic, array copies of
 * collections, byte escaping, snapshot-list updates, a database query wrapper, and composable
 * functions that lay out an expanded overlay of network and device metrics. The composables form
 * one call tree. ExpandedOverlayContent calls OpenAppSection, MetricRow, DetailRows and
 * ConnectionStatusRow, and hands each a slice of its own change bitmask, shifted into the slot
 * positions that callee reads. mutateSnapshot commits through compareAndSetRecord, and both use
 * SNAPSHOT_LOCK around the version field of an m02 record. The other helpers are independent of
 * one another; minLinesConstrainer keeps its last instance in s01.h.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import com.norrebex.gamebooster.R
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Array as ReflectArray
import java.math.RoundingMode
import java.util.Arrays
import java.util.Locale
import kotlin.math.abs

abstract class SharedUtils {
    abstract fun describe(): String

    companion object {
        /**
         * Zero-length array that toObjectArray returns for empty input, so every empty conversion
         * shares one instance instead of allocating.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Monitor held while mutateSnapshot reads an m02 record's d and c, and during
         * compareAndSetRecord's check-and-write. The version comparison and the update of c, e and
         * d therefore happen as one step.
         */
        @JvmField
        val SNAPSHOT_LOCK = Any()

        // Reuses the previous or the last created instance when all inputs still match.
        @JvmStatic
        fun minLinesConstrainer(previous: s01?, layoutDirection: ZI0, style: D92, densityScale: aR, fontResolver: Fb0): s01 {
            // Identity (===) is required for the direction and the font resolver, and value
            // equality for the resolved style and the density; all four must hold for the caller's
            // instance to be returned.
            if (previous != null && layoutDirection === previous.a && ew2.S(style, layoutDirection) == previous.b &&
                densityScale.getDensity() == previous.c.a && fontResolver === previous.d
            ) {
                return previous
            }
            // Second chance: the instance last stored in the shared s01.h slot is checked with the
            // same four comparisons, so a caller without a matching previous instance can still
            // reuse one.
            val last = s01.h
            if (last != null && layoutDirection === last.a && ew2.S(style, layoutDirection) == last.b &&
                densityScale.getDensity() == last.c.a && fontResolver === last.d
            ) {
                return last
            }
            // A miss on both builds a new instance from the resolved style and a bR made of
            // density and font scale.
            val resolvedStyle = ew2.S(style, layoutDirection)
            val density = densityScale.getDensity()
            val fontScale = densityScale.d0()
            val densityValues = bR(density, fontScale)
            val created = s01(layoutDirection, resolvedStyle, densityValues, fontResolver)
            // Overwrites the shared slot, so the next call from any caller compares against this
            // instance.
            s01.h = created
            return created
        }

        // Binary GCD.
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            FP.l("a", a)
            FP.l("b", b)
            // A zero operand returns the other one unchanged, so gcd(0, 0) is 0 and gcd(0, 9) is
            // 9.
            if (a == 0L) return b
            if (b == 0L) return a
            // Common powers of two are split off first and restored at the end as the smaller of
            // the two shift counts; the odd parts then share only odd divisors.
            val twosA = a.countTrailingZeroBits()
            var oddA = a shr twosA
            val twosB = b.countTrailingZeroBits()
            var oddB = b shr twosB
            // Each pass replaces the larger odd value by the odd part of the difference, which
            // keeps the gcd and shrinks the values until they meet. Example: 12 and 18 give odd
            // parts 3 and 9 with shifts 2 and 1; delta is -6, oddB becomes 3, oddA becomes 6 shr 1
            // = 3, and 3 shl 1 = 6 is returned.
            while (oddA != oddB) {
                val delta = oddA - oddB
                // Branch-free sign test: the arithmetic shift yields all ones for a negative delta
                // and zero otherwise, so this is delta when delta is negative and 0 when it is
                // not.
                val minDeltaOrZero = (delta shr 63) and delta
                // Equals |delta|, because subtracting the negative part twice flips its sign, e.g.
                // -6 - (-6) - (-6) = 6.
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                // Moves oddB down to the smaller value when delta is negative and leaves it as it
                // is otherwise.
                oddB += minDeltaOrZero
                // The difference of two odd numbers is even, so at least one trailing zero is
                // shifted out on every pass.
                oddA = absDelta shr absDelta.countTrailingZeroBits()
            }
            return oddA shl minOf(twosA, twosB)
        }

        /**
         * Follows zQ1 wrappers through their a field recursively until a kF is reached and returns
         * its b; any other descriptor type ends the search with null.
         */
        @JvmStatic
        fun unwrapClassifier(descriptor: yQ1): VD0? {
            return if (descriptor is kF) descriptor.b
            else if (descriptor is zQ1) unwrapClassifier(descriptor.a) else null
        }

        /**
         * Looks a setting up first as a system property named by the fixed prefix, a dot and the
         * given name. It then tries an environment variable built from the same parts joined with
         * underscores, upper-cased, with any remaining dots turned into underscores. A name
         * "node.id" thus gives a variable ending in _NODE_ID.
         */
        @JvmStatic
        fun readUuidCreatorSetting(propertyName: String): String? {
            val property = System.getProperty(java.lang.String.join(".", "uuidcreator", propertyName))
            // An empty property counts as unset, so the environment is consulted in that case too.
            if (property != null && property.isNotEmpty()) return property
            // Upper-casing uses the default locale, so the variable name follows that locale's
            // case rules.
            val env = System.getenv(
                java.lang.String.join("_", "uuidcreator", propertyName).uppercase(Locale.getDefault()).replace(".", "_")
            )
            // An empty or missing variable yields null, never an empty string.
            return if (env != null && env.isNotEmpty()) env else null
        }

        /**
         * Builds a signature for a property from its stored JVM signature extension. The result is
         * either the field signature or, when asked for and flagged, the synthetic method's name
         * plus descriptor read through the name resolver.
         */
        @JvmStatic
        fun getPropertyMethodSignature(proto: qu1, nameResolver: o41, typeTable: OU1, forField: Boolean, forSynthetic: Boolean, requireFieldFlag: Boolean): aZ0? {
            // Without a stored signature the result is null for every flag combination.
            val jvmPropertySignature = A90.L(proto, CD0.d) as wD0?
            if (jvmPropertySignature != null) {
                // When forField is set the synthetic branch is not tried, even if no field
                // signature is found; the method then falls through to null.
                if (forField) {
                    val fieldSignature = DD0.b(proto, nameResolver, typeTable, requireFieldFlag)
                    if (fieldSignature != null) return Ez0.K(fieldSignature)
                } else if (forSynthetic && (jvmPropertySignature.b and 2) == 2) {
                    val syntheticMethod = jvmPropertySignature.d
                    val name = nameResolver.getString(syntheticMethod.c)
                    val desc = nameResolver.getString(syntheticMethod.d)
                    // Name and descriptor are joined without a separator, e.g. name "get" and
                    // descriptor "()I" give "get()I".
                    return aZ0(name + desc)
                }
            }
            return null
        }

        /**
         * Turns a flag word into two booleans: a clear 8 bit selects the field path and a clear 16
         * bit allows the synthetic path, while requireFieldFlag is always true. Flags 0 ask for
         * the field signature, flags 8 skip it and try the synthetic method, and flags 24 disable
         * both and return null.
         */
        @JvmStatic
        fun getPropertyMethodSignatureWithFlags(proto: qu1, nameResolver: o41, typeTable: OU1, flags: Int): aZ0? {
            val bSignBack = (flags and 8) == 0
            val bSignBack2 = (flags and 16) == 0
            return getPropertyMethodSignature(proto, nameResolver, typeTable, bSignBack, bSignBack2, true)
        }

        /**
         * Fetches the record for the list's a field through TW1.t and casts it to m02; a record of
         * another type throws ClassCastException.
         */
        @JvmStatic
        fun readableRecord(stateList: jX1): m02 {
            return TW1.t(stateList.a, stateList) as m02
        }

        /**
         * Reads field e of the record from TW1.h, the counter that compareAndSetRecord increments
         * when its z argument is true.
         */
        @JvmStatic
        fun readableSize(stateList: jX1): Int {
            val record = TW1.h(stateList.a) as m02
            return record.e
        }

        /**
         * The p argument is ignored; the result is whatever provider.invoke() returns.
         */
        @JvmStatic
        fun invokeBlock(provider: A91, p: oF0): Any? {
            return provider.invoke()
        }

        /**
         * Scans the frames in order and returns true at the first class name for which C12.v0
         * holds with the fixed package string and false as third argument; an empty array gives
         * false.
         */
        @JvmStatic
        fun containsOneSignalFrame(element: Array<StackTraceElement>): Boolean {
            return element.any {
                val name = it.className
                C12.v0(name, "com.onesignal", false)
            }
        }

        /**
         * The rounding mode is fixed to UNNECESSARY, so only the first branch runs. The input must
         * be a positive power of two, and the result is its exponent.
         */
        @JvmStatic
        fun log2Rounded(x: Int): Int {
            // Zero and negative inputs fail here with IllegalArgumentException before rounding is
            // considered.
            require(x > 0) { "x ($x) must be > 0" }
            return when (RoundingMode.UNNECESSARY) {
                RoundingMode.UNNECESSARY -> {
                    // x and (x - 1) clears the lowest set bit, so it is zero only for powers of
                    // two; 6 gives 4 and throws ArithmeticException, while 8 gives 0.
                    if (!((x > 0) && ((x and (x - 1)) == 0))) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    // Index of the single set bit: 8 has 28 leading zeros, so 31 - 28 = 3.
                    31 - x.countLeadingZeroBits()
                }
                RoundingMode.DOWN -> 31 - x.countLeadingZeroBits()
                RoundingMode.UP -> 32 - (x - 1).countLeadingZeroBits()
                RoundingMode.FLOOR -> 31 - x.countLeadingZeroBits()
                RoundingMode.CEILING -> 32 - (x - 1).countLeadingZeroBits()
                RoundingMode.HALF_UP, RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN -> {
                    val leadingZeros = x.countLeadingZeroBits()
                    val cmp = (-1257966797 ushr leadingZeros) - x
                    31 - leadingZeros + (cmp ushr 31)
                }
                else -> throw AssertionError()
            }
        }

        // Applies the block to a builder of the current list and commits it, retrying when another writer got in first.
        @JvmStatic
        fun mutateSnapshot(target: jX1, block: Function1<Any?, Any?>): Boolean {
            // Each pass starts from a fresh read, so a lost race re-runs the block on the newer
            // list; the block must tolerate being invoked more than once.
            while (true) {
                var oldValue: Int
                var current: K1?
                synchronized(SNAPSHOT_LOCK) {
                    val m = TW1.h(target.a) as m02
                    oldValue = m.d
                    current = m.c
                }
                // A record whose list c is null ends the call with NullPointerException.
                val list = current!!
                val builder = list.f()
                val update = block.invoke(builder)
                // The builder's result is compared with the list it came from; if the block left
                // it equal, nothing is written and no version is consumed.
                val stateRecord = builder.d()
                if (stateRecord != list) {
                    val updater: MW1
                    val rc: Boolean
                    // The write goes through compareAndSetRecord, which succeeds only if d still
                    // equals the version read above, and then bumps d and the e counter.
                    synchronized(TW1.c) {
                        updater = TW1.j()
                        val m = TW1.w(target.a, target, updater) as m02
                        rc = compareAndSetRecord(m, oldValue, stateRecord, true)
                    }
                    // Runs after leaving the TW1.c lock, whether or not the write succeeded.
                    TW1.n(updater, target)
                    // A failed comparison means another writer changed the record first; this
                    // builder is discarded and the loop retries.
                    if (!rc) continue
                }
                // The block's return value is cast to Boolean, so a block returning anything else
                // throws ClassCastException after the commit has happened.
                return update as Boolean
            }
        }

        /**
         * Appends a Da0 element built from the block after the existing chain with then;
         * modifierWithAction does the same with Zd1.
         */
        @JvmStatic
        fun modifierWithHandler(f: f11, block: Function1<Any, Unit>): f11 {
            return f.then(Da0(block))
        }

        @JvmStatic
        fun modifierWithAction(f: f11, block: Function1<Any, Unit>): f11 {
            return f.then(Zd1(block))
        }

        /**
         * Each set flag bit forces one query argument to null: 2 drops the columns, 4 the
         * selection, 8 the selection arguments, 64 the ordering and 128 the limit. Group-by and
         * having are always null. Example: flags 6 queries all columns with no selection.
         */
        @JvmStatic
        fun queryCursor(helper: Dc1, table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, orderBy: String?, limit: String?, block: Function1<Any, Unit>, flags: Int) {
            val actualColumns = if ((flags and 2) != 0) null else columns
            val actualSelection = if ((flags and 4) != 0) null else selection
            val actualSelectionArgs = if ((flags and 8) != 0) null else selectionArgs
            val actualOrderBy = if ((flags and 64) != 0) null else orderBy
            val actualLimit = if ((flags and 128) != 0) null else limit
            val cursor: Cursor
            // Only the query itself runs while holding Dc1.b; the block reads the cursor after the
            // monitor is released.
            synchronized(Dc1.b) {
                // The eight-argument query with a limit is used only when a limit remains after
                // the flags are applied.
                cursor = if (actualLimit == null) helper.g().query(table, actualColumns, actualSelection, actualSelectionArgs, null, null, actualOrderBy)
                else helper.g().query(table, actualColumns, actualSelection, actualSelectionArgs, null, null, actualOrderBy, actualLimit)
            }
            try {
                // The block receives the cursor wrapped in IK, not the raw Cursor.
                block.invoke(IK(cursor))
            } catch (th: Throwable) {
                // On failure the original throwable is rethrown, and the finally clause hands the
                // cursor and that throwable to Ea2.q on the way out.
                try {
                    throw th
                } finally {
                    Ea2.q(cursor, th)
                }
            }
            // Reached only when the block returns normally; on the exception path the cursor goes
            // to Ea2.q instead.
            cursor.close()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUpTo(stream: InputStream, length: Int, buffer: ByteArray): Int {
            // Checked explicitly, because a negative length would otherwise skip the loop and
            // return 0 without any error.
            if (length < 0) throw IndexOutOfBoundsException("len is negative")
            var total = 0
            while (total < length) {
                // Each call asks only for the bytes still missing, so total never exceeds length;
                // a length above buffer.size makes read throw IndexOutOfBoundsException under
                // InputStream's contract.
                val read = stream.read(buffer, total, length - total)
                if (read == -1) break
                total += read
            }
            return total
        }

        /**
         * Returns a * b, or the limit matching the sign of the true product when that product does
         * not fit in a Long.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // For each operand, one of clz(x) and clz(x.inv()) is zero and the other counts its
            // redundant sign bits, so the sum bounds the bits the product needs. Example: 3 and 5
            // give 62 + 0 + 61 + 0 = 123.
            val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
                b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            // More than 65 redundant bits means the product fits in 64 bits, so it is returned
            // without any further check.
            if (leadingZeros > 65) return a * b
            // Long.MAX_VALUE for a positive result, Long.MIN_VALUE for a negative one
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // Fewer than 64 redundant bits means overflow is certain, and so does a negative a
            // times Long.MIN_VALUE; only the band of 64 or 65 is settled by multiplying and
            // dividing back. Example: 2^40 times 2^40 gives 23 + 0 + 23 + 0 = 46 and returns
            // Long.MAX_VALUE.
            if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
                val product = a * b
                // Dividing back detects wrap-around; a zero a skips the division and returns 0.
                if (a == 0L || product / a == b) return product
            }
            return limit
        }

        /**
         * Installs an HC1 built from the view, role and flag through vn2.q, but only when vn2.f
         * gives null for the view and at least one of the listed tags is set.
         */
        @JvmStatic
        fun accessibilityTagsSet(view: View, role: Int, hasValue: Boolean) {
            // A non-null vn2.f result ends the call here, so vn2.q is not reached for that view.
            if (vn2.f(view) != null) return
            // A view carrying none of the seven tag ids is left untouched.
            if (view.getTag(R.id.accessibility_role) == null && view.getTag(R.id.accessibility_state) == null &&
                view.getTag(R.id.accessibility_actions) == null && view.getTag(R.id.react_test_id) == null &&
                view.getTag(R.id.accessibility_collection_item) == null &&
                view.getTag(R.id.accessibility_links) == null && view.getTag(R.id.role) == null
            ) {
                return
            }
            vn2.q(view, HC1(view, role, hasValue))
        }

        /**
         * Reads one attribute from the platform's Animation_Activity style through the context and
         * returns its resource id, or -1 when the attribute holds none.
         */
        @JvmStatic
        fun getThemeResourceId(attribute: Int, context: Context): Int {
            val attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attribute))
            val resourceId = attributes.getResourceId(0, -1)
            // The typed array is recycled before the id is returned and is not touched afterwards.
            attributes.recycle()
            return resourceId
        }

        /**
         * Copies a collection into a fresh array sized by the collection's reported size, but lets
         * the iterator decide the final length: extra elements grow the array by about half, and
         * missing ones trim it.
         */
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // An empty collection, or one whose iterator is already exhausted, yields the shared
            // EMPTY_ARRAY.
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                // When the array is full, the copy is done if the iterator is finished; otherwise
                // the array grows. Example: reported size 2 with a third element gives nextIndex 2
                // and grownSize (6 + 1) ushr 1 = 3, so the array is copied to length 3.
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    val grownSize = ((nextIndex * 3) + 1) ushr 1
                    // grownSize is no larger than nextIndex only after Int overflow. The size then
                    // jumps to 2147483645, and if even that is not above nextIndex an
                    // OutOfMemoryError is thrown.
                    val newSize = if (grownSize > nextIndex) grownSize else if (nextIndex < 2147483645) 2147483645 else throw OutOfMemoryError()
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported: the result is trimmed to exactly nextIndex
                    // entries.
                    return Arrays.copyOf(result, nextIndex)
                }
                index = nextIndex
            }
        }

        /**
         * Fills the caller's array when the reported size fits, and otherwise allocates one of the
         * same component type through reflection; as in toObjectArray, the iterator decides the
         * final length.
         */
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            // Empty collection: the first slot of a non-empty array is set to null as an end
            // marker and the array is returned; a zero-length array comes back unchanged.
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                    return array
                }
            } else {
                val it = collection.iterator()
                if (it.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result = if (size <= array.size) array
                    else ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    while (true) {
                        val nextIndex = index + 1
                        result[index] = it.next()
                        // When the result fills to its last slot, no null is written, so a
                        // collection exactly as long as the array returns it without a marker.
                        if (nextIndex >= result.size) {
                            if (!it.hasNext()) return result
                            val grownSize = ((nextIndex * 3) + 1) ushr 1
                            val newSize = if (grownSize > nextIndex) grownSize else if (nextIndex < 2147483645) 2147483645 else throw OutOfMemoryError()
                            result = Arrays.copyOf(result, newSize)
                        } else if (!it.hasNext()) {
                            // When the caller's array still has room, only the slot right after
                            // the last element is nulled. Example: 2 elements into an array of 5
                            // set slot 2 to null and leave slots 3 and 4 as they were.
                            if (result === array) {
                                array[nextIndex] = null
                                return array
                            }
                            // A grown or newly allocated array is trimmed to the number of
                            // elements actually read.
                            return Arrays.copyOf(result, nextIndex)
                        }
                        index = nextIndex
                    }
                }
                // Reached when size is positive but the iterator yields nothing; handled like the
                // empty case.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun booleanToDigit(value: Boolean) = if (value) "1" else "0"

        /**
         * Always throws IllegalArgumentException after choosing a parameter name and a method name
         * for the message. Example: 5 gives parameter "subtype" of assertSubtype, 8 gives "type"
         * of capture, and 0 or any unlisted code gives "a" of assertEqualTypes.
         */
        @JvmStatic
        fun throwIllegalArgumentFor(i: Int) {
            val str: String
            val objArr = arrayOfNulls<Any>(3)
            when (i) {
                1, 4 -> {
                    objArr[0] = "b"
                }
                2, 7 -> {
                    objArr[0] = "typeCheckingProcedure"
                }
                5, 10 -> {
                    objArr[0] = "subtype"
                }
                6, 11 -> {
                    objArr[0] = "supertype"
                }
                8 -> {
                    objArr[0] = "type"
                }
                9 -> {
                    objArr[0] = "typeProjection"
                }
                else -> {
                    objArr[0] = "a"
                }
            }
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            // Codes map to method names independently of the first mapping, so 3 pairs "a" with
            // assertEqualTypeConstructors and 1 pairs "b" with assertEqualTypes.
            when (i) {
                3, 4 -> {
                    objArr[2] = "assertEqualTypeConstructors"
                }
                5, 6, 7 -> {
                    objArr[2] = "assertSubtype"
                }
                8, 9 -> {
                    objArr[2] = "capture"
                }
                10, 11 -> {
                    objArr[2] = "noCorrespondingSupertype"
                }
                else -> {
                    objArr[2] = "assertEqualTypes"
                }
            }
            str = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *objArr)
            throw IllegalArgumentException(str)
        }

        /**
         * Lays out the overlay top to bottom: the open-app header, a row of latency and loss
         * cards, a detail card with jitter and spikes, and a device-monitor title. Below those
         * come a row with the Wi-Fi status and a RAM card, a row of temperature and CPU cards, and
         * a final Ez0.q call on a modifier passed through b.l with 18f.
         */
        @JvmStatic
        fun ExpandedOverlayContent(
            gameName: String,
            gameSubName: String?,
            onOpenApp: re0,
            pingAvg: String?,
            lossAvg: String?,
            showChartsLoading: Boolean,
            jitterMs: Int,
            spikesCount: Int,
            wifiValue: String?,
            wifiQuality: String?,
            ramValue: String?,
            temperatureValue: String?,
            cpuValue: String?,
            chartPoints: Map<*, *>,
            composer: VB,
            changed: Int,
        ) {
            val composerImpl = composer as dC
            composerImpl.a0(1977251877)
            // Each parameter gets a three-bit slot starting at bit 1, adding 4 when its check call
            // returns true and 2 otherwise. gameName uses 4/2, gameSubName 32/16 and onOpenApp
            // 256/128. The caller's changed bits are ORed in as given.
            val dirtyBase = changed or
                    (if (composerImpl.f(gameName)) 4 else 2) or
                    (if (composerImpl.f(gameSubName)) 32 else 16) or
                    (if (composerImpl.h(onOpenApp)) 256 else 128)
            val dirty = dirtyBase or
                    (if (composerImpl.f(pingAvg)) 2048 else 1024) or
                    (if (composerImpl.f(lossAvg)) 16384 else 8192) or
                    (if (composerImpl.g(showChartsLoading)) 131072 else 65536) or
                    (if (composerImpl.d(jitterMs)) 1048576 else 524288) or
                    (if (composerImpl.d(spikesCount)) 8388608 else 4194304) or
                    (if (composerImpl.f(wifiValue)) 67108864 else 33554432) or
                    (if (composerImpl.f(wifiQuality)) 536870912 else 268435456)
            // The ten slots fill one Int, so ramValue, temperatureValue, cpuValue and chartPoints
            // start over at bit 1 of a second word.
            val dirtyExtra = (if (composerImpl.f(ramValue)) 4 else 2) or
                    (if (composerImpl.f(temperatureValue)) 32 else 16) or
                    (if (composerImpl.f(cpuValue)) 256 else 128) or
                    (if (composerImpl.h(chartPoints)) 2048 else 1024)
            // The second argument is false only when bit 0 is clear and every slot's 2 bit is set:
            // 0x12492493 masks bit 0 plus that bit of the ten slots, and 0x493 does the same for
            // the four extra ones. A slot holding 4 makes it true and the layout is built;
            // otherwise the else branch calls R.
            if (composerImpl.O(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirtyExtra and 0x493) != 1170)) {
                val typography = Zy0.V(composerImpl)
                // dirty and 0x3fe keeps bits 1 to 9, the slots of gameName, gameSubName and
                // onOpenApp, which are also the first three parameters of OpenAppSection, so no
                // shift is needed.
                OpenAppSection(gameName, gameSubName, onOpenApp, composerImpl, dirty and 0x3fe)
                val gap = 10f
                val rowArrangement = Jh.g(gap)
                val topAlignment = wV0.k

                // First row: latency and packet loss
                val rowPolicy = gK1.a(rowArrangement, topAlignment, composerImpl, 6)
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val modifierCompanion = c11.a
                val rowModifier = sh0.E(composerImpl, modifierCompanion)
                val nodeFactory = RB.b
                // Pattern repeated for every row, column and box in this file: after c0, k is
                // called with RB.b when S is set and m0 otherwise. The policy, local map, key
                // hash, RB.h and modifier are then passed through A90 in that order, and a p(true)
                // follows the children.
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = RB.f
                A90.Z(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = RB.e
                A90.Z(composerImpl, localMap, setLocals)
                val setKeyHash = RB.g
                A90.P(composerImpl, keyHash, setKeyHash)
                val applyNode = RB.h
                A90.V(composerImpl, applyNode)
                val setModifier = RB.d
                A90.Z(composerImpl, rowModifier, setModifier)
                val rowScope = kK1.a
                val latencyModifier = rowScope.a(modifierCompanion, 1.0f)
                val latencyTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_latency)
                val pendingText: String?
                if (showChartsLoading) {
                    composerImpl.Y(273641314)
                    pendingText = Sv2.l0(composerImpl, R.string.overlay_expanded_metrics_pending)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-106993004)
                    composerImpl.p(false)
                    pendingText = null
                }
                // A missing or null chart entry falls back to q00.a, so every card receives a
                // list.
                val pingPoints = chartPoints[MetricType.PING] as List<*>?
                val emptyList = q00.a
                // While charts load, the latency card uses the accent color and shows the pending
                // note. (dirty shr 3) and 0x380 moves the pingAvg slot from bits 10-12 to bits
                // 7-9, MetricRow's value slot, and leaves its other slots 0 so that MetricRow
                // checks them itself.
                MetricRow(
                    latencyModifier, latencyTitle, pingAvg, pingPoints ?: emptyList,
                    if (showChartsLoading) OverlayColors.accent else OverlayColors.chart, pendingText, composerImpl,
                    (dirty shr 3) and 0x380, 0
                )
                val lossModifier = rowScope.a(modifierCompanion, 1.0f)
                val lossTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_loss)
                val lossPoints = chartPoints[MetricType.PACKET_LOSS] as List<*>?
                val lossList = lossPoints ?: emptyList
                val chartColor = OverlayColors.chart
                // lossAvg sits at bits 13-15, so shifting by 6 lands it in the value slot. 0x6000
                // fills the color slot so MetricRow skips its own color check, and defaults 32
                // marks the note as not supplied.
                MetricRow(lossModifier, lossTitle, lossAvg, lossList, chartColor, null, composerImpl, ((dirty shr 6) and 0x380) or 0x6000, 32)
                composerImpl.p(true)
                // The detail card gets two label and value pairs: jitter with an ms suffix, e.g.
                // 42 becomes "42ms", and spikes as a plain number. Changed bits 0 make DetailRows
                // check the list itself.
                DetailRows(
                    Sv2.S(
                        arrayOf(
                            e32(Sv2.l0(composerImpl, R.string.overlay_expanded_jitter), "${jitterMs}ms"),
                            e32(Sv2.l0(composerImpl, R.string.overlay_expanded_spikes), spikesCount.toString())
                        )
                    ), composerImpl, 0
                )
                val deviceTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_device_monitor)
                val headerStyle = typography.c
                T82.b(deviceTitle, null, OverlayColors.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headerStyle, composerImpl, 384, 0, 65530)

                // Second row: Wi-Fi and RAM
                val secondRowPolicy = gK1.a(Jh.g(gap), topAlignment, composerImpl, 6)
                val secondKeyHash = composerImpl.T.hashCode()
                val secondLocalMap = composerImpl.l()
                val secondRowModifier = sh0.E(composerImpl, modifierCompanion)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, secondRowPolicy, setMeasurePolicy)
                A90.Z(composerImpl, secondLocalMap, setLocals)
                A90.P(composerImpl, secondKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, secondRowModifier, setModifier)
                val wifiModifier = rowScope.a(modifierCompanion, 1.0f)
                val cardHeight = 72f
                // (dirty shr 18) and 0x1f80 moves wifiValue from bits 25-27 and wifiQuality from
                // bits 28-30 to bits 7-12, the value and quality slots of ConnectionStatusRow;
                // both cards in this row pass cardHeight 72 to b.e.
                ConnectionStatusRow(
                    androidx.compose.foundation.layout.b.e(wifiModifier, cardHeight),
                    Sv2.l0(composerImpl, R.string.overlay_expanded_wifi), wifiValue, wifiQuality, composerImpl,
                    (dirty shr 18) and 0x1f80
                )
                val ramModifier = androidx.compose.foundation.layout.b.e(rowScope.a(modifierCompanion, 1.0f), cardHeight)
                val ramTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_ram)
                val ramPoints = chartPoints[MetricType.RAM] as List<*>?
                MetricRow(ramModifier, ramTitle, ramValue, ramPoints ?: emptyList, chartColor, null, composerImpl, ((dirtyExtra shl 6) and 0x380) or 0x6000, 32)
                composerImpl.p(true)

                // Third row: temperature and CPU
                val thirdRowPolicy = gK1.a(Jh.g(gap), topAlignment, composerImpl, 6)
                val thirdKeyHash = composerImpl.T.hashCode()
                val thirdLocalMap = composerImpl.l()
                val thirdRowModifier = sh0.E(composerImpl, modifierCompanion)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, thirdRowPolicy, setMeasurePolicy)
                A90.Z(composerImpl, thirdLocalMap, setLocals)
                A90.P(composerImpl, thirdKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, thirdRowModifier, setModifier)
                val temperatureModifier = androidx.compose.foundation.layout.b.e(rowScope.a(modifierCompanion, 1.0f), cardHeight)
                val temperatureTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_temperature)
                val temperaturePoints = chartPoints[MetricType.TEMPERATURE] as List<*>?
                MetricRow(temperatureModifier, temperatureTitle, temperatureValue, temperaturePoints ?: emptyList, chartColor, null, composerImpl, ((dirtyExtra shl 3) and 0x380) or 0x6000, 32)
                val cpuModifier = androidx.compose.foundation.layout.b.e(rowScope.a(modifierCompanion, 1.0f), cardHeight)
                val cpuTitle = Sv2.l0(composerImpl, R.string.overlay_expanded_cpu)
                val cpuPoints = chartPoints[MetricType.CPU] as List<*>?
                MetricRow(cpuModifier, cpuTitle, cpuValue, cpuPoints ?: emptyList, chartColor, null, composerImpl, (dirtyExtra and 0x380) or 0x6000, 32)
                composerImpl.p(true)
                Ez0.q(composerImpl, androidx.compose.foundation.layout.b.l(modifierCompanion, 18f))
            } else {
                composerImpl.R()
            }
            // The ExpandedOverlayRestart stored in scope.d captures every argument and the
            // caller's original changed bits, not the computed dirty words; it is set on both
            // branches whenever r returns non-null.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = ExpandedOverlayRestart(
                    gameName, gameSubName, onOpenApp, pingAvg, lossAvg, showChartsLoading, jitterMs, spikesCount,
                    wifiValue, wifiQuality, ramValue, temperatureValue, cpuValue, chartPoints, changed
                )
            }
        }

        /**
         * Builds a full-width row with a title group on one side: the game name in wB2.E(20) text
         * and the sub-name in wB2.E(14) accent text, 8 apart. The other side holds an accent
         * open-app text, whose modifier carries a ClickHandlerLambda wrapping onOpenApp through
         * q81.r, and an arrow icon.
         */
        @JvmStatic
        fun OpenAppSection(
            gameName: String?,
            gameSubName: String?,
            onOpenApp: re0?,
            composer: VB,
            changed: Int,
        ) {
            val composerImpl = composer as dC
            composerImpl.a0(442486598)
            // Uses the same slot layout as ExpandedOverlayContent's first three parameters, so a
            // forwarded dirty word reads the same here.
            val dirty = changed or
                    (if (composerImpl.f(gameName)) 4 else 2) or
                    (if (composerImpl.f(gameSubName)) 32 else 16) or
                    (if (composerImpl.h(onOpenApp)) 256 else 128)
            // 0x93 masks bit 0 and the 2 bit of the three slots; 146 (0x92) is the all-unchanged
            // value.
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                val typography = Zy0.V(composerImpl)
                val modifierCompanion = c11.a
                val fillWidth = androidx.compose.foundation.layout.b.d(modifierCompanion, 1.0f)
                val spaceBetween = Jh.f
                val centerVertically = wV0.l

                // Outer row
                val outerPolicy = gK1.a(spaceBetween, centerVertically, composerImpl, 54)
                val outerKeyHash = composerImpl.T.hashCode()
                val outerLocalMap = composerImpl.l()
                val outerModifier = sh0.E(composerImpl, fillWidth)
                val nodeFactory = RB.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = RB.f
                A90.Z(composerImpl, outerPolicy, setMeasurePolicy)
                val setLocals = RB.e
                A90.Z(composerImpl, outerLocalMap, setLocals)
                val setKeyHash = RB.g
                A90.P(composerImpl, outerKeyHash, setKeyHash)
                val applyNode = RB.h
                A90.V(composerImpl, applyNode)
                val setModifier = RB.d
                A90.Z(composerImpl, outerModifier, setModifier)

                // Title row
                val titlePolicy = gK1.a(Jh.g(8f), centerVertically, composerImpl, 54)
                val titleKeyHash = composerImpl.T.hashCode()
                val titleLocalMap = composerImpl.l()
                val titleModifier = sh0.E(composerImpl, modifierCompanion)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, titlePolicy, setMeasurePolicy)
                A90.Z(composerImpl, titleLocalMap, setLocals)
                A90.P(composerImpl, titleKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, titleModifier, setModifier)
                val titleStyle = typography.d
                val bodyStyle = typography.f
                val nameStyle = D92.a(titleStyle, 0L, wB2.E(20), null, null, 0L, null, 0L, null, null, 16777213)
                // (dirty and 0xe) forwards gameName's slot in place as the text's first slot, and
                // ((dirty shr 3) and 0xe) below moves gameSubName's slot from bits 4-6 down to the
                // same position.
                T82.b(gameName, null, OverlayColors.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, nameStyle, composerImpl, (dirty and 0xe) or 0x180, 0, 65530)
                val subNameStyle = D92.a(bodyStyle, 0L, wB2.E(14), null, null, 0L, null, 0L, null, null, 16777213)
                val accent = OverlayColors.accent
                T82.b(gameSubName, null, accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, subNameStyle, composerImpl, ((dirty shr 3) and 0xe) or 0x180, 0, 65530)
                composerImpl.p(true)

                // "Open app" row
                val actionPolicy = gK1.a(spaceBetween, centerVertically, composerImpl, 54)
                val actionKeyHash = composerImpl.T.hashCode()
                val actionLocalMap = composerImpl.l()
                val actionModifier = sh0.E(composerImpl, modifierCompanion)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, actionPolicy, setMeasurePolicy)
                A90.Z(composerImpl, actionLocalMap, setLocals)
                A90.P(composerImpl, actionKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, actionModifier, setModifier)
                val openAppText = Sv2.l0(composerImpl, R.string.open_app)
                val textModifier = F02.L(modifierCompanion, 0.0f, 0.0f, OverlayDimens.spacing, 0.0f, 11)
                // True only when the onOpenApp slot holds 4, i.e. 256 after masking bits 7-9.
                val handlerChanged = (dirty and 0x380) == 256
                var onClick = composerImpl.L()
                // A new ClickHandlerLambda is made and stored with j0 only when the handler
                // changed or L returned UB.a; otherwise the instance returned by L is used again.
                if (handlerChanged || onClick === UB.a) {
                    onClick = ClickHandlerLambda(onOpenApp, 4)
                    composerImpl.j0(onClick)
                }
                T82.b(
                    openAppText, q81.r(textModifier, false, null, null, onClick as re0, 15), accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle,
                    composerImpl, 384, 0, 65528
                )
                A90.d(
                    WI.F(R.drawable.ic_arrow_forward, composerImpl, 0), null, androidx.compose.foundation.layout.b.l(modifierCompanion, 10f), null,
                    null, 0.0f, null, composerImpl, 440, 120
                )
                // These two p(true) calls close the action row and then the outer row; the title
                // row was closed earlier.
                composerImpl.p(true)
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // TripleRestartLambda receives the original changed bits, the constant 3 and the
                // three arguments.
                scope.d = TripleRestartLambda(changed, 3, gameName, gameSubName, onOpenApp)
            }
        }

        /**
         * Bordered card of height 90 with an xz.b(0.08f, primary) fill. It holds a header row with
         * the title, the value and an optional note, and a box in which MetricChart.draw renders
         * the points in the given color.
         */
        @JvmStatic
        fun MetricRow(modifier: f11, title: String?, value: String?, points: List<*>?, color: Long, note: String?, composer: VB, changed: Int, defaults: Int) {
            val composerImpl = composer as dC
            composerImpl.a0(1784973879)
            var dirty: Int
            // A slot the caller already filled (non-zero under its mask) is taken as given, and
            // only empty slots are checked here. ExpandedOverlayContent passes 0x6000 for color,
            // so color is not compared inside those calls.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) dirty = dirty or if (composerImpl.f(title)) 32 else 16
            if ((changed and 0x180) == 0) dirty = dirty or if (composerImpl.f(value)) 256 else 128
            if ((changed and 0xc00) == 0) dirty = dirty or if (composerImpl.h(points)) 2048 else 1024
            if ((changed and 0x6000) == 0) dirty = dirty or if (composerImpl.e(color)) 16384 else 8192
            // Bit 0x20 of defaults means the note was not supplied: its slot gets both bits
            // (0x30000), and once the body runs the text is replaced by null.
            val noteDefaulted = defaults and 0x20
            var noteText: String?
            if (noteDefaulted != 0) {
                dirty = dirty or 0x30000
                noteText = note
            } else if ((0x30000 and changed) == 0) {
                noteText = note
                dirty = dirty or if (composerImpl.f(note)) 131072 else 65536
            } else {
                noteText = note
            }
            // 0x12493 masks bit 0 and the 2 bit of the six slots; 74898 (0x12492) is the
            // all-unchanged value.
            if (composerImpl.O(dirty and 1, (0x12493 and dirty) != 74898)) {
                noteText = if (noteDefaulted != 0) null else noteText
                val typography = Zy0.V(composerImpl)
                val shape = OverlayShapes.card
                val bordered = XI.i(androidx.compose.foundation.layout.b.e(modifier, 90f), 1f, BorderColors.outline, shape)
                val primary = OverlayColors.primary
                val cardModifier = F02.H(Ez0.z(bordered, xz.b(0.08f, primary), shape), OverlayDimens.cardPadding)
                val spaceBetween = Jh.f

                // Card column
                val columnPolicy = Wz.a(spaceBetween, wV0.n, composerImpl, 6)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnModifier = sh0.E(composerImpl, cardModifier)
                val nodeFactory = RB.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = RB.f
                A90.Z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = RB.e
                A90.Z(composerImpl, columnLocalMap, setLocals)
                val setKeyHash = RB.g
                A90.P(composerImpl, columnKeyHash, setKeyHash)
                val applyNode = RB.h
                A90.V(composerImpl, applyNode)
                val setModifier = RB.d
                A90.Z(composerImpl, columnModifier, setModifier)

                // Header row
                val fillWidth = androidx.compose.foundation.layout.b.d(c11.a, 1.0f)
                val rowPolicy = gK1.a(spaceBetween, wV0.m, composerImpl, 54)
                val rowKeyHash = composerImpl.T.hashCode()
                val rowLocalMap = composerImpl.l()
                val rowModifier = sh0.E(composerImpl, fillWidth)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, rowPolicy, setMeasurePolicy)
                A90.Z(composerImpl, rowLocalMap, setLocals)
                A90.P(composerImpl, rowKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, rowModifier, setModifier)
                val labelStyle = typography.f
                // ((dirty shr 3) and 0xe) moves the title slot down to bits 1-3; the value text
                // below uses shr 6 for its slot at bits 7-9.
                T82.b(title, null, OverlayColors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, ((dirty shr 3) and 0xe) or 0x180, 0, 65530)
                if (!(1.0f > 0.0)) {
                    ow0.a("invalid weight; must be greater than zero")
                }
                Ez0.q(composerImpl, cK0(1.0f, true))
                T82.b(
                    value, null, primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    D92.a(typography.d, 0L, wB2.E(14), null, null, 0L, null, 0L, null, null, 16777213), composerImpl,
                    ((dirty shr 6) and 0xe) or 0x180, 0, 65530
                )
                // A note is drawn only when it is non-null and v12.K0 is false for it; both
                // branches call Y with distinct constants and share the p(false) that follows.
                if (noteText != null && !v12.K0(noteText)) {
                    composerImpl.Y(-629624077)
                    val noteStyle = D92.a(typography.f, 0L, wB2.E(14), null, null, 0L, null, 0L, null, null, 16777213)
                    // The note slot at bits 16-18 is shifted by 15 down to bits 1-3.
                    T82.b(noteText, null, OverlayColors.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composerImpl, ((dirty shr 15) and 0xe) or 0x180, 0, 65530)
                } else {
                    composerImpl.Y(-637557039)
                }
                composerImpl.p(false)
                composerImpl.p(true)

                // Chart box
                val chartModifier = F02.L(androidx.compose.foundation.layout.b.c, 0.0f, OverlayDimens.spacing, 0.0f, 0.0f, 13)
                val boxPolicy = Zp.d(false, wV0.b)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocalMap = composerImpl.l()
                val boxModifier = sh0.E(composerImpl, chartModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, boxPolicy, setMeasurePolicy)
                A90.Z(composerImpl, boxLocalMap, setLocals)
                A90.P(composerImpl, boxKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, boxModifier, setModifier)
                // (dirty shr 9) and 0x7e moves the points slot (bits 10-12) and the color slot
                // (bits 13-15) to bits 1-6, the first two slots of the chart call.
                MetricChart.draw(points, color, null, composerImpl, (dirty shr 9) and 0x7e)
                composerImpl.p(true)
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // noteText is stored after the default substitution, so when the body ran a
                // defaulted note is kept as null together with the original defaults bits.
                scope.d = MetricRowRestart(modifier, title, value, points, color, noteText, changed, defaults)
            }
        }

        /**
         * Full-width bordered card with the same fill as MetricRow, holding a column with one row
         * per e32 entry: its a field as the label in the secondary color and its b field as the
         * value in the primary color.
         */
        @JvmStatic
        fun DetailRows(list: List<*>, composer: VB, changed: Int) {
            val composerImpl = composer as dC
            composerImpl.a0(-2130106680)
            // A single slot at bits 1-3; (dirty and 3) != 2 is false only when bit 0 is clear and
            // the slot reports unchanged.
            val dirty = changed or if (composerImpl.h(list)) 4 else 2
            if (composerImpl.O(dirty and 1, (dirty and 3) != 2)) {
                val shape = OverlayShapes.card
                val typography = Zy0.V(composerImpl)
                val modifierCompanion = c11.a
                val cardModifier = F02.H(
                    Ez0.z(
                        XI.i(androidx.compose.foundation.layout.b.d(modifierCompanion, 1.0f), 1f, BorderColors.outline, shape),
                        xz.b(0.08f, OverlayColors.primary), shape
                    ), OverlayDimens.cardPadding
                )
                val columnPolicy = Wz.a(Jh.g(OverlayDimens.spacing), wV0.n, composerImpl, 6)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnModifier = sh0.E(composerImpl, cardModifier)
                val nodeFactory = RB.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, columnPolicy, RB.f)
                A90.Z(composerImpl, columnLocalMap, RB.e)
                A90.P(composerImpl, columnKeyHash, RB.g)
                A90.V(composerImpl, RB.h)
                A90.Z(composerImpl, columnModifier, RB.d)
                // Y with a constant before the loop and p(false) after it enclose all the rows;
                // each row is opened with c0 and followed by its own p(true).
                composerImpl.Y(-1700358523)
                @Suppress("UNCHECKED_CAST")
                for (entry in list as List<e32>) {
                    val fillWidth = androidx.compose.foundation.layout.b.d(modifierCompanion, 1.0f)
                    val rowPolicy = gK1.a(Jh.f, wV0.k, composerImpl, 6)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowModifier = sh0.E(composerImpl, fillWidth)
                    val rowFactory = RB.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(rowFactory)
                    } else {
                        composerImpl.m0()
                    }
                    A90.Z(composerImpl, rowPolicy, RB.f)
                    A90.Z(composerImpl, rowLocalMap, RB.e)
                    A90.P(composerImpl, rowKeyHash, RB.g)
                    A90.V(composerImpl, RB.h)
                    A90.Z(composerImpl, rowModifier, RB.d)
                    val label = entry.a
                    val labelStyle = typography.f
                    T82.b(label, null, OverlayColors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 384, 0, 65530)
                    val value = entry.b
                    val valueStyle = typography.h
                    T82.b(value, null, OverlayColors.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, valueStyle, composerImpl, 384, 0, 65530)
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = DetailRowsRestart(list, changed)
            }
        }

        /**
         * Bordered status card holding a row: a column with title and value, then a gap of
         * OverlayDimens.spacing, then a 50-sized icon chosen from the quality label.
         */
        @JvmStatic
        fun ConnectionStatusRow(modifier: f11, title: String?, value: String?, quality: String?, composer: VB, changed: Int) {
            val composerImpl = composer as dC
            composerImpl.a0(-14259909)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) dirty = dirty or if (composerImpl.f(title)) 32 else 16
            if ((changed and 0x180) == 0) dirty = dirty or if (composerImpl.f(value)) 256 else 128
            if ((changed and 0xc00) == 0) dirty = dirty or if (composerImpl.f(quality)) 2048 else 1024
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                val context = composerImpl.j(P8.b) as Context
                // True only when the quality slot (bits 10-12) holds 4, i.e. 2048 after masking.
                val qualityChanged = (dirty and 0x1c00) == 2048
                var cachedIcon = composerImpl.L()
                // The icon is chosen again only when quality changed or L returned UB.a; otherwise
                // the Int stored earlier and returned by L is used.
                if (qualityChanged || cachedIcon === UB.a) {
                    // Icon for the connection quality label, "lost" when it matches none
                    var icon = R.drawable.ic_connection_lost_big
                    // Labels are compared with the context's localized strings, so null, the lost
                    // label and any unknown label keep the lost icon. Example: a quality equal to
                    // getString(R.string.good) picks ic_connection_good_big.
                    if (quality != null && quality != context.getString(R.string.lost)) {
                        if (quality == context.getString(R.string.distant)) {
                            icon = R.drawable.ic_connection_distant_big
                        } else if (quality == context.getString(R.string.far)) {
                            icon = R.drawable.ic_connection_far_big
                        } else if (quality == context.getString(R.string.good)) {
                            icon = R.drawable.ic_connection_good_big
                        } else if (quality == context.getString(R.string.excellent)) {
                            icon = R.drawable.ic_connection_excellent_big
                        }
                    }
                    cachedIcon = icon
                    composerImpl.j0(cachedIcon)
                }
                // The stored value comes back untyped from L and is read as a Number.
                val iconRes = (cachedIcon as Number).toInt()
                val shape = OverlayShapes.statusCard
                val typography = Zy0.V(composerImpl)
                val bordered = XI.i(modifier, 1f, BorderColors.outline, shape)
                val primary = OverlayColors.primary
                val cardModifier = F02.H(Ez0.z(bordered, xz.b(0.08f, primary), shape), OverlayDimens.cardPadding)

                // Card row
                val rowPolicy = gK1.a(Jh.f, wV0.l, composerImpl, 54)
                val rowKeyHash = composerImpl.T.hashCode()
                val rowLocalMap = composerImpl.l()
                val rowModifier = sh0.E(composerImpl, cardModifier)
                val nodeFactory = RB.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = RB.f
                A90.Z(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = RB.e
                A90.Z(composerImpl, rowLocalMap, setLocals)
                val setKeyHash = RB.g
                A90.P(composerImpl, rowKeyHash, setKeyHash)
                val applyNode = RB.h
                A90.V(composerImpl, applyNode)
                val setModifier = RB.d
                A90.Z(composerImpl, rowModifier, setModifier)

                // Text column
                val columnPolicy = Wz.a(Jh.c, wV0.n, composerImpl, 0)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val modifierCompanion = c11.a
                val columnModifier = sh0.E(composerImpl, modifierCompanion)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                A90.Z(composerImpl, columnPolicy, setMeasurePolicy)
                A90.Z(composerImpl, columnLocalMap, setLocals)
                A90.P(composerImpl, columnKeyHash, setKeyHash)
                A90.V(composerImpl, applyNode)
                A90.Z(composerImpl, columnModifier, setModifier)
                // The title slot (bits 4-6) and the value slot (bits 7-9) are each shifted down to
                // bits 1-3 for their text call.
                T82.b(title, null, OverlayColors.secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.f, composerImpl, ((dirty shr 3) and 0xe) or 0x180, 0, 65530)
                T82.b(value, null, primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.f, composerImpl, ((dirty shr 6) and 0xe) or 0x180, 0, 65530)
                composerImpl.p(true)
                Ez0.q(composerImpl, androidx.compose.foundation.layout.b.l(modifierCompanion, OverlayDimens.spacing))
                A90.d(
                    WI.F(iconRes, composerImpl, 0), null, androidx.compose.foundation.layout.b.l(modifierCompanion, 50f), null, YE.b, 0.0f, null, composerImpl,
                    25016, 104
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // QuadRestartLambda gets the original changed bits, the constant 2 and the four
                // arguments.
                scope.d = QuadRestartLambda(changed, 2, modifier, title, value, quality)
            }
        }

        /**
         * Estimates how far a fling at this velocity would travel and passes the velocity to the
         * effect only when that distance is within we.c(effect) times size. The velocity is
         * returned when it was handed to the effect, and 0 otherwise.
         */
        @JvmStatic
        fun absorbEdgeEffect(effect: EdgeEffect, velocity: Float, size: Float, densityScale: aR): Float {
            val physicalCoefficient = (densityScale.getDensity() * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
            val friction = QY.a * physicalCoefficient
            val log = Math.log(scaledVelocity / friction)
            // distance equals friction * (scaledVelocity / friction)^(QY.b / QY.c), computed
            // through log and exp; a zero velocity makes the log negative infinity and the
            // distance 0.
            val distance = (Math.exp(QY.b / QY.c * log) * friction).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // Below SDK 31 the threshold is 0, so only a zero distance, which comes from a zero
            // velocity, takes this branch.
            if (distance <= (if (sdk >= 31) we.c(effect) else 0.0f) * size) {
                val roundedVelocity = dk0.l0(velocity)
                // From SDK 31 onAbsorb is called unconditionally. Earlier versions call it only
                // when the effect is finished, but the velocity is returned in both cases.
                if (sdk >= 31) {
                    effect.onAbsorb(roundedVelocity)
                    return velocity
                }
                if (effect.isFinished) {
                    effect.onAbsorb(roundedVelocity)
                }
                return velocity
            }
            return 0.0f
        }

        /**
         * Picks the largest bo.c value over the inputs when z is true and the smallest when z is
         * false, and returns default for an empty array. Example: values 3, 7, 5 give 7 for true
         * and 3 for false.
         */
        @JvmStatic
        fun maxValueOrDefault(bo: bo1, z: Boolean, yks: Array<Yk0>, default: Float): Float {
            var result = Float.NaN
            for (yk0 in yks) {
                val value = bo.c(yk0)
                // The first value is always taken because result starts as NaN; later values
                // replace it only when (value > result) equals z. A NaN value compares false, so
                // it is taken when z is false and then replaced by the next value.
                if (!java.lang.Float.isNaN(result) && z != value > result) {
                    continue
                }
                result = value
            }
            return if (java.lang.Float.isNaN(result)) {
                default
            } else result
        }

        /**
         * Accepts indices 0 through size - 1, so a size of 0 or less rejects every index.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size)
                throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
        }

        /**
         * Throws an AssertionError without a message when the condition is false; because the
         * throw is explicit, it does not depend on the JVM's -ea switch.
         */
        @JvmStatic
        fun assertTrue(c: Boolean) {
            if (!c) throw AssertionError()
        }

        @JvmStatic
        fun assertTrueWithMessage(c: Boolean, message: String?) {
            if (!c) throw AssertionError(message)
        }

        /**
         * Same as assertTrue, but the condition is that the value is non-null.
         */
        @JvmStatic
        fun assertNotNull(a: Any?) {
            if (a == null) throw AssertionError()
        }

        @JvmStatic
        fun assertNotNullWithMessage(a: Any?, message: String?) {
            if (a == null) throw AssertionError(message)
        }

        /**
         * Optimistic commit: succeeds only if the record's version d still equals readable. It
         * then stores c, increments e when z is true and advances d by one; a mismatch changes
         * nothing and returns false.
         */
        @JvmStatic
        fun compareAndSetRecord(m: m02, readable: Int, c: K1?, z: Boolean): Boolean {
            synchronized(SNAPSHOT_LOCK) {
                val writable: Int = m.d
                if (writable != readable) return false
                else {
                    m.c = c
                    if (z) m.e++
                    m.d = writable + 1
                    return true
                }
            }
        }

        /**
         * Returns the item indices to keep: first the pinned items outside the beyond-bounds
         * range, in pinned order, then every index of the range in ascending order.
         */
        @JvmStatic
        fun computeIndices(itemProvider: CL0, pinnedItems: NL0, beyondBoundsInfo: vZ1): List<*> {
            val buffer = beyondBoundsInfo.b as V31
            val count = buffer.c
            // With no beyond-bounds entries and no pinned items, the shared q00.a list is returned
            // instead of a new one.
            if (count == 0 && pinnedItems.a.isEmpty()) return q00.a
            val list = ArrayList<Int>()
            val range: xx0
            // The range runs from the smallest a to the largest b over all pL0 entries in the
            // buffer, with the end clamped to the last item index. Example: entries (3, 5) and (2,
            // 4) with 5 items give 2..min(5, 4) = 2..4.
            if ((beyondBoundsInfo.b as V31).c != 0) {
                val firstSize = buffer.c
                if (firstSize == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val firstItems = buffer.a
                var minIndex = (firstItems[0] as pL0).a
                for (i in 0 until firstSize) {
                    val start = (firstItems[i] as pL0).a
                    if (start < minIndex) minIndex = start
                }
                if (minIndex < 0) {
                    tw0.a("negative minIndex")
                }
                val secondSize = buffer.c
                if (secondSize == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val secondItems = buffer.a
                var maxIndex = (secondItems[0] as pL0).b
                for (i in 0 until secondSize) {
                    val end = (secondItems[i] as pL0).b
                    if (end > maxIndex) maxIndex = end
                }
                val last = Math.min(maxIndex, itemProvider.a() - 1)
                range = zx0(minIndex, last, 1)
            } else {
                // Without beyond-bounds entries, zx0.d supplies the range instead.
                range = zx0.d
            }
            val size = pinnedItems.a.size
            for (i in 0 until size) {
                val pinnedItem = pinnedItems.get(i) as ML0
                // Each pinned item is resolved to an index through F02.w with its a and c fields,
                // and is added only if it lies outside the range and inside 0 until the item
                // count. Example: with range 2..4 and a pinned index 0, the result is [0, 2, 3,
                // 4].
                val index = F02.w(itemProvider, pinnedItem.a, pinnedItem.c)
                val start = range.a
                if ((index > range.b || start > index) && index >= 0 && index < itemProvider.a()) {
                    list.add(index)
                }
            }
            var current = range.a
            val end = range.b
            if (current <= end) {
                // The loop returns as soon as it adds end, so current is never incremented past
                // end.
                while (true) {
                    list.add(current)
                    if (current == end) {
                        return list
                    }
                    current++
                }
            }
            return list
        }

        /**
         * Adds in 64 bits and fails if the sum does not survive narrowing back to Int. Example:
         * Int.MAX_VALUE + 1 is 2147483648, which narrows to -2147483648, so ArithmeticException is
         * thrown.
         */
        @JvmStatic
        fun addExactInt(a: Int, b: Int): Int {
            val sum = a.toLong() + b
            val result = sum.toInt()
            if (sum != result.toLong()) throw ArithmeticException("overflow: checkedAdd($a, $b)")
            return result
        }

        @JvmStatic
        fun addExactLong(a: Long, b: Long): Long {
            val result = a + b
            // Overflow is possible only when a and b share a sign and the result's sign differs
            // from a's; operands of opposite sign never overflow. Example: Long.MAX_VALUE + 1
            // wraps negative and throws.
            if (!(((a xor b) < 0) or ((a xor result) >= 0))) throw ArithmeticException("overflow: checkedAdd($a, $b)")
            return result
        }

        /**
         * Both style helpers call Ag2.Y with zero floats and a fixed mask, and differ only in the
         * mask and in whether s is passed.
         */
        @JvmStatic
        fun withTint(f: f11, s: yS1?) = Ag2.Y(f, 0F, 0F, s, 518143)

        @JvmStatic
        fun withDefaultStyle(f: f11) = Ag2.Y(f, 0F, 0F, null, 520191)

        /**
         * Integer division rounded toward positive infinity. The mode is fixed to CEILING, so only
         * that branch of the when runs. Example: 7 / 2 has quotient 3, remainder 1 and sign 1,
         * giving 4; -7 / 2 has quotient -3 and sign -1, so -3 is kept.
         */
        @JvmStatic
        fun ceilingDivideInt(a: Int, b: Int): Int {
            val mode = RoundingMode.CEILING
            if (b == 0) throw ArithmeticException("/ by zero")
            val quotient = a / b
            val remainder = a - b * quotient
            // An exact division returns the truncated quotient without looking at the mode.
            if (remainder == 0) return quotient
            // 1 when a and b share a sign and -1 otherwise: the step that moves the truncated
            // quotient away from zero.
            val mul = ((a xor b) shr 31) or 1
            return when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    quotient
                }
                RoundingMode.DOWN -> quotient
                RoundingMode.UP -> quotient + mul
                RoundingMode.FLOOR -> if (mul < 0) quotient + mul else quotient
                RoundingMode.CEILING -> if (mul > 0) quotient + mul else quotient
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absoluteRemainder = abs(remainder)
                    val cmpRemainderToHalfDivisor =
                        absoluteRemainder - (abs(b) - absoluteRemainder)
                    if (cmpRemainderToHalfDivisor == 0) {
                        quotient
                    } else if (cmpRemainderToHalfDivisor > 0) {
                        quotient + mul
                    } else {
                        quotient
                    }
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Divides with the given rounding mode, starting from Kotlin's truncating division; a zero
         * divisor throws ArithmeticException from a / b.
         */
        @JvmStatic
        fun divideLongWithMode(a: Long, b: Long, mode: RoundingMode): Long {
            val quotient = a / b
            val remainder = a - b * quotient
            if (remainder == 0L) return quotient

            val mul = ((a xor b) shr 63).toInt() or 1
            return when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    quotient
                }
                RoundingMode.DOWN -> quotient
                RoundingMode.UP -> quotient + mul
                RoundingMode.FLOOR -> if (mul < 0) quotient + mul else quotient
                RoundingMode.CEILING -> if (mul > 0) quotient + mul else quotient

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    // Compares the remainder with half the divisor without dividing: 2|r| - |b| is
                    // negative below half, zero at exactly half and positive above it.
                    val cmpRemainderToHalfDivisor =
                        absRemainder - (abs(b) - absRemainder)
                    when {
                        cmpRemainderToHalfDivisor == 0L -> {
                            // Ties go away from zero for HALF_UP, to the even quotient for
                            // HALF_EVEN, and stay truncated for HALF_DOWN. Example: 5 / 2 is 2
                            // remainder 1, a tie, so HALF_UP gives 3 and HALF_EVEN keeps 2; 7 / 2
                            // under HALF_EVEN gives 4 because 3 is odd.
                            if (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
                            ) quotient + mul else quotient
                        }
                        cmpRemainderToHalfDivisor > 0 -> quotient + mul
                        else -> quotient
                    }
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun longEquals(a: Long, b: Long): Boolean = a == b

        /**
         * Builds a C-style escaped form of the bytes. Quotes, backslash and common control codes
         * get letter escapes, printable ASCII from 0x20 to 0x7e is copied, and every other byte
         * becomes a three-digit octal escape.
         */
        @JvmStatic
        fun escapeBytes(input: os): String {
            // Capacity starts at the input length, though escapes can make the string up to four
            // characters per byte long.
            val builder = StringBuilder(input.size())
            var i = 0
            while (i < input.size()) {
                val b = input.a(i)
                when (b.toInt()) {
                    '\"'.code -> {
                        builder.append("\\\"")
                    }
                    '\''.code -> {
                        builder.append("\\'")
                    }
                    '\\'.code -> {
                        builder.append("\\\\")
                    }
                    7 -> {
                        builder.append("\\a")
                    }
                    '\b'.code -> {
                        builder.append("\\b")
                    }
                    '\u000C'.code -> {
                        builder.append("\\f")
                    }
                    '\n'.code -> {
                        builder.append("\\n")
                    }
                    '\r'.code -> {
                        builder.append("\\r")
                    }
                    '\t'.code -> {
                        builder.append("\\t")
                    }
                    11 -> {
                        builder.append("\\v")
                    }
                    else -> {
                        // Bytes are signed, so values from 0x80 upward are negative here and
                        // always take the octal path.
                        if (b in 0x20..0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            // Three-digit octal escape
                            builder.append('\\')
                            // Masking keeps only the low eight bits despite sign extension: byte
                            // 0xFF (-1) gives digits 3, 7, 7, i.e. \377, and byte 0 gives \000.
                            builder.append((((b.toInt() ushr 6) and 0x3) + '0'.code).toChar())
                            builder.append((((b.toInt() ushr 3) and 0x7) + '0'.code).toChar())
                            builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                        }
                    }
                }
                i++
            }
            return builder.toString()
        }

        /**
         * Calls c.a(), Ag2.a0 and Sv2.q0 with v and the base value fq.a, then throws
         * NullPointerException if none of those calls has thrown.
         */
        @JvmStatic
        fun throwSubtypeNotFound(fq: fq1, c: iC, v: String?) {
            c.a()
            val a = fq.a
            Ag2.a0(1, null)
            Sv2.q0(v, a)
            throw NullPointerException()
        }

        /**
         * Runs encoder.a() and calls Ag2.a0 only when baseClass.g(value) is true. It then resolves
         * the value's runtime class through GF1.a and passes that class's simple name, or its
         * toString when i gives null, together with the base to Sv2.q0. If those calls return, the
         * method throws NullPointerException.
         */
        @JvmStatic
        fun encodePolymorphic(fq: fq1, encoder: G00, value: Any) {
            encoder.a()
            val baseClass = fq.a
            if (baseClass.g(value)) {
                Ag2.a0(1, null)
            }
            val valueClass = GF1.a.b(value.javaClass)
            val simpleName = valueClass.i()
            Sv2.q0(simpleName ?: valueClass.toString(), baseClass)
            throw NullPointerException()
        }
    }
}
