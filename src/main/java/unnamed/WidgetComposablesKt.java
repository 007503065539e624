package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.action.ActionKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.ColorProviderKt;

import com.norrebex.gamebooster.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public abstract class WidgetComposablesKt {

    /**
     * Colour providers read from colour resources, built once when the class loads and kept at
     * class level.
     */
    public static final ColorProvider primaryColor = ColorProviderKt.ColorProvider(R.color.widget_primary);

    public static final ColorProvider surfaceColor = ColorProviderKt.ColorProvider(R.color.widget_surface);

    public static final ColorProvider accentColor = ColorProviderKt.ColorProvider(R.color.widget_accent);

    // The style of the game labels under the icons (ContentSection): primary colour, 11 sp, medium.
    public static final TextStyle theme = WidgetLayout.textStyle(primaryColor, 11, 500);

    public static final void AddGameButton(final float size, final String source, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(1274978751);
        // For each parameter, 4 means changed and 2 means unchanged. Size uses slot 1 and source
        // uses slot 16 (16 × those values), so with both unchanged the result is 2 | 16 = 18.
        int dirty = (composerImpl.changed(size) ? 4 : 2) | changed | (composerImpl.changed(source) ? 32 : 16);
        // Masking with 19 keeps bit 1 and both unchanged bits. Only a result of exactly 18 with a
        // skipping composer skips the body, so bit 1 set in changed also forces a redraw.
        if ((dirty & 19) != 18 || !composerImpl.getSkipping()) {
            // The tap opens the games route with the A_Z filter, with source passed into the
            // widget URL.
            // The centred content is the add icon (DefinitionFactory case 25).
            BoxKt.Box(ActionKt.clickable(WidgetLayout.cornerRadius(WidgetLayout.background(WidgetLayout.size(GlanceModifier.Companion, size), ImageKt.ImageProvider(R.drawable.widget_add_circle)), size / 2), SipUtils.createViewIntent(SipUtils.buildWidgetUrl("boostapp://route/Games?filter=A_Z", source, null))), Alignment.Companion.getCenter(), new DefinitionFactory(25), composerImpl, 384, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // endRestartGroup() may give no scope, and the restart object is attached only when one
        // exists.
        if (scope != null) {
            // The restart object captures the original changed, not dirty, so a restart runs the
            // change checks again.
            scope.updateScope(new AddGameButtonRestart(size, source, changed));
        }
    }

    public static final void GameRingIcon(final GameEntry gameEntry, final float size, final Bitmap bitmap, final String source, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(989675999);
        // Four parameters fill slots 2/4, 16/32, 128/256 and 1024/2048. bitmap is compared by
        // instance rather than by equals.
        int dirty = (composerImpl.changed(gameEntry) ? 4 : 2) | changed | (composerImpl.changed(size) ? 32 : 16) | (composerImpl.changedInstance(bitmap) ? 256 : 128) | (composerImpl.changed(source) ? 2048 : 1024);
        // 1171 is bit 1 plus the unchanged bit of each slot (1170), so any changed parameter or a
        // set bit 1 redraws.
        if ((dirty & 1171) != 1170 || !composerImpl.getSkipping()) {
            // inset 2 is both the lowest ring width and the factor covering the two sides.
            float inset = 2;
            // The ring width is kept between 2 and 5 and leaves room on both sides
            float innerSize = size - (RangesKt.coerceIn(0.05f * size, inset, 5) + inset) * inset;
            // The ring drawable fills the full size, and a tap opens the game page for the entry's
            // package name.
            BoxKt.Box(ActionKt.clickable(WidgetLayout.background(WidgetLayout.size(GlanceModifier.Companion, size), ImageKt.ImageProvider(R.drawable.widget_game_ring)), SipUtils.createViewIntent(SipUtils.buildWidgetUrl("boostapp://game?packageName=".concat(gameEntry.packageName), source, null))), Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(-2111107651, true, new GameRingContent(size, inset, innerSize, bitmap, gameEntry), composerImpl, 54), composerImpl, 384, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart object captures the same four arguments and the original changed value.
            scope.updateScope(new GameRowContent(gameEntry, size, bitmap, source, changed));
        }
    }

    public static final void ContentSection(final RowScope rowScope, final String source, final Function2 content, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-987089239);
        int dirty;
        // Here a slot is checked with the composer only when the caller left its bits in changed
        // at 0. A caller that already knows a parameter's state skips that check.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(source) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // 147 keeps bit 1 and the unchanged bits 2, 16 and 128 of the three slots, and only a
        // match on 146 allows skipping.
        if ((dirty & 147) != 146 || !composerImpl.getSkipping()) {
            // The column takes a default weight from the row, so sections share the row's width.
            // The body lambda receives content and source.
            WidgetLayout.column(rowScope.defaultWeight(GlanceModifier.Companion), 0, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(-1926993889, true, new ComposeBlock3(5, content, source), composerImpl, 54), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentSectionRestart(rowScope, source, content, changed, 9));
        }
    }

    public static final void GameGrid(final DayLabels dayLabels, final Map map, final boolean threeColumns, final String source, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-193181686);
        // Only dayLabels and map are checked with the composer. The slots for threeColumns (128)
        // and source (1024) come only from changed, so a change in either is seen only if the
        // caller marks it.
        int dirty = (composerImpl.changedInstance(dayLabels) ? 4 : 2) | changed | (composerImpl.changedInstance(map) ? 32 : 16);
        if ((dirty & 1171) != 1170 || !composerImpl.getSkipping()) {
            Map labels;
            // A null dayLabels and a null strings map both fall back to the empty map, so the holder
            // always gets a map.
            if (dayLabels == null || (labels = dayLabels.strings) == null) {
                labels = MapsKt.emptyMap();
            }
            StringMapHolder stringMapHolder = new StringMapHolder(labels);
            // Order matters: enabled false shows the disabled state even for a logged-in user with
            // games, while a null dayLabels falls through to the empty state, never the disabled
            // one.
            if (dayLabels != null && !dayLabels.enabled) {
                // Each branch has its own replace-group key, so switching branches replaces the
                // previous layout instead of reusing its slots.
                composerImpl.startReplaceGroup(-963999477);
                WidgetTheme.DisabledState(stringMapHolder, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else if (dayLabels == null || !dayLabels.isLoggedIn || dayLabels.recentGames.isEmpty()) {
                composerImpl.startReplaceGroup(-963996028);
                EmptyState(stringMapHolder, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else if (threeColumns) {
                composerImpl.startReplaceGroup(-963994550);
                // dirty & 7280 keeps the map slot (16, 32, 64) and the source slot (1024, 2048,
                // 4096), which sit in the same positions in the grid's parameters. The grid checks
                // list and stringMapHolder itself.
                ThreeColumnGrid(dayLabels.recentGames, map, stringMapHolder, source, composerImpl, dirty & 7280);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-963991959);
                TwoColumnGrid(dayLabels.recentGames, map, stringMapHolder, source, composerImpl, dirty & 7280);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GameGridRestart(dayLabels, map, threeColumns, source, changed));
        }
    }

    public static final void EmptyState(final StringMapHolder stringMapHolder, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-277578986);
        int dirty = (composerImpl.changedInstance(stringMapHolder) ? 4 : 2) | changed;
        // With one parameter the mask is 3, so skipping needs the unchanged bit 2 without bit 1.
        if ((dirty & 3) != 2 || !composerImpl.getSkipping()) {
            GlanceModifier padded = WidgetLayout.padding(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 16);
            WidgetLayout.column(padded, 1, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(-1078386208, true, new EmptyStateContent(stringMapHolder, 1), composerImpl, 54), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction2(stringMapHolder, changed, 2));
        }
    }

    public static final void ThreeColumnGrid(final List list, final Map map, final StringMapHolder stringMapHolder, String source, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(1016550181);
        // source is not checked here, so its slot bits come only from changed, such as the bits
        // GameGrid passes through.
        int dirty = changed | (composerImpl.changedInstance(list) ? 4 : 2) | (composerImpl.changedInstance(map) ? 32 : 16) | (composerImpl.changedInstance(stringMapHolder) ? 256 : 128);
        if ((dirty & 1171) != 1170 || !composerImpl.getSkipping()) {
            float width = WidgetLayout.currentWidthDp(composerImpl, 0);
            float padding = 16;
            // The width minus both paddings is split into four. For example, a 300 dp widget gives
            // (300 − 32) / 4 = 67.
            float columnWidth = (width - (2 * padding)) / 4;
            float minSize = 44;
            // Clamped to 44..86, scaled by 0.86, then clamped to 44..66: 67 gives 57.62; 400 dp
            // gives 92, then 86, then 73.96, then 66; 150 dp gives 29.5, then 44, then 37.84, then
            // 44.
            float itemSize = RangesKt.coerceIn(RangesKt.coerceIn(columnWidth, minSize, 86) * 0.86f, minSize, 66);
            // Rows hold three games, and the last row is shorter when the count is not a multiple
            // of 3: 7 games give rows of 3, 3 and 1.
            List rows = CollectionsKt.chunked(list, 3);
            GlanceModifier modifier = WidgetLayout.padding(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), padding, padding, padding, padding);
            WidgetLayout.column(modifier, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(814733723, true, new GamesSection(stringMapHolder, rows, itemSize, map, source, 1), composerImpl, 54), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GridRestart(list, map, stringMapHolder, source, changed, 1));
        }
    }

    public static final void TwoColumnGrid(final List list, final Map map, final StringMapHolder stringMapHolder, String source, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-1953268751);
        int dirty = changed | (composerImpl.changedInstance(list) ? 4 : 2) | (composerImpl.changedInstance(map) ? 32 : 16) | (composerImpl.changedInstance(stringMapHolder) ? 256 : 128);
        if ((dirty & 1171) != 1170 || !composerImpl.getSkipping()) {
            float width = WidgetLayout.currentWidthDp(composerImpl, 0);
            float padding = 18;
            float columns = 2;
            // Width minus 18 per column and 10 more, halved, then clamped to 44..58: 200 dp gives
            // (200 − 36 − 10) / 2 = 77, which becomes 58; 150 dp gives 52; 120 dp gives 37, which
            // becomes 44.
            float itemSize = RangesKt.coerceIn((width - (padding * columns) - 10) / columns, 44, 58);
            // Two games per row, and the last row holds one when the count is odd.
            List rows = CollectionsKt.chunked(list, 2);
            GlanceModifier padded = WidgetLayout.padding(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), padding);
            WidgetLayout.column(padded, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(534073019, true, new GamesSection(stringMapHolder, rows, itemSize, map, source, 0), composerImpl, 54), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GridRestart(list, map, stringMapHolder, source, changed, 0));
        }
    }

    /**
     * Decodes the stored icon of each game, keyed by package name; missing or unreadable icons map to null.
     */
    public static final Map loadBitmaps(Context context, DayLabels dayLabels) {
        // A null dayLabels yields the empty map rather than a map of nulls.
        if (dayLabels == null) {
            return MapsKt.emptyMap();
        }
        Iterable<GameEntry> iterable = dayLabels.recentGames;
        // Capacity comes from the game count through mapCapacity and is never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // Entries keep game order. A package name seen twice keeps its first position but takes
        // the later bitmap, so the map can be smaller than the list.
        for (GameEntry gameEntry : iterable) {
            String packageName = gameEntry.packageName;
            // Files that do not exist skip decodeFile and leave bitmap null.
            File file = WidgetAssetFiles.assetFile(context, packageName);
            Object bitmap = null;
            if (file.exists()) {
                Object result;
                try {
                    // decodeFile returns null for data it cannot decode. Any throwable is wrapped
                    // as a Result failure and filtered out below, so a failure never escapes the loop.
                    result = BitmapFactory.decodeFile(file.getAbsolutePath());
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // Only a result that is not a failure is kept, and a null from decodeFile stays null.
                if (!(result instanceof Result.Failure)) {
                    bitmap = result;
                }
            }
            linkedHashMap.put(packageName, bitmap);
        }
        return linkedHashMap;
    }

    public static final GlanceModifier wineBackground() {
        GlanceModifier background;
        background = WidgetLayout.background(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), ImageKt.ImageProvider(R.drawable.widget_bg_wine));
        // The corner radius of 22 wraps the already-filled background modifier, so it is applied
        // after the wine drawable.
        return WidgetLayout.cornerRadius(background, 22);
    }
}
