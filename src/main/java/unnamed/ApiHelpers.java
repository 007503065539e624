/*
 * Static wrappers that forward straight to Android framework calls and hold no state: a cast to a
 * back-invoked callback, package-query flag objects, back-callback registration at a fixed
 * priority, a typed Intent extra read and single-line text layout measuring and building.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiHelpers {
    public static OnBackInvokedCallback asBackCallback(Object raw) {
        return (OnBackInvokedCallback) raw;
    }

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    /**
     * Passes PRIORITY_OVERLAY; that priority is the only difference from registerBackCallback,
     * which passes PRIORITY_DEFAULT.
     */
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback handler) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, handler);
    }

    public static Object getParcelableIntentExtra(Intent source) {
        return source.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    public static BoringLayout.Metrics isBoringMetrics(CharSequence str, TextPaint paint, TextDirectionHeuristic textDir) {
        // The true flag asks for fallback line spacing, and the null Metrics lets the platform
        // allocate one; the result is null when the text is not boring, for example when it spans
        // lines.
        return BoringLayout.isBoring(str, paint, textDir, true, null);
    }

    public static PackageManager.ResolveInfoFlags resolveFlagsDefaultOnly() {
        return PackageManager.ResolveInfoFlags.of((long) PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static BoringLayout createBoringLayout(CharSequence str, TextPaint paint, int outerWidth, Layout.Alignment align, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Spacing multiplier 1.0 and extra 0.0 leave line height unscaled, and the trailing true
        // matches the fallback line spacing used by isBoringMetrics.
        return new BoringLayout(
                str, paint, outerWidth, align, 1.0f, 0.0f, metrics, includePad, ellipsize, ellipsizedWidth, true);
    }
}
