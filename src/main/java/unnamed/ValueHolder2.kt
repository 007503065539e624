/*
 * Keeps one payload whose type is set by the constructor and tagged with kind, and serves many
 * callback interfaces by casting that payload to the type each method expects. The holder must be
 * built with the payload a caller relies on; otherwise the cast throws ClassCastException.
 * Payloads used here include a content info builder edited step by step and then built, a fragment
 * manager that hosts the biometric prompt, a pool deque, a bit table for id allocation, a lazy
 * ICMP source for latency checks, and an asset manager or content resolver for loading.
 */
package unnamed

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Rect
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.ContentInfo
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.adjust.sdk.OnAmazonAdIdReadListener
import com.norrebex.gamebooster.R
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.UiThreadUtil
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.NoWhenBranchMatchedException

open class ValueHolder2 : ItemListener, OnAmazonAdIdReadListener, ThumbnailSource, Transformer, TypefaceLoader,
    LeakListener, IntentBuilder, BackendFactory, ChangeListener, Releasable, StatusListener {

    /**
     * Tag that goes with payload; toString reads it, and the kind-only constructor uses it to
     * choose which payload to build.
     */
    val kind: Int
    val payload: Any?

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Wraps the list in an unmodifiable view, so calls on payload cannot change it, though later
     * changes to the list still show through.
     */
    constructor(list: ArrayList<*>) {
        kind = 19
        payload = Collections.unmodifiableList(list)
    }

    constructor(owner: FlagOwner) {
        kind = 14
        payload = ValueBox(false, 1)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 gives the deque that recycle offers entries to, and kind 12 gives the bit table
        // used by tryAcquireBit and allocateId. Any kind without its own branch gets a
        // NodeProviderBridge that refers back to this holder.
        payload = when (kind) {
            8 -> ArrayDeque<Any?>(0)
            // 2048 bytes hold 16384 bits, which matches the range allocateId wraps around.
            12 -> ByteArray(2048)
            13 -> PlatformCompat.createHandler(Looper.getMainLooper())
            17 -> HashMap<Any?, Any?>()
            22 -> Card.lazyValue(IcmpProvider(0))
            27 -> LinkedHashMap<Any?, Any?>()
            else -> NodeProviderBridge(this)
        }
    }

    /**
     * Stores a LongList built from a copy of the given values, or an empty one with room for 16
     * when the array is null.
     */
    constructor(longs: LongArray?) {
        kind = 29
        payload = newLongBuffer(longs)
    }

    constructor(data: ClipData, source: Int) {
        kind = 11
        payload = ContentInfoHelper.newBuilder(data, source)
    }

    /**
     * Throws when executor is null, before the view model is looked up; payload then holds the
     * activity's fragment manager, which authenticate and cancelAuthentication read.
     */
    constructor(activity: FragmentActivity, executor: Executor?, callback: OffsetHelper) {
        kind = 7
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val supportFragmentManager = activity.supportFragmentManager
        val provider = UrlPolicy(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        val modelClass = Card.kotlinClass(FingerprintController::class.java)
        // A local or anonymous class has no qualified name, so no view model key can be built and
        // construction fails.
        val canonicalName: String = modelClass.qualifiedName()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the lifecycle library's default key format, built from the class name,
        // so a lookup with the same store and class gets the same stored controller.
        val controller = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as FingerprintController
        payload = supportFragmentManager
        // The executor and callback are set on the controller that the provider returns.
        controller.executor = executor
        controller.callback = callback
    }

    open fun onSessionEvent(virtualViewId: Int, node: NodeInfo?, key: String?, arguments: Bundle?) {
    }

    /**
     * These callbacks only check that payload is a non-null ItemTracker, throwing
     * NullPointerException when it is null.
     */
    override fun onItemInserted(item: Any?) {
        Objects.requireNonNull(payload as ItemTracker?)
    }

    override fun onItemChanged(item: Any?) {
        Objects.requireNonNull(payload as ItemTracker?)
    }

    override fun release() {
        Objects.requireNonNull(payload as LeakReporter?)
    }

    override fun onItemRemoved(item: Any?) {
        Objects.requireNonNull(payload as ItemTracker?)
    }

    override fun create(source: CryptoHandle): Loader {
        return AssetLoader(0, payload as AssetManager, this)
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    /**
     * Selects thumbnails of kind 1 whose video_id matches the URI's last path segment; for a URI
     * ending in "/42" the argument is "42".
     */
    override fun query(uri: Uri): Cursor? {
        val selectionArgs = arrayOf(uri.lastPathSegment)
        return (payload as ContentResolver)
            .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, "kind = 1 AND video_id = ?", selectionArgs, null)
    }

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((payload as ContentInfo.Builder).build()))
    }

    /**
     * Posts the value to the UI thread, so it is handled there and not on the calling thread.
     */
    override fun onChanged(value: Boolean) {
        UiThreadUtil.runOnUiThread(UiTask(this, value, 5))
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    open fun resolveParent(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun resolveChild(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun loadTypeface(assetManager: AssetManager, path: String): AssetFetcher {
        return AssetStreamFetcher(assetManager, path, 0)
    }

    /**
     * Needs an animated factory as payload; a value missing on the factory is created on the first
     * call and then reused.
     */
    override fun transform(image: AnimatedImageData, bounds: Rect): FrameBackend {
        val factory = payload as AnimatedFactoryV2Impl
        if (factory.g == null) {
            factory.g = FrameUtil(11)
        }
        val util = factory.g
        val downscale = factory.d
        return FrameBackend(util, image, bounds, downscale)
    }

    /**
     * Logs both identity hashes in hex, the class name of the referenced value or a placeholder
     * when it is null, and the error's stack trace only when one is given.
     */
    override fun onFinalized(reference: SharedRef, error: Throwable?) {
        Objects.requireNonNull(payload as LeakReporter?)
        val value = reference.get()
        val name = if (value != null) value.javaClass.name else "<value is null>"
        LogHelper.log(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            name,
            if (error == null) "" else Log.getStackTraceString(error)
        )
    }

    /**
     * Logs and returns without launching when there is no fragment manager or when its state check
     * fails.
     */
    fun authenticate(info: PromptConfig, crypto: CryptoHandle?) {
        val fragmentManager = payload as FragmentManager?
        if (fragmentManager == null) {
            io.sentry.android.core.SentryLogcatAdapter.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (fragmentManager.Q()) {
            io.sentry.android.core.SentryLogcatAdapter.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        val supportFragmentManager = this.payload as FragmentManager
        // Reuses the fragment found under the fixed tag; if there is none, a new one is created
        // and given to a BackStackRecord on the same manager with that tag.
        var fragment = supportFragmentManager.E("androidx.biometric.BiometricFragment") as BiometricHostFragment?
        if (fragment == null) {
            fragment = BiometricHostFragment()
            val transaction = BackStackRecord(supportFragmentManager)
            transaction.c(0, fragment, "androidx.biometric.BiometricFragment", 1)
            transaction.h(true, true)
            supportFragmentManager.z(true)
            supportFragmentManager.G()
        }
        val activity = fragment.activity
        if (activity == null) {
            io.sentry.android.core.SentryLogcatAdapter.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val controller = fragment.controller
        controller.promptConfig = info
        var authenticators = info.authenticators
        // Zero means no choice was made: 15 is used when a crypto handle is passed, 255 when it is
        // not.
        if (authenticators == 0) {
            authenticators = if (crypto != null) 15 else 255
        }
        // Before API 30, the combination of 15 and no crypto gets a default crypto object from
        // PlatformCompat instead of null.
        if (Build.VERSION.SDK_INT < 30 && authenticators == 15 && crypto == null) {
            controller.crypto = PlatformCompat.createDefaultCrypto()
        } else {
            controller.crypto = crypto
        }
        if (fragment.usesDeviceCredential()) {
            fragment.controller.credentialDescription = fragment.getString(R.string.confirm_device_credential_password)
        } else {
            fragment.controller.credentialDescription = null
        }
        // When device credentials are allowed but the checker reports a non-zero result for 255,
        // the device credential prompt is shown in place of the biometric one.
        if (fragment.usesDeviceCredential() && BiometricChecker.from(activity).canAuthenticate(255) != 0) {
            fragment.controller.confirmingCredential = true
            fragment.showDeviceCredentialPrompt()
            return
        }
        // A delayed launch is posted 600 ms later through a WeakRunnable on the fragment's
        // handler; otherwise the prompt is shown at once.
        if (fragment.controller.delayLaunch) {
            fragment.handler.postDelayed(WeakRunnable(fragment), 600L)
        } else {
            fragment.showBiometricPrompt()
        }
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, bundle)
    }

    override fun onAmazonAdIdRead(s: String?) {
        val callback = payload as Callback?
        callback?.invoke(s)
    }

    open fun onCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Clears the entry's key and value before it goes back to the kind 8 deque, so pooled entries
     * hold no references.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(entry: PooledEntry) {
        entry.key = null
        entry.value = null
        (payload as ArrayDeque<PooledEntry>).offer(entry)
    }

    fun cancelAuthentication() {
        val fragmentManager = payload as FragmentManager?
        if (fragmentManager == null) {
            io.sentry.android.core.SentryLogcatAdapter.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        // Only a fragment already added under the same tag that authenticate uses can be
        // cancelled.
        val fragment = fragmentManager.E("androidx.biometric.BiometricFragment") as BiometricHostFragment?
        if (fragment == null) {
            io.sentry.android.core.SentryLogcatAdapter.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.")
            return
        }
        fragment.cancel(3)
    }

    /**
     * Locks the same monitor as allocateId, which calls this while holding it; monitors are
     * reentrant, so the nested lock does not block.
     */
    @Synchronized
    fun tryAcquireBit(index: Int): Boolean {
        return if (index < 0) {
            false
        } else {
            // Index 13 gives byte 1 and mask 1 shl 5 = 32; the bit is set and true is returned
            // only when it was clear.
            val byteIndex = index / 8
            val mask = 1 shl index % 8
            val bits = payload as ByteArray
            val current = bits[byteIndex].toInt()
            if ((mask and current) != 0) {
                false
            } else {
                bits[byteIndex] = (mask or current).toByte()
                true
            }
        }
    }

    /**
     * Kind 0 is the kind of colorMatrix, so that holder prints as "Bradford".
     */
    override fun toString(): String {
        return if (kind == 0) "Bradford" else super.toString()
    }

    suspend fun pingOnce(host: String): Any? {
        val icmp = (payload as Lazy2).getValue() as com.marsounjan.icmp4a.b
        val target = PingTarget(host)
        val count: Int = 1
        if (count <= 0) {
            throw IllegalArgumentException("packet count must be null (infinite ping) or > 0")
        }
        // Runs a one-packet ICMP flow on the IO dispatcher and waits for the first result.
        val flow = BlockFlow(com.marsounjan.icmp4a.a(target, icmp, count, null), EmptyContext.instance, -2, OverflowMode.SUSPEND)
        val result = FlowOps.first(FlowOps.flowOn(flow, DefaultDispatchers.io)) as PingResult
        val status = result.status
        // For example, 12.345 ms becomes rint(123.45) / 10 = 12.3.
        if (status is PingSuccess) {
            // Latency rounded to one decimal place
            return Math.rint(status.latencyMs * 10.0) / 10.0
        }
        // A failed ping throws, which measureLatency catches in order to fall back to TCP.
        if (status is PingFailure) {
            throw Exception("Ping failed: " + status.describe())
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Returns an ICMP result unless useTcp is set, falls back to TCP when ICMP throws, and returns
     * null when TCP fails too. Cancellation is always rethrown so the caller's coroutine still
     * stops.
     */
    suspend fun measureLatency(host: String, useTcp: Boolean): LatencyResult? {
        return try {
            if (!useTcp) {
                try {
                    val result: Any? = pingOnce(host = host)
                    return LatencyResult((result as Number).toDouble(), "ICMP")
                } catch (throwable: CancellationException) {
                    throw throwable
                } catch (throwable: Exception) {
                    // ICMP failed; fall back to a TCP measurement below
                }
            }
            val latency: Any? = pingHost(this, host, null)
            LatencyResult((latency as Number).toDouble(), "TCP")
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            null
        }
    }

    companion object {

        // Bradford chromatic adaptation matrix
        @JvmField
        val colorMatrix: ValueHolder2 = ValueHolder2(
            payload = floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f, -0.0685f,
                -0.1614f, 0.0367f, 1.0296f,
            ),
            kind = 0,
        )

        @JvmField
        val projection: Array<String> = arrayOf("_data")

        /**
         * For example, (3, 7, "x") gives "3-7-x".
         */
        fun formatTriple(first: Int, second: Int, str: String): String {
            return "$first-$second-$str"
        }

        /**
         * Runs a TcpPingTask on the IO dispatcher and returns its raw result, which measureLatency
         * reads as a Number.
         */
        suspend fun pingHost(holder: ValueHolder2, host: String, network: Network?): Any? {
            return CoroutineLaunchers.runWith(
                DefaultDispatchers.io,
                TcpPingTask(network, 1000, host, holder, null),
            )
        }

        private fun newLongBuffer(longs: LongArray?): LongList {
            if (longs == null) {
                return LongList(16)
            }
            // Works on a copy, so later changes to the caller's array do not reach the list.
            val fromIndex = longs.copyOf()
            val list = LongList(fromIndex.size)
            // The values are inserted at position list.size; any elements from that point onward
            // are first shifted up by the number of new values.
            val start = list.size
            if (0 <= start) {
                if (!(fromIndex.isEmpty())) {
                    val size = fromIndex.size + start
                    val current = list.content
                    // Growth is max(needed, 1.5 times current): with 4 slots and 6 needed, max(6,
                    // 4 * 3 / 2) = 6.
                    if (current.size < size) {
                        list.content = current.copyOf(maxOf(size, current.size * 3 / 2))
                    }
                    val buffer = list.content
                    val end = list.size
                    if (start != end) {
                        buffer.copyInto(buffer, fromIndex.size + start, start, end)
                    }
                    fromIndex.copyInto(buffer, start, 0, fromIndex.size)
                    list.size += fromIndex.size
                }
            } else {
                // A negative size reaches this branch, which always ends in an exception.
                Checks.throwIllegalIndex("")
                throw NullPointerException()
            }
            return list
        }
    }

    /**
     * Scans for a free id from start upward, wrapping from 16383 to 0, and tries at most 16384
     * ids.
     */
    fun allocateId(start: Int): Int {
        synchronized(this) {
            var attempts = 0
            var candidate = 0
            var next = start
            while (attempts < 16384) {
                if (tryAcquireBit(next)) {
                    candidate = next
                    break
                }
                // For example, next = 16383 gives 0.
                candidate = (next + 1) % 16384
                attempts++
                next = candidate
            }
            // After 16384 failed tries, candidate has wrapped back to start for any start in 0
            // until 16384. The table is cleared, and that same id is taken and returned.
            if (attempts == 16384) {
                // Every id is taken: clear the whole bitmap and start over
                synchronized(this) { (payload as ByteArray).fill(0) }
                tryAcquireBit(candidate)
                return candidate
            }
            return candidate
        }
    }
}
