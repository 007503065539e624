/*
 * Turns text-styling values into plain lists and primitives that can be saved, with one conversion
 * per kind chosen at construction. Composite values are broken into fields, and each field that
 * has its own saver goes through ConverterRegistry.save or an ExtraConverters saver with the same
 * scope, so a paragraph or span style is saved field by field. Wrapper types unwrap to their raw
 * value, and in the positional lists the order of entries is the only record of which field each
 * one holds. Kinds past 28 do something unrelated: they build a result from a VD0 and a list of
 * types.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

/**
 * Each instance is fixed to one kind. In kinds 0 to 28 p1 is the save scope, and its cast runs
 * even where the scope is not passed on, so a first argument that is not a CoroutineScopeArg fails
 * there too.
 */
class TextSaverFunction(val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Splits the packed Long into its high and low 32 bits as two Ints; for packed
            // 0x0000000500000003 the result is [5, 3].
            0 -> { val scope = p1 as CoroutineScopeArg; val integers = arrayOfNulls<Int>(2); val t = p2 as DurationValue; integers[0] = (t.packed shr 32).toInt(); integers[1] = (t.packed and 0xffffffffL).toInt(); val result = CollectionBase.listOf(*integers); return result }
            // Three entries: the first field saved as an AnimationValue, the second as a
            // PackedOffset, and the third stored unchanged.
            1 -> { val values = arrayOfNulls<Any?>(3); val scope = p1 as CoroutineScopeArg; val shadow = p2 as qS1; val first = shadow.a; values[0] = ConverterRegistry.save(AnimationValue(first), ConverterRegistry.animationValueSaver, scope); val second = shadow.b; values[1] = ConverterRegistry.save(PackedOffset(second), ConverterRegistry.packedOffsetSaver, scope); values[2] = shadow.c; val result = CollectionBase.listOf(*values); return result }
            // Kinds 2 to 6 only unwrap a box to its stored value.
            2 -> { val scope = p1 as CoroutineScopeArg; return (p2 as FloatWrapperA).value }
            3 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperE).value }
            4 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperD).value }
            5 -> { val scope = p1 as CoroutineScopeArg; return (p2 as ColorWrapper).value }
            6 -> { val scope = p1 as CoroutineScopeArg; return (p2 as ColorWrapperB).value }
            // A value equal to LongWrapper.unspecified saves as false instead of a list; any other
            // value becomes [raw value from valueOf, its type saved through longWrapperBSaver].
            7 -> { val scope = p1 as CoroutineScopeArg; val k = p2 as LongWrapper?; val unspecified = LongWrapper.unspecified; val converted: Any?; if (k != null && LongWrapper.isSame(k.packed, unspecified)) { converted = false } else { val values = arrayOfNulls<Any?>(2); values[0] = LongWrapper.valueOf(k!!.packed); val type = LongWrapper.typeOf(k.packed); values[1] = ConverterRegistry.save(LongWrapperB(type), ConverterRegistry.longWrapperBSaver, scope); val result = CollectionBase.listOf(*values); converted = result }; return converted }
            8 -> { val values = arrayOfNulls<Any?>(2); val scope = p1 as CoroutineScopeArg; val clickable = p2 as ClickableAnnotation; values[0] = clickable.tag; values[1] = ConverterRegistry.save(clickable.styles, ConverterRegistry.clickableStylesSaver, scope); val result = CollectionBase.listOf(*values); return result }
            // Maps the packed value to 0 or 1 when it matches one of the two constants; any other
            // packed value saves as false.
            9 -> { val scope = p1 as CoroutineScopeArg; val packed = (p2 as LongWrapperB).packed; return if (LongWrapperB.isSame(packed, 8589934592L)) 0 else if (LongWrapperB.isSame(packed, 4294967296L)) 1 else false }
            // Saves as false when the offset matches the constant. Otherwise the high and low 32
            // bits are read as Float bit patterns, so high bits 0x3F800000 give 1.0 as the first
            // entry.
            10 -> { val scope = p1 as CoroutineScopeArg; val offset = p2 as PackedOffset?; return if (offset != null && PackedOffset.isSame(offset.packed, 9205357640488583168L)) false else CollectionBase.listOf(*arrayOf(java.lang.Float.intBitsToFloat((offset!!.packed shr 32).toInt()), java.lang.Float.intBitsToFloat((offset!!.packed and 0xffffffffL).toInt()))) }
            // Saves as the five-entry list [annotation kind, converted item, start, end, tag].
            11 -> { val scope = p1 as CoroutineScopeArg; val range = p2 as StyledRange; val item = range.item
                // The first matching type check wins, and an item of none of these types throws
                // UnsupportedOperationException.
                val annotationKind = when {
                    item is ParagraphStyle -> AnnotationKind.Paragraph
                    item is SpanStyle -> AnnotationKind.Span
                    item is VerbatimTtsAnnotation -> AnnotationKind.VerbatimTts
                    item is UrlAnnotation -> AnnotationKind.Url
                    item is IO0 -> AnnotationKind.Link
                    item is ClickableAnnotation -> AnnotationKind.Clickable
                    item is StringAnnotation -> AnnotationKind.String
                    else -> throw UnsupportedOperationException()
                }; val converted: Any? = when (annotationKind) {
                    // Each kind saves the item with its own saver, except String, which stores
                    // field a of the annotation directly.
                    AnnotationKind.Paragraph -> ConverterRegistry.save(item as ParagraphStyle, ConverterRegistry.paragraphStyleSaver, scope)
                    AnnotationKind.Span -> ConverterRegistry.save(item as SpanStyle, ConverterRegistry.spanStyleSaver, scope)
                    AnnotationKind.VerbatimTts -> ConverterRegistry.save(item as VerbatimTtsAnnotation, ConverterRegistry.verbatimTtsSaver, scope)
                    AnnotationKind.Url -> ConverterRegistry.save(item as UrlAnnotation, ConverterRegistry.urlAnnotationSaver, scope)
                    AnnotationKind.Link -> ConverterRegistry.save(item as IO0, ConverterRegistry.linkUrlSaver, scope)
                    AnnotationKind.Clickable -> ConverterRegistry.save(item as ClickableAnnotation, ConverterRegistry.clickableSaver, scope)
                    AnnotationKind.String -> (item as StringAnnotation).a
                    else -> throw NoWhenBranchMatchedException()
                }; val result = CollectionBase.listOf(annotationKind, converted, range.start, range.end, range.tag); return result }
            // Saves each item with localeValueSaver in order, so an empty list gives an empty
            // list.
            12 -> { val scope = p1 as CoroutineScopeArg; val items = (p2 as StringList).items; val list = ArrayList<Any?>(items.size); val size = items.size; for (idx in 0 until size) { list.add(ConverterRegistry.save(items[idx], ConverterRegistry.localeValueSaver, scope)) }; return list }
            // A locale is stored as its BCP 47 language tag string.
            13 -> { val scope = p1 as CoroutineScopeArg; return (p2 as LocaleValue).locale.toLanguageTag() }
            // Three entries, each field boxed in its wrapper type and saved with that wrapper's
            // saver.
            14 -> { val values = arrayOfNulls<Any?>(3); val scope = p1 as CoroutineScopeArg; val shadowValue = p2 as ShadowValue; val fraction = shadowValue.fraction; values[0] = ConverterRegistry.save(FloatWrapper(fraction), ConverterRegistry.floatWrapperSaver, scope); val trim = shadowValue.trim; values[1] = ConverterRegistry.save(IntWrapperB(trim), ConverterRegistry.intWrapperBSaver, scope); val mode = shadowValue.mode; values[2] = ConverterRegistry.save(IntWrapperC(mode), ConverterRegistry.intWrapperCSaver, scope); val result = CollectionBase.listOf(*values); return result }
            // Kinds 15 to 18, 20, 24, 25 and 27 unwrap a single value with no further conversion.
            15 -> { val scope = p1 as CoroutineScopeArg; return (p2 as FloatWrapper).value }
            16 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperB).value }
            17 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperC).value }
            18 -> { val scope = p1 as CoroutineScopeArg; return (p2 as VerbatimTtsAnnotation).a }
            // Nine positional entries holding fields a through i in order. The scalar fields are
            // boxed in wrapper types before saving, while d, e, f and i go to their savers as they
            // are.
            19 -> { val values = arrayOfNulls<Any?>(9); val scope = p1 as CoroutineScopeArg; val style = p2 as ParagraphStyle; val first = style.a; values[0] = ConverterRegistry.save(FloatWrapperA(first), ConverterRegistry.floatWrapperASaver, scope); val second = style.b; values[1] = ConverterRegistry.save(IntWrapperE(second), ConverterRegistry.intWrapperESaver, scope); val height = style.c; values[2] = ConverterRegistry.save(LongWrapper(height), ConverterRegistry.longWrapperSaver, scope); val indent = style.d; values[3] = ConverterRegistry.save(indent, ConverterRegistry.indentSaver, scope); values[4] = ConverterRegistry.save(style.e, ExtraConverters.paragraphExtraSaver, scope); val shadowValue = style.f; values[5] = ConverterRegistry.save(shadowValue, ConverterRegistry.shadowValueSaver, scope); val seventh = style.g; values[6] = ConverterRegistry.save(IntWrapperA(seventh), ExtraConverters.intWrapperASaver, scope); val eighth = style.h; values[7] = ConverterRegistry.save(IntWrapperD(eighth), ConverterRegistry.intWrapperDSaver, scope); values[8] = ConverterRegistry.save(style.i, ExtraConverters.paragraphTrailingSaver, scope); val result = CollectionBase.listOf(*values); return result }
            20 -> { val scope = p1 as CoroutineScopeArg; return (p2 as UrlAnnotation).a }
            // Fourteen positional entries. Entries 0 and 11 both go through animationValueSaver,
            // and entries 1 and 7 through longWrapperSaver; entry 5 is always -1 and entry 6 is
            // field g stored unchanged.
            21 -> { val values = arrayOfNulls<Any?>(14); val scope = p1 as CoroutineScopeArg; val span = p2 as SpanStyle; val color = span.a.b(); val colorValue = AnimationValue(color); val colorSaver = ConverterRegistry.animationValueSaver; values[0] = ConverterRegistry.save(colorValue, colorSaver, scope); val size = span.b; val sizeValue = LongWrapper(size); val sizeSaver = ConverterRegistry.longWrapperSaver; values[1] = ConverterRegistry.save(sizeValue, sizeSaver, scope); val weight = span.c; values[2] = ConverterRegistry.save(weight, ConverterRegistry.fontWeightSaver, scope); values[3] = ConverterRegistry.save(span.d, ConverterRegistry.fontStyleSaver, scope); values[4] = ConverterRegistry.save(span.e, ConverterRegistry.fontSynthesisSaver, scope); values[5] = -1; values[6] = span.g; val spacing = span.h; values[7] = ConverterRegistry.save(LongWrapper(spacing), sizeSaver, scope); values[8] = ConverterRegistry.save(span.i, ConverterRegistry.baselineShiftSaver, scope); values[9] = ConverterRegistry.save(span.j, ConverterRegistry.geometricTransformSaver, scope); val locales = span.k; values[10] = ConverterRegistry.save(locales, ConverterRegistry.stringListSaver, scope); val background = span.l; values[11] = ConverterRegistry.save(AnimationValue(background), colorSaver, scope); values[12] = ConverterRegistry.save(span.m, ConverterRegistry.decorationSaver, scope); val shadow = span.n; values[13] = ConverterRegistry.save(shadow, ConverterRegistry.shadowSaver, scope); val result = CollectionBase.listOf(*values); return result }
            // Four span styles in the fixed order normal, focused, hovered and pressed, each going
            // through spanStyleSaver.
            22 -> { val values = arrayOfNulls<Any?>(4); val scope = p1 as CoroutineScopeArg; val styles = p2 as LinkStyles; val normal = styles.normalStyle; val saver = ConverterRegistry.spanStyleSaver; values[0] = ConverterRegistry.save(normal, saver, scope); values[1] = ConverterRegistry.save(styles.focusedStyle, saver, scope); values[2] = ConverterRegistry.save(styles.hoveredStyle, saver, scope); values[3] = ConverterRegistry.save(styles.pressedStyle, saver, scope); val result = CollectionBase.listOf(*values); return result }
            // The first entry is stored unchanged, and the second is boxed as IntWrapperF and
            // saved.
            23 -> { val values = arrayOfNulls<Any?>(2); val scope = p1 as CoroutineScopeArg; val annotationPair = p2 as AnnotationPair; values[0] = annotationPair.first; val second = annotationPair.second; values[1] = ConverterRegistry.save(IntWrapperF(second), ExtraConverters.intWrapperFSaver, scope); val result = CollectionBase.listOf(*values); return result }
            24 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperF).value }
            25 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperA).value }
            // Mirrors kind 23: the first entry is boxed as IntWrapperG and saved, and the second
            // is stored unchanged.
            26 -> { val values = arrayOfNulls<Any?>(2); val scope = p1 as CoroutineScopeArg; val pairValue = p2 as PairValue; val first = pairValue.first; values[0] = ConverterRegistry.save(IntWrapperG(first), ExtraConverters.intWrapperGSaver, scope); values[1] = pairValue.second; val result = CollectionBase.listOf(*values); return result }
            27 -> { val scope = p1 as CoroutineScopeArg; return (p2 as IntWrapperG).value }
            // Saves whatever snapshot the source returns at the moment of the save call.
            28 -> { val scope = p1 as CoroutineScopeArg; return (p2 as SaverOwner).source.snapshot() }
            else -> { val clazz = p1 as VD0; val types = p2 as kotlin.collections.List<*>; val resolved = TextUtils2.collectAll(TextUtils2.defaultSource, types, true); return TextUtils2.create(clazz, resolved, TypeListProvider(types, 1)) }
        }
    }
}
