/*
 * Converts one input value into another, with the branch chosen once by the caseIndex given at
 * construction. Most list branches restore an object from a saved list whose slots sit at fixed
 * positions: each slot goes through the decode function of a converter held by ConverterRegistry
 * or CoroutineLaunchers, and the wrapper's value is unwrapped before it reaches the target
 * constructor. Other branches wrap a bare Int, pack or unpack a two-float offset in a Long, test a
 * holder or status, look up a handler for a type, indent a line, or measure a deletion around a
 * text cursor.
 */
package unnamed

import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry

/**
 * A caseIndex outside 0 to 28 falls through to the last branch, which expects a LineMetrics. Each
 * branch casts its input to one type, so a mismatched input throws ClassCastException.
 */
class ArgsDecoder(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The locals declared first are shared by the branches; result stays null unless a branch
     * assigns it, so branches that return result give null when nothing was found.
     */
    override fun invoke(input: Any?): Any? {
        val unit = Unit
        val trueValue = true
        val falseValue = false
        var flag: Boolean? = null
        var intWrapperF: IntWrapperF? = null
        var shadow: qS1? = null
        var pairValue: PairValue? = null
        var text: String? = null
        var result: Any? = null
        when (caseIndex) {
            0 -> {
                if (input != null) {
                    text = input as String
                    result = text
                }
                // A null input leaves text null, so this check throws IllegalStateException rather
                // than building from a missing string.
                checkNotNull(text)
                return xm2(text)
            }
            1 -> {
                if (input != null) {
                    text = input as String
                    result = text
                }
                checkNotNull(text)
                return Bk2(text)
            }
            2 -> {
                // Slots 0 to 8 are read in order; a list with fewer than nine elements throws
                // IndexOutOfBoundsException at the first missing slot.
                val list = input as List<*>
                val savedFloat = list[0]
                val floatConverter = ConverterRegistry.floatWrapperAConverter
                val noValue = false
                val floatWrapper: FloatWrapperA? = if (savedFloat != null) floatConverter.decode.invoke(savedFloat) as FloatWrapperA else null
                // Float, IntWrapperE, Long, IntWrapperA and IntWrapperD slots are required: a null
                // slot leaves the wrapper null and this check throws.
                checkNotNull(floatWrapper)
                val floatValue = floatWrapper.value
                val savedIntE = list[1]
                val intEConverter = ConverterRegistry.intWrapperEConverter
                val intWrapperE: IntWrapperE? = if (savedIntE != null) intEConverter.decode.invoke(savedIntE) as IntWrapperE else null
                checkNotNull(intWrapperE)
                val intEValue = intWrapperE.value
                val savedLong = list[2]
                val longConverter = ConverterRegistry.longWrapperConverter
                val longWrapper: LongWrapper? = if (savedLong != null) longConverter.decode.invoke(savedLong) as LongWrapper else null
                checkNotNull(longWrapper)
                val longValue = longWrapper.value
                val savedShape = list[3]
                val shapeConverter = ConverterRegistry.shapeValueConverter
                // Optional slots treat both false and null as absent and yield null; any other
                // value is decoded.
                val shape: ShapeValue? = if (savedShape == noValue || savedShape == null) null else shapeConverter.decode.invoke(savedShape) as ShapeValue
                val savedAnnotation = list[4]
                val annotationConverter = CoroutineLaunchers.annotationPairConverter
                val annotationPair: AnnotationPair? = if (savedAnnotation == noValue || savedAnnotation == null) null else annotationConverter.decode.invoke(savedAnnotation) as AnnotationPair
                val savedShadowValue = list[5]
                val shadowValueConverter = ConverterRegistry.shadowValueConverter
                val shadowValue: ShadowValue? = if (savedShadowValue == noValue || savedShadowValue == null) null else shadowValueConverter.decode.invoke(savedShadowValue) as ShadowValue
                val savedIntA = list[6]
                val intAConverter = CoroutineLaunchers.intWrapperAConverter
                val intWrapperA: IntWrapperA? = if (savedIntA == noValue || savedIntA == null) null else intAConverter.decode.invoke(savedIntA) as IntWrapperA
                checkNotNull(intWrapperA)
                val intAValue = intWrapperA.value
                val savedIntD = list[7]
                val intDConverter = ConverterRegistry.intWrapperDConverter
                val intWrapperD: IntWrapperD? = if (savedIntD != null) intDConverter.decode.invoke(savedIntD) as IntWrapperD else null
                checkNotNull(intWrapperD)
                val intDValue = intWrapperD.value
                val savedPairValue = list[8]
                val pairConverter = CoroutineLaunchers.pairValueConverter
                // The last slot is optional in the same way; when it is absent, pairValue keeps
                // its initial null and is passed on as null.
                if (savedPairValue != noValue && savedPairValue != null) {
                    pairValue = pairConverter.decode.invoke(savedPairValue) as PairValue
                    result = pairValue
                }
                return ol1(floatValue, intEValue, longValue, shape, annotationPair, shadowValue, intAValue, intDValue, pairValue)
            }
            3 -> {
                val list = input as List<*>
                val savedFirstUnit = list[0]
                val unitFlags = TextUnitWrapper.flags
                val noValue = false
                // A text-unit slot has three states: null fails the check below, false gives the
                // wrapper's default value, and anything else must be an Int passed through
                // StringResources.fromInt.
                val firstUnit: TextUnitWrapper? = if (savedFirstUnit != null) {
                    if (savedFirstUnit == noValue) {
                        val defaultValue = TextUnitWrapper.defaultValue
                        TextUnitWrapper(defaultValue)
                    } else {
                        val packed = StringResources.fromInt(savedFirstUnit as Int)
                        TextUnitWrapper(packed)
                    }
                } else null
                checkNotNull(firstUnit)
                val firstUnitValue = firstUnit.value
                val savedFirstLong = list[1]
                val longDecode = ConverterRegistry.longWrapperConverter.decode
                val firstLong: LongWrapper? = if (savedFirstLong != null) longDecode.invoke(savedFirstLong) as LongWrapper else null
                checkNotNull(firstLong)
                val firstLongValue = firstLong.value
                val savedFont = list[2]
                val fontConverter = ConverterRegistry.fontValueConverter
                val font: FontValue? = if (savedFont == noValue || savedFont == null) null else fontConverter.decode.invoke(savedFont) as FontValue
                val savedColor = list[3]
                val colorConverter = ConverterRegistry.colorWrapperConverter
                val color: ColorWrapper? = if (savedColor == noValue || savedColor == null) null else colorConverter.decode.invoke(savedColor) as ColorWrapper
                val savedColorB = list[4]
                val colorBConverter = ConverterRegistry.colorWrapperBConverter
                val colorB: ColorWrapperB? = if (savedColorB == noValue || savedColorB == null) null else colorBConverter.decode.invoke(savedColorB) as ColorWrapperB
                // Slot 5 is never read; the sixth constructor argument below is always null.
                val savedText = list[6]
                val textValue = if (savedText != null) savedText as String else null
                val savedSecondLong = list[7]
                val secondLong: LongWrapper? = if (savedSecondLong != null) longDecode.invoke(savedSecondLong) as LongWrapper else null
                checkNotNull(secondLong)
                val secondLongValue = secondLong.value
                val savedStyle = list[8]
                val styleConverter = ConverterRegistry.styleValueConverter
                val style = if (savedStyle == noValue || savedStyle == null) null else styleConverter.decode.invoke(savedStyle) as StyleValue
                val savedTransform = list[9]
                val transformConverter = ConverterRegistry.transformConverter
                val transform = if (savedTransform == noValue || savedTransform == null) null else transformConverter.decode.invoke(savedTransform) as C82
                val savedStrings = list[10]
                val stringListConverter = ConverterRegistry.stringListConverter
                val strings = if (savedStrings == noValue || savedStrings == null) null else stringListConverter.decode.invoke(savedStrings) as StringList
                val savedSecondUnit = list[11]
                val secondUnit: TextUnitWrapper? = if (savedSecondUnit != null) {
                    if (savedSecondUnit == noValue) {
                        val defaultValue = TextUnitWrapper.defaultValue
                        TextUnitWrapper(defaultValue)
                    } else {
                        val packed = StringResources.fromInt(savedSecondUnit as Int)
                        TextUnitWrapper(packed)
                    }
                } else null
                checkNotNull(secondUnit)
                val secondUnitValue = secondUnit.value
                val savedDuration = list[12]
                val durationConverter = ConverterRegistry.durationValueConverter
                val duration = if (savedDuration == noValue || savedDuration == null) null else durationConverter.decode.invoke(savedDuration) as DurationValue
                val savedShadow = list[13]
                val defaultShadow = qS1.defaultValue
                val shadowConverter = ConverterRegistry.shadowConverter
                if (savedShadow != noValue && savedShadow != null) {
                    shadow = shadowConverter.decode.invoke(savedShadow) as qS1
                    result = shadow
                }
                // The trailing 49184 is passed as a fixed constant, independent of the list.
                return NX1(firstUnitValue, firstLongValue, font, color, colorB, null, textValue, secondLongValue, style, transform, strings, secondUnitValue, duration, shadow, 49184)
            }
            4 -> {
                val list = input as List<*>
                val savedFlag = list[0]
                val flagValue: Boolean? = if (savedFlag != null) savedFlag as Boolean else null
                checkNotNull(flagValue)
                val booleanValue: Boolean = flagValue
                val savedIntF = list[1]
                val intFConverter = CoroutineLaunchers.intWrapperFConverter
                // The second slot is required even though it uses the optional test: false or null
                // leaves intWrapperF null, and the next check throws.
                if (savedIntF != false && savedIntF != null) {
                    intWrapperF = intFConverter.decode.invoke(savedIntF) as IntWrapperF
                    result = intWrapperF
                }
                checkNotNull(intWrapperF)
                val intFValue = intWrapperF.value
                return AnnotationPair(intFValue, booleanValue)
            }
            5 -> {
                val intValue = input as Int
                return IntWrapperF(intValue)
            }
            6 -> {
                val intValue = input as Int
                return IntWrapperA(intValue)
            }
            7 -> {
                val list = input as List<*>
                val savedIntG = list[0]
                val intGConverter = CoroutineLaunchers.intWrapperGConverter
                val intWrapperG: IntWrapperG? = if (savedIntG == false || savedIntG == null) null else intGConverter.decode.invoke(savedIntG) as IntWrapperG
                checkNotNull(intWrapperG)
                val intGValue = intWrapperG.value
                val savedFlag = list[1]
                // A null second slot leaves both flag and result null, so the check below throws
                // before flag!! is reached.
                if (savedFlag != null) {
                    flag = savedFlag as Boolean
                    result = flag
                }
                // Only this branch has assigned result by this point, so checking it is equivalent
                // to checking flag.
                checkNotNull(result)
                val booleanValue: Boolean = flag!!
                return PairValue(intGValue, booleanValue)
            }
            8 -> {
                val intValue = input as Int
                return IntWrapperG(intValue)
            }
            9 -> {
                val holder = input as ScreenHolder
                return holder.unwrap()
            }
            10 -> {
                val holder = input as ScreenHolder
                // Succeeds only when the holder is a ConcreteScreenHolder; any other ScreenHolder
                // throws ClassCastException.
                return holder as ConcreteScreenHolder
            }
            11 -> {
                val holder = input as ScreenHolder
                // Returns true only when the screen's activity state is INACTIVE, and false for
                // every other state.
                return if (holder.screen.activityState != ScreenActivityState.INACTIVE) false else trueValue
            }
            12 -> {
                val intValue = input as Int
                return SaverOwner(intValue)
            }
            13 -> {
                // A null status counts as true, and a status counts as false only when its code
                // equals 2.
                val status = input as StatusValue?
                return !(if (status != null) status.code == 2 else falseValue)
            }
            14 -> {
                val sink = input as ActionSink
                val properties = UP1.properties
                // Records Unit under ReverseKeys.flag in the sink, a marker with no payload.
                sink.put(ReverseKeys.flag, unit)
                return unit
            }
            15 -> {
                val packedOffset = input as PackedOffset
                // The packed Long holds x's float bits in its high 32 bits and y's in its low 32
                // bits.
                val packed = packedOffset.value
                // Both halves NaN marks an unset offset
                val vector: Vector2 = if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    // Shifting right by 32 moves x's bits down; for example, packed
                    // 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                    val x = Float.fromBits((packed shr 32).toInt())
                    val y = Float.fromBits((packedOffset.value and 0xffffffffL).toInt())
                    Vector2(x, y)
                } else {
                    OffsetDefaults.fallback
                }
                return vector
            }
            16 -> {
                val vector = input as Vector2
                val x = vector.x
                val y = vector.y
                // y's bits are masked because toLong sign-extends, so a negative y such as -1.0f
                // would otherwise fill the high half with ones and overwrite x.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return PackedOffset(packed)
            }
            17 -> {
                val iterable = input as ValueIterable
                // Returns a new iterator on each call, so repeated calls do not share position.
                return iterable.iterator()
            }
            // True only for a null input.
            18 -> return if (input != null) false else trueValue
            19 -> {
                val type = input as VD0
                var handler = TextUtils2.lookup(type)
                // When no registered handler exists, interface types get an InterfaceFallback; any
                // other type returns null.
                if (handler == null) {
                    if (!SharedHelpers.isInterfaceType(type)) {
                        return result
                    }
                    handler = InterfaceFallback(type)
                }
                result = handler
                return result
            }
            20 -> {
                val type = input as VD0
                var handler = TextUtils2.lookup(type)
                if (handler == null) {
                    handler = if (SharedHelpers.isInterfaceType(type)) InterfaceFallback(type) else null
                }
                // Uses the same lookup and fallback as branch 19, but a found handler is passed
                // through SharedHelpers.wrap, and null is returned unwrapped.
                return if (handler != null) SharedHelpers.wrap(handler) else result
            }
            21 -> return ServiceProvider.Z1(input as ServicesRegistry)
            22 -> {
                val number = input as Number?
                return 0.0f
            }
            23 -> {
                val scope = input as BuilderInput?
                val decoder = DecoderDefaults.decoder
                return unit
            }
            24 -> {
                // A blank line shorter than two characters becomes two spaces, a longer blank line
                // is kept as it is, and a non-blank line gets a two-space prefix: "abc" gives "
                // abc", " " gives "  ", and "   " is unchanged.
                var line = input as String
                if (StringUtils2.isBlank(line)) {
                    if (line.length < 2) {
                        line = "  "
                    }
                } else {
                    line = "  " + line
                }
                return line
            }
            25 -> {
                val payload = input as EventPayload?
                return unit
            }
            26 -> {
                val number = input as Float
                return unit
            }
            27 -> {
                val metrics = input as LineMetrics
                val content = metrics.state.text
                val selection = metrics.selection
                val base = TextRangeValue.base
                // The cursor is the low 32 bits of the packed selection.
                val cursor = (selection and 0xffffffffL).toInt()
                val offsetByCodePoints: Int
                if (cursor > 0) {
                    // A missing breaker falls back to stepping back one code point, so a surrogate
                    // pair counts as two chars.
                    val breaker = TextBoundaries.breaker()
                    if (breaker == null) {
                        offsetByCodePoints = if (cursor > 0) Character.offsetByCodePoints(content, cursor, -1) else -1
                    } else {
                        var offset = breaker.previousBoundary(cursor - 1, content)
                        // A negative boundary from the breaker also falls back to a single
                        // code-point step.
                        if (offset < 0) {
                            offset = if (cursor > 0) Character.offsetByCodePoints(content, cursor, -1) else -1
                        }
                        offsetByCodePoints = offset
                    }
                } else {
                    offsetByCodePoints = -1
                }
                if (offsetByCodePoints != -1) {
                    // The deletion length is the distance from the previous boundary to the
                    // cursor: cursor 5 with boundary 3 gives SQ(2, 0), with the count in the first
                    // argument. A cursor at 0 leaves result null.
                    val deleteCount = (metrics.selection and 0xffffffffL).toInt() - offsetByCodePoints
                    result = SQ(deleteCount, 0)
                }
                return result
            }
            28 -> {
                val metrics = input as LineMetrics
                val content = metrics.state.text
                val selection = metrics.selection
                val base = TextRangeValue.base
                // Searches forward from the cursor; -1 means there is no later boundary, and
                // result stays null.
                val index = TextBoundaries.nextBoundary((selection and 0xffffffffL).toInt(), content)
                if (index != -1) {
                    // The count goes in the second argument: cursor 3 with next boundary 4 gives
                    // SQ(0, 1).
                    val deleteCount = index - (metrics.selection and 0xffffffffL).toInt()
                    result = SQ(0, deleteCount)
                }
                return result
            }
            else -> {
                val metrics = input as LineMetrics
                // A null target offset returns null. Otherwise the Number is truncated by toInt
                // before use.
                val number = metrics.targetOffset()
                if (number != null) {
                    val intValue = number.toInt()
                    val selection = metrics.selection
                    val base = TextRangeValue.base
                    // The count runs back from the cursor to the target: cursor 5 with target 2
                    // gives SQ(3, 0).
                    result = SQ((selection and 0xffffffffL).toInt() - intValue, 0)
                }
                return result
            }
        }
    }
}
