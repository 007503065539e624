package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norrebex.gamebooster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * Screens and parts for the overlay settings. Each composable opens a restart group and registers
 * a block that reruns it with the same arguments. Every start of a node or group must be closed by
 * a matching end, in reverse order.
 */
public abstract class OverlayConfigScreenKt {
    /**
     * Only these six metric types can appear on the overlay. Any other entry in uiState.metrics is
     * dropped before counting or listing.
     */
    public static final List overlayMetrics = CollectionBase.listOf(new MetricType[]{MetricType.PING, MetricType.CONNECTION_DISTANCE, MetricType.RAM, MetricType.TEMPERATURE, MetricType.CPU,
            MetricType.BATTERY});

    /**
     * Settings screen with the show and auto-retract switches, a collapsible style card and a
     * collapsible displayed-info card. uiState, onIntent and onRequestHideOverlay must not be
     * null. onRequestHideOverlay has no change slot in dirty.
     */
    public static final void OverlayConfigScreen(LayoutModifier2 modifier, OverlayUiState uiState, Function1 onIntent,
            Invokable onRequestHideOverlay, String previewTitle, String previewIcon, Composer composer, int changed) {
        SharedHelpers.checkNotNullParameter(uiState, "uiState");
        SharedHelpers.checkNotNullParameter(onIntent, "onIntent");
        SharedHelpers.checkNotNullParameter(onRequestHideOverlay, "onRequestHideOverlay");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-827669801);
        // Each parameter gets a 3-bit slot in dirty. The slot holds 4 when the composer sees a new
        // value and 2 when the value is unchanged. Bit 0 comes from the caller's changed word.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changedInstance(uiState) ? 32 : 16)
                | (composerImpl.changedInstance(onIntent) ? 256 : 128) | (composerImpl.changed(previewTitle) ? 16384 : 8192)
                | (composerImpl.changed(previewIcon) ? 131072 : 65536);
        // The body is skipped only when bit 0 is clear and every masked slot reads "unchanged".
        // For example, a new uiState sets 32 in its slot, the masked value no longer equals 74898,
        // and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            TypographyStyles typography = SharedHelpers.loadAppTypography(composerImpl);
            FutureResult scrollState = ComposeUiHelpers.currentSaverOwner(composerImpl);
            MeasureScope density = (MeasureScope) composerImpl.consume(ResourceKey.density);
            // Remembered values are read back by position. The order of the rememberedValue calls
            // below must stay the same on every pass, or values would be handed to the wrong
            // state.
            Object interactionValue = composerImpl.rememberedValue();
            RootDetector empty = ComposerEmpty.EMPTY;
            Action4 interactionSource = (Action4) (interactionValue == empty ? MessageBuilder2.newAction(composerImpl) : interactionValue);
            Object styleExpandedValue = composerImpl.rememberedValue();
            if (styleExpandedValue == empty) {
                // The style card starts expanded.
                styleExpandedValue = FutureUtil.mutableStateOf(Boolean.TRUE);
                composerImpl.updateRememberedValue(styleExpandedValue);
            }
            MutableState styleExpanded = (MutableState) styleExpandedValue;
            Object styleFlagValue = composerImpl.rememberedValue();
            if (styleFlagValue == empty) {
                styleFlagValue = FutureUtil.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(styleFlagValue);
            }
            MutableState styleFlagState = (MutableState) styleFlagValue;
            Object infoExpandedValue = composerImpl.rememberedValue();
            if (infoExpandedValue == empty) {
                // The displayed-info card starts collapsed.
                infoExpandedValue = FutureUtil.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(infoExpandedValue);
            }
            MutableState infoExpanded = (MutableState) infoExpandedValue;
            Object offsetValue = composerImpl.rememberedValue();
            if (offsetValue == empty) {
                offsetValue = FutureUtil.mutableStateOf(new OffsetValue(0L));
                composerImpl.updateRememberedValue(offsetValue);
            }
            MutableState offsetState = (MutableState) offsetValue;
            Object anchorValue = composerImpl.rememberedValue();
            if (anchorValue == empty) {
                anchorValue = FutureUtil.mutableStateOf(new IntOffsetHolder(0L));
                composerImpl.updateRememberedValue(anchorValue);
            }
            MutableState anchorOffsetState = (MutableState) anchorValue;
            Object sizeValue = composerImpl.rememberedValue();
            if (sizeValue == empty) {
                sizeValue = FutureUtil.mutableStateOf(new IntOffsetHolder(0L));
                composerImpl.updateRememberedValue(sizeValue);
            }
            MutableState containerSizeState = (MutableState) sizeValue;
            Iterable metrics = (Iterable) uiState.metrics;
            ArrayList availableMetrics = new ArrayList<>();
            for (Object item : metrics) {
                MetricType metric = (MetricType) item;
                // Keeps the order of uiState.metrics but only the types listed in overlayMetrics.
                // Example: PING, GPU, RAM gives PING, RAM if GPU is not listed.
                if (OverlayConfigScreenKt.overlayMetrics.contains(metric)) {
                    availableMetrics.add(item);
                }
            }
            Set availableSet = ListUtils.toSet(availableMetrics);
            Iterable enabledMetrics = (Iterable) uiState.enabledMetrics;
            // Counts the enabled metrics that the overlay is able to show
            int enabledCount;
            // An empty collection returns 0 at once without building an iterator.
            if (enabledMetrics instanceof Collection && ((Collection) enabledMetrics).isEmpty()) {
                enabledCount = 0;
            } else {
                enabledCount = 0;
                for (MetricType metric : (Iterable<MetricType>) enabledMetrics) {
                    // Enabled metrics outside the available set are not counted. The pre-increment
                    // check throws if the count would wrap past Integer.MAX_VALUE.
                    if (availableSet.contains(metric) && ++enabledCount < 0) {
                        CollectionBase.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // The overlay shows at most four metrics. Example: six available and five enabled
            // gives maxDisplayed 4 and displayedCount 4. Two available and one enabled gives 2 and
            // 1.
            int maxDisplayed = Math.min(4, availableMetrics.size());
            // Only the shown count is clamped. DisplayedInfoContent still receives the raw
            // enabledCount.
            int displayedCount = enabledCount > maxDisplayed ? maxDisplayed : enabledCount;
            density.toDp(244);
            density.toDp(8);
            LayoutModifier2 fillModifier = androidx.compose.foundation.layout.b.c(modifier, 1.0F);
            Object sizeCallback = composerImpl.rememberedValue();
            if (sizeCallback == empty) {
                // Stores the measured container size into containerSizeState each time the box is
                // laid out.
                sizeCallback = new StateSetterFunction1(containerSizeState, 4);
                composerImpl.updateRememberedValue(sizeCallback);
            }
            LayoutModifier2 boxModifier = ModifierUtils.onGloballyPositioned(fillModifier, (Function1) sizeCallback);
            MeasurePolicy boxPolicy = BoxLayoutFactory.boxMeasurePolicy(false, AlignmentCompanion.topStart);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope boxLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 boxMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, boxModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            // Reuses the existing layout node on recomposition and creates one only while
            // inserting. The same pattern repeats for every node below.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeFunction setMeasurePolicy = ComposeNodeFactories.measurePolicyBlock;
            // Policy, locals, key hash and modifier are written in this order on every node. The
            // init block runs between the key hash and the modifier.
            ComposeNodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeNodeFunction setLocals = ComposeNodeFactories.localsBlock;
            ComposeNodeUpdater.set(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            ComposeNodeFunction setHash = ComposeNodeFactories.hashBlock;
            ComposeNodeUpdater.setKeyHash(composerImpl, boxHashValue, setHash);
            NodeInitializer initNode = ComposeNodeFactories.initBlock;
            ComposeNodeUpdater.initialize(composerImpl, initNode);
            ComposeNodeFunction setModifier = ComposeNodeFactories.modifierBlock;
            ComposeNodeUpdater.set(composerImpl, boxMaterialized, setModifier);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The outer column fills the box and scrolls with scrollState.
            LayoutModifier2 scrollModifier = ComposeUiHelpers.withOwner(androidx.compose.foundation.layout.b.c(companion, 1.0F), scrollState, 14);
            VerticalArrangement topArrangement = ComposeDefaults.verticalArrangement;
            HorizontalAlign centerHorizontally = AlignmentCompanion.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = Layouts.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope columnLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 columnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, scrollModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, columnLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(columnHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, columnMaterialized, setModifier);
            String settingsTitle = CollectionBase.stringResource(composerImpl, R.string.overlay_config_settings_title);
            TypographyToken headingToken = TypographyToken.HeadingsText500;
            TextStyleValue headingStyle = SharedHelpers.selectTextStyle(typography, headingToken);
            long textColor = Colors.primaryText;
            float rowPadding = Spacing.rowPadding;
            ObserverKt.text(settingsTitle, FreqReader.withPaddingEach(companion, 0.0F, 0.0F, 0.0F, rowPadding, 7), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, composerImpl, 432,
                    0, 65528);
            ColumnMeasurePolicy settingsPolicy = Layouts.columnMeasurePolicy(ComposeDefaults.spacedBy(Spacing.itemGap), centerHorizontally, composerImpl, 6);
            int settingsHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope settingsLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 settingsMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, settingsPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, settingsLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(settingsHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, settingsMaterialized, setModifier);
            String showOverlayTitle = CollectionBase.stringResource(composerImpl, R.string.overlay_config_show_overlay);
            String showOverlayDesc = CollectionBase.stringResource(composerImpl, R.string.overlay_config_show_overlay_desc);
            boolean showOverlay = uiState.showOverlay;
            int onIntentBits = dirty & 0x380;
            // The handler is rebuilt only when the onIntent slot reads "changed" (256). Otherwise
            // the remembered one is reused.
            int showOverlayChanged = onIntentBits == 256 ? 1 : 0;
            Object showOverlayHandler = composerImpl.rememberedValue();
            if (showOverlayChanged != 0 || showOverlayHandler == empty) {
                showOverlayHandler = new ShowOverlayIntentHandler(9, onIntent, onRequestHideOverlay);
                composerImpl.updateRememberedValue(showOverlayHandler);
            }
            // The switch reflects uiState.showOverlay. Toggling it goes through the handler, which
            // holds both onIntent and onRequestHideOverlay.
            CompositionKeys.switchSetting(null, showOverlayTitle, showOverlayDesc, showOverlay, false, (Function1) showOverlayHandler, composerImpl, 0, 17);
            String autoRetractTitle = CollectionBase.stringResource(composerImpl, R.string.overlay_config_auto_retract);
            String autoRetractDesc = CollectionBase.stringResource(composerImpl, R.string.overlay_config_auto_retract_desc);
            boolean autoRetract = uiState.autoRetract;
            int autoRetractChanged = onIntentBits == 256 ? 1 : 0;
            Object autoRetractHandler = composerImpl.rememberedValue();
            if (autoRetractChanged != 0 || autoRetractHandler == empty) {
                autoRetractHandler = new RetractIntentHandler(onIntent, 0);
                composerImpl.updateRememberedValue(autoRetractHandler);
            }
            CompositionKeys.switchSetting(null, autoRetractTitle, autoRetractDesc, autoRetract, false, (Function1) autoRetractHandler, composerImpl, 0, 17);
            // Closes the settings column holding the two switches.
            composerImpl.end(true);
            float sectionGap = Spacing.sectionGap;
            ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.e(companion, sectionGap));
            LayoutModifier2 styleCardFill = androidx.compose.foundation.layout.b.d(companion, 1.0F);
            ShapeValue cardShape = Shapes.cardShape;
            // The style card is a full-width block tinted with the card shape.
            LayoutModifier2 styleCard = ModifierUtils.withTint(styleCardFill, cardShape);
            ColumnMeasurePolicy styleColumnPolicy = Layouts.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int styleColumnHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope styleColumnLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 styleColumnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, styleCard);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, styleColumnPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, styleColumnLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(styleColumnHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, styleColumnMaterialized, setModifier);
            LayoutModifier2 styleRowFill = androidx.compose.foundation.layout.b.d(companion, 1.0F);
            InteractionSource styleIndication = new InteractionSource(0);
            Object styleToggle = composerImpl.rememberedValue();
            MutableState styleState;
            if (styleToggle == empty) {
                // Clicking the header row flips styleExpanded. The toggle is created once and kept
                // across passes.
                styleToggle = new ToggleClickHandler(styleState = styleExpanded, 5);
                composerImpl.updateRememberedValue(styleToggle);
            } else {
                styleState = styleExpanded;
            }
            // Vertical padding of rowPadding keeps the tap area taller than the text.
            LayoutModifier2 styleRow = FreqReader.withPaddingValues(ContentBlock.clickableCard(styleRowFill, false, null, styleIndication, (Invokable) styleToggle, 11), 0.0F, rowPadding, 1);
            SpaceArrangement spaceBetween = ComposeDefaults.rowArrangement;
            VerticalAlign centerVertically = AlignmentCompanion.centerVertically;
            ReadableState styleExpandedState = styleState;
            RowMeasurePolicy styleRowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            int styleRowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope styleRowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 styleRowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, styleRow);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, styleRowPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, styleRowLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(styleRowHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, styleRowMaterialized, setModifier);
            ObserverKt.text(CollectionBase.stringResource(composerImpl, R.string.overlay_config_change_style), null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, SharedHelpers.selectTextStyle(typography, headingToken), composerImpl, 384, 0, 65530);
            Painter arrowPainter = PainterHelper.painterResource(R.drawable.ic_arrow_forward, composerImpl, 0);
            String expandDescription = CollectionBase.stringResource(composerImpl, R.string.content_desc_expand_appearance);
            float arrowSize = 12;
            // The arrow turns 90 degrees while the card is open and points forward while closed.
            LayoutModifier2 styleArrowModifier = TextUtils2.rotated(androidx.compose.foundation.layout.b.l(companion, arrowSize),
                    ((Boolean) styleExpandedState.getValue()).booleanValue() ? 90.0F : 0.0F);
            long iconTint = Colors.iconTint;
            ComposeNodeUpdater.Icon(arrowPainter, expandDescription, styleArrowModifier, null, null, 0.0F, new TintFilter(iconTint, 5), composerImpl, 1572872, 56);
            // Closes the style header row.
            composerImpl.end(true);
            boolean styleVisible = (Boolean) styleExpandedState.getValue();
            EasingCurve easing = Easings.standard;
            TypographyStyles previewTypography;
            // Opens with a 220 ms fade and a 280 ms vertical expand. Closes with a 180 ms fade and
            // a default shrink. The preview content receives the shared offset, anchor and flag
            // states so they survive collapsing.
            AppUtils3.AnimatedVisibilityDefault(styleVisible, null, EmptyOffset.fadeIn(OffsetHelper.animationSpec(220, 0, easing, 2), 2).plus(EmptyOffset.expandVertically(OffsetHelper.animationSpec(280, 0, easing, 2), 14)),
                    EmptyOffset.fadeOut(OffsetHelper.animationSpec(180, 0, null, 6), 2).plus(EmptyOffset.shrinkVertically(null, 15)), null,
                    ComposableLambdaHolder.composableLambda(-1567152522, new OverlayPreviewContent(previewTitle, previewIcon, uiState, onIntent, previewTypography = typography, offsetState, anchorOffsetState, styleFlagState), composerImpl), composerImpl, 1597446, 18);
            // Closes the style card column.
            composerImpl.end(true);
            ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.e(companion, sectionGap));
            LayoutModifier2 infoCard = ModifierUtils.withTint(androidx.compose.foundation.layout.b.d(companion, 1.0F), cardShape);
            ColumnMeasurePolicy infoColumnPolicy = Layouts.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int infoColumnHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope infoColumnLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 infoColumnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, infoCard);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, infoColumnPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, infoColumnLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(infoColumnHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, infoColumnMaterialized, setModifier);
            LayoutModifier2 infoRowFill = androidx.compose.foundation.layout.b.d(companion, 1.0F);
            InteractionSource infoIndication = new InteractionSource(0);
            Object infoToggle = composerImpl.rememberedValue();
            MutableState infoState;
            if (infoToggle == empty) {
                // Clicking the info header row flips infoExpanded.
                infoToggle = new ToggleClickHandler(infoState = infoExpanded, 6);
                composerImpl.updateRememberedValue(infoToggle);
            } else {
                infoState = infoExpanded;
            }
            LayoutModifier2 infoRow = FreqReader.withPaddingValues(ContentBlock.clickableCard(infoRowFill, false, null, infoIndication, (Invokable) infoToggle, 11), 0.0F, rowPadding, 1);
            RowMeasurePolicy infoRowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            ReadableState infoExpandedState = infoState;
            int infoRowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope infoRowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 infoRowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, infoRow);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, infoRowPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, infoRowLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(infoRowHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, infoRowMaterialized, setModifier);
            ObserverKt.text(CollectionBase.stringResource(composerImpl, R.string.overlay_config_displayed_info), null, textColor, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, SharedHelpers.selectTextStyle(previewTypography, headingToken), composerImpl, 384, 0, 65530);
            RowMeasurePolicy countRowPolicy = RowLayout.measurePolicy(ComposeDefaults.spacedBy(Spacing.smallGap), centerVertically, composerImpl, 54);
            int countRowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope countRowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 countRowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, countRowPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, countRowLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(countRowHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, countRowMaterialized, setModifier);
            // Fills a counter such as "3/4" from displayedCount and maxDisplayed. The exact
            // wording comes from the string resource.
            Object[] countArgs = {displayedCount, maxDisplayed};
            String countText = ((Resources) composerImpl.consume(ContextKeys.localResources))
                    .getString(R.string.overlay_config_displayed_info_count, Arrays.copyOf(countArgs, 2));
            TextStyleValue countStyle = SharedHelpers.selectTextStyle(previewTypography, TypographyToken.LabelText200);
            ObserverKt.text(countText, null, Colors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, countStyle, composerImpl, 384, 0, 65530);
            ComposeNodeUpdater.Icon(PainterHelper.painterResource(R.drawable.ic_arrow_forward, composerImpl, 0), CollectionBase.stringResource(composerImpl, R.string.content_desc_displayed_info),
                    TextUtils2.rotated(androidx.compose.foundation.layout.b.l(companion, arrowSize),
                    ((Boolean) infoExpandedState.getValue()).booleanValue() ? 90.0F : 0.0F), null, null, 0.0F, new TintFilter(iconTint, 5), composerImpl,
                    1572872, 56);
            // Closes the count row, then the info header row.
            composerImpl.end(true);
            composerImpl.end(true);
            // Same enter and exit timing as the style card. The content gets the raw enabledCount,
            // the limit and the filtered metric list.
            AppUtils3.AnimatedVisibilityDefault((Boolean) infoExpandedState.getValue(), null, EmptyOffset.fadeIn(OffsetHelper.animationSpec(220, 0, easing, 2), 2).plus(EmptyOffset.expandVertically(OffsetHelper.animationSpec(280, 0, easing, 2), 14)),
                    EmptyOffset.fadeOut(OffsetHelper.animationSpec(180, 0, null, 6), 2).plus(EmptyOffset.shrinkVertically(null, 15)), null,
                    ComposableLambdaHolder.composableLambda(-853954603, new DisplayedInfoContent(enabledCount, maxDisplayed, availableMetrics, uiState, onIntent), composerImpl), composerImpl, 1597446, 18);
            // Closes the info card column.
            composerImpl.end(true);
            ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.e(companion, Spacing.bottomGap));
            // Closes the scrolling column, then the outer box.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body was read that could trigger a
        // rerun. No restart block is set then.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The rerun passes the caller's original changed word, not dirty.
            scope.block = new OverlayConfigScreenUpdate(modifier, uiState, onIntent, onRequestHideOverlay, previewTitle, previewIcon, changed);
        }
    }

    /**
     * Draws a full-width box one unit high, filled with dividerBrush and padded horizontally by
     * rowPadding. OrientationSelector places it between its options as a separator.
     */
    public static final void OverlayConfigPreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1516945750);
        // Unlike the others, this check runs the body whenever changed is non-zero.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            BoxLayoutFactory.box(ContentLayout.backgroundWithBrush(androidx.compose.foundation.layout.b.e(FreqReader.withPaddingValues(androidx.compose.foundation.layout.b.d(ModifierCompanion.INSTANCE, 1.0F),
                    Spacing.rowPadding, 0.0F, 2), 1), GradientBrushes.dividerBrush, null, 6), composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new OverlayConfigPreviewUpdate(changed);
        }
    }

    /**
     * Shows or hides the orientation choices with animation. The body has a 180 ms fade and 240 ms
     * expand on entry, and a 140 ms fade on exit.
     */
    public static final void SwitchOption(LayoutModifier2 modifier, boolean visible, TypographyStyles typography, OverlayOrientation orientation,
            Function1 onOrientationChange, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(522619615);
        // orientation is compared by ordinal, so only a change of enum constant counts as a
        // change.
        int dirty = (composerImpl.changed(visible) ? 32 : 16) | changed | (composerImpl.changed(typography) ? 256 : 128)
                | (composerImpl.changed(orientation.ordinal()) ? 2048 : 1024)
                | (composerImpl.changedInstance(onOrientationChange) ? 16384 : 8192);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            EasingCurve easing = Easings.standard;
            AppUtils3.AnimatedVisibilityWithDefault(visible, null, EmptyOffset.fadeIn(OffsetHelper.animationSpec(180, 0, easing, 2), 2).plus(EmptyOffset.expandVertically(OffsetHelper.animationSpec(240, 0, easing, 2), 14)),
                    EmptyOffset.fadeOut(OffsetHelper.animationSpec(140, 0, null, 6), 2).plus(EmptyOffset.shrinkVertically(null, 15)), null,
                    ComposableLambdaHolder.composableLambda(-161430265, new SwitchOptionContent(modifier, typography, orientation, onOrientationChange), composerImpl), composerImpl,
                    dirty >> 3 & 0xe | 0x30c00, 18);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SwitchOptionUpdate(modifier, visible, typography, orientation, onOrientationChange, changed);
        }
    }

    /**
     * Menu of three orientation options, 244 wide, with a border, a dimmed background and
     * separators between the options.
     */
    public static final void OrientationSelector(LayoutModifier2 modifier, TypographyStyles typography, OverlayOrientation orientation,
            Function1 onOrientationChange, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-623343697);
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(typography) ? 32 : 16)
                | (composerImpl.changed(orientation.ordinal()) ? 256 : 128)
                | (composerImpl.changedInstance(onOrientationChange) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ShapeValue menuShape = Shapes.roundedShape;
            Object interactionValue = composerImpl.rememberedValue();
            RootDetector empty = ComposerEmpty.EMPTY;
            Action4 interactionSource = (Action4) (interactionValue == empty ? MessageBuilder2.newAction(composerImpl) : interactionValue);
            LayoutModifier2 widthModifier = androidx.compose.foundation.layout.b.p(modifier, 244);
            Object consumeClick = composerImpl.rememberedValue();
            if (consumeClick == empty) {
                consumeClick = new ClickNoopHandler(23);
                composerImpl.updateRememberedValue(consumeClick);
            }
            // The menu box is clickable with a handler that does nothing. Taps inside it are taken
            // as no-op clicks.
            LayoutModifier2 menuModifier = ContentBlock.clickableWithSource(widthModifier, interactionSource, null, false, null, (Invokable) consumeClick, 28);
            MeasurePolicy boxPolicy = BoxLayoutFactory.boxMeasurePolicy(false, AlignmentCompanion.topStart);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope boxLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 boxMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, menuModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeFunction setMeasurePolicy = ComposeNodeFactories.measurePolicyBlock;
            ComposeNodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeNodeFunction setLocals = ComposeNodeFactories.localsBlock;
            ComposeNodeUpdater.set(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            ComposeNodeFunction setHash = ComposeNodeFactories.hashBlock;
            ComposeNodeUpdater.setKeyHash(composerImpl, boxHashValue, setHash);
            NodeInitializer initNode = ComposeNodeFactories.initBlock;
            ComposeNodeUpdater.initialize(composerImpl, initNode);
            ComposeNodeFunction setModifier = ComposeNodeFactories.modifierBlock;
            ComposeNodeUpdater.set(composerImpl, boxMaterialized, setModifier);
            // Background at 74% alpha, so whatever lies behind the menu stays partly visible.
            long dimColor = ColorUtils.withAlpha(0.74F, Colors.background);
            RectangleShapeValue rectangle = ShapeDefaults.rectangle;
            LayoutModifier2 menuBody = FreqReader.withPaddingValues(BorderHelpers.border(ContentLayout.background(ModifierCompanion.INSTANCE, dimColor, rectangle), 1, GradientBrushes.borderBrush, menuShape), 0.0F, Spacing.itemGap, 1);
            ColumnMeasurePolicy columnPolicy = Layouts.columnMeasurePolicy(ComposeDefaults.verticalArrangement, AlignmentCompanion.centerHorizontally, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope columnLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 columnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, menuBody);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, columnLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(columnHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, columnMaterialized, setModifier);
            String autoLabel = CollectionBase.stringResource(composerImpl, R.string.overlay_config_orientation_auto);
            boolean autoSelected = orientation == OverlayOrientation.AUTO;
            int callbackBits = dirty & 0x1c00;
            // All three handlers are rebuilt only when the onOrientationChange slot reads
            // "changed" (2048).
            int autoChanged = callbackBits == 2048 ? 1 : 0;
            Object autoHandler = composerImpl.rememberedValue();
            if (autoChanged != 0 || autoHandler == empty) {
                // The second argument selects the option: 0 for the auto entry, 1 for horizontal
                // and 2 for vertical, following the labels beside each call.
                autoHandler = new OrientationChangeHandler(onOrientationChange, 0);
                composerImpl.updateRememberedValue(autoHandler);
            }
            Invokable autoClick = (Invokable) autoHandler;
            // Shifts the typography slot into the first slot of OrientationOption.
            int typographyFlags = dirty >> 3 & 0xe;
            OrientationOption(typography, autoLabel, autoSelected, autoClick, composerImpl, typographyFlags);
            // Separator between options. There is none after the last one.
            OverlayConfigPreview(composerImpl, 0);
            String landscapeLabel = CollectionBase.stringResource(composerImpl, R.string.overlay_dropdown_orientation_horizontal);
            boolean landscapeSelected = orientation == OverlayOrientation.LANDSCAPE;
            int landscapeChanged = callbackBits == 2048 ? 1 : 0;
            Object landscapeHandler = composerImpl.rememberedValue();
            if (landscapeChanged != 0 || landscapeHandler == empty) {
                landscapeHandler = new OrientationChangeHandler(onOrientationChange, 1);
                composerImpl.updateRememberedValue(landscapeHandler);
            }
            OrientationOption(typography, landscapeLabel, landscapeSelected, (Invokable) landscapeHandler, composerImpl, typographyFlags);
            OverlayConfigPreview(composerImpl, 0);
            String portraitLabel = CollectionBase.stringResource(composerImpl, R.string.overlay_dropdown_orientation_vertical);
            boolean portraitSelected = orientation == OverlayOrientation.PORTRAIT;
            int portraitChanged = callbackBits == 2048 ? 1 : 0;
            Object portraitHandler = composerImpl.rememberedValue();
            if (portraitChanged != 0 || portraitHandler == empty) {
                portraitHandler = new OrientationChangeHandler(onOrientationChange, 2);
                composerImpl.updateRememberedValue(portraitHandler);
            }
            OrientationOption(typography, portraitLabel, portraitSelected, (Invokable) portraitHandler, composerImpl, typographyFlags);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new MultiTaskLambda(modifier, typography, orientation, onOrientationChange, changed, 1);
        }
    }

    /**
     * One selectable row: label on the left, radio indicator on the right, padded 16 by 4.
     */
    public static final void OrientationOption(TypographyStyles typography, String label, boolean selected, Invokable onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1729918270);
        int dirty;
        // A parameter is compared only when the caller left its slot at 0. Otherwise the caller's
        // own change info is trusted as given.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(typography) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            LayoutModifier2 rowModifier = FreqReader.withPaddingInt(ContentBlock.clickableCard(androidx.compose.foundation.layout.b.d(ModifierCompanion.INSTANCE, 1.0F), false, null, null, onClick, 15), 16, 4);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(ComposeDefaults.rowArrangement, AlignmentCompanion.centerVertically, composerImpl, 54);
            int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope rowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 rowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, rowModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, rowPolicy, ComposeNodeFactories.measurePolicyBlock);
            ComposeNodeUpdater.set(composerImpl, rowLocals, ComposeNodeFactories.localsBlock);
            ComposeNodeUpdater.setKeyHash(composerImpl, rowHash, ComposeNodeFactories.hashBlock);
            ComposeNodeUpdater.initialize(composerImpl, ComposeNodeFactories.initBlock);
            ComposeNodeUpdater.set(composerImpl, rowMaterialized, ComposeNodeFactories.modifierBlock);
            TextStyleValue labelStyle = SharedHelpers.selectTextStyle(typography, TypographyToken.LabelText100);
            // Moves the label slot into the text's first slot.
            ObserverKt.text(label, null, Colors.primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty >> 3 & 0xe | 0x180, 0, 65530);
            // Moves the selected slot into the indicator's first slot.
            RadioIndicator.radioIndicator(selected, composerImpl, dirty >> 6 & 0xe);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new OrientationOptionUpdate(typography, label, selected, onClick, changed);
        }
    }

    /**
     * Live preview of the overlay bar for a given opacity, size and orientation. It draws a bar,
     * the header and a second bar over a 108-high background image.
     */
    public static final void OverlayStylePreview(String title, String iconPath, int opacityPercent, int sizePercent, OverlayOrientation orientation,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-967559619);
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(iconPath) ? 32 : 16)
                | (composerImpl.changed(opacityPercent) ? 256 : 128) | (composerImpl.changed(sizePercent) ? 2048 : 1024)
                | (composerImpl.changed(orientation.ordinal()) ? 16384 : 8192);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            TypographyStyles typography = SharedHelpers.loadAppTypography(composerImpl);
            Context context = (Context) composerImpl.consume(ContextKeys.localContext);
            // Configuration orientation 1 is portrait. Outside a forced orientation, the preview
            // follows the device.
            int vertical = ((Configuration) composerImpl.consume(ContextKeys.localConfiguration)).orientation == 1 ? 1 : 0;
            ShapeValue previewShape = Shapes.roundedShape;
            // Opacity percent becomes 0..1. Example: 75 gives 0.75, 150 is capped at 1.0 and -10
            // floors at 0.0.
            float alpha = MathUtils.clamp(opacityPercent / 100.0F, 0.0F, 1.0F);
            // Maps the size percent (80..200) onto a scale from 0.68 to 1.0
            float scale = MathUtils.clamp(MathUtils.clamp((float) (sizePercent - 80) / 120, 0.0F, 1.0F) * 0.32F + 0.68F, 0.68F, 1.0F);
            int ordinal = orientation.ordinal();
            // Ordinal 0 forces the vertical layout and ordinal 1 forces the horizontal one.
            // Ordinal 2 keeps the device value. Any other ordinal throws
            // NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    vertical = 0;
                }
            } else {
                vertical = 1;
            }
            // All sizes scale together. Example: sizePercent 140 gives scale 0.84, a bar 65.52 by
            // 25.2, an icon of 16.8, a gap of 6.72 and 10.08 text.
            float barWidth = 78.0F * scale;
            float barHeight = 30.0F * scale;
            float iconSize = 20.0F * scale;
            float gap = 8.0F * scale;
            float iconSpacing = 2.0F * scale;
            float verticalPadding = 0;
            // Font size is 12 times the scale, with the scale capped at 1.1 for this step only.
            // Scale 0.68 gives 8.16.
            TextStyleValue textStyle = TextStyleValue.copy$default(SharedHelpers.selectTextStyle(typography, TypographyToken.ParagraphText300), 0L, StringResources.textSize((scale > 1.1F ? 1.1F : scale) * 12.0F, 4294967296L), null,
                    null, 0L, null, 0L, null, null, 16777213);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            LayoutModifier2 previewModifier = ModifierUtils.withTint(androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.b.d(companion, 1.0F), 108),
                    previewShape);
            MeasurePolicy boxPolicy = BoxLayoutFactory.boxMeasurePolicy(false, AlignmentCompanion.topStart);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope boxLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 boxMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, previewModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeFunction setMeasurePolicy = ComposeNodeFactories.measurePolicyBlock;
            ComposeNodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeNodeFunction setLocals = ComposeNodeFactories.localsBlock;
            ComposeNodeUpdater.set(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            ComposeNodeFunction setHash = ComposeNodeFactories.hashBlock;
            ComposeNodeUpdater.setKeyHash(composerImpl, boxHashValue, setHash);
            NodeInitializer initNode = ComposeNodeFactories.initBlock;
            ComposeNodeUpdater.initialize(composerImpl, initNode);
            ComposeNodeFunction setModifier = ComposeNodeFactories.modifierBlock;
            ComposeNodeUpdater.set(composerImpl, boxMaterialized, setModifier);
            RootDetector boxScope = RootDetector.boxScope;
            ComposeNodeUpdater.Icon(PainterHelper.painterResource(R.drawable.img_overlay_expanded, composerImpl, 0), null, androidx.compose.foundation.layout.b.c, null, ContentScales.Fit,
                    0.0F, null, composerImpl, 25016, 104);
            // A vertical stack sits at the start of the image and a horizontal row at its end.
            // Both are inset by previewPadding.
            LayoutModifier2 contentModifier = FreqReader.withPaddingValues(boxScope.align(vertical != 0 ? AlignmentCompanion.centerStart : AlignmentCompanion.centerEnd), Spacing.previewPadding, 0.0F, 2);
            if (vertical != 0) {
                // The two layouts use different replace-group keys. Switching orientation replaces
                // the content instead of reusing the other layout's nodes.
                composerImpl.startReplaceGroup(-1881116539);
                ColumnMeasurePolicy columnPolicy = Layouts.columnMeasurePolicy(ComposeDefaults.spacedBy(gap), AlignmentCompanion.centerHorizontally, composerImpl, 48);
                int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
                ProviderScope columnLocals = composerImpl.currentCompositionLocalMap();
                LayoutModifier2 columnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, contentModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
                ComposeNodeUpdater.set(composerImpl, columnLocals, setLocals);
                MessageBuilder2.updateCompositeKeyHash(columnHash, composerImpl, setHash, composerImpl, initNode);
                ComposeNodeUpdater.set(composerImpl, columnMaterialized, setModifier);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                // Carries the caller's change info for iconPath and title into the header's slots.
                // For title, bits 1 to 3 move up to bits 28 to 30.
                OverlayHeader(iconPath, context, barWidth, barHeight, iconSize, iconSpacing, gap, verticalPadding, alpha, title, textStyle, composerImpl, dirty >> 3 & 0xe | 0xc00000 | 0x70000000 & dirty << 27);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                composerImpl.end(true);
                // Closes the column node, then its replace group, which has no node of its own.
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1879874648);
                LayoutModifier2 rowModifier = androidx.compose.foundation.layout.b.d(contentModifier, 1.0F);
                RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(ComposeDefaults.centerArrangement, AlignmentCompanion.centerVertically, composerImpl, 54);
                int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
                ProviderScope rowLocals = composerImpl.currentCompositionLocalMap();
                LayoutModifier2 rowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, rowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy);
                ComposeNodeUpdater.set(composerImpl, rowLocals, setLocals);
                MessageBuilder2.updateCompositeKeyHash(rowHash, composerImpl, setHash, composerImpl, initNode);
                ComposeNodeUpdater.set(composerImpl, rowMaterialized, setModifier);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                // The horizontal row adds explicit spacers. The vertical column gets the same gap
                // from its arrangement.
                ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.l(companion, gap));
                OverlayHeader(iconPath, context, barWidth, barHeight, iconSize, iconSpacing, gap, verticalPadding, alpha, title, textStyle, composerImpl, dirty >> 3 & 0xe | 0xc00000 | dirty << 27 & 0x70000000);
                ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.l(companion, gap));
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                composerImpl.end(true);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new OverlayStylePreviewUpdate(title, iconPath, opacityPercent, sizePercent, orientation, changed);
        }
    }

    /**
     * Labeled slider with a percent badge. The value shown and the slider both use value. Changes
     * go only through onValueChange. The bounds come from range.start and range.end.
     */
    public static final void SliderSetting(LayoutModifier2 modifier, String label, int value, Function1 onValueChange, SliderRange range, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-898270542);
        int dirty = changed | (composerImpl.changed(label) ? 32 : 16) | (composerImpl.changed(value) ? 256 : 128)
                | (composerImpl.changedInstance(onValueChange) ? 2048 : 1024)
                | (composerImpl.changedInstance(range) ? 16384 : 8192);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            TypographyStyles typography = SharedHelpers.loadAppTypography(composerImpl);
            int rangeStart = range.start;
            int rangeEnd = range.end;
            LayoutModifier2 fillModifier = androidx.compose.foundation.layout.b.d(modifier, 1.0F);
            HorizontalArrangement startArrangement = ComposeDefaults.startArrangement;
            ColumnMeasurePolicy columnPolicy = Layouts.columnMeasurePolicy(ComposeDefaults.spacedBy(Spacing.smallGap), AlignmentCompanion.centerHorizontally, composerImpl, 6);
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope columnLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 columnMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, fillModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeFunction setMeasurePolicy = ComposeNodeFactories.measurePolicyBlock;
            ComposeNodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeFunction setLocals = ComposeNodeFactories.localsBlock;
            ComposeNodeUpdater.set(composerImpl, columnLocals, setLocals);
            Integer columnHashValue = columnHash;
            ComposeNodeFunction setHash = ComposeNodeFactories.hashBlock;
            ComposeNodeUpdater.setKeyHash(composerImpl, columnHashValue, setHash);
            NodeInitializer initNode = ComposeNodeFactories.initBlock;
            ComposeNodeUpdater.initialize(composerImpl, initNode);
            ComposeNodeFunction setModifier = ComposeNodeFactories.modifierBlock;
            ComposeNodeUpdater.set(composerImpl, columnMaterialized, setModifier);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            LayoutModifier2 headerModifier = androidx.compose.foundation.layout.b.d(companion, 1.0F);
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(ComposeDefaults.rowArrangement, AlignmentCompanion.centerVertically, composerImpl, 54);
            int headerHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope headerLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 headerMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, headerPolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, headerLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(headerHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, headerMaterialized, setModifier);
            TypographyToken labelToken = TypographyToken.LabelText100;
            TextStyleValue labelStyle = SharedHelpers.selectTextStyle(typography, labelToken);
            long textColor = Colors.primaryText;
            ObserverKt.text(label, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty >> 3 & 0xe | 0x180, 0, 65530);
            LayoutModifier2 badgeHeight = androidx.compose.foundation.layout.b.e(companion, 36);
            float cornerRadius = Shapes.cornerRadius;
            LayoutModifier2 badgeModifier = FreqReader.withPaddingInt(BorderHelpers.border(ContentLayout.background(ModifierUtils.withTint(badgeHeight, RoundedShapes.rounded(cornerRadius)), ColorUtils.withAlpha(0.1F, textColor), RoundedShapes.rounded(cornerRadius)), 1, GradientBrushes.borderBrush, RoundedShapes.rounded(cornerRadius)), 14, 6);
            MeasurePolicy badgePolicy = BoxLayoutFactory.boxMeasurePolicy(false, AlignmentCompanion.centerEnd);
            int badgeHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope badgeLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 badgeMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, badgeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, badgePolicy, setMeasurePolicy);
            ComposeNodeUpdater.set(composerImpl, badgeLocals, setLocals);
            MessageBuilder2.updateCompositeKeyHash(badgeHash, composerImpl, setHash, composerImpl, initNode);
            ComposeNodeUpdater.set(composerImpl, badgeMaterialized, setModifier);
            // The badge shows the raw value with a percent sign. Example: 75 shows as "75%".
            ObserverKt.text(value + "%", null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, SharedHelpers.selectTextStyle(typography, labelToken), composerImpl, 384, 0, 65530);
            composerImpl.end(true);
            composerImpl.end(true);
            LayoutModifier2 sliderModifier = androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.b.d(companion, 1.0F), 18);
            // Shifting by 6 moves the value slot and the onValueChange slot into the slider's
            // first two slots.
            int sliderFlags = dirty >> 6;
            ComposeUiHelpers.slider(value, onValueChange, rangeStart, rangeEnd, sliderModifier, composerImpl, sliderFlags & 0xe | 0x6000 | sliderFlags & 0x70);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SliderSettingUpdate(modifier, label, value, onValueChange, range, changed);
        }
    }

    /**
     * Rounded bar of width by height, filled with the background color at the given alpha and
     * padded 8 on each side horizontally.
     */
    public static final void PreviewBar(float width, float height, float alpha, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1914106874);
        int dirty = (composerImpl.changed(width) ? 4 : 2) | changed | (composerImpl.changed(height) ? 32 : 16) | (composerImpl.changed(alpha) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            LayoutModifier2 barModifier = FreqReader.withPaddingValues(ContentLayout.background(ModifierUtils.withTint(androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.b.p(ModifierCompanion.INSTANCE,
                    width), height), RoundedShapes.circle), ColorUtils.withAlpha(alpha, Colors.background), ShapeDefaults.rectangle), 8, 0.0F, 2);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(ComposeDefaults.startArrangement, AlignmentCompanion.top, composerImpl, 0);
            int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope rowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 rowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, barModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, rowPolicy, ComposeNodeFactories.measurePolicyBlock);
            ComposeNodeUpdater.set(composerImpl, rowLocals, ComposeNodeFactories.localsBlock);
            ComposeNodeUpdater.setKeyHash(composerImpl, rowHash, ComposeNodeFactories.hashBlock);
            ComposeNodeUpdater.initialize(composerImpl, ComposeNodeFactories.initBlock);
            ComposeNodeUpdater.set(composerImpl, rowMaterialized, ComposeNodeFactories.modifierBlock);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PreviewBarUpdate(width, height, alpha, changed);
        }
    }

    /**
     * Header pill holding the icon and the title. It takes eleven value parameters but has only
     * ten 3-bit slots in dirty, so textStyle's change state is kept in styleFlags.
     */
    public static final void OverlayHeader(String iconPath, Context context, float width, float height, float iconSize, float iconSpacing,
            float horizontalPadding, float verticalPadding, float alpha, String title, TextStyleValue textStyle, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-390401607);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(iconPath) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(context) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(width) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(height) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(iconSize) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(iconSpacing) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changed(horizontalPadding) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.changed(verticalPadding) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.changed(alpha) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composerImpl.changed(title) ? 536870912 : 268435456;
        }
        int styleFlags;
        if (composerImpl.changed(textStyle)) {
            styleFlags = 4;
        } else {
            styleFlags = 2;
        }
        // Runs when any slotted parameter changed or when textStyle changed. A textStyle change
        // alone is enough to redraw.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (styleFlags & 3) != 2)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            LayoutModifier2 headerModifier = FreqReader.withPaddingInt(ContentLayout.background(ModifierUtils.withTint(androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.b.p(companion,
                    width), height), RoundedShapes.circle), ColorUtils.withAlpha(alpha, Colors.background), ShapeDefaults.rectangle), horizontalPadding, verticalPadding);
            VerticalAlign centerVertically = AlignmentCompanion.centerVertically;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(ComposeDefaults.startArrangement, centerVertically, composerImpl, 54);
            int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
            ProviderScope rowLocals = composerImpl.currentCompositionLocalMap();
            LayoutModifier2 rowMaterialized = ComposeUiHelpers.materializeModifier(composerImpl, headerModifier);
            ComposeGlobals.INSTANCE.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, rowPolicy, ComposeNodeFactories.measurePolicyBlock);
            ComposeNodeUpdater.set(composerImpl, rowLocals, ComposeNodeFactories.localsBlock);
            ComposeNodeUpdater.setKeyHash(composerImpl, rowHash, ComposeNodeFactories.hashBlock);
            ComposeNodeUpdater.initialize(composerImpl, ComposeNodeFactories.initBlock);
            ComposeNodeUpdater.set(composerImpl, rowMaterialized, ComposeNodeFactories.modifierBlock);
            // A non-blank iconPath is loaded into an Android view. A blank or empty path falls
            // back to the app logo.
            if (!StringUtils2.isBlank(iconPath)) {
                composerImpl.startReplaceGroup(1115660710);
                LayoutModifier2 iconModifier = androidx.compose.foundation.layout.b.l(companion, iconSize);
                Object factoryValue = composerImpl.rememberedValue();
                RootDetector empty = ComposerEmpty.EMPTY;
                if (factoryValue == empty) {
                    // The view factory does not depend on any parameter, so it is created once.
                    factoryValue = new AndroidViewFactory(23);
                    composerImpl.updateRememberedValue(factoryValue);
                }
                Function1 viewFactory = (Function1) factoryValue;
                // The update block is rebuilt when the context instance changes or when the
                // iconPath slot reads "changed" (4), so a new path is loaded.
                boolean updateChanged = composerImpl.changedInstance(context) | (dirty & 0xe) == 4;
                Object updateValue = composerImpl.rememberedValue();
                if (updateChanged || updateValue == empty) {
                    updateValue = new ComposeUiView2(context, iconPath, 0);
                    composerImpl.updateRememberedValue(updateValue);
                }
                ComposeUiView.triggerImageLoader(viewFactory, iconModifier, (Function1) updateValue, composerImpl, 6, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1116382483);
                Painter logoPainter = PainterHelper.painterResource(R.drawable.ic_logo, composerImpl, 0);
                LayoutModifier2 iconModifier = androidx.compose.foundation.layout.b.l(companion, iconSize);
                // The logo is tinted at 90% of the bar alpha. Example: alpha 0.5 gives 0.45.
                long logoTint = ColorUtils.withAlpha(0.9F * alpha, Colors.primaryText);
                ComposeNodeUpdater.Icon(logoPainter, null, iconModifier, null, null, 0.0F, new TintFilter(logoTint, 5), composerImpl, 56, 56);
                composerImpl.end(false);
            }
            ContentLayout.spacer(composerImpl, androidx.compose.foundation.layout.b.p(companion, iconSpacing));
            // Title alpha never drops below 0.4. Example: alpha 0.2 shows at 0.4 and alpha 0.8 at
            // 0.8. The title slot moves down from bits 28 to 30 into the text's first slot.
            ObserverKt.text(title, null, ColorUtils.withAlpha(!(alpha < 0.4F) ? alpha : 0.4F, Colors.primaryText), 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composerImpl,
                    dirty >> 27 & 0xe, styleFlags << 18 & 0x380000 | 0xc30, 55290);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new OverlayHeaderUpdate(iconPath, context, width, height, iconSize, iconSpacing, horizontalPadding, verticalPadding, alpha, title, textStyle, changed);
        }
    }
}
