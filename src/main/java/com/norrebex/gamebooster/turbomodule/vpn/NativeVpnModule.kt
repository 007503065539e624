/*
 * Prepares and starts the app's VPN routing service from JavaScript. prepareVpn validates the
 * option map, builds a VpnSessionConfig and stores it in the SessionRepository. It then starts the
 * service at once if VpnService.prepare shows consent is already given; otherwise it opens the
 * system consent dialog through the ActivityResultDispatcher. The listener registered in init
 * forwards activity results to that dispatcher, and onPrepareResult finishes a pending request
 * from the dialog's result code. prepareVpn and stopOptimizationEngine report every failure by
 * resolving the promise with an error map of code and message, never by rejecting it.
 */
package com.norrebex.gamebooster.turbomodule.vpn

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.util.Log
import com.norrebex.gamebooster.SoftrouterService
import com.norrebex.gamebooster.turbomodule.NativeVpnSpec
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import unnamed.ActivityResultDispatcher
import unnamed.AnalysisOutcome
import unnamed.AnalysisProgress
import unnamed.OverlayPermissionCallback
import unnamed.SessionRepository
import unnamed.SoftrouterControl
import unnamed.VpnEventEmitter
import unnamed.VpnSessionConfig
import unnamed.VpnStatus

/**
 * Android implementation of the `NativeVpn` TurboModule. Thin glue:
 * parsing/field-reading lives here, the prepared VPN session is kept in
 * [SessionRepository], and the `VpnService` lifecycle calls delegate to the
 * `SoftrouterControl` / `SoftrouterService` helpers.
 */
class NativeVpnModule(
  reactContext: ReactApplicationContext,
  private val sessionRepository: SessionRepository,
) : NativeVpnSpec(reactContext) {
  /**
   * Routes the result of the VPN permission dialog back to the pending request;
   * the request is cancelled in [invalidate].
   */
  val activityResultDispatcher = ActivityResultDispatcher()

  /**
   * The listener is held in a field so that invalidate can remove the same object that init added.
   */
  private val activityEventListener: ActivityEventListener = object : BaseActivityEventListener() {
    override fun onActivityResult(
      activity: Activity?,
      requestCode: Int,
      resultCode: Int,
      data: Intent?,
    ) {
      // Every activity result delivered to this React context is forwarded together with its
      // request code, not only the VPN dialog's result.
      activityResultDispatcher.onActivityResult(requestCode, resultCode, data)
    }
  }

  init {
    instance = this
    // The listener is registered once per module instance; invalidate removes it, so a torn-down
    // module stops receiving results.
    reactContext.addActivityEventListener(activityEventListener)
  }

  override fun invalidate() {
    // The pending request is cancelled before the listener is removed, so the dispatcher is told
    // about the teardown while the module is still wired up.
    activityResultDispatcher.cancel(VPN_PERMISSION_REQUEST_CODE)
    reactApplicationContext.removeActivityEventListener(activityEventListener)
    // This is an identity check, so tearing down an older module cannot clear a newer module's
    // registration.
    if (instance === this) {
      instance = null
    }
    super.invalidate()
  }

  override fun prepareVpn(options: ReadableMap, promise: Promise) {
    // Every option except `proxyRules` is required; reject calls that omit one.
    val requiredKeys = listOf(
      "finalServer",
      "regionId",
      "continent",
      "pingType",
      "pingExperiments",
      "pingPackets",
      "simultaneousPing",
      "appId",
      "rateLimitPercent",
      "tcpRoutes",
      "udpRoutes",
      "launcherRulesEnabled",
      "allowMultiBridgeRoute",
      "dnsServers",
      "packages",
    )
    // The loop stops at the first missing or null key, so the message names only one key. For
    // example, options lacking both appId and packages report "Missing required option: appId."
    // because appId comes first in the list.
    for (key in requiredKeys) {
      if (!options.hasKey(key) || options.isNull(key)) {
        promise.resolve(
          Arguments.createMap().apply {
            putMap(
              "error",
              Arguments.createMap().apply {
                putString("code", "VPN_PREPARE_INVALID_OPTIONS")
                putString("message", "Missing required option: $key.")
              },
            )
          },
        )
        return
      }
    }

    // Numbers are read as doubles and truncated with toInt only when the config is built. For
    // example, 3.9 becomes 3.
    val finalServer = options.getDouble("finalServer")
    val regionId = options.getDouble("regionId")
    val continent = options.getDouble("continent")
    val pingType = options.getDouble("pingType")
    val pingExperiments = options.getDouble("pingExperiments")
    val pingPackets = options.getDouble("pingPackets")
    val simultaneousPing = options.getDouble("simultaneousPing")
    val appId = options.getDouble("appId")
    // These not-null assertions rely on the loop above having already rejected absent and null
    // values.
    val packagesArray = options.getArray("packages")!!
    val dnsServers = options.getString("dnsServers")!!
    val launcherRulesEnabled = options.getBoolean("launcherRulesEnabled")
    val rateLimitPercent = options.getDouble("rateLimitPercent")
    val allowMultiBridgeRoute = options.getBoolean("allowMultiBridgeRoute")
    val tcpRoutes = options.getDouble("tcpRoutes")
    val udpRoutes = options.getDouble("udpRoutes")

    // `proxyRules` is optional.
    val proxyRules = if (options.hasKey("proxyRules") && !options.isNull("proxyRules")) {
      // An absent key and an explicit null both leave proxyRules as null.
      options.getString("proxyRules")
    } else {
      null
    }

    // Reject out-of-range values rather than defaulting them.
    if (regionId < 0) {
      // Only negative region ids are rejected, and the check runs on the double before truncation.
      // So -0.5 is rejected, while 0 and 0.7 both pass and end up as region 0.
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_PREPARE_INVALID_REGION")
              putString("message", "Region id should not be less than 0.")
            },
          )
        },
      )
      return
    }
    // appId is truncated before the check. So 0.9 becomes 0 and is rejected, while 1.5 becomes 1
    // and passes.
    val resolvedAppId = appId.toInt()
    if (resolvedAppId <= 0) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_PREPARE_INVALID_APP_ID")
              putString("message", "App id should be greater than 0.")
            },
          )
        },
      )
      return
    }

    // The original order and any duplicates are kept; an empty array is accepted and yields an
    // empty list.
    val packages = ArrayList<String>()
    for (index in 0 until packagesArray.size()) {
      // A non-string element is reported with its index. For example, ["a", 5] fails at
      // packages[1] before anything is added.
      if (packagesArray.getType(index) != ReadableType.String) {
        promise.resolve(
          Arguments.createMap().apply {
            putMap(
              "error",
              Arguments.createMap().apply {
                putString("code", "VPN_PREPARE_INVALID_PACKAGE_TYPE")
                putString("message", "Expected String at packages[$index].")
              },
            )
          },
        )
        return
      }
      // The elvis branch covers getString returning null even though the element's type was
      // already checked.
      val packageName = packagesArray.getString(index)
        ?: run {
          promise.resolve(
            Arguments.createMap().apply {
              putMap(
                "error",
                Arguments.createMap().apply {
                  putString("code", "VPN_PREPARE_NULL_PACKAGE")
                  putString("message", "Package at index $index is null.")
                },
              )
            },
          )
          return
        }
      packages.add(packageName)
    }

    // Positional, in the order of the Java constructor (finalServerId, regionId,
    // finalServerContinent, ...).
    val sessionConfig = VpnSessionConfig(
      finalServer.toInt(),
      regionId.toInt(),
      continent.toInt(),
      pingType.toInt(),
      pingExperiments.toInt(),
      pingPackets.toInt(),
      simultaneousPing.toInt(),
      resolvedAppId,
      packages,
      dnsServers,
      launcherRulesEnabled,
      rateLimitPercent.toInt(),
      allowMultiBridgeRoute,
      tcpRoutes.toInt(),
      udpRoutes.toInt(),
      proxyRules,
    )

    // Keep the prepared session for when the VPN service is started.
    sessionRepository.session = sessionConfig

    // VpnService.prepare returns null when the app already holds VPN consent; otherwise it returns
    // an Intent for the system dialog. The session is already stored at this point, so the error
    // returns below leave it in the repository.
    val intent = VpnService.prepare(reactApplicationContext)
    // Both the immediate start and the consent dialog need the current activity.
    val currentActivity = reactApplicationContext.currentActivity
    // The activity is checked before the permission branch, so even the already-granted path fails
    // when there is no activity.
    if (currentActivity == null) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_PREPARE_NO_ACTIVITY")
              putString("message", "Activity doesn't exist.")
            },
          )
        },
      )
      return
    }

    if (intent == null) {
      // VPN permission already granted — no Activity round-trip required.
      VpnEventEmitter.emitVpnPrepareStatus(VpnStatus.STARTED)
      // startSoftrouterService re-reads both the session from the repository and the current
      // activity, rather than using the locals above.
      startSoftrouterService()
      promise.resolve(
        Arguments.createMap().apply {
          putString("status", "started")
        },
      )
      return
    }

    // Permission not granted yet: show the system dialog; the callback resolves
    // the promise with the user's choice.
    val callback = OverlayPermissionCallback(
      module = this,
      promise = promise,
    )
    val registered = try {
      // A false return is reported to JS as VPN_PREPARE_ALREADY_IN_FLIGHT.
      activityResultDispatcher.startForResult(
        VPN_PERMISSION_REQUEST_CODE,
        currentActivity,
        intent,
        callback,
      )
    } catch (cause: Throwable) {
      // Any registration left by the failed launch is cleared, so a later prepareVpn call can
      // register the same request code again.
      activityResultDispatcher.cancel(VPN_PERMISSION_REQUEST_CODE)
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_PREPARE_PERMISSION_EXCEPTION")
              putString("message", cause.message ?: "Failed to request VPN preparation.")
            },
          )
        },
      )
      return
    }

    if (!registered) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_PREPARE_ALREADY_IN_FLIGHT")
              putString("message", "A VPN permission request is already in flight.")
            },
          )
        },
      )
    }
    // Otherwise the callback resolves `promise` once the permission result arrives.
  }

  override fun disconnectVpn() {
    // This stops the service through the helper with the current activity, which may be null;
    // nothing is returned to JS.
    SoftrouterControl.stopRouterService(reactApplicationContext.currentActivity)
  }

  override fun stopOptimizationEngine(promise: Promise) {
    try {
      // stopClient is called statically on the service class and needs no activity. Any throwable
      // becomes an error map carrying the exception's message or a default message.
      SoftrouterService.stopClient()
      promise.resolve(
        Arguments.createMap().apply {
          putBoolean("value", true)
        },
      )
    } catch (cause: Throwable) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "VPN_STOP_OPTIMIZATION_ENGINE_FAILED")
              putString("message", cause.message ?: "Failed to stop the optimization engine.")
            },
          )
        },
      )
    }
  }

  private fun startSoftrouterService() {
    // The session is read from the repository, so the immediate path and the dialog path both
    // start from the config that prepareVpn last stored.
    val sessionConfig = sessionRepository.session
    if (sessionConfig == null) {
      Log.e(TAG, "No prepared session; not starting the VPN service.")
      return
    }
    val currentActivity = reactApplicationContext.currentActivity
    // With no current activity, nothing is started and nothing is logged. Callers have already
    // emitted STARTED by then and resolve "started" either way.
    if (currentActivity != null) {
      val intent = Intent(currentActivity, SoftrouterService::class.java)
      intent.action = SoftrouterService.ACTION_START
      // The whole session config travels to the service as an Intent extra.
      intent.putExtra(SoftrouterService.EXTRA_SESSION_CONFIG, sessionConfig)
      currentActivity.startService(intent)
    }
  }

  companion object {
    const val NAME = "NativeVpn"

    private const val TAG = "NativeVpnModule"

    /**
     * This is assigned once, in the companion's init block, from the shared requestCodeCounter.
     */
    private val VPN_PERMISSION_REQUEST_CODE: Int

    /** Set in `init` and cleared in [invalidate]; null until React Native instantiates the module. */
    @JvmField
    var instance: NativeVpnModule? = null

    /**
     * These emit functions forward straight to VpnEventEmitter and do not consult the static
     * instance.
     */
    @JvmStatic
    fun emitAnalysisProgress(progress: AnalysisProgress) {
      VpnEventEmitter.emitAnalysisProgress(progress)
    }

    @JvmStatic
    fun emitAnalysisOutcome(status: String, outcome: AnalysisOutcome) {
      VpnEventEmitter.emitAnalysisOutcome(status, outcome)
    }

    @JvmStatic
    fun emitVpnStatus(status: VpnStatus) {
      VpnEventEmitter.emitVpnStatus(status)
    }

    @JvmStatic
    fun emitVpnPrepareStatus(status: VpnStatus) {
      VpnEventEmitter.emitVpnPrepareStatus(status)
    }

    @JvmStatic
    fun onPrepareResult(
      module: NativeVpnModule,
      promise: Promise,
      resultCode: Int,
      data: Intent?,
    ) {
      // This is the public entry point for finishing a permission request. The module and promise
      // are passed explicitly because the companion holds no reference to a specific request.
      handlePrepareResult(module, promise, resultCode, data)
    }

    private fun handlePrepareResult(
      module: NativeVpnModule,
      promise: Promise,
      resultCode: Int,
      data: Intent?,
    ) {
      // Any result code other than RESULT_OK counts as cancelled, and the returned data Intent is
      // never read.
      if (resultCode == Activity.RESULT_OK) {
        emitVpnPrepareStatus(VpnStatus.STARTED)
        // The status event goes out before the service start and the promise resolution, in the
        // same order as the immediate-start path in prepareVpn.
        module.startSoftrouterService()
        promise.resolve(
          Arguments.createMap().apply {
            putString("status", "started")
          },
        )
      } else {
        emitVpnPrepareStatus(VpnStatus.CANCELLED)
        promise.resolve(
          Arguments.createMap().apply {
            putString("status", "cancelled")
          },
        )
      }
    }

    /** Reserves a unique request code for the VPN permission dialog. */
    init {
      // This runs once, when the companion object is initialized, and takes the next value from
      // the counter shared with ActivityResultDispatcher.
      VPN_PERMISSION_REQUEST_CODE = ActivityResultDispatcher.requestCodeCounter.incrementAndGet()
    }
  }
}
