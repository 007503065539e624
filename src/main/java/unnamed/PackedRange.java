/*
 * Lays out a fixed ten-character string of H with the given input, density and options, then packs
 * the width into the high 32 bits and the height into the low 32 bits of one long.
 */
package unnamed;

public abstract class PackedRange {
    public static final String HEADER = StringRepeater.repeat(10, "H");

    public static final long computePacked(TextInput textInput, MeasureDensity density, LayoutOptions layoutOptions, String string, int n) {
        TextMeasureResult longTextLayoutResult = AppUtils.buildLayout(string, textInput, MathUtils2.constraints(0, 0, 15), density, layoutOptions, n, 64);
        // Both width and height go through the same conversion helper before packing.
        return (long) PlatformLazyCanonicalization.STBannerAndroidLibraryImageReader(longTextLayoutResult.layout.width()) << 32 | PlatformLazyCanonicalization.STBannerAndroidLibraryImageReader(longTextLayoutResult.height()) & 0xFFFFFFFFL;
    }

    public static long compute(TextInput textInput, MeasureDensity density, LayoutOptions layoutOptions) {
        return computePacked(textInput, density, layoutOptions, HEADER, 1);
    }
}
