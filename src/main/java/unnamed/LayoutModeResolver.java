package unnamed;

public final class LayoutModeResolver {
    public static final LayoutModeResolver INSTANCE = new LayoutModeResolver();

    /**
     * Only ExpandLayoutSpec maps to EXPAND. Every other spec, including null, gives WRAP.
     */
    public final LayoutMode resolveLayoutMode(LayoutSpec spec) {
        if (spec instanceof ExpandLayoutSpec) {
            return LayoutMode.EXPAND;
        }
        return LayoutMode.WRAP;
    }
}
