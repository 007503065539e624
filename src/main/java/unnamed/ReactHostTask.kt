/*
 * Acts as one continuation step in the host's task chain, choosing its behaviour by kind. Kind 0
 * turns a resolved bundle loader into a new ReactInstance stored on the host, registers a trim
 * listener, loads the script and returns the instance with its context. Kind 1 either downloads
 * the bundle from the dev server or falls back to the delegate's loader. Kinds 2 and 3 and the
 * default branch handle faulted tasks, sending the error to dev support or the delegate depending
 * on host.g.
 */
package unnamed

import android.os.Trace
import com.norrebex.gamebooster.R
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.devsupport.InspectorFlags
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactHostInspectorTarget
import com.facebook.react.runtime.ReactInstance
import okhttp3.Request
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Any kind other than 0 to 3 falls through to the start-task branch, so a new kind must get its
 * own case in the when.
 */
class ReactHostTask(
    val host: ReactHostImpl,
    val kind: Int,
) : TaskCallback {
    // dispatches on kind; each kind is a separate continuation in the host's task chain
    override fun continueWith(input: Input): Any? =
        when (kind) {
            // --- kind 0: getOrCreateReactInstanceTask() ---
            0 -> {
                val task = input
                // Fails with IllegalStateException if the previous task finished without a result,
                // and with ClassCastException if the result is not a JSBundleLoader.
                val bundleLoader = checkNotNull(task.result()) as JSBundleLoader
                val devSupport = host.h
                // Create ReactContext
                val reactContext = host.m.getOrCreate(ReactHostAction(host, 2)) as qq
                // The same dev support object later gets onNewReactContextCreated for this
                // context.
                reactContext.setJSExceptionHandler(devSupport)
                host.h(
                    "getOrCreateReactInstanceTask()",
                    "Creating ReactInstance",
                )
                val delegate = host.b
                val componentFactory = host.c
                val instanceDevSupport = host.h
                val exceptionHandler = ReactHostAction(host, 1)
                val useDevSupport = host.g
                // The inspector target is kept on the host, so it is created at most once and
                // shared by every later instance, and only while the fusebox flag is on.
                if (host.w == null && InspectorFlags.getFuseboxEnabled()) {
                    host.w = ReactHostInspectorTarget(host)
                }
                val instance =
                    ReactInstance(
                        reactContext,
                        delegate,
                        componentFactory,
                        instanceDevSupport,
                        exceptionHandler,
                        useDevSupport,
                        host.w,
                    )
                // Stored on the host before the script loads, so the host already refers to this
                // instance while bundle loading runs.
                host.l = instance
                // The listener keeps only a weak reference to the instance
                val memoryListener = InstanceTrimListener(host, WeakReference(instance))
                host.s = memoryListener
                @Suppress("UNCHECKED_CAST")
                val listeners = host.i.listeners as CopyOnWriteArrayList<Any?>
                // The membership check relies on the listener's equality, since a fresh listener
                // object is built on each run.
                if (!listeners.contains(memoryListener)) {
                    listeners.add(memoryListener)
                }
                instance.e.getNativeModulesQueueThread().runOnQueue(InstanceQueueAction(instance, 1))
                // Load JS bundle
                host.h(
                    "getOrCreateReactInstanceTask()",
                    "Loading JS Bundle",
                )
                TraceHelper.beginSection("ReactInstance.loadJSBundle")
                bundleLoader.loadScript(InstanceScriptLoader(instance))
                Trace.endSection()
                host.h(
                    "getOrCreateReactInstanceTask()",
                    "Calling DevSupportManagerBase.onNewReactContextCreated(reactContext)",
                )
                devSupport.onNewReactContextCreated(reactContext)
                reactContext.runOnJSQueueThread(JsQueueAction(8))
                ReactInstanceResult(
                    instance,
                    reactContext,
                    host.y != null,
                )
            }

            // --- kind 1: loadJSBundleFromMetro() -> download bundle from packager ---
            1 -> {
                val task = input
                val isBundleValid = checkNotNull(task.result()) as Boolean
                if (isBundleValid) {
                    host.g("loadJSBundleFromMetro()")
                    // The holder is given to the load listener and its task is what this branch
                    // returns, so the chain waits until that holder is completed.
                    val source = ResultHolder()
                    val devSupport = host.h as BundleDevSupportManager
                    val serverHelper = devSupport.serverHelper
                    val bundleName = checkNotNull(devSupport.bundleName)
                    val bundleUrl = serverHelper.createBundleUrl(bundleName, serverHelper.settings.serverHost())
                    val loadListener = BundleLoadListener(host, bundleUrl, devSupport, source)
                    ReactMarker.logMarker(ReactMarkerConstants.DOWNLOAD_START)
                    // Show the loading message; skipped when the URL cannot be parsed
                    run showLoading@{
                        val url =
                            try {
                                URL(bundleUrl)
                            } catch (e: MalformedURLException) {
                                ReactLog.error("ReactNative", "Bundle url format is invalid. \n\n$e")
                                return@showLoading
                            }
                        // With no port in the URL, url.port is -1 and the scheme default is used,
                        // so an http URL without a port shows host:80, while one with :8081 shows
                        // host:8081.
                        val port = if (url.port != -1) url.port else url.defaultPort
                        val progressHandler = devSupport.progressHandler
                        if (progressHandler != null) {
                            val message =
                                devSupport.applicationContext.getString(
                                    R.string.catalyst_loading_from_url,
                                    url.host + ":" + port,
                                )
                            UiThreadUtil.runOnUiThread(UiAction(29, progressHandler, message))
                        }
                        // Marked shown even with no progress handler; a malformed URL returns from
                        // the block before this point.
                        devSupport.loadingShown = true
                    }
                    val bundleDetails = BundleDetails()
                    val downloadHandler = BundleProgressHandler(devSupport, bundleDetails, loadListener)
                    val outputFile = devSupport.downloadFile
                    val builder = Request.Builder()
                    val fetcher = serverHelper.bundleFetcher
                    val request = builder.url(bundleUrl).addHeader("Accept", "multipart/mixed").build()
                    val call = fetcher.client.newCall(request)
                    // Recorded as the fetcher's current call, replacing any earlier one, before
                    // the request is enqueued asynchronously.
                    fetcher.currentCall = call
                    checkNotNull(call).enqueue(BundleDownloadCallback(fetcher, downloadHandler, outputFile, bundleDetails))
                    source.task
                } else {
                    // A false result skips the network and resolves at once with the delegate's
                    // own bundle loader.
                    TaskFactory.forResult(
                        host.b.bundleLoader(),
                    )
                }
            }

            // --- kind 2: report a faulted task to the host ---
            2 -> {
                val task = input
                // Only a faulted task is reported; this branch yields null either way.
                if (task.isFaulted()) {
                    host.f(
                        checkNotNull(task.error()),
                    )
                }
                null
            }

            // --- kind 3: reload failure handler ---
            3 -> {
                var t = input
                if (t.isFaulted()) {
                    val exception = checkNotNull(t.error())
                    // host.g, also passed to ReactInstance as its dev support flag, picks dev
                    // support or the delegate as the receiver of the error.
                    if (host.g) {
                        host.h.handleException(exception)
                    } else {
                        host.b.handleInstanceException(exception)
                    }
                    // The faulted task is replaced by the one host.d returns, while a successful
                    // input passes through unchanged.
                    t =
                        host.d(
                            "Reload failed",
                            exception,
                        )
                }
                t
            }

            // --- kind 4 (default): getOrCreateStartTask() ---
            else -> {
                val executor = S51.d
                val t = input
                if (t.isFaulted()) {
                    val error = checkNotNull(t.error())
                    if (host.g) {
                        host.h.handleException(error)
                    } else {
                        host.b.handleInstanceException(error)
                    }
                    // On failure the task from host.d is chained to an ExceptionCallback holding
                    // the original error; on success the input task continues with StartCallback,
                    // both on executor S51.d.
                    host
                        .d(
                            "getOrCreateStartTask() failure: ${error.message}",
                            error,
                        ).continueWithTask(
                            ExceptionCallback(error, 2),
                            executor,
                        )
                } else {
                    t.continueWithTask(StartCallback(1), executor)
                }
            }
        }
}
