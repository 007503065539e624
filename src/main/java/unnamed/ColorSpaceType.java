/*
 * Two color space choices: sRGB and Display P3.
 */
package unnamed;

public enum ColorSpaceType {
    SRGB,
    DISPLAY_P3;

    private ColorSpaceType() {
    }
}
