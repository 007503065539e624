/*
 * Draws a bordered, scrollable column surface and selectable chip rows through a Compose composer.
 * SurfaceWithDefaults fills in an empty modifier and defaultColors when its defaults mask asks for
 * them, wraps the caller's content in a ChipBody lambda and calls Surface, which emits the column
 * node and runs that content inside it. Chip emits a row node with an optional avatar box and a
 * text label whose colours follow the selected flag. Each function packs per-parameter change
 * bits, skips its body when nothing changed, and registers a restart object so the composer can
 * rerun it with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ChipKt {

    /**
     * Fallback palette that SurfaceWithDefaults passes to Surface when bit 2 of its defaults mask
     * is set; built once in the static initializer.
     */
    public static final ComposeState defaultColors;

    static {
        FlagPolicy value = FlagPolicy.Inherit;
        AnimationSpecs animationSpec = SpecDefaults.defaultSpec;
        FlagPolicy other = FlagPolicy.Inherit;
        FlagPolicy inherit = FlagPolicy.Inherit;
        long j = AnimationValue.containerDefault;
        // Built from the container default, then the content default twice, then the content
        // default at 0.38 alpha twice.
        defaultColors = new ComposeState(j, AnimationValue.contentDefault, AnimationValue.contentDefault, AnimationValue.withAlpha(0.38f, AnimationValue.contentDefault), AnimationValue.withAlpha(0.38f, AnimationValue.contentDefault));
    }

    /**
     * changed holds three bits per parameter: colors in 0x6, modifier in 0x30, content in 0x180.
     * When the caller has already filled a slot, the comparison for that parameter is skipped.
     */
    public static final void Surface(ComposeState colors, LayoutModifier2 modifier, ActionCallback content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-527864079);
        int sourceMap;
        // Stores 4 when colors differs from the value stored at the last composition and 2 when it
        // is the same, merged with the caller's bits.
        if ((changed & 6) == 0) {
            sourceMap = (composerImpl.changed(colors) ? 4 : 2) | changed;
        } else {
            sourceMap = changed;
        }
        if ((changed & 0x30) == 0) {
            sourceMap |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            sourceMap |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // 146 is 2 | 16 | 128, the unchanged code in all three slots, so the second argument is
        // false only when no parameter changed; on the false path skipToGroupEnd keeps the
        // previous output.
        if (composerImpl.shouldExecute(sourceMap & 1, (sourceMap & 0x93) != 146)) {
            // The modifier chain is applied in this order: caller modifier, border of borderWidth
            // with rounded cornerRadius corners, containerColor background, Max intrinsic height,
            // outer vertical padding, then scrolling with a scroll state remembered across
            // recompositions.
            LayoutModifier2 scrollable = MiscUtils.withScroll(FreqReader.paddingSymmetric(ExtUtils.intrinsicHeight(ContentLayout.background(BorderModifiers.border(modifier, ChipTokens.borderWidth, CornerShapes.rounded(ChipTokens.cornerRadius)), colors.containerColor, ShapeConstants.rectangle), IntrinsicMode.Max), 0.0F, ChipTokens.outerVerticalPadding, 1),
                    MiscUtils.rememberScroll(composerImpl), 14);
            // Moves content's slot from 0x180 up into 0x1c00; the shift below then lands it in
            // 0x70, the second slot of the content lambda's flags.
            int shifted = sourceMap << 3 & 0x1c00;
            ColumnLayoutPolicy layoutPolicy = Layouts.columnPolicy(ComposeDefaults.top, AlignmentCompanion.columnStart, composerImpl, 0);
            int intValue2 = Long.hashCode(composerImpl.compoundKey);
            ProviderScope providerScope2 = composerImpl.currentScope();
            LayoutModifier2 materialized = MiscUtils.materialize(composerImpl, scrollable);
            ComposeGlobals.companion.getClass();
            NodeFactory factory = ComposeNodeFactories.nodeConstructor;
            // startNode must come before the node setters. On first composition (inserting) a new
            // node is created from the factory; otherwise the existing node is reused.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, layoutPolicy, ComposeNodeFactories.setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, providerScope2, ComposeNodeFactories.setLocals);
            ComposeNodeUpdater.setKey(composerImpl, intValue2, ComposeNodeFactories.setCompositeKey);
            ComposeNodeUpdater.initialize(composerImpl, ComposeNodeFactories.reuseHook);
            ComposeNodeUpdater.set(composerImpl, materialized, ComposeNodeFactories.setModifier);
            // Example: content changed gives 256, shifted is 2048, 2048 >> 6 & 0x70 is 32, and OR
            // 6 gives 38, so the column scope receiver's slot is pre-filled.
            Integer contentFlags = shifted >> 6 & 0x70 | 6;
            content.invoke(ColumnScopeHolder.instance, composerImpl, contentFlags);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeHandle handle = composerImpl.endRestartGroup();
        if (handle != null) {
            // The restart captures the original arguments and changed bits so a recomposition can
            // rerun Surface by itself.
            handle.onChange = new ComposableRestart(colors, modifier, content, changed, 4);
        }
    }

    /**
     * Bit 1 of defaults means modifier was omitted and bit 2 means colors was omitted; an omitted
     * parameter gets its slot pre-filled instead of being compared.
     */
    public static final void SurfaceWithDefaults(LayoutModifier2 modifier, ComposeState colors, Function1 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-625529233);
        int modifierDefault = defaults & 1;
        int sourceMap;
        if (modifierDefault != 0) {
            sourceMap = changed | 6;
        } else {
            sourceMap = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        }
        int colorsDefault = defaults & 2;
        // content has no default, so its instance is always compared and its slot gets 256 or 128.
        int dirty = (colorsDefault != 0 ? sourceMap | 0x30 : sourceMap | (composerImpl.changed(colors) ? 32 : 16)) | (composerImpl.changedInstance(content) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Defaults are substituted only on this executing path; on the skip path the
            // parameters keep what the caller passed.
            if (modifierDefault != 0) {
                modifier = ModifierRoot.empty;
            }
            if (colorsDefault != 0) {
                colors = ChipKt.defaultColors;
            }
            // Surface takes colors before modifier, so the slots are swapped. dirty << 3 & 0x70
            // moves the modifier code into Surface's second slot, dirty >> 3 & 0xe moves the
            // colors code into its first, and 0x180 pre-fills the wrapped lambda's slot. Example:
            // modifier changed (4) and colors unchanged (16) give 32 | 2 | 384 = 418.
            Surface(colors, modifier, Lambdas.composableLambda(-250345048, new ChipBody(0, content, colors), composerImpl), composerImpl, dirty << 3 & 0x70 | (dirty >> 3 & 0xe | 0x180));
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart gets modifier and colors after any default substitution, together with the
        // original changed and defaults masks.
        LayoutModifier2 finalModifier = modifier;
        ComposeState finalColors = colors;
        RecomposeHandle handle = composerImpl.endRestartGroup();
        if (handle != null) {
            handle.onChange = new ComposableRestart(finalModifier, finalColors, content, changed, defaults);
        }
    }

    /**
     * Slots of changed: text 0x6, selected 0x30, colors 0x180, modifier 0xc00, avatar 0x6000,
     * onClick 0x30000. Each slot gets its upper code when the value differs from the last
     * composition.
     */
    public static final void Chip(String text, boolean selected, ComposeState colors, LayoutModifier2 modifier, ModuleDefinitionBuilder avatar, Invokable onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2001167027);
        int sourceMap;
        if ((changed & 6) == 0) {
            sourceMap = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            sourceMap = changed;
        }
        if ((changed & 0x30) == 0) {
            sourceMap |= composerImpl.changedFlag(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            sourceMap |= composerImpl.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            sourceMap |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            sourceMap |= composerImpl.changedInstance(avatar) ? 16384 : 8192;
        }
        int dirty = (0x30000 & changed) == 0 ? sourceMap | (composerImpl.changedInstance(onClick) ? 131072 : 65536) : sourceMap;
        // 74898 is the unchanged code in all six slots, so the second argument is false only when
        // every parameter is unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            VerticalAlign alignment = ChipTokens.verticalAlignment;
            BaseSpec arrangementStart = ComposeDefaults.start;
            float h = ChipTokens.itemSpacing;
            SpacedArrangement hh = ComposeDefaults.spacedBy(h);
            // The click action is rebuilt only when selected (32 in 0x70) or onClick (131072 in
            // 0x70000) changed, or when nothing is remembered yet (the sentinel). Otherwise
            // selectable receives the same instance.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0);
            Object remembered = composerImpl.rememberedValue();
            if (invalid != 0 || remembered == ComposerEmpty.sentinel) {
                remembered = new ClickAction(selected, onClick, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            LayoutModifier2 fillMaxWidth = androidx.compose.foundation.layout.b.d(ClickableModifiers.selectable(modifier, selected, text, null, (Invokable) remembered, 12), 1.0F);
            float startPadding = ChipTokens.startPadding;
            float endPadding = ChipTokens.endPadding;
            float verticalPadding = ChipTokens.verticalPadding;
            LayoutModifier2 padded = FreqReader.paddingSymmetric(androidx.compose.foundation.layout.b.n(fillMaxWidth, startPadding, verticalPadding, endPadding, verticalPadding), h, 0.0F, 2);
            RowLayoutPolicy rowPolicy = RowLayouts.rowPolicy(hh, alignment, composerImpl, 54);
            int intValue2 = Long.hashCode(composerImpl.compoundKey);
            ProviderScope providerScope2 = composerImpl.currentScope();
            LayoutModifier2 materialized = MiscUtils.materialize(composerImpl, padded);
            ComposeGlobals.companion.getClass();
            NodeFactory factory = ComposeNodeFactories.nodeConstructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposeNodeUpdater.set(composerImpl, rowPolicy, setPolicy);
            NodeSetter setLocals = ComposeNodeFactories.setLocals;
            ComposeNodeUpdater.set(composerImpl, providerScope2, setLocals);
            Integer compositeKey = intValue2;
            NodeSetter setKey = ComposeNodeFactories.setCompositeKey;
            ComposeNodeUpdater.setKey(composerImpl, compositeKey, setKey);
            NodeHook reuseHook = ComposeNodeFactories.reuseHook;
            ComposeNodeUpdater.initialize(composerImpl, reuseHook);
            NodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposeNodeUpdater.set(composerImpl, materialized, setModifier);
            // The null and non-null cases use different replace-group keys, so switching avatar
            // between null and a value replaces the group rather than reusing mismatched stored
            // slots.
            if (avatar == null) {
                composerImpl.startReplaceGroup(-1597947094);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1597947093);
                float iconPadding = ChipTokens.iconPadding;
                LayoutModifier2 iconModifier = androidx.compose.foundation.layout.b.j(ModifierRoot.empty, iconPadding, 0.0F, iconPadding, iconPadding, 2);
                BoxLayoutPolicy boxPolicy = BoxLayoutFactory.boxPolicy(false, AlignmentCompanion.boxStart);
                int intValue3 = Long.hashCode(composerImpl.compoundKey);
                ProviderScope providerScope4 = composerImpl.currentScope();
                LayoutModifier2 iconMaterialized = MiscUtils.materialize(composerImpl, iconModifier);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeUpdater.set(composerImpl, boxPolicy, setPolicy);
                ComposeNodeUpdater.set(composerImpl, providerScope4, setLocals);
                MessageBuilder2.setKeyAndInit(intValue3, composerImpl, setKey, composerImpl, reuseHook);
                ComposeNodeUpdater.set(composerImpl, iconMaterialized, setModifier);
                // The avatar receives the selected or unselected icon colour, wrapped in an
                // AnimationValue.
                long containerColor = selected ? colors.iconColor : colors.unselectedIconColor;
                avatar.invoke(new AnimationValue(containerColor), composerImpl, 0);
                // The first end closes the box node and the second closes the avatar's replace
                // group.
                composerImpl.end(true);
                composerImpl.end(false);
            }
            long textColor = selected ? colors.labelColor : colors.unselectedLabelColor;
            int textAlign = ChipTokens.textAlign;
            long fontSize = ChipTokens.fontSize;
            FontSpec fontWeight = ChipTokens.fontWeight;
            long lineHeight = ChipTokens.lineHeight;
            long letterSpacing = ChipTokens.letterSpacing;
            TextStyleSpec style = new TextStyleSpec(textColor, fontSize, fontWeight, null, letterSpacing, textAlign, lineHeight, 16613240);
            if (!(1.0F > 0.0)) {
                Errors.fail("invalid weight; must be greater than zero");
            }
            // Only text's change bits (dirty & 0xe) are forwarded, combined with the text call's
            // own fixed flags.
            CollectionBase.text(text, new FontSizeCaptureReceiver(1.0F, true), style, null, 0, false, 1, 0, null, composerImpl, dirty & 0xe | 0x180000, 952);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeHandle handle = composerImpl.endRestartGroup();
        if (handle != null) {
            handle.onChange = new ChipRestart(text, selected, colors, modifier, avatar, onClick, changed);
        }
    }
}
