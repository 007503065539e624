package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norrebex.gamebooster.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Widget composables for the game list. Each entry point opens a group with a fixed key and builds
 * a dirty mask. It then runs or skips the body and gives its scope an object holding the same
 * arguments.
 */
public abstract class WidgetComposablesKt {

    public static final s80 primaryColor = new s80(g30.g);

    public static final s80 surfaceColor = new s80(g30.e);

    public static final s80 accentColor = new s80(g30.d);

    public static final void AddGameButton(final float size, final String source, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1274978751);
        // Each argument gets a bit pair: the higher bit when the composer reports a change, the
        // lower one when it does not. Here size uses 4/2 and source uses 32/16.
        int dirty = (composerImpl.c(size) ? 4 : 2) | changed | (composerImpl.f(source) ? 32 : 16);
        // Mask 19 covers bit 0 plus the "unchanged" bit of both arguments. It equals 18 only when
        // neither argument changed and bit 0 is clear, the only case where the body may be
        // skipped.
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            // The tap opens the games route with the A_Z filter, with source passed into the
            // widget URL.
            FP.a(JV1.m(AppUtils2.applyDensity(F02.h(qC2.U(size), new Ca(R.drawable.widget_add_circle)), size / 2), SipUtils.createViewIntent(SipUtils.buildWidgetUrl("boostapp://route/Games?filter=A_Z", source, null))), o7.f, AppUtils2.addIconContent, composerImpl, 384, 0);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        // r() may give no scope, and the restart object is attached only when one exists.
        if (scope != null) {
            scope.d = new AddGameButtonRestart(size, source, changed);
        }
    }

    public static final void GameRingIcon(final GameEntry gameEntry, final float size, final Bitmap bitmap, final String source, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(989675999);
        int dirty = (composerImpl.f(gameEntry) ? 4 : 2) | changed | (composerImpl.c(size) ? 32 : 16) | (composerImpl.h(bitmap) ? 256 : 128) | (composerImpl.f(source) ? 2048 : 1024);
        // Mask 1171 takes bit 0 and the "unchanged" bit of all four arguments (2, 16, 128, 1024).
        // These add up to 1170 when nothing changed.
        if (composerImpl.O(dirty & 1, (dirty & 1171) != 1170)) {
            // inset is 2 and is also the factor for the two sides. If the ring width comes out as
            // 3 (size 60), innerSize is 60 - (3 + 2) * 2 = 50.
            float inset = 2;
            // The ring width is kept between 2 and 5 and leaves room on both sides
            float innerSize = size - (dk0.q(0.05f * size, inset, 5) + inset) * inset;
            // gameEntry must be non-null here, since its packageName is read to build the route.
            FP.a(JV1.m(F02.h(qC2.U(size), new Ca(R.drawable.widget_game_ring)), SipUtils.createViewIntent(SipUtils.buildWidgetUrl("boostapp://game?packageName=".concat(gameEntry.packageName), source, null))), o7.f, DB1.x0(-2111107651, new GameRingContent(size, inset, innerSize, bitmap, gameEntry), composerImpl), composerImpl, 384, 0);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new GameRowContent(gameEntry, size, bitmap, source, changed);
        }
    }

    public static final void ContentSection(final jK1 rowScope, final String source, final uB content, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-987089239);
        int dirty;
        // State bits the caller already set in changed are kept as they are. The composer is asked
        // only about arguments whose bits are zero.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(source) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.h(content) ? 256 : 128;
        }
        if (composerImpl.O(dirty & 1, (dirty & 147) != 146)) {
            JV1.c(rowScope.a(), 0, 1, DB1.x0(-1926993889, new ComposeBlock3(5, content, source), composerImpl), composerImpl, 3072, 2);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ContentSectionRestart(rowScope, source, content, changed, 9);
        }
    }

    public static final void GameGrid(final DayLabels dayLabels, final Map map, final boolean threeColumns, final String source, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-193181686);
        int dirty = (composerImpl.h(dayLabels) ? 4 : 2) | changed | (composerImpl.h(map) ? 32 : 16);
        if (composerImpl.O(dirty & 1, (dirty & 1171) != 1170)) {
            Map labels;
            // A null dayLabels and a null labels map both fall back to r00.a, so the holder always
            // gets a map.
            if (dayLabels == null || (labels = dayLabels.labels) == null) {
                labels = r00.a;
            }
            StringMapHolder stringMapHolder = new StringMapHolder(labels);
            // The inactive check comes first, so an inactive dayLabels shows the disabled state
            // even when it has games.
            if (dayLabels != null && !dayLabels.active) {
                // Each branch opens its own group with a distinct key and closes it with p(false),
                // so each branch's content sits under its own key.
                composerImpl.Y(-963999477);
                ThemeColors.DisabledState(stringMapHolder, composerImpl, 0);
                composerImpl.p(false);
            } else if (dayLabels == null || !dayLabels.hasGames || dayLabels.games.isEmpty()) {
                composerImpl.Y(-963996028);
                EmptyState(stringMapHolder, composerImpl, 0);
                composerImpl.p(false);
            } else if (threeColumns) {
                composerImpl.Y(-963994550);
                // Mask 7280 keeps bits 4-6 and 10-12, the state of map and source. The callee
                // reads them in the same positions.
                ThreeColumnGrid(dayLabels.games, map, stringMapHolder, source, composerImpl, dirty & 7280);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-963991959);
                TwoColumnGrid(dayLabels.games, map, stringMapHolder, source, composerImpl, dirty & 7280);
                composerImpl.p(false);
            }
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new GameGridRestart(dayLabels, map, threeColumns, source, changed);
        }
    }

    public static final void EmptyState(final StringMapHolder stringMapHolder, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-277578986);
        int dirty = (composerImpl.h(stringMapHolder) ? 4 : 2) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
            dh0 padded = oh2.g0(qC2.u(bh0.a), 16);
            JV1.c(padded, 1, 1, DB1.x0(-1078386208, new EmptyStateContent(stringMapHolder, 1), composerImpl), composerImpl, 3072, 0);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new DispatchFunction2(stringMapHolder, changed, 2);
        }
    }

    public static final void ThreeColumnGrid(final List list, final Map map, final StringMapHolder stringMapHolder, String source, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1016550181);
        int dirty = changed | (composerImpl.h(list) ? 4 : 2) | (composerImpl.h(map) ? 32 : 16) | (composerImpl.h(stringMapHolder) ? 256 : 128);
        if (composerImpl.O(dirty & 1, (dirty & 1171) != 1170)) {
            float width = HV.b(((HV) composerImpl.j(PC.a)).a);
            float padding = 16;
            // The width loses 16 on each side and is split into four shares.
            float columnWidth = (width - (2 * padding)) / 4;
            float minSize = 44;
            // For a width of 360: (360 - 32) / 4 = 82, which stays within 44..86. Then 82 * 0.86 =
            // 70.52, held to at most 66.
            float itemSize = dk0.q(dk0.q(columnWidth, minSize, 86) * 0.86f, minSize, 66);
            List rows = rz.p1(list, 3);
            dh0 modifier = qC2.u(bh0.a).b(new ok1(oh2.r0(padding), oh2.r0(padding), oh2.r0(padding), oh2.r0(padding)));
            JV1.c(modifier, 0, 0, DB1.x0(814733723, new GamesSection(stringMapHolder, rows, itemSize, map, source, 1), composerImpl), composerImpl, 3072, 6);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new GridRestart(list, map, stringMapHolder, source, changed, 1);
        }
    }

    public static final void TwoColumnGrid(final List list, final Map map, final StringMapHolder stringMapHolder, String source, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1953268751);
        int dirty = changed | (composerImpl.h(list) ? 4 : 2) | (composerImpl.h(map) ? 32 : 16) | (composerImpl.h(stringMapHolder) ? 256 : 128);
        if (composerImpl.O(dirty & 1, (dirty & 1171) != 1170)) {
            float width = HV.b(((HV) composerImpl.j(PC.a)).a);
            float padding = 18;
            float columns = 2;
            // For a width of 360: (360 - 36 - 10) / 2 = 157, held at 58. Widths below 162 give
            // less than 58, and 44 is the floor.
            float itemSize = dk0.q((width - (padding * columns) - 10) / columns, 44, 58);
            List rows = rz.p1(list, 2);
            dh0 padded = oh2.g0(qC2.u(bh0.a), padding);
            JV1.c(padded, 0, 0, DB1.x0(534073019, new GamesSection(stringMapHolder, rows, itemSize, map, source, 0), composerImpl), composerImpl, 3072, 6);
        } else {
            com.norrebex.gamebooster.R();
        }
        LD1 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new GridRestart(list, map, stringMapHolder, source, changed, 0);
        }
    }

    /**
     * Decodes the stored icon of each game, keyed by package name; missing or unreadable icons map to null.
     */
    public static final Map loadBitmaps(Context context, DayLabels dayLabels) {
        // A null dayLabels yields r00.a rather than a map of nulls.
        if (dayLabels == null) {
            return r00.a;
        }
        Iterable<GameEntry> iterable = dayLabels.games;
        // Capacity comes from the game count through eW0.e0 and is never below 16.
        int capacity = eW0.e0(sz.t0(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // Every game gets an entry, null when no icon file exists. A repeated package name
        // overwrites the earlier bitmap but keeps its first position.
        for (GameEntry gameEntry : iterable) {
            String packageName = gameEntry.packageName;
            File file = IconFiles.iconFile(context, packageName);
            Object bitmap = null;
            if (file.exists()) {
                Object result;
                try {
                    // decodeFile returns null for data it cannot decode. Any throwable is wrapped
                    // by sh0.o and filtered out below, so a failure never escapes the loop.
                    result = BitmapFactory.decodeFile(file.getAbsolutePath());
                } catch (Throwable th) {
                    result = sh0.o(th);
                }
                // Only a result that is not a gI1 is kept, and a null from decodeFile stays null.
                if (!(result instanceof gI1)) {
                    bitmap = result;
                }
            }
            linkedHashMap.put(packageName, bitmap);
        }
        return linkedHashMap;
    }

    public static final dh0 wineBackground() {
        dh0 background;
        background = F02.h(qC2.u(bh0.a), new Ca(R.drawable.widget_bg_wine));
        return AppUtils2.applyDensity(background, 22);
    }
}
