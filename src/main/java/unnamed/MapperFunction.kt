/*
 * Packs about thirty unrelated one-argument lambdas into one Function1 class: each companion
 * instance fixes a variant, and invoke dispatches on it to one branch that casts p0 to the type
 * that branch expects. The branches do not share state, so an instance holds nothing but its
 * variant and arity. Some branches write semantics properties, some convert values (numbers,
 * packed pairs, files), some are type tests on Glance modifiers, and others drive layer and
 * snapshot updates for scopes that first pass isValidScope. Passing an argument of the wrong type
 * to any branch fails at its cast with a ClassCastException.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

import com.norrebex.gamebooster.R

import java.io.File
import java.util.ArrayList

import kotlin.Pair

class MapperFunction(
    arity: Int,
    val variant: Int,
) : BaseFunction(arity), Function1<Any?, Any?> {

    override operator fun invoke(p0: Any?): Any? {
        return when (variant) {
            0 -> {
                val receiver = p0 as SemanticsReceiver
                // The first range is built from the first value/max provider pair; variant 5 does
                // the same with the second pair and the second semantics key.
                val range = ScrollRange(ScrollValueProviders.firstValue, ScrollValueProviders.firstMax, false)
                receiver.set(SemanticsKeys.firstRange, range)
                Unit
            }
            1 -> Unit
            2 -> {
                val receiver = p0 as SemanticsReceiver
                receiver.set(SemanticsKeys.enabledFlag, true)
                Unit
            }
            // Number.toInt truncates toward zero for fractional inputs, so 2.9 gives 2 and -2.9
            // gives -2; variant 4 is the same conversion.
            3 -> (p0 as Number).toInt()
            4 -> (p0 as Number).toInt()
            5 -> {
                val receiver = p0 as SemanticsReceiver
                val range = ScrollRange(ScrollValueProviders.secondValue, ScrollValueProviders.secondMax, false)
                receiver.set(SemanticsKeys.secondRange, range)
                Unit
            }
            6 -> Unit
            7 -> ValueConverters.convert(p0)
            8 -> {
                // Variants 8 and 9 are inverses: 8 unpacks the two halves of packedValue into an
                // AnimationVector2, and 9 packs v1 and v2 back into a PackedPair.
                val packed = (p0 as PackedPair).packedValue
                AnimationVector2(PackedPair.firstOf(packed), PackedPair.secondOf(packed))
            }
            9 -> {
                val vector = p0 as AnimationVector2
                val packed = PackingUtils.pack(vector.v1, vector.v2)
                PackedPair(packed)
            }
            10 -> AnimationSpecs.springSpec(0.0f, 7, null)
            11 -> AnimationDefaults.fallback
            12 -> {
                val file = p0 as File
                // canonicalFile resolves "." and ".." segments and symbolic links, so two paths
                // naming the same file map to equal strings; it can throw IOException, which this
                // branch does not catch.
                CanonicalPath(file.canonicalFile.absolutePath)
            }
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> {
                DrawContext.fillArea(p0 as DrawContext, PaletteColors.background, 0L, 126)
                Unit
            }
            17 -> Unit
            18 -> {
                val scope = p0 as LayerObserverScope
                // Nothing is touched once the scope is no longer valid or its coordinator has been
                // released.
                if (scope.isValidScope()) {
                    val coordinator = scope.coordinator
                    if (!coordinator.released) {
                        val block = scope.layerSource.layerBlock()
                        val pending = coordinator.pendingLayers
                        // With no layer block, every pending layer is released and the set is
                        // emptied; otherwise the scope is observed and the new block stored.
                        if (block == null) {
                            if (pending != null) {
                                val elements = pending.elements
                                val metadata = pending.metadata
                                // Each metadata word holds eight one-byte slot controls, and the
                                // groups scanned run from index 0 to metadata.size - 2.
                                val lastIndex = metadata.size - 2
                                // Walks the set's control bytes and releases every occupied slot.
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slot = metadata[group]
                                        // The masked expression sets a byte's top bit only when
                                        // that byte has its high bit set and its low bit clear, so
                                        // equality with the full mask means all eight slots in the
                                        // group are unoccupied and the group is skipped.
                                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                            // For every group before lastIndex the difference is
                                            // negative, its inverse is non-negative and the shift
                                            // gives 0, so count is 8; at lastIndex the difference
                                            // is 0, its inverse is -1 and the shift gives 1, so
                                            // only 7 bytes are scanned.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (offset in 0 until count) {
                                                // A control byte below 128 has its high bit clear,
                                                // which marks an occupied slot; for example group 2,
                                                // offset 3 releases elements[19].
                                                if ((slot and 0xffL) < 128L) {
                                                    coordinator.releaseLayer(elements[(group shl 3) + offset] as LayerEntry)
                                                }
                                                slot = slot shr 8
                                            }
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // The set is cleared only after its entries are released, so each
                                // released entry is one the coordinator still held.
                                pending.clear()
                            }
                        } else {
                            coordinator.observeLayer(scope, 9223372034707292159L, 0L)
                            coordinator.layerBlock = block
                        }
                    }
                }
                Unit
            }
            19 -> {
                val entry = p0 as Map.Entry<*, *>
                val value = entry.value
                // Byte arrays are joined with ", " so their contents are shown, whereas toString
                // on an array would print only its identity.
                val text = if (value is ByteArray) ArrayFormatting.joinBytes(value, ", ", null, 56) else entry.value.toString()
                val builder = StringBuilder("  ")
                // The key's name, " = " and the value text go into a builder that already starts
                // with two spaces, and the branch returns whatever appendAll returns.
                StringBuilding.appendAll((entry.key as PreferenceKey).name, " = ", builder, text)
            }
            20 -> {
                (p0 as NodeCoordinatorScope).layer?.invalidate()
                Unit
            }
            21 -> {
                val node = p0 as NodeCoordinatorScope
                val layoutNode: LayoutNode = node.layoutNode
                try {
                    if (node.isValidScope()) {
                        node.refreshLayer(true)
                    }
                    Unit
                } catch (e: Throwable) {
                    // Any failure is passed to the layout node's b0, and the caller then gets a
                    // NullPointerException instead of the original throwable.
                    layoutNode.b0(e)
                    throw NullPointerException()
                }
            }
            22 -> p0 is ClickModifier
            23 -> p0 is WidthModifier || p0 is HeightModifier || p0 is SizeModifier
            24 -> {
                var holder = p0 as GlanceModifierHolder
                // Only holders that are not PassthroughHolder and whose modifier matches
                // ModifierPredicate(1, 2) are rewritten; any other holder is returned unchanged.
                if (holder !is PassthroughHolder && holder.currentModifier().any(ModifierPredicate(1, 2))) {
                    val targetModifiers = ArrayList<Any?>()
                    val boxModifiers = ArrayList<Any?>()
                    val modifier = holder.currentModifier()
                    val hasActionModifier = modifier.any(isActionModifier)
                    val root = GlanceModifierRoot.instance
                    val actionPair = if (hasActionModifier) {
                        // foldIn starts from (null, root) and splits the chain into the action
                        // modifier it finds and the remaining modifiers.
                        modifier.foldIn(Pair(null, root), StepFunction.extractActionModifier) as Pair<*, *>
                    } else {
                        Pair(null, modifier)
                    }
                    val maybeEventAction = actionPair.first as ActionModifier?
                    val providerModifier = actionPair.second as GlanceModifier
                    var background: WrapperModifier? = null
                    if (maybeEventAction != null) {
                        // An image background becomes a separate full-size child, while a colour
                        // background stays on the holder's own modifier list.
                        if (maybeEventAction is ImageBackgroundModifier) {
                            background = WrapperModifier()
                            background.modifier = SharedHelpers.fillModifier(root)
                            background.provider = maybeEventAction.image
                            background.contentScale = 2
                            background.colorFilter = null
                        } else if (maybeEventAction is ColorBackgroundModifier) {
                            boxModifiers.add(maybeEventAction)
                        }
                    }
                    // Counting starts at 0 and adds one per click modifier, so the warning fires
                    // only when two or more are chained.
                    if ((providerModifier.foldIn(0, StepFunction.countClickModifiers) as Number).toInt() > 1) {
                        io.sentry.android.core.SentryLogcatAdapter.w(
                            "GlanceAppWidget",
                            "More than one clickable defined on the same GlanceModifier, only the last one will be used."
                        )
                    }
                    val clickPair = if (providerModifier.any(isClickModifier)) {
                        providerModifier.foldIn(Pair(null, root), StepFunction.extractClickModifier) as Pair<*, *>
                    } else {
                        Pair(null, providerModifier)
                    }
                    val maybeClickEventAction = clickPair.first as ClickModifier?
                    val providerModifier1 = clickPair.second as GlanceModifier
                    // The extracted click, which may be null, goes on the container rather than
                    // the holder, and a non-null click also adds a full-size ripple child built
                    // from glance_ripple.
                    targetModifiers.add(maybeClickEventAction)
                    var ripple: WrapperModifier? = null
                    if (maybeClickEventAction != null) {
                        val image = ImageResource(R.drawable.glance_ripple)
                        ripple = WrapperModifier()
                        ripple.modifier = SharedHelpers.fillModifier(root)
                        ripple.provider = image
                    }
                    val layoutModifier = if (providerModifier1.any(isSizeModifier)) {
                        // Size modifiers are moved out to the container's target modifier, and
                        // what is left is given a fill modifier and put back on the holder.
                        providerModifier1.foldIn(ModifierSplit(null, 3), StepFunction.splitSizeModifiers) as ModifierSplit
                    } else {
                        ModifierSplit(providerModifier1, 1)
                    }
                    val extracted = layoutModifier.extracted
                    val rest = layoutModifier.rest
                    targetModifiers.add(extracted)
                    boxModifiers.add(SharedHelpers.fillModifier(rest))
                    val container = ModifierContainer()
                    container.targetModifier = LayoutUtils.combineModifiers(targetModifiers)
                    holder.replaceModifier(LayoutUtils.combineModifiers(boxModifiers))
                    val children = container.children
                    // Children are added in the order background, original holder, ripple, and the
                    // container is returned in place of the holder.
                    if (background != null) {
                        children.add(background)
                    }
                    children.add(holder)
                    if (ripple != null) {
                        children.add(ripple)
                    }
                    holder = container
                }
                holder
            }
            25 -> p0 is ActionModifier
            26 -> p0 is ClickModifier
            27 -> {
                val scope = p0 as SnapshotObserverScope
                if (scope.isValidScope()) {
                    // As with the layer branches, the target is refreshed only while the scope is
                    // still valid.
                    scope.target.refresh()
                }
                Unit
            }
            28 -> Unit
            else -> !(p0 as OwnerScope).isValidScope()
        }
    }

    /**
     * Each instance's variant equals its position in this list and selects the when branch with
     * the same number; variant 29 and any higher value fall to the else branch, which reports a
     * scope as detached when isValidScope is false.
     */
    companion object {
        @JvmField val applyFirstRange = MapperFunction(1, 0)
        @JvmField val emptySemantics = MapperFunction(1, 1)
        @JvmField val markFlag = MapperFunction(1, 2)
        @JvmField val toIntFirst = MapperFunction(1, 3)
        @JvmField val toIntSecond = MapperFunction(1, 4)
        @JvmField val applySecondRange = MapperFunction(1, 5)
        @JvmField val emptySemanticsSecond = MapperFunction(1, 6)
        @JvmField val convertValue = MapperFunction(1, 7)
        @JvmField val packedToVector = MapperFunction(1, 8)
        @JvmField val vectorToPacked = MapperFunction(1, 9)
        @JvmField val defaultSpring = MapperFunction(1, 10)
        @JvmField val defaultAnimation = MapperFunction(1, 11)
        @JvmField val canonicalPath = MapperFunction(1, 12)
        /**
         * Variants 1, 6, 13, 14, 15, 17 and 28 ignore their argument and return Unit, so they act
         * as no-op callbacks.
         */
        @JvmField val ignoreFirst = MapperFunction(1, 13)
        @JvmField val ignoreSecond = MapperFunction(1, 14)
        @JvmField val drawNothing = MapperFunction(1, 15)
        @JvmField val drawFill = MapperFunction(1, 16)
        @JvmField val ignoreLayout = MapperFunction(1, 17)
        @JvmField val updateLayerBlock = MapperFunction(1, 18)
        @JvmField val formatEntry = MapperFunction(1, 19)
        @JvmField val invalidateLayer = MapperFunction(1, 20)
        @JvmField val refreshNodeLayer = MapperFunction(1, 21)
        @JvmField val matchesClickModifier = MapperFunction(1, 22)
        @JvmField val isSizeModifier = MapperFunction(1, 23)
        /**
         * Variant 24 returns either the original holder or a new container wrapping it; callers
         * must use the returned value, since the holder's modifier is replaced on rewrite.
         */
        @JvmField val wrapBackgroundAndRipple = MapperFunction(1, 24)
        @JvmField val isActionModifier = MapperFunction(1, 25)
        @JvmField val isClickModifier = MapperFunction(1, 26)
        @JvmField val refreshObserver = MapperFunction(1, 27)
        @JvmField val emptySemanticsThird = MapperFunction(1, 28)
        @JvmField val isDetached = MapperFunction(1, 29)
    }
}
