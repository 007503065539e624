/*
 * Assembles the list of effect handlers for a flow view model. Built-in handlers are created
 * against the view model's coroutine scope and the services carried in the args. Optional
 * caller-supplied handler functions are wrapped as EffectHandler instances and placed ahead of the
 * built-in ones. Handlers that need the activity or the listener get lambdas that read the view
 * model's value each time they run, not a copy taken here.
 */
package com.selnodex.ui.internal.ui

import androidx.lifecycle.viewModelScope
import com.selnodex.ui.internal.store.AnalyticsEffectHandler
import com.selnodex.ui.internal.store.ConfigEffectHandler
import com.selnodex.ui.internal.store.DataLoadingEffectHandler
import com.selnodex.ui.internal.store.EffectHandler
import com.selnodex.ui.internal.store.EventDispatcherEffectHandler
import com.selnodex.ui.internal.store.FocusLossVerifier
import com.selnodex.ui.internal.store.JsEffectHandler
import com.selnodex.ui.internal.store.ListenerEffectHandler
import com.selnodex.ui.internal.store.ObserverModeEffectHandler
import com.selnodex.ui.internal.store.PurchaseEffectHandler
import com.selnodex.ui.internal.store.TimerCallbackScheduler
import com.selnodex.ui.internal.store.TimerEffectHandler

internal fun buildEffectHandlers(
    vm: FlowViewModel,
    args: FlowViewModelArgs,
): List<EffectHandler> {
    val viewModelScope = vm.viewModelScope
    val builtInHandlers: List<EffectHandler> = listOf(
        JsEffectHandler(viewModelScope, args.stateHandler),
        PurchaseEffectHandler(viewModelScope, args.flowKey, { vm.activityProvider?.invoke() }, { vm.contextAwareListener }),
        ObserverModeEffectHandler(viewModelScope, args.flowKey),
        DataLoadingEffectHandler(viewModelScope, args.flowKey, args.mediaFetchService),
        ListenerEffectHandler { vm.contextAwareListener },
        EventDispatcherEffectHandler(vm.eventDispatcher),
        ConfigEffectHandler(args.textResolver),
        AnalyticsEffectHandler(args.flowKey),
        TimerEffectHandler(args.cacheRepository),
        TimerCallbackScheduler(viewModelScope),
        FocusLossVerifier(viewModelScope),
    )
    // Without a factory the extras list is empty, so only the eleven built-in handlers are
    // returned.
    val extraHandlers = args.extraEffectHandlerFactory?.invoke(viewModelScope)
        ?.map { fn -> EffectHandler { effect, dispatch -> fn(effect, dispatch) } }
        ?: emptyList()
    // Extra handlers come before the built-in ones
    return extraHandlers + builtInHandlers
}
