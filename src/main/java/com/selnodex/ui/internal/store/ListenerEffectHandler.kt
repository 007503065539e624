/*
 * Routes store effects of the NotifyListener family to the app's event listener, turning each one
 * into the matching listener call along with the listener's own context. The listener is looked up
 * through the provider on every effect, so a missing listener simply drops that effect. Only the
 * permission request feeds back into the store: the callback handed to the listener dispatches a
 * message carrying the request's fields and the grant result.
 */
package com.selnodex.ui.internal.store

import com.selnodex.ui.internal.listeners.ContextAwareEventListener
import com.selnodex.ui.listeners.SelnodexFlowEventListener

internal class ListenerEffectHandler(private val listenerProvider: () -> ContextAwareEventListener?) : EffectHandler {

    /**
     * Any effect outside the checked NotifyListener cases falls through every branch and is
     * ignored; dispatch is used only by the permission branch.
     */
    override fun handle(effect: Effect, dispatch: (Message) -> Unit) {
        if (effect is Effect.NotifyListener.ActionPerformed) {
            // The provider is invoked per effect rather than once, so each notification reaches
            // whatever listener is current; when it returns null no listener method runs.
            listenerProvider()?.also {
                it.onActionPerformed(effect.action, it.context)
            }
        } else if (effect is Effect.NotifyListener.ProductSelected) {
            listenerProvider()?.also {
                it.onProductSelected(effect.product, it.context)
            }
        } else if (effect is Effect.NotifyListener.PurchaseStarted) {
            listenerProvider()?.also {
                it.onPurchaseStarted(effect.product, it.context)
            }
        } else if (effect is Effect.NotifyListener.PurchaseFinished) {
            listenerProvider()?.also {
                it.onPurchaseFinished(effect.result, effect.product, it.context)
            }
        } else if (effect is Effect.NotifyListener.PurchaseFailed) {
            listenerProvider()?.also {
                it.onPurchaseFailure(effect.error, effect.product, it.context)
            }
        } else if (effect is Effect.NotifyListener.RestoreStarted) {
            listenerProvider()?.also {
                it.onRestoreStarted(it.context)
            }
        } else if (effect is Effect.NotifyListener.RestoreSucceeded) {
            listenerProvider()?.also {
                it.onRestoreSuccess(effect.profile, it.context)
            }
        } else if (effect is Effect.NotifyListener.RestoreFailed) {
            listenerProvider()?.also {
                it.onRestoreFailure(effect.error, it.context)
            }
        } else if (effect is Effect.NotifyListener.FlowShown) {
            listenerProvider()?.also {
                it.onFlowShown(it.context)
            }
        } else if (effect is Effect.NotifyListener.FlowClosed) {
            listenerProvider()?.also {
                // Unlike the other calls, flow closing passes no context to the listener.
                it.onFlowClosed()
            }
        } else if (effect is Effect.NotifyListener.OnError) {
            listenerProvider()?.also {
                it.onError(effect.error, it.context)
            }
        } else if (effect is Effect.NotifyListener.AnalyticEvent) {
            listenerProvider()?.also {
                it.onAnalyticEvent(effect.name, effect.params, it.context)
            }
        } else if (effect is Effect.NotifyListener.ShowAppRate) {
            listenerProvider()?.also {
                it.onShowAppRate(it.context)
            }
        } else if (effect is Effect.NotifyListener.ShowRequestPermission) {
            listenerProvider()?.also {
                // These fields are captured before the callback is built so the dispatched message
                // repeats the exact request the listener was asked about.
                val callbackId = effect.callbackId
                val permission = effect.permission
                val customArgs = effect.customArgs
                it.onShowRequestPermission(permission, customArgs, object : SelnodexFlowEventListener.PermissionCallback {
                    override fun invoke(isGranted: Boolean, errorMessage: String?) {
                        // Without a callback id the grant result cannot be matched to a request,
                        // so it is dropped instead of dispatched.
                        callbackId?.let {
                            dispatch(Message.JSPermissionCallbackInvoked(
                                callbackId,
                                permission,
                                customArgs,
                                isGranted,
                                errorMessage,
                            ))
                        }
                    }
                }, it.context)
            }
        }
    }
}
