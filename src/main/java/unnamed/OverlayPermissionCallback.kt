package unnamed

import com.facebook.react.bridge.Promise
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule

/**
 * A pending activity-result request held by [ActivityResultDispatcher]: [kind] tells which module
 * [owner] is (0 the overlay module, any other value the VPN module), and [promise] is settled when
 * the result arrives.
 */
class OverlayPermissionCallback(
    @JvmField val kind: Int,
    @JvmField val promise: Promise,
    @JvmField val owner: Any,
) {
    /** The VPN permission request of [module]. */
    constructor(module: NativeVpnModule, promise: Promise) : this(KIND_VPN, promise, module)

    private companion object {
        const val KIND_VPN = 1
    }
}
