/*
 * Static one-line wrappers around platform calls for view shadow colours, minimum audio volume, a
 * heavy default typeface and display cutout layout modes.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

public abstract class DisplayHelper {

    public static void setAmbientShadowColor(int value, View view) {
        view.setOutlineAmbientShadowColor(value);
    }

    public static int getMinVolume(AudioManager audioManager) {
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static Typeface createDefaultTypeface() {
        // 1000 is the heaviest weight Typeface.create accepts, and false keeps the result upright.
        return Typeface.create(Typeface.DEFAULT, 1000, false);
    }

    public static void setSpotShadowColor(int value, View view) {
        view.setOutlineSpotShadowColor(value);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void resetCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 0 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
        layoutParams.layoutInDisplayCutoutMode = 0;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }
}
