package unnamed

import android.os.Binder

/** What NetworkPingService returns from onBind; clients control the service through intents, not through the binder. */
class PingBinder : Binder()
