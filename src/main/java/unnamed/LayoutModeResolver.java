package unnamed;

import androidx.glance.appwidget.proto.LayoutProto;
import androidx.glance.unit.Dimension;

public final class LayoutModeResolver {
    public static final LayoutModeResolver INSTANCE = new LayoutModeResolver();

    /**
     * Only Dimension.Expand maps to EXPAND. Every other dimension, including null, gives WRAP.
     */
    public final LayoutProto.DimensionType resolveLayoutMode(Dimension spec) {
        if (spec instanceof Dimension.Expand) {
            return LayoutProto.DimensionType.EXPAND;
        }
        return LayoutProto.DimensionType.WRAP;
    }
}
