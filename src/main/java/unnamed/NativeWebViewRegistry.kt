package unnamed

import com.norrebex.gamebooster.turbomodule.webview.NativeWebViewModule
import java.lang.ref.WeakReference

/**
 * Where the web view activity, its client and its JS bridge find the live `NativeWebViewModule`.
 * The module sets it when it is created and clears it in `invalidate`.
 */
object NativeWebViewRegistry {
    @JvmField
    @Volatile
    var moduleRef: WeakReference<NativeWebViewModule>? = null
}
