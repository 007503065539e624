package unnamed

import com.facebook.react.bridge.Promise

/** The `openWebView` promise waiting for the outcome of the presentation [instanceId]. */
data class PendingPresentation(val promise: Promise, val instanceId: String)
