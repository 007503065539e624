/*
 * Bridges React Native calls to native optimization data: synchronous lookups for app info,
 * regions, final servers, the initial ping rule and the application list, plus promise-based ping
 * rule and initial-data download operations. The synchronous methods never throw for missing data;
 * each returns a map holding either its result fields or an "error" map with a code and message.
 * Async work runs either on moduleScope or on the initial data controller's own scope, and
 * download progress is pushed to JavaScript as events through the controller's callback.
 * invalidate shuts the controller down once and then cancels moduleScope.
 */
package com.norrebex.gamebooster.turbomodule.optimization

import com.norrebex.gamebooster.FinalServerData
import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeOptimizationSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CancelDownloadTask
import unnamed.Card
import unnamed.DownloadInitialDataTask
import unnamed.InitialDataAlreadyInProgress
import unnamed.InitialDataLoadController
import unnamed.InitialDataProgressResult
import unnamed.MobileIspState
import unnamed.PingRulePromiseCoroutine
import unnamed.SessionHolder
import unnamed.ShutdownDownloadTask

class NativeOptimizationModule(
  reactContext: ReactApplicationContext,
  private val finalServers: SessionHolder,
  private val mobileIsp: MobileIspState,
): NativeOptimizationSpec(reactContext) {
  /**
   * The controller reports progress as an Int, and each report becomes one emitted event whose map
   * holds only a "progress" key.
   */
  private val initialDataLoadController = InitialDataLoadController { progress ->
    emitOnInitialDataLoadProgress(
      Arguments.createMap().apply {
        putInt("progress", progress)
      },
    )
  }

  /**
   * Dispatchers.Default keeps launched work off the calling thread, and the scope stays alive
   * until invalidate cancels it.
   */
  private val moduleScope = CoroutineScope(Job() + Dispatchers.Default)

  override fun getAppData(packageName: String): WritableMap {
    // currentActivity can be null, so the lookup reports an error map instead of failing.
    val activity = reactApplicationContext.currentActivity
    if (activity == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_APP_DATA_ACTIVITY_UNAVAILABLE")
            putString("message", "Activity unavailable.")
          },
        )
      }
    }

    // A null result means the package lookup failed, and the package name is echoed back in the
    // error message.
    val applicationInformation = Card.getPackageInfo(activity,0, packageName)
    if (applicationInformation == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_APP_DATA_PACKAGE_NOT_FOUND")
            putString("message", "Package $packageName was not found.")
          },
        )
      }
    }

    return Arguments.createMap().apply {
      putString("package", applicationInformation.packageName)
      putString("name", applicationInformation.name)
      putString("icon", applicationInformation.icon)
    }
  }

  override fun getAppRegions(appId: Double): WritableMap {
    // JavaScript numbers arrive as Double, so toInt truncates the id, for example 12.9 becomes 12.
    val regions = Utils.getRegions(appId.toInt())
    if (regions == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_APP_REGIONS_UNAVAILABLE")
            putString("message", "App regions are unavailable for the requested app.")
          },
        )
      }
    }

    return Arguments.createMap().apply {
      putString("value", regions)
    }
  }

  override fun getFinalServers(appId: Double): WritableMap {
    val sessionConfig = finalServers.sessionConfig
    val finalServersList = Utils.getFinalServersList(appId.toInt())

    // Sorted case-insensitively by alias.
    val sortedFinalServers = finalServersList
      ?.toList()
      ?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.alias })

    // Only a null list produces this error, while an empty list falls through and yields "[]".
    if (sortedFinalServers == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_FINAL_SERVERS_UNAVAILABLE")
            putString("message", "No final servers available for the requested app.")
          },
        )
      }
    }

    val finalServersJson = JSONArray()

    // A single JSONException stops the loop and discards the whole payload, so the caller never
    // receives a partial list.
    for (finalServerData in sortedFinalServers) {
      try {
        finalServersJson.put(createFinalServerJson(finalServerData))
      }
      catch (throwable: JSONException) {
        return Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "OPTIMIZATION_FINAL_SERVERS_UNAVAILABLE")
              putString("message", "Failed to build final servers payload.")
            },
          )
        }
      }
    }

    return Arguments.createMap().apply {
      // The array is sent as JSON text, for example [{"id":3,"alias":"a","name":"b"}], and
      // JavaScript has to parse it.
      putString("value", finalServersJson.toString())
    }
  }

  override fun getInitialPingRule(): WritableMap {
    val initialPingRule = Utils.getInitialPingRule()
    if (initialPingRule == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_INITIAL_PING_RULE_UNAVAILABLE")
            putString("message", "No initial ping rule available.")
          },
        )
      }
    }

    return Arguments.createMap().apply {
      putString("value", initialPingRule)
    }
  }

  override fun getPingRule(isMobileISP: Boolean, promise: Promise) {
    // The promise is handed to PingRulePromiseCoroutine, so this method returns at once and
    // resolution happens inside that block.
    moduleScope.launch(
      block = PingRulePromiseCoroutine(isMobileISP, promise, null) as suspend CoroutineScope.() -> Unit,
    )
  }

  override fun getNorreBexApplications(): WritableMap {
    val applications = Utils.getApplicationList()
    if (applications == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_APP_LIST_UNAVAILABLE")
            putString("message", "Failed to get NorreBex application list.")
          },
        )
      }
    }

    // An empty result is sent as "[]", so the caller parses an empty array rather than an empty
    // string.
    val payload = if (applications.isEmpty()) "[]" else applications
    return Arguments.createMap().apply {
      putString("value", payload)
    }
  }

  override fun setIsMobileISP(isMobileISP: Boolean) {
    // The flag is written into the MobileIspState instance passed to the constructor, so any
    // holder of that instance sees the new value.
    mobileIsp.isMobile = isMobileISP
  }

  override fun setIPv4Enabled(enabled: Boolean) = Utils.setIPv4Enabled(enabled)

  override fun setIPv6Enabled(enabled: Boolean) = Utils.setIPv6Enabled(enabled)

  /**
   * The id is truncated by toInt in the same way as the app ids above.
   */
  override fun finalServerHasIPv6Route(finalServerId: Double): Boolean {
    return Utils.hasIPv6Route(finalServerId.toInt())
  }

  override fun downloadInitialData(
    perEndpointTimeoutSecs: Double,
    promise: Promise,
  ) {
    val timeout = perEndpointTimeoutSecs
    // A timeout is rejected if it is NaN, infinite, negative or above Int.MAX_VALUE, so 0 and 2.5
    // pass and 2.5 later becomes 2. A rejected value resolves the promise with an error map rather
    // than rejecting it.
    if (timeout.isNaN() || timeout.isInfinite() || timeout < 0.0 || timeout > MAX_INITIAL_DATA_PER_ENDPOINT_TIMEOUT_SECS) {
      val result = Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "OPTIMIZATION_INITIAL_DATA_LOAD_INVALID_PER_ENDPOINT_TIMEOUT")
            putString(
              "message",
              "perEndpointTimeoutSecs must be finite, greater than or equal to 0, and less than or equal to $MAX_INITIAL_DATA_PER_ENDPOINT_TIMEOUT_SECS.",
            )
          },
        )
      }
      promise.resolve(result)
      return
    }

    // The task runs on the controller's scope rather than moduleScope, so the controller shutdown
    // in invalidate also stops it. A progress result resolves the promise with a number, and an
    // ongoing load resolves it with an error map.
    initialDataLoadController.scope.launch(
      block = DownloadInitialDataTask(
        initialDataLoadController,
        { result ->
          when (result) {
            is InitialDataProgressResult -> {
              promise.resolve(result.progress.toDouble())
            }

            InitialDataAlreadyInProgress -> {
              promise.resolve(
                Arguments.createMap().apply {
                  putMap(
                    "error",
                    Arguments.createMap().apply {
                      putString("code", "OPTIMIZATION_INITIAL_DATA_LOAD_ALREADY_IN_PROGRESS")
                      putString("message", "An initial optimization data load is already in progress.")
                    },
                  )
                },
              )
            }
          }
        },
        timeout.toInt(),
        null,
      ) as suspend CoroutineScope.() -> Unit,
    )
  }

  override fun cancelInitialDataDownload(promise: Promise) {
    // The promise resolves with null once CancelDownloadTask invokes the callback, and the cancel
    // task is queued on the same controller scope as the download.
    initialDataLoadController.scope.launch(
      block = CancelDownloadTask(
        initialDataLoadController,
        {
          promise.resolve(null)
        },
        null,
      ) as suspend CoroutineScope.() -> Unit,
    )
  }

  override fun invalidate() {
    // The loader is shut down only once, even if invalidate is called again.
    if (initialDataLoadController.invalidated.compareAndSet(false, true)) {
      // isActive is cleared before the blocking shutdown runs.
      initialDataLoadController.isActive = false
      // runBlocking holds the calling thread on the controller's dispatcher until
      // ShutdownDownloadTask finishes, so the dispatcher must still be open at this point and is
      // closed only afterwards.
      runBlocking(
        initialDataLoadController.dispatcher,
        ShutdownDownloadTask(initialDataLoadController, null) as suspend CoroutineScope.() -> Unit,
      )
      initialDataLoadController.scope.cancel(null)
      initialDataLoadController.dispatcher.close()
    }
    // moduleScope is cancelled on every call, because repeating a cancel on a scope has no further
    // effect.
    moduleScope.cancel(null)
    super.invalidate()
  }

  /**
   * The JSON object carries only the id, alias and name of each server.
   */
  private fun createFinalServerJson(finalServerData: FinalServerData): JSONObject = JSONObject().apply {
    put("id", finalServerData.id)
    put("alias", finalServerData.alias)
    put("name", finalServerData.name)
  }

  companion object {
    const val NAME = "NativeOptimization"

    /**
     * The validated timeout can be at most Int.MAX_VALUE, so timeout.toInt() cannot overflow.
     */
    private const val MAX_INITIAL_DATA_PER_ENDPOINT_TIMEOUT_SECS = Int.MAX_VALUE
  }
}
