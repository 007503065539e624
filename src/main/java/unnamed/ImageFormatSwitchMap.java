/*
 * Maps each ImageFormat ordinal to a case number (PNG to 1, JPG to 2, any other constant to 0) for
 * use by switch statements. A constant that no longer exists raises NoSuchFieldError, which is
 * skipped so that class initialisation does not fail.
 */
package unnamed;

import expo.modules.clipboard.ImageFormat;

public abstract class ImageFormatSwitchMap {
    public static final int[] $SwitchMap$expo$modules$clipboard$ImageFormat;

    static {
        int[] ordinals = new int[ImageFormat.values().length];
        try {
            ordinals[ImageFormat.PNG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageFormat.JPG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$expo$modules$clipboard$ImageFormat = ordinals;
    }
}
