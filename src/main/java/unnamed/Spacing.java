package unnamed;

/**
 * The overlay settings screen's spacings, in dp, as plain floats for the Java composables (which
 * hand them to ComposeJavaCalls). The design values are not in the tree: they are chosen here.
 */
public final class Spacing {
    private Spacing() {
    }

    /** Below the title and above and below each card's header row. */
    public static final float rowPadding = 12.0F;
    /** Between the switches, and around a menu's options. */
    public static final float itemGap = 8.0F;
    /** Between the switches and the cards, and between the cards. */
    public static final float sectionGap = 16.0F;
    /** Between a counter and its arrow, and between a slider's label row and the slider. */
    public static final float smallGap = 4.0F;
    /** Below the last card, so it can scroll clear of the panel's edge. */
    public static final float bottomGap = 24.0F;
    /** Between the preview image's edge and the preview bar. */
    public static final float previewPadding = 16.0F;
}
