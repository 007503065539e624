/*
 * Runs a floating game overlay as a Service that draws Compose windows through WindowManager while
 * the app is in the background, and removes them while it is in the foreground. Start intents
 * carry the options, which become intents for stateHolder. The current OverlayUiState in
 * stateHolder decides whether the overlay is active, where the panel sits and whether it
 * auto-hides. Panel mode adds a 1x1 probe window that holds the command handler, plus a
 * wrap-content panel clamped to the screen; three seconds after being shown it can switch to a
 * compact window pinned top-end. MainApplication drives onAppForeground and onAppBackground,
 * teardown writes the options to MMKV once a session has started, and metricsManager collection is
 * started in onStartCommand and stopped in onDestroy.
 */
package com.norrebex.gamebooster.features.overlay

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.norrebex.gamebooster.MainApplication
import com.tencent.mmkv.MMKV
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject
import unnamed.AppBackgrounded
import unnamed.AppStateListener
import unnamed.BaseService
import unnamed.ConfigApplied
import unnamed.MetricType as MonitorType
import unnamed.MultiHolder
import unnamed.NetworkRepository
import unnamed.OrientationState
import unnamed.OverlayIntent
import unnamed.OverlayLifecycleOwner
import unnamed.OverlayRootLayout
import unnamed.OverlayUiState
import unnamed.OverlayVisibility
import unnamed.SessionMetricsTickCoroutine
import unnamed.SetAutoHide
import unnamed.SetAvailableMonitorTypes
import unnamed.SetGameImage
import unnamed.SetMonitorTypes
import unnamed.SetOpacity
import unnamed.SetOrientation
import unnamed.SetPillSize
import unnamed.SetTextShownIntent
import unnamed.UpdatePosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlin.math.roundToInt

class OverlayService : BaseService() {

    companion object {
        const val ZERO = 0
    }

    // Views/Params
    lateinit var windowManager: WindowManager
    /**
     * Holds the panel's OverlayRootLayout in panel mode and the compact ComposeView in compact
     * mode, so removePanelView removes whichever one is shown. rootParams is set only in panel
     * mode, which makes clampPosition and refreshPanelLayout return early while compact.
     */
    var overlayRoot: ViewGroup? = null
    var rootParams: WindowManager.LayoutParams? = null
    /**
     * A 1x1 window that only hosts OverlayComposeCommandHandler during panel mode; its onExit is
     * what switches to compact mode.
     */
    var probeView: ComposeView? = null
    var probeParams: WindowManager.LayoutParams? = null
    var compactView: ComposeView? = null
    var compactParams: WindowManager.LayoutParams? = null
    /**
     * Tells updateOverlayMode which mode to rebuild. tearDownViews resets it, so after any
     * teardown the overlay comes back as the panel.
     */
    var compactMode = false
    /**
     * Set once onStartCommand has applied a real intent; until then tearDownViews writes nothing
     * to MMKV.
     */
    var hasStartedSession: Boolean = false

    /**
     * Reacts only to real size changes of the current panel root. For example, a panel growing
     * from 300 to 420 px wide gets clamped again, while a pure move, or a call for a root that has
     * been replaced, does nothing.
     */
    val layoutChangeListener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or_, ob ->
        val w = r - l
        val h = b - t
        val ow = or_ - ol
        val oh = ob - ot
        if (w == ow && h == oh) return@OnLayoutChangeListener
        if (overlayRoot !== v) return@OnLayoutChangeListener
        clampPosition()
    }

    // Ui State
    val compactState = mutableStateOf<Any?>(null)

    val lifecycleOwner = OverlayLifecycleOwner()
    val metricsManager: NetworkRepository by lazy { NetworkRepository() }
    /**
     * Source of OverlayUiState: methods read its secondary value as a StateFlow and cast it, and
     * changes go in through dispatchIntent.
     */
    val stateHolder = MultiHolder(27, 0.toByte())

    /**
     * Read when the panel is built, so a new name from a start intent shows after the next
     * showPanelMode.
     */
    var gameName: String = ""

    // Helper Functions
    fun clampPosition() {
        // Needs an attached root with nonzero size. The stored position is clamped to 0..screen
        // size minus view size, and any correction goes back to stateHolder and to the window
        // params. Example: screen 1080 wide, panel 300 wide, stored x 900 gives maxX 780, so x
        // becomes 780; a panel wider than the screen gets maxX 0.
        val view = overlayRoot?.takeIf { it.parent != null } ?: return
        val p = rootParams ?: return
        val w = view.width.takeIf { it != ZERO } ?: return
        val h = view.height.takeIf { it != ZERO } ?: return
        val s = (stateHolder.secondary as StateFlow<*>).value as OverlayUiState
        val maxX = (getScreenWidth() - w).coerceAtLeast(ZERO)
        val maxY = ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) windowManager.currentWindowMetrics.bounds.height() else @Suppress("DEPRECATION") windowManager.defaultDisplay.height) - h).coerceAtLeast(ZERO)
        val nx = s.positionX.coerceIn(ZERO, maxX)
        val ny = s.positionY.coerceIn(ZERO, maxY)
        if (nx != s.positionX || ny != s.positionY) {
            // Keeps state in step, so the next showPanelMode places the panel at the clamped spot.
            stateHolder.dispatchIntent(UpdatePosition(posX = nx, posY = ny))
        }

        if (p.x != nx || p.y != ny) {
            p.x = nx; p.y = ny
            windowManager.updateViewLayout(view, p)
        }
    }

    /**
     * On API 30+ this is the width of the current window metrics bounds, which include system bar
     * areas; older releases use the deprecated display width.
     */
    fun getScreenWidth(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.currentWindowMetrics.bounds.width()
        }
        @Suppress("DEPRECATION")
        return windowManager.defaultDisplay.width
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper after the delay posted by scheduleAutoHide; switching to compact
     * removes the panel and probe windows.
     */
    val autoHideTask = Runnable { showCompactMode() }
    /**
     * Removes any pending run first, so a new call pushes the switch back by a full 3 seconds
     * instead of leaving two posts pending.
     */
    fun restartAutoHide() { mainHandler.removeCallbacks(autoHideTask); scheduleAutoHide() }
    fun scheduleAutoHide() {
        // No auto-hide is scheduled while already compact, hidden or being interacted with, nor
        // when the start options turned auto-hide off.
        if (compactMode) return; val s = (stateHolder.secondary as StateFlow<*>).value as OverlayUiState
        if (s.visibility == OverlayVisibility.HIDDEN || s.isInteracting || !s.autoHide) return
        mainHandler.postDelayed(autoHideTask, 3000L)
    }

    /**
     * Removes compactView only if it is attached; the compact window built by showCompactMode is
     * held in overlayRoot and goes through removePanelView.
     */
    fun removeCompactView() {
        compactState.value = null
        compactView?.takeIf { it.parent != null }?.let { windowManager.removeView(it) }
        compactView = null; compactParams = null
    }

    /**
     * Detaches the size listener before removal, so a late layout of the old root cannot clamp it.
     * A null parent means the view is not attached, so removeView is skipped.
     */
    fun removePanelView() {
        overlayRoot?.let { v -> v.removeOnLayoutChangeListener(layoutChangeListener); if (v.parent != null) windowManager.removeView(v) }
        overlayRoot = null; rootParams = null
    }

    fun removeProbeView() {
        probeView?.takeIf { it.parent != null }?.let { windowManager.removeView(it) }
        probeView = null; probeParams = null
    }

    /**
     * Removes every overlay window and cancels a pending auto-hide. It is called on foreground, on
     * inactive state, on task removal and in onDestroy.
     */
    fun tearDownViews() {
        mainHandler.removeCallbacks(autoHideTask)
        removeCompactView()
        removePanelView()
        removeProbeView()
        compactMode = false
        if (hasStartedSession) {
            writeConfigToMMKV()
        }
    }

    /**
     * DisposeOnDetachedFromWindow ends the composition when the window manager removes the view. A
     * Service is not a lifecycle owner, and ComposeView needs view-tree lifecycle and saved-state
     * owners when it is attached, so the service's OverlayLifecycleOwner is set on each view.
     */
    fun createComposeView(content: @Composable () -> Unit) = ComposeView(this).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setViewTreeLifecycleOwner(lifecycleOwner)
        setViewTreeSavedStateRegistryOwner(lifecycleOwner)
        setContent(content)
    }

    /**
     * Updates maxWidth to the current screen width and relays out the panel, for when the width
     * may have changed. Returns at once in compact mode or when no panel is attached.
     */
    fun refreshPanelLayout() {
        val root = overlayRoot?.takeIf { it.parent != null } ?: return
        val p = rootParams ?: return
        (root as? OverlayRootLayout)?.let { it.maxWidth = getScreenWidth() }
        root.requestLayout(); windowManager.updateViewLayout(root, p)
        // This repeats after the next layout pass, so the clamp uses the size measured with the
        // new maxWidth, unless the root was removed meanwhile.
        root.post { if (root.parent == null) return@post; (root as? OverlayRootLayout)?.let { it.maxWidth = getScreenWidth() }; root.requestLayout(); windowManager.updateViewLayout(root, p); clampPosition() }
    }

    // MMKV
    fun writeConfigToMMKV() {
        // MMKV is initialized on every call under filesDir/mmkv before defaultMMKV is used. Two
        // JSON strings are stored: flat analytics flags and a versioned state snapshot. Example:
        // monitorTypes [PING, RAM] gives ping_enabled and ram_enabled true, and pills PING and RAM
        // true, with the other pill flags false.
        val mmkvRootDir = applicationContext.filesDir.absolutePath + "/mmkv"
        MMKV.initialize(applicationContext, mmkvRootDir)
        val mmkv = MMKV.defaultMMKV()
        val overlayState = (stateHolder.secondary as StateFlow<*>).value as OverlayUiState
        val monitored = overlayState.monitorTypes

        val analyticsJson = JSONObject()
        analyticsJson.put("overlay_enabled",
            overlayState.active)
        analyticsJson.put("wifi_distance_enabled",
            monitored.contains(MonitorType.CONNECTION_DISTANCE))
        analyticsJson.put("ping_enabled",
            monitored.contains(MonitorType.PING))
        analyticsJson.put("ram_enabled",
            monitored.contains(MonitorType.RAM))
        analyticsJson.put("battery_enabled",
            monitored.contains(MonitorType.BATTERY))
        analyticsJson.put("phone_temperature_enabled",
            monitored.contains(MonitorType.TEMPERATURE))
        analyticsJson.put("cpu_usage_enabled",
            monitored.contains(MonitorType.CPU))
        analyticsJson.put("network_monitor_enabled",
            overlayState.notifyMe)

        val analyticsJsonString = analyticsJson.toString()

        mmkv.encode("overlay_analytics_pending_config", analyticsJsonString)
        Log.d("OverlayService", "writeConfigToMMKV: analytics — $analyticsJsonString")


        // Orientation is stored by enum name, and pills holds one boolean per MonitorType listed
        // here.
        val stateJson = JSONObject().apply {
            put("schema_version", 1)
            put("active", overlayState.active)
            put("autoHide", overlayState.autoHide)
            put("notifyMe", overlayState.notifyMe)
            put("opacityValue", overlayState.opacityValue)
            put("overlapSizeValue", overlayState.overlapSizeValue)
            put("orientationState", overlayState.orientationState.name)
            put("pills", JSONObject().apply {
                put("CONNECTION_DISTANCE", monitored.contains(MonitorType.CONNECTION_DISTANCE))
                put("PING", monitored.contains(MonitorType.PING))
                put("RAM", monitored.contains(MonitorType.RAM))
                put("BATTERY", monitored.contains(MonitorType.BATTERY))
                put("TEMPERATURE", monitored.contains(MonitorType.TEMPERATURE))
                put("CPU", monitored.contains(MonitorType.CPU))
            })
        }
        val stateJsonString = stateJson.toString()
        mmkv.encode("overlay_pending_state_sync", stateJsonString)
        Log.d("OverlayService", "writeConfigToMMKV: state sync — $stateJsonString")
    }

    // Mode Management
    fun showCompactMode() {
        // Rebuilds from scratch: all windows are removed and any pending auto-hide is cancelled,
        // then one window is pinned to the top-end corner, 8 dp down. Its width is 399 dp capped
        // at the screen width; for example, density 2.0 gives 798 px, which is cut to 720 on a 720
        // px screen.
        compactMode = true
        removeCompactView()
        mainHandler.removeCallbacks(autoHideTask)
        removeCompactView()
        removePanelView()
        removeProbeView()
        val params = WindowManager.LayoutParams(
            min((399 * resources.displayMetrics.density).roundToInt(), getScreenWidth()),
            WindowManager.LayoutParams.WRAP_CONTENT,
            2038, 40, -3
        ).apply { gravity = Gravity.TOP or Gravity.END; x = 0; y = (8 * resources.displayMetrics.density).roundToInt() }
        // Here onExit does nothing, and the view gets no stored params.
        val view = createComposeView { OverlayCompact(compactState); OverlayComposeCommandHandler(this, stateHolder, onExit = { } ) }
        overlayRoot = view
        windowManager.addView(view, params)
    }

    /**
     * The probe window is added first, then the old panel is replaced by a new one at the stored
     * position, with maxWidth set to the screen width. scheduleAutoHide then arms the switch to
     * compact mode unless the state rules it out.
     */
    fun showPanelMode() {
        compactMode = false
        removeCompactView()
        removeProbeView()
        val pp = WindowManager.LayoutParams(1, 1, 2038, 56, -3)
        val pv = createComposeView { OverlayComposeCommandHandler(this, stateHolder, onExit = { showCompactMode() }) }
        probeParams = pp; probeView = pv; windowManager.addView(pv, pp)
        removePanelView()
        val op = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            2038, 808, -3
        ).apply { gravity = Gravity.TOP or Gravity.START; val s = (stateHolder.secondary as StateFlow<*>).value as OverlayUiState; x = s.positionX; y = s.positionY }
        val rv = createComposeView { OverlayComposeRoot(stateHolder, compactState, {}, gameName) }
        val root = OverlayRootLayout(this).apply {
            maxWidth = Int.MAX_VALUE
            maxWidth = getScreenWidth()
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            addView(rv)
        }
        rootParams = op; overlayRoot = root; windowManager.addView(root, op)
        // Added after addView, so later size changes re-clamp the panel.
        root.addOnLayoutChangeListener(layoutChangeListener)
        // This runs after the first layout so the clamp sees real width and height. A root that was
        // removed meanwhile (app foregrounded, service stopped) is left alone.
        root.post { if (root.parent == null) return@post; root.requestLayout(); windowManager.updateViewLayout(root, op); clampPosition() }
        scheduleAutoHide()
    }

    // Lifecycle
    override fun onCreate() {
        // The saved-state controller is attached and restored with no saved bundle before the
        // registry is raised to RESUMED. This way the owner is ready before any ComposeView is
        // attached to it.
        super.onCreate()
        val savedStateController = lifecycleOwner.savedStateController
        savedStateController.performAttach()
        savedStateController.performRestore(null)
        val registry = lifecycleOwner.lifecycleRegistry
        registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.STARTED
        registry.currentState = Lifecycle.State.RESUMED
        // Must be set before any show or teardown method uses it.
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Registered before the foreground check, so a later move to the background still brings
        // the overlay up.
        MainApplication.overlayListeners.add(appStateListener)
        if (MainApplication.isInForeground) {
            tearDownViews()
            return
        }
        // The app is already in the background here, so the overlay is built for the current
        // state.
        stateHolder.dispatchIntent(AppBackgrounded)
        updateOverlayMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("OverlayService", "onDestroy: stopping service")
        // Views are removed and options written first. Then every metric job is cancelled and the
        // battery receiver is unregistered if it is marked registered, with an
        // IllegalArgumentException from unregistering caught. The ping timeout is also cancelled
        // and history cleared before the listener is removed and the lifecycle ends as DESTROYED.
        tearDownViews()

        // Stop all metric collection and release its resources
        val manager = metricsManager
        val sessionActive = manager.sessionStatsJob?.isActive
        val jobNames = manager.jobs.keys.map { it.name }
        Log.d("OverlayMetricsManager", "stopAll: cancelling sessionStatsJob=$sessionActive jobs=$jobNames")
        manager.sessionStatsJob?.cancel(null)
        manager.sessionStatsJob = null
        for (job in manager.jobs.values) {
            job.cancel(null)
        }
        manager.jobs.clear()
        try {
            val context = manager.contextRef?.get()
            if (context != null) {
                val receiver = manager.batteryReceiver
                if (receiver != null && receiver.registered) {
                    context.unregisterReceiver(receiver)
                    receiver.registered = false
                }
            }
        } catch (e: IllegalArgumentException) {
            e.stackTrace
        }
        manager.batteryReceiver = null
        val pollingTask = manager.metricsCollector
        if (pollingTask != null) {
            pollingTask.job?.cancel(null)
            pollingTask.job = null
            pollingTask.lastValue = null
        }
        manager.metricsCollector = null
        val jobHolder = manager.pingTracker
        jobHolder.timeoutJob?.cancel(null)
        jobHolder.timeoutJob = null
        // historyByType is only cleared under manager.lock.
        synchronized(manager.lock) {
            manager.historyByType.clear()
        }
        manager.lastSignature = null
        NetworkRepository.resetShared()
        Log.d("OverlayMetricsManager", "stopAll: done")

        MainApplication.overlayListeners.remove(appStateListener)
        val registry = lifecycleOwner.lifecycleRegistry
        registry.currentState = Lifecycle.State.DESTROYED
        Log.d("OverlayService", "onDestroy: done")
    }

    /**
     * Though declared below onCreate, it is initialized at construction, so it already exists when
     * onCreate adds it.
     */
    val appStateListener = AppStateListener(this)

    // Argument handling
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Names that are not MonitorType or OrientationState constants are dropped through
        // runCatching. Missing extras fall back to defaults: opacity 25, clamped to 0..100;
        // auto-hide and notify on; orientation AUTO; empty strings for names.
        if (intent != null) {

            val monitorTypesNames = intent.getStringArrayListExtra("MONITOR_TYPES") ?: listOf()
            val monitorTypes = monitorTypesNames.mapNotNull { name -> kotlin.runCatching { MonitorType.valueOf(name) }.getOrNull() }

            val availableMonitorTypesNames = intent.getStringArrayListExtra("AVAILABLE_MONITOR_TYPES") ?: listOf()
            val availablePills = availableMonitorTypesNames.mapNotNull { name -> kotlin.runCatching { MonitorType.valueOf(name) }.getOrNull() }

            val opacity = intent.getIntExtra("PILL_OPACITY", 25).coerceIn(ZERO, 100)

            val rawSize = intent.getIntExtra("PILL_SIZE", 100)
            // Values within 80..200 are kept; others are scaled by 100/11 and clamped. For
            // example, 10 gives 90.9, rounded to 91; 5 gives 45, raised to 80; 300 gives 2727, cut
            // to 200.
            val size = if (rawSize in 80..200) rawSize else (rawSize / 11f * 100f).roundToInt().coerceIn(80, 200)
            val orientationStr = intent.getStringExtra("ORIENTATION_STATE")
            val orientationState = orientationStr?.let { runCatching { OrientationState.valueOf(it) }.getOrNull() } ?: OrientationState.AUTO
            val autoHide = intent.getBooleanExtra("AUTO_HIDE", true)
            val notifyMe = intent.getBooleanExtra("NOTIFY_ME", true)

            val gameName = intent.getStringExtra("GAME_NAME") ?: ""
            this.gameName = gameName
            metricsManager.primaryProtocol = intent.getStringExtra("PRIMARY_PROTOCOL") ?: ""
            stateHolder.dispatchIntent(SetMonitorTypes(monitorTypes))
            stateHolder.dispatchIntent(SetAvailableMonitorTypes(availablePills))
            stateHolder.dispatchIntent(SetOpacity(opacity))
            stateHolder.dispatchIntent(SetPillSize(size))
            stateHolder.dispatchIntent(ConfigApplied())
            stateHolder.dispatchIntent(SetAutoHide(autoHide))
            stateHolder.dispatchIntent(SetTextShownIntent(notifyMe))
            stateHolder.dispatchIntent(SetOrientation(orientationState))
            stateHolder.dispatchIntent(SetGameImage(intent.getStringExtra("GAME_IMAGE") ?: ""))
            hasStartedSession = true


            // Start metrics monitoring
            val enabledTypes = ((stateHolder.secondary as StateFlow<*>).value as OverlayUiState).enabledMonitorTypes()
            // startMetrics is called with the types the new state enables, then with all seven
            // listed types.
            metricsManager.startMetrics(enabledTypes, this)
            val fullMonitorList = listOf(
                MonitorType.PING,
                MonitorType.CONNECTION_DISTANCE,
                MonitorType.CONNECTION_HEALTH,
                MonitorType.RAM,
                MonitorType.CPU,
                MonitorType.BATTERY,
                MonitorType.TEMPERATURE
            )
            metricsManager.startMetrics(fullMonitorList, this)
            Log.d("OverlayService", "onStartCommand: calling startSessionMetrics()")
            val manager = metricsManager
            Log.d("OverlayMetricsManager", "startSessionMetrics: starting session stats loop")
            // A previous session loop is cancelled before a new one is launched on the manager's
            // scope, so repeated start commands keep one loop.
            manager.sessionStatsJob?.cancel(null)
            manager.sessionStatsJob = manager.scope.launch(block = SessionMetricsTickCoroutine(manager, null))

        } else {
            // START_STICKY lets the system restart the service with a null intent; the state held
            // so far is then used as it is.
            SentryLogcatAdapter.w("OverlayService", "onStartCommand: null intent, reusing existing state")
        }
        // As in onCreate, the overlay is built only while the app is in the background.
        if (!MainApplication.isInForeground) updateOverlayMode()
        return Service.START_STICKY
    }

    // Foreground / background
    /**
     * MainApplication sets the app-state intent here just before it calls onAppBackground, which
     * applies it.
     */
    val overlayState = AtomicReference<OverlayIntent>(AppBackgrounded)

    /** While the app is in the foreground no overlay is shown, as in onCreate. */
    fun onAppForeground() {
        tearDownViews()
    }

    /** Once the app is backgrounded the overlay appears, as in onCreate. */
    fun onAppBackground() {
        // The intent is AppBackgrounded unless MainApplication stored another one before this
        // call.
        stateHolder.dispatchIntent(overlayState.get())
        updateOverlayMode()
    }

    /**
     * An inactive state removes every window. Otherwise the current mode is rebuilt, and since
     * each show method removes old windows first, repeated calls do not stack windows.
     */
    fun updateOverlayMode() {
        if (!((stateHolder.secondary as StateFlow<*>).value as OverlayUiState).active) {
            tearDownViews()
            return
        }
        if (compactMode) showCompactMode()
        else showPanelMode()
    }


    /**
     * Swiping the app from recents removes the overlay and stops the service. onDestroy then runs
     * tearDownViews again, which finds no views left but writes the config once more after a
     * session.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("OverlayService", "onTaskRemoved: app removed from recents — stopping overlay service")
        tearDownViews()
        stopSelf()
    }
}
