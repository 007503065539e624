package unnamed;

/**
 * The overlay settings screen's colours, as packed Compose Color values (an sRGB ARGB int in the
 * high 32 bits, as androidx.compose.ui.graphics.ColorKt.Color(int) packs it), so Java reads them
 * as plain longs. The design values are not in the tree: they are chosen here for a dark panel
 * with light text, with an accent that sets an active control apart from an inactive one.
 */
public final class Colors {
    private Colors() {
    }

    /** Titles, labels and values. */
    public static final long primaryText = 0xFFF2F4F8L << 32;
    /** Descriptions and counters. */
    public static final long secondaryText = 0xFFA0A8B6L << 32;
    /** The expand arrows. */
    public static final long iconTint = 0xFFC9D1DCL << 32;
    /** The panel behind menus and the preview's bars and pill. */
    public static final long background = 0xFF141821L << 32;
    /** A switch that is on, a selected radio option, the filled part of a slider. */
    public static final long accent = 0xFF3D8BFFL << 32;
    /** A switch that is off, the empty part of a slider, an unselected radio ring. */
    public static final long inactive = 0xFF4A5263L << 32;
    /** A switch's or slider's thumb. */
    public static final long thumb = 0xFFFFFFFFL << 32;

    // Start and end colours of the gradients GradientBrushes builds (see its static block).
    public static final long LINEAR_A_START = 0xFF3D8BFFL << 32;
    public static final long LINEAR_A_END = 0xFF7B5CFFL << 32;
    public static final long LINEAR_B_START = 0xFF1E2430L << 32;
    public static final long LINEAR_B_END = 0xFF141821L << 32;
    public static final long ANGLED_123_START = 0xFF2B3A55L << 32;
    public static final long ANGLED_123_END = 0xFF141821L << 32;
    public static final long ANGLED_22_START = 0xFF3D8BFFL << 32;
    public static final long ANGLED_22_END = 0xFF1E2430L << 32;
    public static final long ANGLED_64_START = 0xFF7B5CFFL << 32;
    public static final long ANGLED_64_END = 0xFF3D8BFFL << 32;
    public static final long ANGLED_45_START = 0xFF2ECC8FL << 32;
    public static final long ANGLED_45_END = 0xFF1E8C66L << 32;
    public static final long ANGLED_60_START = 0xFFFFB547L << 32;
    public static final long ANGLED_60_END = 0xFFFF7A45L << 32;
    public static final long ANGLED_121_START = 0xFFFF5A6EL << 32;
    public static final long ANGLED_121_END = 0xFFB8324BL << 32;
}
