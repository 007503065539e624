/*
 * Packs a target object and an integer kind into a Runnable, so one class can carry many unrelated
 * deferred steps to wherever it is posted or executed. run() picks the branch for kind and works
 * only on target; the class holds no state beyond those two values. Most branches forward a single
 * call to the target. The longer ones find a container view by walking ancestors (kind 5), fold a
 * queue of keyboard commands into one net show or hide plus at most one input restart (kind 25),
 * and query owned purchases through reflection (kind 26).
 */
package unnamed

import android.os.Bundle
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.facebook.react.fabric.mounting.SurfaceMountingManager
import com.facebook.react.runtime.ReactInstance
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import org.json.JSONObject

/**
 * Runs one action chosen by kind; target must be the type its branch casts to, or a
 * ClassCastException is thrown. Any kind above 28 treats target as a nullable EditText. Kind 14,
 * the VPN service's session start, moved to SessionStartTask, so here it now reaches that default
 * case.
 */
class DeferredTask2(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        // Each branch casts target before doing anything else, so a mismatched target fails before
        // that branch changes any state.
        when (kind) {
            0 -> {
                val host = target as ReactReloadDelegate
                // Recreation runs only when the native host exists, reports an instance and
                // returns an instance manager; in every other case the branch does nothing.
                if (host.nativeHost?.hasInstance() == true && host.nativeHost?.instanceManager() != null) {
                    host.nativeHost?.instanceManager()?.let { reactHost ->
                        SharedUtils.assertTrueWithMessage(
                            reactHost.hasStartedInitialCreate,
                            "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call."
                        )
                        // The assertion above requires that the first context creation has already
                        // started before a background recreate is requested.
                        reactHost.recreateContextInBackground()
                    }
                }
            }
            1 -> {
                val host = target as ReactInstance
                // Opens a trace section around the eager module loop; Trace.endSection below
                // closes it.
                CoroutineLaunchers.beginSection("initializeEagerTurboModules")
                val modules = host.b
                val keys = modules.getEagerInitModuleNames()
                for (name in keys) {
                    // The returned module is discarded, so each call is made only for the side
                    // effect of getModule on every name from getEagerInitModuleNames.
                    modules.getModule(name)
                }
                Trace.endSection()
            }
            2 -> {
                val instanceManager = target as InstanceManager
                instanceManager.pendingContext?.let { context ->
                    instanceManager.setupContext(context)
                    // Clearing pendingContext after setup makes a second run of this task do
                    // nothing for the same context.
                    instanceManager.pendingContext = null
                }
            }
            3 -> {
                val inspectorTarget = target as InspectorTarget
                // instanceRef is read through get(), which may return null; in that case nothing
                // is refreshed.
                val manager = inspectorTarget.instanceRef.get() as InstanceManager?
                if (manager != null) {
                    manager.devSupport.refresh()
                }
            }
            4 -> ScheduledUpdate.execute(target as ScheduledUpdate)
            5 -> {
                val view = target as OverlayView
                // The pending attach marker is cleared first, so it ends up empty even when no
                // container is found.
                view.pendingAttach = null
                var parent = view.parent
                var rootView: ViewGroup? = null
                // First pass: the nearest ancestor whose class name equals the screen class name
                // wins; names are compared as strings, so a subclass does not match.
                while (parent != null) {
                    if (parent.javaClass.name == "com.swmansion.rnscreens.Screen") {
                        // If the matching ancestor is not a ViewGroup, rootView stays null and the
                        // second pass still runs.
                        rootView = parent as? ViewGroup
                        break
                    }
                    parent = parent.parent
                }
                // Second pass, run only when the first found nothing: the nearest root view
                // ancestor, matched the same way.
                if (rootView == null) {
                    parent = view.parent
                    while (parent != null) {
                        if (parent.javaClass.name == "com.facebook.react.ReactRootView") {
                            rootView = parent as? ViewGroup
                            break
                        }
                        parent = parent.parent
                    }
                    // The last fallback is the direct parent when it is a ViewGroup; a view with
                    // no parent ends with a null container.
                    if (rootView == null) {
                        val p = view.parent
                        if (p is ViewGroup) {
                            rootView = p
                        }
                    }
                }
                val root = rootView
                view.container = root
                // Each resolution adds one to the chosen group's counter, creating the counter on
                // first use; two overlays resolving to the same screen raise its count by two. A
                // null root touches no counter.
                root?.let { group ->
                    ContainerRegistry.counters.getOrPut(group) { ContainerCounter() }.count++
                }
                // Called even when container is null, so the view handles both the found and
                // not-found cases.
                view.onContainerResolved()
            }
            6 -> {
                // The container is read through a reference whose get() can return null; a missing
                // container means nothing is removed and no id is reset.
                val parent = ((target as ViewGroupCleaner).containerRef).get() as ViewGroup?
                if (parent != null) {
                    parent.removeAllViews()
                    parent.setId(View.NO_ID)
                }
            }
            7 -> {
                val task = target as LazyInitializer
                // The initialized check and initialize() run under the lock on task, so code
                // synchronizing on the same object cannot start a second initialization between
                // the check and the call.
                synchronized(task) {
                    if (!task.initialized) {
                        task.initialize()
                    }
                }
            }
            8 -> (target as CryptoResult).show()
            9 -> (target as PostedUpdater).update()
            10 -> PostedAction.perform(target as PostedAction)
            11 -> (target as LayoutContainer).refreshLayout()
            // A null target or a null screen skips bringToFront without raising an error.
            12 -> (target as ScreenHost?)?.getScreen()?.bringToFront()
            13 -> {
                val sideSheetData = target as SettleTracker
                sideSheetData.posted = false
                val behavior = sideSheetData.behavior as SideSheetBehavior<*>
                val viewRef = behavior.i
                // While i is non-null and reports that settling should continue, this continues
                // toward targetState; otherwise s is called with targetState only when h equals 2,
                // and any other h leaves things unchanged.
                if (viewRef != null && viewRef.shouldContinueSettling()) {
                    sideSheetData.continueSettling(sideSheetData.targetState)
                } else if (behavior.h == 2) {
                    behavior.s(sideSheetData.targetState)
                }
            }
            15 -> {
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                // Listeners are told about the destruction while the surface is not yet released;
                // none are called when there is no surface.
                surface?.let {
                    for (callback in holder.listeners) {
                        callback.onVideoSurfaceDestroyed(it)
                    }
                }
                holder.surfaceTexture?.release()
                surface?.release()
                // The fields are nulled after release, so running this branch again finds nothing
                // to notify or release.
                holder.surfaceTexture = null
                holder.surface = null
            }
            16 -> (target as BatchUpdater).dispatchUpdate()
            17 -> (target as FrameCallbackTarget).dispatch()
            18 -> SurfaceMountingManager.a(target as SurfaceMountingManager)
            19 -> {
                val error = target as ErrorOverlay
                val parent = error.view.parent
                // A view that is already detached, or whose parent is not a ViewGroup, is left as
                // it is.
                if (parent is ViewGroup) {
                    parent.removeView(error.view)
                }
            }
            20 -> (target as MenuHandler).close()
            21 -> {
                val layout = target as PendingLayout
                if (layout.isPending) {
                    layout.flush()
                }
            }
            22 -> (target as LayoutNodeSource).invalidate()
            23 -> com.ironsource.Tb.b(target as com.ironsource.Tb)
            24 -> (target as TextInputLayout).e.requestLayout()
            25 -> {
                val viewTarget = target as TextInputController
                val gateway = viewTarget.gateway
                viewTarget.pendingFlush = null
                val queue = viewTarget.commandQueue
                val inputView = viewTarget.view

                // When this view has lost focus to another text editor in the same window, the
                // queued commands are dropped without any keyboard or input call.
                if (!inputView.isFocused && inputView.rootView.findFocus()?.onCheckIsTextEditor() == true) {
                    queue.clear()
                } else {
                    // Null flags mean no command in the batch touched them; folding the queue this
                    // way applies only the batch's net effect.
                    var restartInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    // The first two commands set both flags; the last two only change the keyboard
                    // state, unless input was stopped earlier in the same batch.
                    for (i in 0 until queue.size) {
                        val command = queue.content[i] as InputCommand
                        when (command.ordinal) {
                            0 -> {
                                showKeyboard = true
                                restartInput = true
                            }
                            1 -> {
                                showKeyboard = false
                                restartInput = false
                            }
                            2, 3 -> {
                                // Example: stop followed by a show command leaves restartInput
                                // false, so the show is ignored and the keyboard is hidden; start
                                // followed by a show or hide command leaves restartInput true and
                                // lets that command set showKeyboard by whether it equals
                                // ShowKeyboard.
                                if (restartInput != false) {
                                    showKeyboard = command == InputCommand.ShowKeyboard
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    queue.clear()
                    // A restart from a start command happens before the keyboard is shown or
                    // hidden; a batch holding only show or hide commands restarts nothing.
                    if (restartInput == true) {
                        val ime = gateway.imm.value
                        val view = gateway.view
                        ime.restartInput(view)
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            (gateway.keyboardController.holder as Holder).show()
                        } else {
                            (gateway.keyboardController.holder as Holder).hide()
                        }
                    }
                    // After a stop, input is restarted only once the keyboard has been hidden, the
                    // reverse of the start order above.
                    if (restartInput == false) {
                        val ime = gateway.imm.value
                        val view = gateway.view
                        ime.restartInput(view)
                    }
                }
            }
            26 -> {
                val loader = target as PurchaseTracker
                // isWaitingForPurchases stays true for the whole query and is reset at the end,
                // including after any caught failure.
                loader.isWaitingForPurchases = true
                try {
                    // The reflective method is looked up and made accessible once, then cached on
                    // the loader for later runs.
                    if (loader.purchasesMethod == null) {
                        loader.purchasesMethod = PurchaseTracker.MethodLookup.find(PurchaseTracker.methodLookup, PurchaseTracker.billingServiceClass)
                        loader.purchasesMethod!!.setAccessible(true)
                    }

                    val helper = loader.purchasesMethod!!
                    val obj = loader.billingService
                    // The package name comes from the application's e field, which must be
                    // non-null or the !! throws, and the catch below absorbs that.
                    val args = arrayOf<Any?>(3, (loader.application as com.onesignal.core.internal.application.impl.a).e!!.packageName, "inapp", null)
                    val ownedProducts = helper.invoke(obj, *args) as Bundle

                    // Any non-zero response code skips processing, while the waiting flag is still
                    // reset below.
                    if (ownedProducts.getInt("RESPONSE_CODE") == 0) {
                        val tokens = ArrayList<String>()
                        val tokensData = ArrayList<String>()
                        val itemList = ownedProducts.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                        val datas = ownedProducts.getStringArrayList("INAPP_PURCHASE_DATA_LIST")!!

                        // Items and data are paired by index, so a missing or shorter item list
                        // throws, and the catch below absorbs that.
                        for (i in datas.indices) {
                            val data = datas[i]
                            val item = itemList!![i]
                            val token = JSONObject(data).getString("purchaseToken")

                            // A token is kept only when it is neither in purchaseTokens nor
                            // already taken in this batch. Example: data with tokens A, A, B,
                            // where A is already known, yields one entry, B, together with its
                            // item.
                            if (!loader.purchaseTokens.contains(token) && !tokensData.contains(token)) {
                                tokensData.add(token)
                                tokens.add(item)
                            }
                        }

                        // Non-empty data whose tokens are all already known sends nothing and
                        // changes no flag; only an empty data list records that there are no
                        // existing purchases.
                        if (tokens.size > 0) {
                            loader.sendPurchases(tokens, tokensData)
                        } else if (datas.size == 0) {
                            loader.hasExistingPurchases = false
                            (loader.preferences as PreferencesStoreImpl).saveBool(false, "GTPlayerPurchases", "ExistingPurchases")
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                loader.isWaitingForPurchases = false
            }
            27 -> (target as DelayedAction).perform()
            28 -> UnityAdsImplementation.b(target as InternalLoadListener)
            else -> {
                // A null target does nothing, and a FocusableEditText gets focusInput() instead of
                // the plain requestFocus().
                val editText = target as EditText?
                if (editText is FocusableEditText) {
                    editText.focusInput()
                } else {
                    editText?.requestFocus()
                }
            }
        }
    }
}
