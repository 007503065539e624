/*
 * Glance composable content for the games widget section, picked by arity. Arities 0 and 1 build a
 * column with a section header, a card and spacers; the card's content is a new GamesSection with
 * arity 3 or 2, which builds the row of game entries. Labels are read from the strings map with
 * built-in fallbacks. Arity 2 fills three slots and arity 3 fills two, padding any free slots with
 * weighted spacers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SpacerKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Composable content for the games section: a titled header with a card, and the row of
// game entries, an "Add" entry and trailing spacers inside it.
public final class GamesSection implements Function3 {

    // Selects which content this lambda renders.
    public final int arity;

    // model data
    public final List items;
    public final StringMapHolder strings;
    public final float weight;
    public final Object extras;
    public final String title;

    public GamesSection(final StringMapHolder strings, final List items,
                        final float weight, final Map extras,
                        final String title, final int arity) {
        this.arity = arity;
        this.strings = strings;
        this.items = items;
        this.weight = weight;
        this.extras = extras;
        this.title = title;
    }

    /**
     * Fills the same fields as the other constructor with the first two parameters swapped; the
     * nested sections built below call this one.
     */
    public GamesSection(final List items, final StringMapHolder strings,
                        final float weight, final Map extras,
                        final String title, final int arity) {
        this.arity = arity;
        this.items = items;
        this.strings = strings;
        this.weight = weight;
        this.extras = extras;
        this.title = title;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {

        // Any arity other than 0, 1 or 2 falls to the default branch, which is where arity 3
        // lands.
        switch (arity) {

            // ── Column: short title header + card with the row content (variant 3) ──
            case 0: {
                final ColumnScope column = (ColumnScope) p1;
                final Composer composer = (Composer) p2;
                ((Integer) p3).getClass();
                // The cast just before only requires p3 to be a non-null Integer; the column
                // variants never use its value.
                Intrinsics.checkNotNullParameter(column, "$this$Column");

                final StringMapHolder strings = this.strings;
                final String storedTitle = (String) strings.values.get("gamesTitleShort");
                final String headerText = storedTitle == null ? "Recent" : storedTitle;

                WidgetHeader.SectionHeader(headerText, TextUnitKt.getSp(15), 32, composer, 432, 0);
                // Equal-weight spacers before and after the card share the leftover height,
                // keeping the card between them.
                SpacerKt.Spacer(column.defaultWeight(GlanceModifier.Companion), composer, 0, 0);

                // The card content is this class again with arity 3, pairing the short-title
                // header with the two-slot row.
                WidgetTheme.CardContainer(WidgetTheme.roundedCorners(WidgetTheme.shape), 0,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(260519383, true,
                                new GamesSection(items, strings, weight, (Map) extras, title, 3),
                                composer, 54),
                        composer, 3072, 2);

                SpacerKt.Spacer(column.defaultWeight(GlanceModifier.Companion), composer, 0, 0);
                break;
            }

            // ── Column: full title header + card with the row content (variant 2) ──
            case 1: {
                final ColumnScope column = (ColumnScope) p1;
                final Composer composer = (Composer) p2;
                ((Integer) p3).getClass();
                Intrinsics.checkNotNullParameter(column, "$this$Column");

                final StringMapHolder strings = this.strings;
                final String storedTitle = (String) strings.values.get("gamesTitle");
                final String headerText = storedTitle == null ? "Recently optimized" : storedTitle;

                WidgetHeader.SectionHeader(headerText, TextUnitKt.getSp(16), 32, composer, 432, 0);
                SpacerKt.Spacer(column.defaultWeight(GlanceModifier.Companion), composer, 0, 0);

                // Arity 2 here pairs the full-title header with the three-slot row.
                WidgetTheme.CardContainer(WidgetTheme.roundedCorners(WidgetTheme.shape), 0,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(924505599, true,
                                new GamesSection(items, strings, weight, (Map) extras, title, 2),
                                composer, 54),
                        composer, 3072, 2);

                SpacerKt.Spacer(column.defaultWeight(GlanceModifier.Companion), composer, 0, 0);
                break;
            }

            // ── Row: all games, the "Add" entry, then spacers up to three slots ──
            case 2: {
                final RowScope row = (RowScope) p1;
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                Intrinsics.checkNotNullParameter(row, "$this$Row");

                final Composer cc = composer;
                // The loop emits one entry per game, a varying count, so it runs inside its own
                // replace group.
                cc.startReplaceGroup(-608348856);

                // One section per game
                final Iterator it = ((Iterable) items).iterator();
                while (it.hasNext()) {
                    final GameEntry game = (GameEntry) it.next();
                    // Each entry is labeled with the game's name and gets GameRowContent variant
                    // 1; the default branch passes variant 0.
                    WidgetComposablesKt.ContentSection(row, game.name,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1866812810, true,
                                    new GameRowContent(game, weight, (Map) extras, title, 1),
                                    (Composer) cc, 54),
                            cc, changed & 14 | 384);
                }

                cc.endReplaceGroup();

                final String storedLabel = (String) this.strings.values.get("addButton");
                final String addLabel = storedLabel == null ? "Add" : storedLabel;

                WidgetComposablesKt.ContentSection(row, addLabel,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-2138057507, true,
                                new AddButtonContent(weight, title, 1, (byte) 0),
                                (Composer) cc, 54),
                        cc, changed & 14 | 384);

                // Three slots less one per game, floored at 0: one game leaves two spacers, four
                // games leave none.
                final int emptySlots = 3 - items.size();
                final int spacerCount = emptySlots < 0 ? 0 : emptySlots;
                for (int i = 0; i < spacerCount; i++) {
                    SpacerKt.Spacer(row.defaultWeight(GlanceModifier.Companion), composer, 0, 0);
                }
                break;
            }

            // ── Row: all games, the "Add" entry while fewer than two, then spacers ──
            default: {
                final RowScope row = (RowScope) p1;
                final Composer composer = (Composer) p2;
                final int changed = (Integer) p3;
                Intrinsics.checkNotNullParameter(row, "$this$Row");

                final Composer cc = composer;
                cc.startReplaceGroup(1251024672);

                final Iterator it = ((Iterable) items).iterator();
                while (it.hasNext()) {
                    final GameEntry game = (GameEntry) it.next();
                    WidgetComposablesKt.ContentSection(row, game.name,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1630638464, true,
                                    new GameRowContent(game, weight, (Map) extras, title, 0),
                                    (Composer) cc, 54),
                            cc, changed & 14 | 384);
                }

                cc.endReplaceGroup();

                // The Add entry appears only with fewer than two games; each branch opens a
                // differently keyed group, and the shared endReplaceGroup below closes whichever
                // one was opened.
                if (items.size() < 2) {
                    cc.startReplaceGroup(127226570);

                    final String storedLabel = (String) this.strings.values.get("addButton");
                    final String addLabel = storedLabel == null ? "Add" : storedLabel;

                    WidgetComposablesKt.ContentSection(row, addLabel,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1965118786, true,
                                    new AddButtonContent(weight, title, 0, (byte) 0),
                                    (Composer) cc, 54),
                            cc, changed & 14 | 384);
                } else {
                    cc.startReplaceGroup(120278571);
                }

                cc.endReplaceGroup();

                // Two slots less one per game and one more for the shown Add entry, floored at 0:
                // zero games give one spacer, one game none, three games none.
                final int emptySlots = (2 - items.size()) - (items.size() < 2 ? 1 : 0);
                final int spacerCount = emptySlots < 0 ? 0 : emptySlots;
                for (int i = 0; i < spacerCount; i++) {
                    SpacerKt.Spacer(row.defaultWeight(GlanceModifier.Companion), composer, 0, 0);
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
