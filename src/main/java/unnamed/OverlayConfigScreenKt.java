package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.norrebex.gamebooster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class OverlayConfigScreenKt {
    /**
     * Only these six metric types can appear on the overlay. Any other entry in uiState.availableMonitorTypes is
     * dropped before counting or listing.
     */
    public static final List overlayMetrics = CollectionsKt.listOf(new MetricType[]{MetricType.PING, MetricType.CONNECTION_DISTANCE, MetricType.RAM, MetricType.TEMPERATURE, MetricType.CPU,
            MetricType.BATTERY});

    /**
     * Top-level settings screen. previewTitle and previewIcon are used only by the style preview
     * lambda and the update scope. uiState supplies the metric lists, visibility and autoHide.
     */
    public static final void OverlayConfigScreen(Modifier modifier, OverlayUiState uiState, Function1 onIntent,
            Function0 onRequestHideOverlay, String previewTitle, String previewIcon, Composer composer, int changed) {
        // These three arguments must be non-null; a null one fails at once with an exception that
        // names the parameter, before any group is opened.
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        Intrinsics.checkNotNullParameter(onIntent, "onIntent");
        Intrinsics.checkNotNullParameter(onRequestHideOverlay, "onRequestHideOverlay");
        Composer composerImpl = composer;
        // The group key identifies this function's group in the slot table. Both the render path
        // and the skip path reach endRestartGroup at the end, which this group must be paired
        // with.
        composerImpl = composerImpl.startRestartGroup(-827669801);
        // Each parameter owns three bits above bit 0: modifier 1-3, uiState 4-6, onIntent 7-9,
        // onRequestHideOverlay 10-12, previewTitle 13-15, previewIcon 16-18. A test that reports a
        // difference sets the upper bit of the slot (4, 32, 256, 16384, 131072), and "same" sets
        // the lower bit (2, 16, 128, 8192, 65536). The result is ORed onto the caller's word. Slot
        // 10-12 is filled only from the caller's value.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changedInstance(uiState) ? 32 : 16)
                | (composerImpl.changedInstance(onIntent) ? 256 : 128) | (composerImpl.changed(previewTitle) ? 16384 : 8192)
                | (composerImpl.changed(previewIcon) ? 131072 : 65536);
        // The body is skipped only when the composer is skipping and every masked slot reads "unchanged".
        // For example, a new uiState sets 32 in its slot, the masked value no longer equals 74898,
        // and the body runs.
        if ((0x12493 & dirty) != 74898 || !composerImpl.getSkipping()) {
            // The typography is loaded once per composition of this body. It serves every heading
            // here and is also handed to the style preview lambda.
            TypographyStyles typography = AppTypography.loadAppTypography(composerImpl);
            // The scroll position is remembered from 0 and attached to the inner column, so it
            // survives recomposition while this group stays in the tree.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composerImpl, 0, 1);
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Object interactionValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (interactionValue == empty ? ComposeJavaCalls.newInteractionSource(composerImpl) : interactionValue);
            // Each rememberedValue call reads the next slot of this group in order. The remember
            // blocks below must therefore keep their order and count on every pass, or each one
            // would read another block's stored value.
            Object styleExpandedValue = composerImpl.rememberedValue();
            if (styleExpandedValue == empty) {
                // The style card's expanded flag starts as true, so the style card is open on
                // first composition.
                styleExpandedValue = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(styleExpandedValue);
            }
            MutableState styleExpanded = (MutableState) styleExpandedValue;
            Object styleFlagValue = composerImpl.rememberedValue();
            if (styleFlagValue == empty) {
                // This flag starts as false and is passed only to the style preview lambda, which
                // keeps it across collapse and expand of the card.
                styleFlagValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(styleFlagValue);
            }
            MutableState styleFlagState = (MutableState) styleFlagValue;
            Object infoExpandedValue = composerImpl.rememberedValue();
            if (infoExpandedValue == empty) {
                // The info card's expanded flag starts as false, so the info card is collapsed on
                // first composition.
                infoExpandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(infoExpandedValue);
            }
            MutableState infoExpanded = (MutableState) infoExpandedValue;
            Object offsetValue = composerImpl.rememberedValue();
            if (offsetValue == empty) {
                // The offset starts at the zero offset. Like the two size states below, it lives
                // here rather than in the preview lambda, so it keeps its value while the animated
                // content is removed.
                offsetValue = SnapshotStateKt.mutableStateOf(ComposeJavaCalls.boxedOffsetZero(), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(offsetValue);
            }
            MutableState offsetState = (MutableState) offsetValue;
            Object anchorValue = composerImpl.rememberedValue();
            if (anchorValue == empty) {
                // The anchor state starts as a zero IntSize and is given to the preview lambda
                // together with the offset.
                anchorValue = SnapshotStateKt.mutableStateOf(ComposeJavaCalls.boxedIntSizeZero(), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(anchorValue);
            }
            MutableState anchorOffsetState = (MutableState) anchorValue;
            Object sizeValue = composerImpl.rememberedValue();
            if (sizeValue == empty) {
                // The container size starts as a zero IntSize. It is written only through the
                // positioning callback created further down.
                sizeValue = SnapshotStateKt.mutableStateOf(ComposeJavaCalls.boxedIntSizeZero(), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(sizeValue);
            }
            MutableState containerSizeState = (MutableState) sizeValue;
            // Both metric lists are used as plain Iterables. A null list would fail in the loop
            // with a null pointer exception.
            Iterable metrics = (Iterable) uiState.availableMonitorTypes;
            ArrayList availableMetrics = new ArrayList<>();
            for (Object item : metrics) {
                MetricType metric = (MetricType) item;
                // Keeps the order of uiState.availableMonitorTypes but only the types listed in overlayMetrics.
                // Example: PING, GPU, RAM gives PING, RAM if GPU is not listed.
                if (OverlayConfigScreenKt.overlayMetrics.contains(metric)) {
                    availableMetrics.add(item);
                }
            }
            // The set gives quick membership tests for the count below. Duplicates in
            // availableMonitorTypes stay in the list, and so in maxDisplayed, but collapse in the
            // set.
            Set availableSet = CollectionsKt.toSet((Iterable) availableMetrics);
            Iterable enabledMetrics = (Iterable) uiState.monitorTypes;
            // Counts the enabled metrics that the overlay is able to show
            int enabledCount;
            // An empty collection gives 0 without a loop. Otherwise every entry of monitorTypes
            // that is in the set adds one, so a duplicate entry counts twice. For example,
            // monitorTypes PING, GPU, RAM with available PING, RAM, CPU gives 2. The negative
            // check throws once the int count overflows.
            if (enabledMetrics instanceof Collection && ((Collection) enabledMetrics).isEmpty()) {
                enabledCount = 0;
            } else {
                enabledCount = 0;
                for (MetricType metric : (Iterable<MetricType>) enabledMetrics) {
                    if (availableSet.contains(metric) && ++enabledCount < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // At most four metrics can be shown. With all six types available the limit is 4. With
            // PING and RAM only it is 2, and with an empty list it is 0.
            int maxDisplayed = Math.min(4, availableMetrics.size());
            // The shown count is the enabled count clamped to the limit. For example, 5 enabled
            // with limit 4 gives 4, and 2 enabled with limit 4 stays 2.
            int displayedCount = enabledCount > maxDisplayed ? maxDisplayed : enabledCount;
            ComposeJavaCalls.toDp(density, 244);
            ComposeJavaCalls.toDp(density, 8);
            // The outer box fills the space allowed by the caller's modifier and holds everything
            // else on this screen.
            Modifier fillModifier = SizeKt.fillMaxSize(modifier, 1.0F);
            // The callback is created once with the container-size state. The state object itself
            // never changes, so the callback does not need rebuilding.
            Object sizeCallback = composerImpl.rememberedValue();
            if (sizeCallback == empty) {
                sizeCallback = new ContainerSizeSetter(containerSizeState);
                composerImpl.updateRememberedValue(sizeCallback);
            }
            // onGloballyPositioned runs the callback with the box's layout coordinates after each
            // layout in which the box's position or size may have changed.
            Modifier boxModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(fillModifier, (Function1) sizeCallback);
            // A TopStart box policy that does not pass the minimum constraints down to its
            // children.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition (inserting) a fresh layout node is created from the factory. On
            // later passes the existing node is reused. Every open here is matched by an endNode;
            // this box's endNode is the last one in the body.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Policy, locals, key hash and modifier are written in this order on every node, as
            // Compose 1.7's inline Layout does (it has no init step).
            ComposeJavaCalls.setNode(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJavaCalls.setNode(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, boxHashValue, setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJavaCalls.setNode(composerImpl, boxMaterialized, setModifier);
            Modifier.Companion companion = Modifier.Companion;
            // The column fills the box and scrolls vertically with scrollState. Scrolling is
            // enabled, the default fling is used and the direction is not reversed.
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), scrollState, true, null, false);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // The scroll column stacks its children from the top and centers them horizontally.
            // Its endNode comes just after the bottom spacer.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int columnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, scrollModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, columnLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, columnHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, columnMaterialized, setModifier);
            String settingsTitle = StringResources_androidKt.stringResource(R.string.overlay_config_settings_title, composerImpl, 0);
            TypographyToken headingToken = TypographyToken.HeadingsText500;
            TextStyle headingStyle = AppTypography.selectTextStyle(typography, headingToken);
            long textColor = Colors.primaryText;
            float rowPadding = Spacing.rowPadding;
            // The heading uses the primary text color and the HeadingsText500 style. Padding is
            // applied only in the fourth padding position, with rowPadding.
            ObserverKt.text(settingsTitle, ComposeJavaCalls.padding(companion, 0.0F, 0.0F, 0.0F, rowPadding), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, composerImpl, 432,
                    0, 8184);
            // This inner column puts Spacing.itemGap between the two switches. It is closed by the
            // endNode after the auto-retract switch.
            MeasurePolicy settingsPolicy = ColumnKt.columnMeasurePolicy(ComposeJavaCalls.spacedBy(Spacing.itemGap), centerHorizontally, composerImpl, 6);
            int settingsHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap settingsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier settingsMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, settingsPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, settingsLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, settingsHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, settingsMaterialized, setModifier);
            String showOverlayTitle = StringResources_androidKt.stringResource(R.string.overlay_config_show_overlay, composerImpl, 0);
            String showOverlayDesc = StringResources_androidKt.stringResource(R.string.overlay_config_show_overlay_desc, composerImpl, 0);
            // Any visibility value other than HIDDEN shows the switch as on.
            boolean showOverlay = uiState.visibility != OverlayVisibility.HIDDEN;
            // Masks the onIntent slot, bits 7-9. The value 256 is that slot's "changed" pattern.
            int onIntentBits = dirty & 0x380;
            // The handler is rebuilt when the onIntent slot reads "changed" (256) or when
            // onRequestHideOverlay is a new instance. Otherwise the remembered one is reused.
            int showOverlayChanged = (onIntentBits == 256 ? 1 : 0) | (composerImpl.changedInstance(onRequestHideOverlay) ? 1 : 0);
            Object showOverlayHandler = composerImpl.rememberedValue();
            if (showOverlayChanged != 0 || showOverlayHandler == empty) {
                showOverlayHandler = new ShowOverlayIntentHandler(onIntent, onRequestHideOverlay);
                composerImpl.updateRememberedValue(showOverlayHandler);
            }
            // The switch is on unless uiState.visibility is HIDDEN. Toggling it goes through the handler, which
            // holds both onIntent and onRequestHideOverlay.
            CompositionKeys.switchSetting(null, showOverlayTitle, showOverlayDesc, showOverlay, false, (Function1) showOverlayHandler, composerImpl, 0, 17);
            String autoRetractTitle = StringResources_androidKt.stringResource(R.string.overlay_config_auto_retract, composerImpl, 0);
            String autoRetractDesc = StringResources_androidKt.stringResource(R.string.overlay_config_auto_retract_desc, composerImpl, 0);
            boolean autoRetract = uiState.autoHide;
            // The auto-retract handler captures only onIntent, so only that slot decides whether
            // it is rebuilt.
            int autoRetractChanged = onIntentBits == 256 ? 1 : 0;
            Object autoRetractHandler = composerImpl.rememberedValue();
            if (autoRetractChanged != 0 || autoRetractHandler == empty) {
                autoRetractHandler = new RetractIntentHandler(onIntent);
                composerImpl.updateRememberedValue(autoRetractHandler);
            }
            // The switch shows uiState.autoHide, and its handler passes toggles on through
            // onIntent.
            CompositionKeys.switchSetting(null, autoRetractTitle, autoRetractDesc, autoRetract, false, (Function1) autoRetractHandler, composerImpl, 0, 17);
            // Closes the settings column, so the spacer and both cards below become direct
            // children of the scroll column.
            composerImpl.endNode();
            float sectionGap = Spacing.sectionGap;
            // Spacing.sectionGap separates the switches from the style card. The same gap is put
            // again between the two cards.
            SpacerKt.Spacer(ComposeJavaCalls.height(companion, sectionGap), composerImpl, 0);
            Modifier styleCardFill = SizeKt.fillMaxWidth(companion, 1.0F);
            Shape cardShape = Shapes.cardShape;
            // The style card is a full-width block clipped to the card shape.
            Modifier styleCard = ClipKt.clip(styleCardFill, cardShape);
            // The style card column holds the clickable header row and the animated preview below
            // it. It is closed after the AnimatedVisibility call.
            MeasurePolicy styleColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int styleColumnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap styleColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier styleColumnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, styleCard);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, styleColumnPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, styleColumnLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, styleColumnHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, styleColumnMaterialized, setModifier);
            Modifier styleRowFill = SizeKt.fillMaxWidth(companion, 1.0F);
            // The toggle handler is built once with the remembered styleExpanded state. Because
            // that state object is also remembered, the handler stays bound to the live flag on
            // every pass.
            Object styleToggle = composerImpl.rememberedValue();
            MutableState styleState;
            if (styleToggle == empty) {
                styleToggle = new ToggleClickHandler(styleState = styleExpanded);
                composerImpl.updateRememberedValue(styleToggle);
            } else {
                styleState = styleExpanded;
            }
            // clickable is applied before the padding, so the vertical rowPadding band also
            // belongs to the click area of the full-width header row.
            Modifier styleRow = ComposeJavaCalls.padding(ComposeJavaCalls.clickable(styleRowFill, true, (Function0) styleToggle), 0.0F, rowPadding);
            Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            State styleExpandedState = styleState;
            // SpaceBetween with vertical centering puts the heading at the start and the arrow at
            // the end of the header row.
            MeasurePolicy styleRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            int styleRowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap styleRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier styleRowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, styleRow);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, styleRowPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, styleRowLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, styleRowHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, styleRowMaterialized, setModifier);
            ObserverKt.text(StringResources_androidKt.stringResource(R.string.overlay_config_change_style, composerImpl, 0), null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, AppTypography.selectTextStyle(typography, headingToken), composerImpl, 384, 0, 8186);
            // The arrow drawable and its content description come from resources and are loaded on
            // every pass through the render path.
            Painter arrowPainter = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_forward, composerImpl, 0);
            String expandDescription = StringResources_androidKt.stringResource(R.string.content_desc_expand_appearance, composerImpl, 0);
            float arrowSize = 12;
            // The arrow is 12 in size and turns 90 degrees while the card is expanded. When
            // collapsed it stays at 0.
            Modifier styleArrowModifier = RotateKt.rotate(ComposeJavaCalls.size(companion, arrowSize),
                    ((Boolean) styleExpandedState.getValue()).booleanValue() ? 90.0F : 0.0F);
            long iconTint = Colors.iconTint;
            // The arrow is centered and fitted at full alpha, tinted with Colors.iconTint.
            ImageKt.Image(arrowPainter, expandDescription, styleArrowModifier, Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 1.0F, ComposeJavaCalls.tint(iconTint), composerImpl, 1572872, 56);
            // Closes the style header row.
            composerImpl.endNode();
            // Reading the state value during composition subscribes this restart scope to it. A
            // click that flips the flag therefore recomposes this body.
            boolean styleVisible = (Boolean) styleExpandedState.getValue();
            // This easing is shared by the enter fade and expand of both cards.
            Easing easing = EasingKt.getFastOutSlowInEasing();
            // Inside the AnimatedVisibility call this is set to the same typography object and is
            // then reused for the info card texts.
            TypographyStyles previewTypography;
            // Opens with a 220 ms fade and a 280 ms vertical expand. Closes with a 180 ms fade and
            // a default shrink. The preview content receives the shared offset, anchor and flag
            // states so they survive collapsing. This is the ColumnScope overload: slot 0 of its
            // changed word is the card column's scope (static), slot 1 the visible flag.
            AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, styleVisible, Modifier.Companion, EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 0, easing), 0.0F).plus(ComposeJavaCalls.expandVertically(AnimationSpecKt.tween(280, 0, easing))),
                    EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(180, 0, EasingKt.getFastOutSlowInEasing()), 0.0F).plus(ComposeJavaCalls.shrinkVertically()), "AnimatedVisibility",
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1567152522, true, new OverlayPreviewContent(previewTitle, previewIcon, uiState, onIntent, previewTypography = typography, offsetState, anchorOffsetState, styleFlagState), composerImpl, 54), composerImpl, 1597446, 18);
            // Closes the style card column.
            composerImpl.endNode();
            SpacerKt.Spacer(ComposeJavaCalls.height(companion, sectionGap), composerImpl, 0);
            // The info card is shaped and sized like the style card: full width and clipped to
            // Shapes.cardShape.
            Modifier infoCard = ClipKt.clip(SizeKt.fillMaxWidth(companion, 1.0F), cardShape);
            MeasurePolicy infoColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 0);
            int infoColumnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap infoColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier infoColumnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, infoCard);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, infoColumnPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, infoColumnLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, infoColumnHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, infoColumnMaterialized, setModifier);
            Modifier infoRowFill = SizeKt.fillMaxWidth(companion, 1.0F);
            // This remember works like the style toggle but is bound to the infoExpanded state, so
            // the two cards open and close independently.
            Object infoToggle = composerImpl.rememberedValue();
            MutableState infoState;
            if (infoToggle == empty) {
                infoToggle = new ToggleClickHandler(infoState = infoExpanded);
                composerImpl.updateRememberedValue(infoToggle);
            } else {
                infoState = infoExpanded;
            }
            // As with the style header, the click area includes the vertical rowPadding band.
            Modifier infoRow = ComposeJavaCalls.padding(ComposeJavaCalls.clickable(infoRowFill, true, (Function0) infoToggle), 0.0F, rowPadding);
            MeasurePolicy infoRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            State infoExpandedState = infoState;
            int infoRowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap infoRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier infoRowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, infoRow);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, infoRowPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, infoRowLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, infoRowHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, infoRowMaterialized, setModifier);
            // Same heading style and color as the style header, read through previewTypography,
            // which holds the same typography.
            ObserverKt.text(StringResources_androidKt.stringResource(R.string.overlay_config_displayed_info, composerImpl, 0), null, textColor, 0L, null, 0L, null, null, 0L, 0, false,
                    0, 0, AppTypography.selectTextStyle(previewTypography, headingToken), composerImpl, 384, 0, 8186);
            // A nested row at the end of the info header keeps the count text and the arrow
            // together, Spacing.smallGap apart. It is closed by the first of the two endNode calls
            // after the arrow.
            MeasurePolicy countRowPolicy = RowKt.rowMeasurePolicy(ComposeJavaCalls.spacedBy(Spacing.smallGap), centerVertically, composerImpl, 54);
            int countRowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap countRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier countRowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, countRowPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, countRowLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, countRowHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, countRowMaterialized, setModifier);
            // Format arguments are the shown count, then the limit. For example, 5 enabled of 6
            // available gives 4 and 4, and 2 enabled gives 2 and 4.
            Object[] countArgs = {displayedCount, maxDisplayed};
            // The count string is formatted through the current Context's Resources.getString with
            // the two arguments, and copyOf gives a new two-element varargs array.
            String countText = ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources()
                    .getString(R.string.overlay_config_displayed_info_count, Arrays.copyOf(countArgs, 2));
            // The count is the one text here drawn in Colors.secondaryText with the smaller
            // LabelText200 style.
            TextStyle countStyle = AppTypography.selectTextStyle(previewTypography, TypographyToken.LabelText200);
            ObserverKt.text(countText, null, Colors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, countStyle, composerImpl, 384, 0, 8186);
            // This arrow follows the infoExpanded state, 90 degrees when open and 0 when closed,
            // with the same tint and size as the style arrow.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_forward, composerImpl, 0), StringResources_androidKt.stringResource(R.string.content_desc_displayed_info, composerImpl, 0),
                    RotateKt.rotate(ComposeJavaCalls.size(companion, arrowSize),
                    ((Boolean) infoExpandedState.getValue()).booleanValue() ? 90.0F : 0.0F), Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 1.0F, ComposeJavaCalls.tint(iconTint), composerImpl,
                    1572872, 56);
            // Closes the count row, and the following endNode closes the info header row.
            composerImpl.endNode();
            composerImpl.endNode();
            // Uses the same enter and exit timings as the style card. The content lambda gets the
            // unclamped enabledCount, not displayedCount, so 5 enabled with limit 4 passes 5 and
            // 4. It also gets the filtered metric list, uiState and onIntent. The lambda key
            // differs from the style card's, so each card keeps its own lambda.
            AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, (Boolean) infoExpandedState.getValue(), Modifier.Companion, EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 0, easing), 0.0F).plus(ComposeJavaCalls.expandVertically(AnimationSpecKt.tween(280, 0, easing))),
                    EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(180, 0, EasingKt.getFastOutSlowInEasing()), 0.0F).plus(ComposeJavaCalls.shrinkVertically()), "AnimatedVisibility",
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-853954603, true, new DisplayedInfoContent(enabledCount, maxDisplayed, availableMetrics, uiState, onIntent), composerImpl, 54), composerImpl, 1597446, 18);
            // Closes the info card column.
            composerImpl.endNode();
            // A trailing Spacing.bottomGap space ends the scroll column.
            SpacerKt.Spacer(ComposeJavaCalls.height(companion, Spacing.bottomGap), composerImpl, 0);
            // Closes the scroll column, and the next endNode closes the outer box.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // With nothing changed, the previously emitted nodes and remembered values are kept as
            // they are.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope is needed. Otherwise the runtime
        // invokes the registered object to recompose just this function, and that object holds all
        // six arguments and the caller's original change word.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OverlayConfigScreenUpdate(modifier, uiState, onIntent, onRequestHideOverlay, previewTitle, previewIcon, changed));
        }
    }

    /**
     * Has no parameters, so only a nonzero change word from the caller forces the body when the
     * composer is skipping.
     */
    public static final void OverlayConfigPreview(Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(1516945750);
        if (changed != 0 || !composerImpl.getSkipping()) {
            // A strip of height 1 across the full width, inset horizontally by rowPadding and
            // filled with GradientBrushes.shimmerBrush over a rectangle at full alpha.
            // OrientationSelector uses it between option rows.
            BoxKt.Box(BackgroundKt.background(ComposeJavaCalls.height(ComposeJavaCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                    Spacing.rowPadding, 0.0F), 1), GradientBrushes.shimmerBrush, RectangleShapeKt.getRectangleShape(), 1.0F), composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OverlayConfigPreviewUpdate(changed));
        }
    }

    /**
     * Shows or hides content through AnimatedVisibility. The timings are shorter than the cards':
     * a 180 ms fade with a 240 ms expand to open, and a 140 ms fade with a default shrink to
     * close.
     */
    public static final void SwitchOption(Modifier modifier, boolean visible, TypographyStyles typography, OrientationState orientation,
            Function1 onOrientationChange, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(522619615);
        // Slots: visible in bits 4-6, typography 7-9, orientation 10-12, onOrientationChange
        // 13-15. The enum is compared by its ordinal as an int. The modifier slot, bits 1-3, comes
        // only from the caller.
        int dirty = (composerImpl.changed(visible) ? 32 : 16) | changed | (composerImpl.changed(typography) ? 256 : 128)
                | (composerImpl.changed(orientation.ordinal()) ? 2048 : 1024)
                | (composerImpl.changedInstance(onOrientationChange) ? 16384 : 8192);
        // 0x2493 keeps the force bit and the low bit of slots 0 to 4. Skipping needs 9362, which
        // means no force and every slot reading "same".
        if ((dirty & 0x2493) != 9362 || !composerImpl.getSkipping()) {
            Easing easing = EasingKt.getFastOutSlowInEasing();
            // The flags shift the visible slot from bits 4-6 down to bits 1-3, the slot of
            // AnimatedVisibility's first parameter. 0x30c00 writes the pattern 0b11 into slots 3
            // and 5 of that call. The content lambda receives the modifier, typography,
            // orientation and callback.
            AnimatedVisibilityKt.AnimatedVisibility(visible, Modifier.Companion, EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(180, 0, easing), 0.0F).plus(ComposeJavaCalls.expandVertically(AnimationSpecKt.tween(240, 0, easing))),
                    EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(140, 0, EasingKt.getFastOutSlowInEasing()), 0.0F).plus(ComposeJavaCalls.shrinkVertically()), "AnimatedVisibility",
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-161430265, true, new SwitchOptionContent(modifier, typography, orientation, onOrientationChange), composerImpl, 54), composerImpl,
                    dirty >> 3 & 0xe | 0x30c00, 18);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SwitchOptionUpdate(modifier, visible, typography, orientation, onOrientationChange, changed));
        }
    }

    /**
     * A 244-wide floating menu with three radio rows, AUTO, LANDSCAPE and PORTRAIT, each of which
     * reports its orientation through onOrientationChange.
     */
    public static final void OrientationSelector(Modifier modifier, TypographyStyles typography, OrientationState orientation,
            Function1 onOrientationChange, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-623343697);
        // Slots: modifier in bits 1-3, typography 4-6, orientation ordinal 7-9,
        // onOrientationChange 10-12.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(typography) ? 32 : 16)
                | (composerImpl.changed(orientation.ordinal()) ? 256 : 128)
                | (composerImpl.changedInstance(onOrientationChange) ? 2048 : 1024);
        // 0x493 keeps the force bit and the low bits of the four slots. Skipping needs 1170.
        if ((dirty & 0x493) != 1170 || !composerImpl.getSkipping()) {
            Shape menuShape = Shapes.roundedShape;
            Object interactionValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A remembered interaction source is reused if present. Otherwise one is obtained from
            // the helper and given to the menu's clickable.
            MutableInteractionSource interactionSource = (MutableInteractionSource) (interactionValue == empty ? ComposeJavaCalls.newInteractionSource(composerImpl) : interactionValue);
            Modifier widthModifier = ComposeJavaCalls.width(modifier, 244);
            // The click handler is created once and stored, so it is the same object on every
            // pass.
            Object consumeClick = composerImpl.rememberedValue();
            if (consumeClick == empty) {
                consumeClick = new ClickNoopHandler();
                composerImpl.updateRememberedValue(consumeClick);
            }
            // The clickable covers the whole 244-wide menu box, built with the interaction source
            // and the handler above.
            Modifier menuModifier = ComposeJavaCalls.clickable(widthModifier, interactionSource, (Function0) consumeClick);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, menuModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJavaCalls.setNode(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJavaCalls.setNode(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, boxHashValue, setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJavaCalls.setNode(composerImpl, boxMaterialized, setModifier);
            // The menu body is drawn in Colors.background at alpha 0.74.
            long dimColor = ComposeJavaCalls.withAlpha(0.74F, Colors.background);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            // The background is drawn as a rectangle first. A border of width 1 in
            // GradientBrushes.cornerBrush follows the rounded shape, and the padding values 0 and
            // itemGap are applied inside the border.
            Modifier menuBody = ComposeJavaCalls.padding(ComposeJavaCalls.border(ComposeJavaCalls.background(Modifier.Companion, dimColor, rectangle), 1, GradientBrushes.cornerBrush, menuShape), 0.0F, Spacing.itemGap);
            // The options stack from the top and are centered horizontally. The column is closed
            // by the first of the two final endNode calls.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composerImpl, 0);
            int columnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, menuBody);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, columnLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, columnHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, columnMaterialized, setModifier);
            String autoLabel = StringResources_androidKt.stringResource(R.string.overlay_config_orientation_auto, composerImpl, 0);
            boolean autoSelected = orientation == OrientationState.AUTO;
            // Masks the onOrientationChange slot, bits 10-12. The value 2048 is its "changed"
            // pattern, so all three option handlers are rebuilt together when the callback
            // instance changes.
            int callbackBits = dirty & 0x1c00;
            int autoChanged = callbackBits == 2048 ? 1 : 0;
            Object autoHandler = composerImpl.rememberedValue();
            if (autoChanged != 0 || autoHandler == empty) {
                // The second argument is the option's orientation: AUTO for the auto entry,
                // LANDSCAPE for horizontal and PORTRAIT for vertical, as the labels beside each call.
                autoHandler = new OrientationChangeHandler(onOrientationChange, OrientationState.AUTO);
                composerImpl.updateRememberedValue(autoHandler);
            }
            Function0 autoClick = (Function0) autoHandler;
            // Moves the typography slot from bits 4-6 down to bits 1-3, where OrientationOption
            // keeps its first parameter. Its other slots stay 0, so that function tests them
            // itself.
            int typographyFlags = dirty >> 3 & 0xe;
            OrientationOption(typography, autoLabel, autoSelected, autoClick, composerImpl, typographyFlags);
            // The strip is drawn between the auto and horizontal rows. A second strip falls
            // between horizontal and vertical, which makes two strips for three rows.
            OverlayConfigPreview(composerImpl, 0);
            String landscapeLabel = StringResources_androidKt.stringResource(R.string.overlay_dropdown_orientation_horizontal, composerImpl, 0);
            boolean landscapeSelected = orientation == OrientationState.LANDSCAPE;
            int landscapeChanged = callbackBits == 2048 ? 1 : 0;
            Object landscapeHandler = composerImpl.rememberedValue();
            if (landscapeChanged != 0 || landscapeHandler == empty) {
                landscapeHandler = new OrientationChangeHandler(onOrientationChange, OrientationState.LANDSCAPE);
                composerImpl.updateRememberedValue(landscapeHandler);
            }
            // The row is selected only when orientation is LANDSCAPE. At most one of the three
            // rows can show as selected.
            OrientationOption(typography, landscapeLabel, landscapeSelected, (Function0) landscapeHandler, composerImpl, typographyFlags);
            OverlayConfigPreview(composerImpl, 0);
            String portraitLabel = StringResources_androidKt.stringResource(R.string.overlay_dropdown_orientation_vertical, composerImpl, 0);
            boolean portraitSelected = orientation == OrientationState.PORTRAIT;
            int portraitChanged = callbackBits == 2048 ? 1 : 0;
            Object portraitHandler = composerImpl.rememberedValue();
            if (portraitChanged != 0 || portraitHandler == empty) {
                portraitHandler = new OrientationChangeHandler(onOrientationChange, OrientationState.PORTRAIT);
                composerImpl.updateRememberedValue(portraitHandler);
            }
            // The vertical row is last and is not followed by a strip.
            OrientationOption(typography, portraitLabel, portraitSelected, (Function0) portraitHandler, composerImpl, typographyFlags);
            // The first endNode closes the options column and the second closes the outer menu
            // box.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OrientationSelectorUpdate(modifier, typography, orientation, onOrientationChange, changed));
        }
    }

    /**
     * One full-width option row: the label at the start and a radio indicator at the end that
     * shows selected. onClick is attached to the row.
     */
    public static final void OrientationOption(TypographyStyles typography, String label, boolean selected, Function0 onClick, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(1729918270);
        int dirty;
        // A slot is tested only when the caller left it 0 ("uncertain"). A slot already set by the
        // caller, such as the typography flags from OrientationSelector, is used as given and no
        // comparison is made.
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
        // Same skip test as OrientationSelector: the force bit plus the low bits of four slots
        // must equal 1170.
        if ((dirty & 0x493) != 1170 || !composerImpl.getSkipping()) {
            // The row fills the width, runs onClick through the helper, and applies the padding
            // values 16 and 4 after the clickable.
            Modifier rowModifier = ComposeJavaCalls.padding(ComposeJavaCalls.clickable(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, onClick), 16, 4);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composerImpl, 54);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJavaCalls.setNode(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, rowHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJavaCalls.setNode(composerImpl, rowMaterialized, ComposeUiNode.Companion.getSetModifier());
            TextStyle labelStyle = AppTypography.selectTextStyle(typography, TypographyToken.LabelText100);
            // The label's slot, bits 4-6, is shifted into bits 1-3 for the text call, and 0x180
            // sets another of its slots.
            ObserverKt.text(label, null, Colors.primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty >> 3 & 0xe | 0x180, 0, 8186);
            // The selected slot, bits 7-9, is shifted into bits 1-3 for the radio indicator.
            RadioIndicator.radioIndicator(selected, composerImpl, dirty >> 6 & 0xe);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OrientationOptionUpdate(typography, label, selected, onClick, changed));
        }
    }

    /**
     * Draws a 108-high card that previews the overlay with the given title and icon, the opacity
     * and size percents, and the orientation choice.
     */
    public static final void OverlayStylePreview(String title, String iconPath, int opacityPercent, int sizePercent, OrientationState orientation,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-967559619);
        // Slots: title in bits 1-3, iconPath 4-6, opacityPercent 7-9, sizePercent 10-12,
        // orientation ordinal 13-15.
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(iconPath) ? 32 : 16)
                | (composerImpl.changed(opacityPercent) ? 256 : 128) | (composerImpl.changed(sizePercent) ? 2048 : 1024)
                | (composerImpl.changed(orientation.ordinal()) ? 16384 : 8192);
        if ((dirty & 0x2493) != 9362 || !composerImpl.getSkipping()) {
            TypographyStyles typography = AppTypography.loadAppTypography(composerImpl);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The device counts as vertical when Configuration.orientation equals 1, which is
            // ORIENTATION_PORTRAIT. The enum switch below may override this.
            int vertical = ((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 1 ? 1 : 0;
            Shape previewShape = Shapes.roundedShape;
            // Opacity is a fraction clamped to 0..1. For example, 75 gives 0.75, 150 gives 1.0 and
            // -10 gives 0.
            float alpha = RangesKt.coerceIn(opacityPercent / 100.0F, 0.0F, 1.0F);
            // Maps the size percent (80..200) onto a scale from 0.68 to 1.0
            float scale = RangesKt.coerceIn(RangesKt.coerceIn((float) (sizePercent - 80) / 120, 0.0F, 1.0F) * 0.32F + 0.68F, 0.68F, 1.0F);
            // Ordinal 0 forces the vertical layout and ordinal 1 forces the horizontal one.
            // Ordinal 2 keeps the device check above, and any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = orientation.ordinal();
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
            // Every size scales linearly with scale. At size percent 140 the scale is 0.5 × 0.32 +
            // 0.68 = 0.84, giving a bar of 65.52 by 25.2, an icon of 16.8, a gap of 6.72 and icon
            // spacing of 1.68.
            float barWidth = 78.0F * scale;
            float barHeight = 30.0F * scale;
            float iconSize = 20.0F * scale;
            float gap = 8.0F * scale;
            float iconSpacing = 2.0F * scale;
            // The vertical padding is 0, and it is passed to OverlayHeader as its vertical
            // padding.
            float verticalPadding = 0;
            // The font size is 12 times the scale, capped at a factor of 1.1. At scale 0.84 it is
            // 10.08, and at the smallest scale of 0.68 it is 8.16.
            TextStyle textStyle = ComposeJavaCalls.withFontSize(AppTypography.selectTextStyle(typography, TypographyToken.ParagraphText300), (scale > 1.1F ? 1.1F : scale) * 12.0F);
            Modifier.Companion companion = Modifier.Companion;
            // The card fills the width at height 108 and is clipped to Shapes.roundedShape, so the
            // background image and the content are cut to the rounded corners.
            Modifier previewModifier = ClipKt.clip(ComposeJavaCalls.height(SizeKt.fillMaxWidth(companion, 1.0F), 108),
                    previewShape);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, previewModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJavaCalls.setNode(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJavaCalls.setNode(composerImpl, boxLocals, setLocals);
            Integer boxHashValue = boxHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, boxHashValue, setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJavaCalls.setNode(composerImpl, boxMaterialized, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The background image fills the box, fitted and centered, and has no content
            // description.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.img_overlay_expanded, composerImpl, 0), null, SizeKt.fillMaxSize(Modifier.Companion, 1.0F), Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 1.0F, null, composerImpl, 25016, 104);
            // Vertical layouts sit at the center-start of the box, horizontal ones at center-end,
            // each inset horizontally by Spacing.previewPadding.
            Modifier contentModifier = ComposeJavaCalls.padding(boxScope.align(Modifier.Companion, vertical != 0 ? Alignment.Companion.getCenterStart() : Alignment.Companion.getCenterEnd()), Spacing.previewPadding, 0.0F);
            // The two layouts use replace groups with different keys. Switching orientation
            // therefore drops the old group's nodes instead of reusing them for the other layout.
            if (vertical != 0) {
                composerImpl.startReplaceGroup(-1881116539);
                // In the vertical layout the column's spacedBy(gap) supplies the spacing, so no
                // spacers are needed between the two bars and the header.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJavaCalls.spacedBy(gap), Alignment.Companion.getCenterHorizontally(), composerImpl, 48);
                int columnHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, contentModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJavaCalls.setNode(composerImpl, columnPolicy, setMeasurePolicy);
                ComposeJavaCalls.setNode(composerImpl, columnLocals, setLocals);
                ComposeJavaCalls.setCompositeKeyHash(composerImpl, columnHash, setHash);
                ComposeJavaCalls.setNode(composerImpl, columnMaterialized, setModifier);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                // Moves the iconPath slot, bits 4-6, to OverlayHeader's bits 1-3, and moves the
                // title slot, bits 1-3, up by 27 to its bits 28-30. 0xc00000 writes 0b11 into the
                // verticalPadding slot. All other slots stay 0, so OverlayHeader tests them
                // itself.
                OverlayHeader(iconPath, context, barWidth, barHeight, iconSize, iconSpacing, gap, verticalPadding, alpha, title, textStyle, composerImpl, dirty >> 3 & 0xe | 0xc00000 | 0x70000000 & dirty << 27);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1879874648);
                // In the horizontal layout the row fills the width with centered arrangement, and
                // explicit gap-sized spacers separate bar, header and bar.
                Modifier rowModifier = SizeKt.fillMaxWidth(contentModifier, 1.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composerImpl, 54);
                int rowHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJavaCalls.setNode(composerImpl, rowPolicy, setMeasurePolicy);
                ComposeJavaCalls.setNode(composerImpl, rowLocals, setLocals);
                ComposeJavaCalls.setCompositeKeyHash(composerImpl, rowHash, setHash);
                ComposeJavaCalls.setNode(composerImpl, rowMaterialized, setModifier);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                SpacerKt.Spacer(ComposeJavaCalls.size(companion, gap), composerImpl, 0);
                // Same flags as in the vertical branch: iconPath and title are forwarded and
                // verticalPadding is marked with 0b11.
                OverlayHeader(iconPath, context, barWidth, barHeight, iconSize, iconSpacing, gap, verticalPadding, alpha, title, textStyle, composerImpl, dirty >> 3 & 0xe | 0xc00000 | dirty << 27 & 0x70000000);
                SpacerKt.Spacer(ComposeJavaCalls.size(companion, gap), composerImpl, 0);
                PreviewBar(barWidth, barHeight, alpha, composerImpl, 0);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            }
            // Closes the preview box after whichever replace group ran.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OverlayStylePreviewUpdate(title, iconPath, opacityPercent, sizePercent, orientation, changed));
        }
    }

    /**
     * Labeled slider with a percent badge. The value shown and the slider both use value. Changes
     * go only through onValueChange. The bounds come from range.getFirst() and range.getLast().
     */
    public static final void SliderSetting(Modifier modifier, String label, int value, Function1 onValueChange, IntRange range, Composer composer, int changed) {
        // Slots: label in bits 4-6, value 7-9, onValueChange 10-12, range 13-15. The modifier
        // slot, bits 1-3, comes only from the caller.
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-898270542);
        int dirty = changed | (composerImpl.changed(label) ? 32 : 16) | (composerImpl.changed(value) ? 256 : 128)
                | (composerImpl.changedInstance(onValueChange) ? 2048 : 1024)
                | (composerImpl.changedInstance(range) ? 16384 : 8192);
        if ((dirty & 0x2493) != 9362 || !composerImpl.getSkipping()) {
            TypographyStyles typography = AppTypography.loadAppTypography(composerImpl);
            // IntRange bounds are inclusive, so a range of 50..150 gives a start of 50 and an end
            // of 150 for the slider.
            int rangeStart = range.getFirst();
            int rangeEnd = range.getLast();
            Modifier fillModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            // The column puts Spacing.smallGap between the header row and the slider, and fills
            // the width of the caller's modifier.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJavaCalls.spacedBy(Spacing.smallGap), Alignment.Companion.getCenterHorizontally(), composerImpl, 6);
            int columnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJavaCalls.setNode(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJavaCalls.setNode(composerImpl, columnLocals, setLocals);
            Integer columnHashValue = columnHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, columnHashValue, setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJavaCalls.setNode(composerImpl, columnMaterialized, setModifier);
            Modifier.Companion companion = Modifier.Companion;
            Modifier headerModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The header row places the label at the start and the badge at the end, both centered
            // vertically.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composerImpl, 54);
            int headerHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, headerPolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, headerLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, headerHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, headerMaterialized, setModifier);
            TypographyToken labelToken = TypographyToken.LabelText100;
            TextStyle labelStyle = AppTypography.selectTextStyle(typography, labelToken);
            long textColor = Colors.primaryText;
            // Moves the label slot from bits 4-6 to bits 1-3 for the text call.
            ObserverKt.text(label, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty >> 3 & 0xe | 0x180, 0, 8186);
            Modifier badgeHeight = ComposeJavaCalls.height(companion, 36);
            float cornerRadius = Shapes.cornerRadius;
            // The badge is 36 high and clipped to a rounded shape of Shapes.cornerRadius. It has a
            // primary-text tint at alpha 0.1 and a cornerBrush border of width 1, with the padding
            // values 14 and 6 inside the border.
            Modifier badgeModifier = ComposeJavaCalls.padding(ComposeJavaCalls.border(ComposeJavaCalls.background(ClipKt.clip(badgeHeight, ComposeJavaCalls.roundedShape(cornerRadius)), ComposeJavaCalls.withAlpha(0.1F, textColor), ComposeJavaCalls.roundedShape(cornerRadius)), 1, GradientBrushes.cornerBrush, ComposeJavaCalls.roundedShape(cornerRadius)), 14, 6);
            // The badge text is aligned center-end inside the badge box.
            MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterEnd(), false);
            int badgeHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap badgeLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composerImpl, badgeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, badgePolicy, setMeasurePolicy);
            ComposeJavaCalls.setNode(composerImpl, badgeLocals, setLocals);
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, badgeHash, setHash);
            ComposeJavaCalls.setNode(composerImpl, badgeMaterialized, setModifier);
            // The badge shows the raw value with a percent sign, for example 75 gives "75%". It is
            // not checked against the range here.
            ObserverKt.text(value + "%", null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTypography.selectTextStyle(typography, labelToken), composerImpl, 384, 0, 8186);
            // Closes the badge box, and the next endNode closes the header row.
            composerImpl.endNode();
            composerImpl.endNode();
            // The slider spans the full width with height 18 and sits under the header in the
            // column.
            Modifier sliderModifier = ComposeJavaCalls.height(SizeKt.fillMaxWidth(companion, 1.0F), 18);
            int sliderFlags = dirty >> 6;
            // Shifting by 6 moves the value slot from bits 7-9 to 1-3 and the callback slot from
            // bits 10-12 to 4-6. 0x6000 writes 0b11 into bits 13-15 of the slider's change word.
            ComposeUiHelpers.slider(value, onValueChange, rangeStart, rangeEnd, sliderModifier, composerImpl, sliderFlags & 0xe | 0x6000 | sliderFlags & 0x70);
            // Closes the outer column.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SliderSettingUpdate(modifier, label, value, onValueChange, range, changed));
        }
    }

    /**
     * A pill shape of the given width and height in Colors.background at the given alpha. The row
     * has no children, so only its modifier is drawn.
     */
    public static final void PreviewBar(float width, float height, float alpha, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-1914106874);
        // Slots: width in bits 1-3, height 4-6, alpha 7-9. Skipping needs the masked value 146,
        // meaning all three read "same" with no force.
        int dirty = (composerImpl.changed(width) ? 4 : 2) | changed | (composerImpl.changed(height) ? 32 : 16) | (composerImpl.changed(alpha) ? 256 : 128);
        if ((dirty & 0x93) != 146 || !composerImpl.getSkipping()) {
            // The size is set first, then the clip to a circle shape, which rounds the ends into a
            // pill. The tinted background is drawn inside the clip, and the horizontal padding of
            // 8 is applied after the background.
            Modifier barModifier = ComposeJavaCalls.padding(ComposeJavaCalls.background(ClipKt.clip(ComposeJavaCalls.height(ComposeJavaCalls.width(Modifier.Companion,
                    width), height), RoundedCornerShapeKt.getCircleShape()), ComposeJavaCalls.withAlpha(alpha, Colors.background), RectangleShapeKt.getRectangleShape()), 8, 0.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, barModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJavaCalls.setNode(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, rowHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJavaCalls.setNode(composerImpl, rowMaterialized, ComposeUiNode.Companion.getSetModifier());
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewBarUpdate(width, height, alpha, changed));
        }
    }

    /**
     * A pill-shaped header row: an icon, a spacer, then the title. The icon is an Android view
     * loaded from iconPath, or the app logo when iconPath is blank.
     */
    public static final void OverlayHeader(String iconPath, Context context, float width, float height, float iconSize, float iconSpacing,
            float horizontalPadding, float verticalPadding, float alpha, String title, TextStyle textStyle, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-390401607);
        int dirty;
        // Like OrientationOption, each slot is tested only when the caller left it 0.
        // OverlayStylePreview presets iconPath, title and verticalPadding, so those comparisons
        // are not made for its calls.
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
        // textStyle gets its own flag word because the ten slots above already use bits 1-30, and
        // 10 × 3 = 30 bits plus the force bit fill the int.
        int styleFlags;
        if (composerImpl.changed(textStyle)) {
            styleFlags = 4;
        } else {
            styleFlags = 2;
        }
        // The body is skipped only when the ten masked slots and the force bit equal 306783378,
        // textStyle reads "same" (2), and the composer is skipping.
        if ((dirty & 0x12492493) != 306783378 || (styleFlags & 3) != 2 || !composerImpl.getSkipping()) {
            Modifier.Companion companion = Modifier.Companion;
            // Uses the same pill as PreviewBar, but with the given horizontal and vertical
            // padding. The row lays its children out from the start and centers them vertically.
            Modifier headerModifier = ComposeJavaCalls.padding(ComposeJavaCalls.background(ClipKt.clip(ComposeJavaCalls.height(ComposeJavaCalls.width(companion,
                    width), height), RoundedCornerShapeKt.getCircleShape()), ComposeJavaCalls.withAlpha(alpha, Colors.background), RectangleShapeKt.getRectangleShape()), horizontalPadding, verticalPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 54);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, headerModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeJavaCalls.setNode(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJavaCalls.setNode(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJavaCalls.setCompositeKeyHash(composerImpl, rowHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJavaCalls.setNode(composerImpl, rowMaterialized, ComposeUiNode.Companion.getSetModifier());
            // A blank path, whether empty or whitespace only, selects the logo branch. The two
            // branches use replace groups with different keys so their nodes never mix.
            if (!StringsKt.isBlank(iconPath)) {
                composerImpl.startReplaceGroup(1115660710);
                Modifier iconModifier = ComposeJavaCalls.size(companion, iconSize);
                Object factoryValue = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The view factory is created once and stored, so the AndroidView keeps one
                // factory for the life of this group.
                if (factoryValue == empty) {
                    factoryValue = new AndroidViewFactory(23);
                    composerImpl.updateRememberedValue(factoryValue);
                }
                Function1 viewFactory = (Function1) factoryValue;
                // The update callback is rebuilt when the Context instance changes or the iconPath
                // slot reads "changed" (4). Otherwise the stored callback is kept.
                boolean updateChanged = composerImpl.changedInstance(context) | (dirty & 0xe) == 4;
                Object updateValue = composerImpl.rememberedValue();
                if (updateChanged || updateValue == empty) {
                    updateValue = new ComposeUiView2(context, iconPath, 0);
                    composerImpl.updateRememberedValue(updateValue);
                }
                // The embedded view is sized to iconSize through the modifier, and the update
                // callback receives the context and iconPath.
                AndroidView_androidKt.AndroidView(viewFactory, iconModifier, (Function1) updateValue, composerImpl, 6, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1116382483);
                Painter logoPainter = PainterResources_androidKt.painterResource(R.drawable.ic_logo, composerImpl, 0);
                Modifier iconModifier = ComposeJavaCalls.size(companion, iconSize);
                // The logo tint follows the preview opacity at 90 percent. For example, alpha 0.5
                // gives a tint alpha of 0.45.
                long logoTint = ComposeJavaCalls.withAlpha(0.9F * alpha, Colors.primaryText);
                ImageKt.Image(logoPainter, null, iconModifier, Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 1.0F, ComposeJavaCalls.tint(logoTint), composerImpl, 56, 56);
                composerImpl.endReplaceGroup();
            }
            // iconSpacing sets the horizontal gap between the icon and the title.
            SpacerKt.Spacer(ComposeJavaCalls.width(companion, iconSpacing), composerImpl, 0);
            // The title alpha has a floor of 0.4 and otherwise follows alpha, so 0.2 gives 0.4 and
            // 0.75 stays 0.75. The title slot is shifted from bits 28-30 to 1-3, and the textStyle
            // flag is moved into bits 10-12 of the text call's second word.
            ObserverKt.text(title, null, ComposeJavaCalls.withAlpha(!(alpha < 0.4F) ? alpha : 0.4F, Colors.primaryText), 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composerImpl,
                    dirty >> 27 & 0xe, styleFlags << 10 & 0x1c00, 5626);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The update scope receives all eleven arguments and the original change word, so a
        // restart rebuilds the header with the same inputs.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OverlayHeaderUpdate(iconPath, context, width, height, iconSize, iconSpacing, horizontalPadding, verticalPadding, alpha, title, textStyle, changed));
        }
    }
}
