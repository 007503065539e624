/*
 * Measure policy that first copies the caller's layout direction, density and font scale into a
 * shared scope. It then runs the block in either the lookahead or the regular scope. The result is
 * wrapped together with the counter value read after the block.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MeasurePolicyWrapper extends MeasurePolicyBase {
    public final MeasureScopeImpl scope;
    public final Function2 block;

    public MeasurePolicyWrapper(MeasureScopeImpl scope, Function2 block, String name) {
        super(name);
        this.scope = scope;
        this.block = block;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope2 measureScope, List list, long constraints) {
        this.scope.layoutScope.layoutDirection = measureScope.getLayoutDirection();
        this.scope.layoutScope.density = measureScope.getDensity();
        this.scope.layoutScope.fontScale = measureScope.getFontScale();
        // The lookahead scope runs only in a main pass on a node that has a lookahead scope. Every
        // other case, including lookahead passes, runs the regular layout scope.
        if (!measureScope.isLookahead() && this.scope.node.lookaheadScope != null) {
            // The counter is reset so it reflects only this block call. The last wrapper argument,
            // 0 or 1, records which counter was used.
            this.scope.lookaheadCount = 0;
            MeasureResult measureResult = (MeasureResult) this.block.invoke(this.scope.lookaheadScope, new Constraints(constraints));
            int i = this.scope.lookaheadCount;
            return new PlaceableWrapper(measureResult, this.scope, i, measureResult, 0);
        } else {
            this.scope.count = 0;
            MeasureResult measureResult = (MeasureResult) this.block.invoke(this.scope.layoutScope, new Constraints(constraints));
            int i = this.scope.count;
            return new PlaceableWrapper(measureResult, this.scope, i, measureResult, 1);
        }
    }
}
