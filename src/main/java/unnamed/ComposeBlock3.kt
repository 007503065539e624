package unnamed

import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.min

/**
 * Holds one of several composable or helper bodies, chosen by variant, and the two values that
 * body works on. Each variant expects its own types in first, second and the call arguments, and a
 * mismatch fails with ClassCastException.
 */
class ComposeBlock3(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : ModuleDefinitionBuilder {

    /**
     * This constructor always picks variant 6, so first must be the modifier factory and second
     * the value source.
     */
    constructor(second: Invokable, first: Function1<*, *>) : this(6, first, second)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (variant) {
            0 -> {
                val block = first as (ScrollState) -> Unit
                val scrollState = second as ComposeState
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                // The composer decides from the changed and force bits in flags whether this body
                // runs or is skipped to the end of its group.
                if (composer.shouldEmit(flags and 1, (flags and 0x11) != 16)) {
                    var slot = composer.nextSlot()
                    // The ScrollState is remembered in the slot table, so it is created only on
                    // the first composition and reused afterwards.
                    if (slot === ComposerConstants.empty) {
                        slot = ScrollState()
                        composer.updateNextSlot(slot)
                    }
                    val scrollStateX = slot as ScrollState
                    // Items are cleared before block runs so entries from the previous composition
                    // do not pile up.
                    scrollStateX.items.clear()
                    block(scrollStateX)
                    scrollStateX.apply(scrollState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val list = first as List<*>
                val symbolGroups = second as ArrayList<*>
                val scope = p1 as RowScope
                val composer = p2 as ComposeContext
                list.forEachIndexed { index, element ->
                    val item = element as String
                    LayoutUtils.box(
                        scope.weightModifier(), 0, 1,
                        ComposableLambdaHolder.composableLambda(-2112506433, ConfigKey(index, item, symbolGroups), composer),
                        composer, 3072, 2
                    )
                }
                Unit
            }
            2 -> {
                val localizedStrings = first as LocalizedStrings
                val dayLabels = second as StreakState
                val scope = p1 as ColumnScope
                val composer = p2 as ComposeContext
                RowLayouts.row(
                    null, 1,
                    ComposableLambdaHolder.composableLambda(-1172842027, WeekContent(dayLabels, 1), composer),
                    composer, 3072, 3
                )
                val labels = localizedStrings.values
                val ggDays = labels["ggDays"] as String?
                OrientableEvent.event(ggDays ?: "GG Days", null, ThemeColors.style(WeekRow.theme, 4), 0, composer, 0, 10)
                Spacers.spacer(scope.fillRemaining(), composer, 0)
                val dayCount = dayLabels.dayCount()
                val completed = dayLabels.isCompleted()
                val weekLetters = labels["weekLetters"] as String?
                val letters = (weekLetters ?: "M,T,W,T,F,S,S").split(",")
                WeekRow.weekRow(
                    dayCount, completed,
                    if (letters.size != 7) listOf("M", "T", "W", "T", "F", "S", "S") else letters,
                    composer, 0
                )
                Unit
            }
            3 -> {
                val currentComposer = first as Composer
                val state = second as InteractionTracker
                val composer = p2 as ComposerImpl
                // startReplaceGroup and endGroup must stay paired, or the slot table is left
                // unbalanced.
                composer.startReplaceGroup(-353972293)
                val handle = currentComposer.create(state, composer)
                val changed = composer.changed(handle)
                var slot = composer.nextSlot()
                // The wrapper is rebuilt only when the handle differs from the one seen on the
                // last composition.
                if (changed || slot === ComposerConstants.empty) {
                    slot = IndicationWrapper(handle)
                    composer.updateNextSlot(slot)
                }
                val wrapper = slot as IndicationWrapper
                composer.endGroup(false)
                wrapper
            }
            4 -> {
                val gestureState = first as DragState
                val layoutDirection = second as LayoutDirection
                val velocity = p1 as Float
                val visibleSize = p2 as Float
                val remainingHeight = p3 as Float
                val reverseDirection = SharedHelpers.isEqualFloat(gestureState, velocity)
                // The reverse flag is flipped only for horizontal layouts that are not
                // left-to-right, so a swipe means the same thing in both reading directions.
                val effectiveReverse = if (gestureState.layout().orientation == Orientation.Vertical || layoutDirection == LayoutDirection.Ltr) reverseDirection else !reverseDirection
                val pageSize = gestureState.layout().size
                // Offset is expressed in pages, and a zero page size is guarded to avoid dividing
                // by zero. For example, offset 260 with page size 100 gives 2.6 and fraction 0.6.
                val maxVelocity = if (pageSize == 0) 0f else SharedHelpers.scrollOffset(gestureState) / pageSize
                val fraction = maxVelocity - maxVelocity.toInt()
                val density = gestureState.density
                val result = when {
                    // A swipe slower than the threshold distance counts as no fling, and the
                    // target is then chosen from the position.
                    abs(velocity) < density.toPx(SwipeThreshold.distance) -> 0
                    velocity > 0f -> 1
                    else -> 2
                }
                when (result) {
                    0 -> {
                        // Past half a page the settle follows the reverse flag. Otherwise the
                        // offset is compared with the smaller of the velocity threshold and half
                        // the size. For example, 50px and size 400 gives min(50, 200) / 400 =
                        // 0.125.
                        val settle = if (abs(fraction) > 0.5f) {
                            effectiveReverse
                        } else if (abs(maxVelocity) >= abs(min(gestureState.density.toPx(SwipeVelocity.threshold), gestureState.size() / 2f) / gestureState.size())) {
                            !effectiveReverse
                        } else {
                            // As the last resort, the target is whichever bound is nearer.
                            !(abs(visibleSize) < abs(remainingHeight))
                        }
                        if (settle) remainingHeight else visibleSize
                    }
                    1 -> remainingHeight
                    2 -> visibleSize
                    else -> 0f
                }
            }
            5 -> {
                val body = first as ColumnContent
                val value = second as String
                val composer = p2 as ComposeContext
                body.invoke(composer, 0)
                Spacers.spacer(SharedHelpers.heightModifier(6), composer, 0)
                OrientableEvent.event(value, null, ThemeColors.style(WidgetComposablesKt.theme, 3), 1, composer, 3072, 2)
                Unit
            }
            6 -> {
                val invokable = second as Invokable
                val block = first as Function1<Any?, Any?>
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(759876635)
                val empty = ComposerConstants.empty
                // Slots are read by position, so these remembered values must keep this exact
                // order on every composition.
                var stateSlot = composer.nextSlot()
                if (stateSlot === empty) {
                    stateSlot = LayerUnderside.createDerivedState(invokable)
                    composer.updateNextSlot(stateSlot)
                }
                val stateHolder = stateSlot as ValueHolder
                var animationSlot = composer.nextSlot()
                if (animationSlot === empty) {
                    val initial = Offset((stateHolder.getValue() as Offset).packedValue)
                    val spec = EmptyOffset.spec
                    val threshold = Offset(EmptyOffset.threshold)
                    // The animatable is created once and starts from the current derived value.
                    animationSlot = OffsetAnimatable(initial, spec, threshold, 8)
                    composer.updateNextSlot(animationSlot)
                }
                val scopeHolder = animationSlot as OffsetAnimatable
                val animatableChanged = composer.changedInstance(scopeHolder)
                var effectSlot = composer.nextSlot()
                // The effect is rebuilt only when the animatable instance changes, so the running
                // animation is not restarted on each recomposition.
                if (animatableChanged || effectSlot === empty) {
                    effectSlot = OffsetAnimationEffect(stateHolder, scopeHolder, null)
                    composer.updateNextSlot(effectSlot)
                }
                Effects.launched(composer, Unit, effectSlot as Function2<Any?, Any?, Any?>)
                val animationState = scopeHolder.internalState
                val stateChanged = composer.changed(animationState)
                var readerSlot = composer.nextSlot()
                if (stateChanged || readerSlot === empty) {
                    readerSlot = AnimatedValueReader(animationState, 0)
                    composer.updateNextSlot(readerSlot)
                }
                val modifier = block.invoke(readerSlot as Invokable) as UiModifier
                composer.endGroup(false)
                modifier
            }
            7 -> {
                val spannable = first as Spannable
                val resolver = second as SpanTypefaceResolver
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val family = style.fontFamily
                val weight = style.fontWeight ?: FontValue.defaultWeight
                val relatedTags = style.fontStyle?.relatedTags ?: 0
                val text = style.fontSynthesis?.text ?: 65535
                val resources = resolver.resources
                val result = (resources.fontResolver as FontResolver).resolve(family, weight, relatedTags, text)
                // Results that are not immutable are chained onto the previous tracker, which
                // keeps earlier resolutions reachable through resources.
                val typeface = if (result !is ImmutableTypefaceResult) {
                    val previousTracker = resources.typefaceTracker
                    val tracker = TypefaceTracker(result, previousTracker)
                    resources.typefaceTracker = tracker
                    tracker.resolvedValue as Typeface
                } else {
                    result.value as Typeface
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // take this typeface.
                spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, 33)
                Unit
            }
            else -> {
                val onEvent = first as Function1<Any?, Any?>
                val key = second as InteractionKey
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(-102778667)
                val empty = ComposerConstants.empty
                var scopeSlot = composer.nextSlot()
                if (scopeSlot === empty) {
                    scopeSlot = Effects.rememberScope(composer)
                    composer.updateNextSlot(scopeSlot)
                }
                val widgetResources = scopeSlot as CoroutineScopeHolder
                var stateSlot = composer.nextSlot()
                if (stateSlot === empty) {
                    stateSlot = LayerUnderside.createMutableState(null)
                    composer.updateNextSlot(stateSlot)
                }
                val layerLimitChange = stateSlot as StateHolder
                // Wrapping onEvent in updated state lets the handler call the latest callback
                // without being rebuilt when only the callback changes.
                val typeCount = LayerUnderside.updatedState(onEvent, composer)
                val keyChanged = composer.changed(key)
                var resetSlot = composer.nextSlot()
                // A new key builds a new resetter, and the disposable effect keyed on key then
                // runs its cleanup for the old key.
                if (keyChanged || resetSlot === empty) {
                    resetSlot = StateResetter(2, layerLimitChange, key)
                    composer.updateNextSlot(resetSlot)
                }
                Effects.disposable(key, resetSlot as Function1<Any?, Any?>, composer)
                // The non-short-circuit "or" makes every changed call run, and each one reads a
                // slot. With || a true result would skip later reads and shift every following
                // slot.
                val inputsChanged = composer.changedInstance(widgetResources) or composer.changed(key) or composer.changed(typeCount)
                var handlerSlot = composer.nextSlot()
                if (inputsChanged || handlerSlot === empty) {
                    handlerSlot = GestureInputHandler(widgetResources, layerLimitChange, key, typeCount)
                    composer.updateNextSlot(handlerSlot)
                }
                val wallpaperColor = handlerSlot as PointerInputEventHandler
                val wallpaperOverride = PointerInputModifiers.pointerInput(UiModifiers.root, key, wallpaperColor)
                composer.endGroup(false)
                wallpaperOverride
            }
        }
    }
}
