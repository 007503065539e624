/*
 * Sets up the app process: it records the Sentry application onCreate span around startup, starts
 * one Koin container, registers its own activity callbacks and builds a cached list of lifecycle
 * listeners from the module packages. createReactHost loads the React Native runtime once through
 * initReleaseType, then builds one shared ReactHostImpl and returns it on every call. Activity
 * start and stop callbacks keep a count that drives the static foreground flag and the registered
 * overlay services, and stops caused by configuration changes are ignored. onConfigurationChanged
 * passes each new configuration to the same cached listener list.
 */
package com.norrebex.gamebooster

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import com.norrebex.gamebooster.features.overlay.OverlayService
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.runtime.ReactHostImpl
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.sentry.android.core.performance.AppStartMetrics
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import org.koin.core.error.KoinApplicationAlreadyStartedException
import unnamed.AppReactHostDelegate
import unnamed.AppReactNativeHost
import unnamed.ApplicationComponent
import unnamed.AppBackgrounded as BackgroundState
import unnamed.InstanceEventListener
import unnamed.KoinContext
import unnamed.ActionDispatcher as KoinDeclaration
import unnamed.KoinSetup
import unnamed.LifecycleListenerCache
import unnamed.ModulePackages
import unnamed.AppStateListener as OverlayListener
import unnamed.ReactHostProvider
import unnamed.ReactNativeRuntime
import unnamed.ReleaseLevel
import unnamed.ReleaseLevelConfig
import unnamed.WrappedReactNativeHost

class MainApplication : Application(), ReactHostProvider, ApplicationComponent, Application.ActivityLifecycleCallbacks {
  val reactNativeHost: WrappedReactNativeHost = WrappedReactNativeHost(this, AppReactNativeHost(this))

  private var initialized = false

  private var startedActivityCount = 0
  /**
   * Holds the value from the last stopped activity. On rotation, the stop sets it true and the
   * count goes from 1 to 0 with no background event. The new activity's start then takes the count
   * from 0 to 1 with no foreground event.
   */
  private var isChangingConfigurations = false

  companion object {
    /**
     * Updated by lifecycle. True while at least one activity is started.
     */
    @Volatile
    var isInForeground: Boolean = false
      private set
    /**
     * A copy-on-write set, so listeners can be added or removed while a callback is going through
     * them, and a listener added twice is kept once.
     */
    val overlayListeners: CopyOnWriteArraySet<OverlayListener> = CopyOnWriteArraySet()
  }

  override fun onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lcom/norrebex/gamebooster/MainApplication;->onCreate()V")
    DexBridge.appClassOnCreateBefore(this)

    // Start of the application onCreate span for app start metrics.
    val startUptimeMillis = SystemClock.uptimeMillis()
    val appStartMetrics = AppStartMetrics.getInstance()
    val onCreateSpan = appStartMetrics.applicationOnCreateTimeSpan
    // A start of 0 means no earlier code set this span, so the start time and the foreground check
    // are registered only on the first pass.
    if (onCreateSpan.startUptimeMs == 0L) {
      onCreateSpan.setStartedAt(startUptimeMillis)
      appStartMetrics.registerApplicationForegroundCheck(this)
    }

    super<Application>.onCreate()

    // The check outside the lock is the fast path. The check inside the lock throws if another
    // thread started Koin in between.
    if (KoinContext.koin == null) {
      val declaration = KoinDeclaration(this, 0)
      synchronized(KoinContext) {
        val koinSetup = KoinSetup()
        if (KoinContext.koin != null) {
          throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        }
        // The global is set before the declaration runs and before eager instances are created, so
        // code running in those steps can already reach it.
        KoinContext.koin = koinSetup.koin
        declaration.invoke(koinSetup)
        koinSetup.koin.createEagerInstances()
      }
    }

    registerActivityLifecycleCallbacks(this)

    // The list is built from every module package only when no cached list exists.
    // onConfigurationChanged shares this cache.
    var lifecycleListeners = LifecycleListenerCache.listeners
    if (lifecycleListeners == null) {
      val createdListeners = ModulePackages.packages().flatMap { it.createApplicationLifecycleListeners() }
      LifecycleListenerCache.listeners = createdListeners
      lifecycleListeners = createdListeners
    }
    // Listeners are only null-checked here.
    lifecycleListeners.forEach { it.javaClass }

    // End of the application onCreate span.
    val endUptimeMillis = SystemClock.uptimeMillis()
    val finishedSpan = AppStartMetrics.getInstance().applicationOnCreateTimeSpan
    // hasNotStopped keeps a stop time that was already recorded.
    if (finishedSpan.hasNotStopped()) {
      finishedSpan.description = MainApplication::class.java.name + ".onCreate"
      finishedSpan.setStoppedAt(endUptimeMillis)
    }
  }

  override fun createReactHost(): ReactHostImpl {
    val context = applicationContext
    initReleaseType(context)

    val host = reactNativeHost
    // The host is built only on the first call, and later calls get the instance stored in
    // ReactNativeRuntime.
    if (ReactNativeRuntime.reactHost == null) {
      val handlers = host.hostHandlers
      val useDeveloperSupport = host.useDeveloperSupport()
      val delegate = AppReactHostDelegate(WeakReference(context), host)
      val componentFactory = ComponentFactory()
      DefaultComponentsRegistry.register(componentFactory)
      // Handlers are only null-checked around host creation.
      handlers.forEach { it.javaClass }
      val reactHost = ReactHostImpl(context, delegate, componentFactory, useDeveloperSupport)
      handlers.forEach { it.javaClass }
      reactHost.u.add(InstanceEventListener(host, useDeveloperSupport, 0))
      ReactNativeRuntime.reactHost = reactHost
    }

    // The cast throws if the stored host is not a ReactHostImpl.
    return ReactNativeRuntime.reactHost as ReactHostImpl
  }

  @Synchronized
  fun initReleaseType(context: Context) {
    if (initialized) return

    val releaseLevel =
      try {
        // The input is a fixed string, so the result is STABLE whether valueOf succeeds or the
        // catch falls back.
        ReleaseLevel.valueOf("stable".uppercase(Locale.ROOT))
      } catch (e: IllegalArgumentException) {
        ReleaseLevel.STABLE
      }
    ReleaseLevelConfig.releaseLevel = releaseLevel
    // initialized is set only after loadReactNative returns, so if it throws, the next call tries
    // again.
    ReactNativeRuntime.loadReactNative(context)
    initialized = true
  }

  // --- ActivityLifecycleCallbacks — track foreground state ---

  override fun onActivityCreated(
    activity: Activity,
    savedInstanceState: Bundle?,
  ) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle,
  ) {
  }

  override fun onActivityStarted(activity: Activity) {
    startedActivityCount++
    if (startedActivityCount == 1 && !isChangingConfigurations) {
      isInForeground = true
      overlayListeners.forEach { listener -> listener.service.onAppForeground() }
    }
  }

  override fun onActivityStopped(activity: Activity) {
    isChangingConfigurations = activity.isChangingConfigurations
    // The count is decremented before the comparison. A stop from 1 to 0 that is not part of a
    // configuration change sends the background event.
    if (--startedActivityCount == 0 && !isChangingConfigurations) {
      isInForeground = false
      overlayListeners.forEach {
        val service: OverlayService = it.service
        // The overlay state is set to the background value before onAppBackground runs, so the
        // service already sees it while it handles the event.
        service.overlayState.set(BackgroundState)
        service.onAppBackground()
      }
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    var lifecycleListeners = LifecycleListenerCache.listeners
    if (lifecycleListeners == null) {
      val createdListeners = ModulePackages.packages().flatMap { it.createApplicationLifecycleListeners() }
      LifecycleListenerCache.listeners = createdListeners
      lifecycleListeners = createdListeners
    }
    // Every listener gets the new configuration.
    lifecycleListeners.forEach { it.onConfigurationChanged(newConfig) }
  }
}
