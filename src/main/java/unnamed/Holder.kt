/*
 * Holder keeps one untyped `value` and an Int `kind`, and serves as the implementation for many
 * unrelated callback and factory interfaces. Each method casts `value` to the one type it needs,
 * so an instance only works for the methods that match what its constructor stored. The companion
 * object turns latency samples and packet counts into rounded `PingStats` and serializes them to
 * JSON. `addMetadata` and `addBlock` apply EBML integer and binary elements to an `MkvReader`, and
 * `addBlock` splits laced blocks into samples over several steps. The remaining methods forward to
 * menus, `ContentInfo`, locks, views, preferences and profile-install results.
 */
package unnamed

import android.content.ClipData
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Region
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager

import androidx.datastore.core.CorruptionException
import androidx.media3.common.ColorInfo
import androidx.media3.common.ParserException
import androidx.media3.common.util.Assertions
import androidx.profileinstaller.ProfileInstallReceiver

import com.adjust.sdk.OnDeeplinkResolvedListener
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.UiThreadUtil

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.max

import org.json.JSONException
import org.json.JSONObject

class Holder : MenuCallback, OnDeeplinkResolvedListener, LoaderFactory, AssetFetcherFactory, BitmapCallback,
    Resettable, BufferRewinder, InstallDiagnostics, ContentInfoSource, CorruptionCallback, Lockable, ViewCheck,
    ResumeListener, InstanceFactory {
    /**
     * Delegate or state object whose type depends on the constructor used. Every method casts it,
     * so a mismatched holder fails at the cast. `prefs()` is the only method here that assigns it
     * after construction.
     */
    var value: Any?
    val kind: Int

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Leaves `value` null. `DEFAULT` is built this way, so only methods that accept a null `value`
     * work on such an instance.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, flag: Boolean) {
        this.value = null
        this.kind = kind
    }

    /**
     * Kinds 20, 21 and 27 get dedicated objects. Any other kind gets an empty list, which `log`
     * iterates as a list of sinks that writes nothing until entries are added.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> this.value = Debouncer(500L)
            21 -> this.value = ValueHolder2(22)
            27 -> this.value = Region()
            else -> this.value = ArrayList<Any?>()
        }
    }

    constructor(utils: DeviceUtils) {
        this.kind = 8
        this.value = ValueHolder2(utils, 9)
    }

    /**
     * Kind 10 marks a `ContentInfo` holder, which the `ContentInfo` getters and `toString` rely
     * on.
     */
    constructor(info: ContentInfo) {
        this.kind = 10
        this.value = info
    }

    companion object {
        /**
         * Shared instance with a null `value` and kind 1.
         */
        @JvmField
        val DEFAULT = Holder(1, false)

        @JvmStatic
        suspend fun lookup(holder: Holder, key: String, flag: Boolean): ResolvedEntry? {
            val store = holder.value as ValueHolder2
            val entry = store.fetch(key, flag) as StoredEntry? ?: return null
            return ResolvedEntry(entry.content, key, entry.metadata)
        }

        @JvmStatic
        fun computeStats(
            latencies: List<Double>,
            packetsSent: Int,
            packetsReceived: Int,
            host: String,
            protocol: String?
        ): PingStats {
            // Latency is the newest sample, not an average.
            val latest = ListOps.lastOrNull(latencies) as Double?
            val latency = Math.rint((latest ?: 0.0) * 10.0) / 10.0
            val lossPercent: Double
            // Reports zero loss when nothing was sent, which also avoids dividing by zero.
            if (packetsSent <= 0) {
                lossPercent = 0.0
            } else {
                val lost = packetsSent - packetsReceived
                // A negative loss (more received than sent) is clamped to 0. For example, 10 sent
                // and 7 received gives 3/10*100 = 30.0.
                lossPercent = (if (lost < 0) 0 else lost).toDouble() / packetsSent * 100.0
            }
            val packetLoss = Math.rint(lossPercent * 10.0) / 10.0
            // Jitter is only the gap between the last two samples, not a mean over the list. For
            // [20, 25, 22] it is |22 - 25| = 3.0; with fewer than two samples it is 0.
            val jitter = Math.rint(
                (if (latencies.size < 2) 0.0
                else Math.abs(
                    (ListAccess.fromEnd(1, latencies) as Number).toDouble() -
                        (ListAccess.fromEnd(2, latencies) as Number).toDouble()
                )) * 10.0
            ) / 10.0
            var spikes = 0
            // Spikes need at least three samples and a positive mean; otherwise the count stays 0.
            if (latencies.size >= 3) {
                val mean = ListOps.average(latencies)
                if (!(mean <= 0.0)) {
                    // Samples more than three standard deviations above the mean count as spikes.
                    val squares = latencies.map { Math.pow(it - mean, 2.0) }
                    // Uses the population deviation (divides by the count). For nine samples of 10
                    // and one of 50: mean 14, variance 1440/10 = 144, deviation 12, threshold 36 +
                    // 14 = 50. Because the comparison below is strict, the 50 is not counted.
                    val threshold = Math.sqrt(ListOps.average(squares)) * 3.0 + mean
                    spikes = latencies.count { it > threshold }
                }
            }
            // Comes from `LatencyAnalysis`, independent of the threshold computed above, so it can
            // disagree with `spikes`.
            val isLatestSpike = LatencyAnalysis.isLatestSpike(latencies)
            val minLatency = Math.rint((latencies.minOrNull() ?: 0.0) * 10.0) / 10.0
            val maxLatency = Math.rint((latencies.maxOrNull() ?: 0.0) * 10.0) / 10.0
            return PingStats(
                latency, packetLoss, jitter, spikes, isLatestSpike, minLatency, maxLatency,
                packetsSent, packetsReceived, host, protocol
            )
        }

        @JvmStatic
        fun toJson(data: PingReport): String {
            val json = JSONObject()
            json.put("google", statsToJson(data.google))
            json.put("cloudflare", statsToJson(data.cloudflare))
            val gateway = data.gateway
            if (gateway != null) {
                json.put("gateway", statsToJson(gateway))
            } else {
                json.put("gateway", JSONObject.NULL)
            }
            return json.toString()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun statsToJson(stats: PingStats): JSONObject {
            val json = JSONObject()
            json.put("latency", stats.latency)
            json.put("packetLoss", stats.packetLoss)
            json.put("jitter", stats.jitter)
            json.put("spikes", stats.spikes)
            json.put("isLatestSpike", stats.isLatestSpike)
            json.put("minLatency", stats.minLatency)
            json.put("maxLatency", stats.maxLatency)
            json.put("packetsSent", stats.packetsSent)
            json.put("packetsReceived", stats.packetsReceived)
            json.put("host", stats.host)
            json.put("protocol", stats.protocol)
            return json
        }
    }

    /**
     * Resolves recursively. For a nested class it first resolves the declaring class, then looks
     * up the short name in that class's inner scope. For a top-level class it uses only the first
     * package part found for the parent of the qualified name. Returns null when the lookup yields
     * something other than a `ClassModel`, when no part exists, or when there is neither a
     * declaring class nor a qualified name.
     */
    fun resolveClass(javaClass: JavaClassHandle): ClassModel? {
        val qualifiedName = javaClass.qualifiedName()
        val declaringClass = javaClass.type.declaringClass
        val outer = if (declaringClass != null) JavaClassHandle(declaringClass) else null
        if (outer != null) {
            val classifier = resolveClass(outer)?.innerScope()
                ?.findClassifier(javaClass.shortName(), LookupOrigin.FROM_JAVA_LOADER)
            if (classifier is ClassModel) {
                return classifier
            }
        } else if (qualifiedName != null) {
            val part = ListOps.firstOrNull(
                ListBuilders.toList((this.value as PackageIndex).partsFor(qualifiedName.parent()))
            ) as PackagePart?
            if (part != null) {
                return part.components.scope.findClass(javaClass.shortName(), javaClass)
            }
        }
        return null
    }

    override fun loadTypeface(manager: AssetManager, path: String): AssetFetcher {
        return AssetPathFetcher(manager, path, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCheckResolved(e: CorruptionException): Any? {
        return (this.value as Function1<CorruptionException, Any?>).invoke(e)
    }

    /**
     * Removing a submenu closes the whole menu chain from its root before the controller's
     * optional callback is told.
     */
    override fun onItemRemoved(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        (this.value as MenuController).callback?.onItemRemoved(menu, allMenusAreClosing)
    }

    /**
     * The bitmap is recycled in `finally`, even if `accept` throws, so a consumer must finish with
     * it inside `accept` and must not keep a reference.
     */
    override fun onItemChanged(item: Any?) {
        val bitmap = item as Bitmap
        try {
            (this.value as BitmapConsumer).accept(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    override fun onReset() {
    }

    override fun toString(): String {
        return when (kind) {
            10 -> "ContentInfoCompat{" + (this.value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun log(level: LogLevel, message: String?, error: Throwable?) {
        if (KoinHolder.severity(level) >= 4) {
            for (sink in this.value as List<LogSink>) {
                sink.write(level, message, error)
            }
        }
    }

    fun logError(message: String, error: Throwable?) {
        log(LogLevel.Error, message, error)
    }

    /**
     * `value` must be the `Class` to allocate. Any allocation failure is rethrown as a
     * `RuntimeException` that keeps the cause and names the type.
     */
    override fun createInstance(): Any {
        val type = this.value as Class<*>
        try {
            return InstanceAllocator.shared.allocate(type)
        } catch (e: Exception) {
            throw RuntimeException(MessageBuilder.wrap("Unable to create instance of ", ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", type), e)
        }
    }

    fun hideKeyboard() {
        // A null view makes the call a no-op. The keyboard is hidden through this view's window
        // token.
        val view = this.value as View?
        if (view != null) {
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Text editors, and views in edit mode, take focus themselves. Otherwise the currently focused
     * view in the root is used, falling back to the content view. The task is posted only when
     * that target has window focus, so it runs later on the view's message queue.
     */
    fun focusView() {
        val view = this.value as View?
        if (view != null) {
            val focused: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else {
                view.rootView.findFocus()
            }

            val target = focused ?: view.rootView.findViewById<View?>(android.R.id.content)
            if (target != null && target.hasWindowFocus()) {
                target.post(FocusedViewTask(target, 0))
            }
        }
    }

    /**
     * Loads the named preferences file lazily with mode 0 (`MODE_PRIVATE`) and caches it in
     * `value`. Later calls return the cached instance; a non-preferences `value` fails the cast.
     */
    fun prefs(): SharedPreferences {
        var sharedPreferences = this.value as SharedPreferences?
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceKeys.appContext.getSharedPreferences("io.invertase.firebase", 0)
        }

        return sharedPreferences.also { this.value = it }
    }

    @Throws(ParserException::class)
    fun addMetadata(id: Int, data: Long) {

        val reader = this.value as MkvReader

        when (id) {
            // The validation branches accept only fixed values: 0 here, 1 or 3 or 5 further down,
            // and 1 to 2 for the read version.
            20529 -> if (data != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + data + " not supported", null as Throwable?)
            }

            20530 -> if (data != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + data + " not supported", null as Throwable?)
            }

            131 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.type = data.toInt()
            }

            136 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.flagDefault = data == 1L
            }

            // Time values go through `toMicros` before being stored. The timecode scale in the
            // last branch is stored without conversion.
            155 -> reader.blockDurationUs = reader.toMicros(data)

            159 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.channelCount = data.toInt()
            }

            176 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.width = data.toInt()
            }

            179 -> {
                reader.requireCues(id)
                reader.cueTimesUs.add(reader.toMicros(data))
            }

            186 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.height = data.toInt()
            }

            215 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.number = data.toInt()
            }

            231 -> reader.clusterTimecodeUs = reader.toMicros(data)

            238 -> reader.blockAdditionalId = data.toInt()

            // Only the first position is recorded while `cuePositionSeen` is set. Nothing in this
            // method clears the flag.
            241 -> if (!reader.cuePositionSeen) {
                reader.requireCues(id)
                reader.cueClusterPositions.add(data)
                reader.cuePositionSeen = true
            }

            251 -> reader.hasReferenceBlock = true

            16871 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.blockAddIdType = data.toInt()
            }

            16980 -> if (data != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo " + data + " not supported", null as Throwable?)
            }

            17029 -> if (data < 1L || data > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion " + data + " not supported", null as Throwable?)
            }

            17143 -> if (data != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion " + data + " not supported", null as Throwable?)
            }

            18401 -> if (data != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo " + data + " not supported", null as Throwable?)
            }

            18408 -> if (data != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + data + " not supported", null as Throwable?)
            }

            // Stored as an absolute position by adding `segmentContentPosition` to the relative
            // value.
            21420 -> reader.seekEntryPosition = data + reader.segmentContentPosition

            21432 -> {
                val mode = data.toInt()
                reader.requireTrackEntry(id)

                // Remaps codes 0, 1, 3 and 15 to 0, 2, 1 and 3. Any other code leaves the previous
                // `stereoMode` in place.
                when (mode) {
                    0 -> reader.currentTrack.stereoMode = 0
                    1 -> reader.currentTrack.stereoMode = 2
                    3 -> reader.currentTrack.stereoMode = 1
                    15 -> reader.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayWidth = data.toInt()
            }

            21682 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayUnit = data.toInt()
            }

            21690 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayHeight = data.toInt()
            }

            21930 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.flagForced = data == 1L
            }

            21938 -> {
                reader.requireTrackEntry(id)
                val track = reader.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = data.toInt()
            }

            // Swaps the codes: 1 becomes 2 and 2 becomes 1. Other values leave `colorRange`
            // unchanged, and unlike the neighbouring color branches this one does not set
            // `hasColorInfo`.
            21945 -> {
                reader.requireTrackEntry(id)
                val range = data.toInt()
                if (range != 1) {
                    if (range == 2) {
                        reader.currentTrack.colorRange = 1
                    }
                } else {
                    reader.currentTrack.colorRange = 2
                }
            }

            21946 -> {
                reader.requireTrackEntry(id)
                val transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(data.toInt())
                // -1 means no mapping exists, so an unmapped value keeps the earlier transfer.
                if (transfer != -1) {
                    reader.currentTrack.colorTransfer = transfer
                }
            }

            21947 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(data.toInt())
                if (colorSpace != -1) {
                    reader.currentTrack.colorSpace = colorSpace
                }
            }

            21948 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxContentLuminance = data.toInt()
            }

            21949 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxFrameAverageLuminance = data.toInt()
            }

            21998 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxBlockAdditionId = data.toInt()
            }

            22186 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.codecDelayNs = data
            }

            22203 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.seekPreRollNs = data
            }

            25188 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.audioBitDepth = data.toInt()
            }

            30114 -> reader.discardPaddingNs = data

            30321 -> {
                reader.requireTrackEntry(id)
                // Only values 0 to 3 are copied; anything else is ignored.
                when (data.toInt()) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.defaultSampleDurationNs = data.toInt()
            }

            2807729 -> reader.timecodeScale = data
        }
    }

    override fun transform(registry: LoaderRegistry): ImageDataSource {
        return ResourceDataSource(0, this.value as AssetManager, this)
    }

    override fun rewind(): Any {
        val buffer = this.value as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getSource(): Int {
        val source = (this.value as ContentInfo).source
        return source
    }

    override fun getContentInfo(): ContentInfo {
        return this.value as ContentInfo
    }

    override fun getClip(): ClipData {
        val x = (this.value as ContentInfo).clip
        return x
    }

    override fun getFlags(): Int {
        val x = (this.value as ContentInfo).flags
        return x
    }

    override fun lock() {
        (this.value as ReentrantLock).lock()
    }

    override fun unlock() {
        (this.value as ReentrantLock).unlock()
    }

    @Throws(ParserException::class)
    fun addBlock(id: Int, size: Int, input: StreamInput) {
        val reader = value as MkvReader
        val varintReader = reader.varintReader
        val tracks = reader.tracks
        val idBuffer = reader.idBuffer
        val scratch = reader.scratch
        if (id == 161 || id == 163) {
            // Starts a new block: reads the track-number varint (at most 8 bytes) and keeps its
            // length, because the payload sizes below subtract it.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = varintReader.readVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintReader.lastLength
                reader.blockDurationUs = -9223372036854775807L
                reader.blockState = 1
                scratch.reset(0)
            }
            // For an unknown track number, the rest of the element is skipped and the state
            // returns to 0.
            val track = tracks.get(reader.blockTrackNumber) as MkvTrack? ?: run {
                input.skipFully(size - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            Assertions.checkNotNull(track.output)
            if (reader.blockState == 1) {
                // Reads 3 header bytes: two timecode bytes, then a flags byte.
                reader.readScratch(input, 3)
                // Lacing occupies bits 1 and 2 of the flags byte: 0x02 gives 1, 0x04 gives 2, 0x06
                // gives 3.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    // The sizes array is reused. It is reallocated only when too short, growing to
                    // max(double, needed), so it can be longer than the sample count.
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    // An unlaced block has one sample: the payload minus the track number minus 3
                    // header bytes. For size 100 with a 1-byte track number, that is 96.
                    sizes[0] = (size - reader.blockTrackNumberLength) - 3
                } else {
                    // Lacing is Xiph (1), fixed-size (2), or EBML (3).
                    reader.readScratch(input, 4)
                    // The lace byte stores the count minus one, so 0x02 means 3 samples.
                    val count = (scratch.data[3].toInt() and 255) + 1
                    reader.blockSampleCount = count
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(count)
                    } else if (sizes.size < count) {
                        sizes = IntArray(max(sizes.size * 2, count))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing == 2) {
                        // Fixed-size lacing divides the remaining payload evenly. For size 101, a
                        // 1-byte track number and 4 samples: (101 - 1 - 4) / 4 = 24. Integer
                        // division drops any remainder.
                        val sampleSize = ((size - reader.blockTrackNumberLength) - 4) / reader.blockSampleCount
                        Arrays.fill(sizes, 0, reader.blockSampleCount, sampleSize)
                    } else if (lacing == 1) {
                        // read xiph sizes
                        var headerSize = 4
                        // Xiph lacing: each size except the last is a run of bytes summed until
                        // one is below 255, so 255 followed by 10 gives 265. `headerSize` counts
                        // the header bytes consumed so far in scratch.
                        var totalSize = 0
                        var index = 0
                        while (index < reader.blockSampleCount - 1) {
                            reader.blockSampleSizes[index] = 0
                            while (true) {
                                val next = headerSize + 1
                                reader.readScratch(input, next)
                                val byteValue = scratch.data[headerSize].toInt() and 255
                                reader.blockSampleSizes[index] += byteValue
                                if (byteValue != 255) {
                                    totalSize += reader.blockSampleSizes[index]
                                    index++
                                    headerSize = next
                                    break
                                }
                                headerSize = next
                            }
                        }
                        // The last sample gets whatever payload is left after the header and the
                        // explicit sizes.
                        reader.blockSampleSizes[reader.blockSampleCount - 1] = ((size - reader.blockTrackNumberLength) - headerSize) - totalSize
                    } else if (lacing == 3) {
                        // EBML lacing: each size except the last is a varint whose length comes
                        // from the first set bit of its first byte. A zero first byte has no such
                        // bit and is rejected.
                        var headerSize = 4
                        var index = 0
                        var totalSize = 0
                        while (index < reader.blockSampleCount - 1) {
                            reader.blockSampleSizes[index] = 0
                            var position = headerSize + 1
                            reader.readScratch(input, position)
                            if (scratch.data[headerSize].toInt() == 0) {
                                throw ParserException.createForMalformedContainer("No valid varint length mask found", null as Throwable?)
                            }
                            var lengthBits = 0
                            var end = position
                            var readValue = 0L
                            while (true) {
                                if (lengthBits >= 8) {
                                    readValue = 0L
                                    end = position
                                    break
                                }
                                // Tests bits from the top down. A first byte of 0x40 gives
                                // `lengthBits` 1, so one more byte follows.
                                val mask = 1 shl (7 - lengthBits)
                                if (scratch.data[headerSize].toInt() and mask == 0) {
                                    lengthBits++
                                    continue
                                }
                                end = position + lengthBits
                                reader.readScratch(input, end)
                                // Collapse VINT length indicator bit to get first size value.
                                readValue = (scratch.data[headerSize].toInt() and 255 and mask.inv()).toLong()
                                while (position < end) {
                                    readValue = (readValue shl 8) or (scratch.data[position].toLong() and 255)
                                    position++
                                }
                                if (index > 0) {
                                    // Sizes after the first are signed differences from the previous size.
                                    readValue -= ((1L shl (lengthBits * 7 + 6)) - 1L)
                                }
                                break
                            }
                            // Rejects deltas that cannot fit in an Int before they are added to
                            // the previous size.
                            if (readValue < Int.MIN_VALUE || readValue > Int.MAX_VALUE) {
                                throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null as Throwable?)
                            }
                            var sampleSize = readValue.toInt()
                            if (index != 0) {
                                sampleSize += reader.blockSampleSizes[index - 1]
                            }
                            reader.blockSampleSizes[index] = sampleSize
                            totalSize += sampleSize
                            index++
                            headerSize = end
                        }
                        reader.blockSampleSizes[reader.blockSampleCount - 1] = ((size - reader.blockTrackNumberLength) - headerSize) - totalSize
                    } else {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null as Throwable?)
                    }
                }
                // The high byte is sign-extended, so the relative timecode is signed. Bytes 0xFF
                // 0xFE give -2, which is converted and then added to the cluster time.
                val timecode = (scratch.data[0].toInt() shl 8) or (scratch.data[1].toInt() and 255)
                val clusterTime = reader.clusterTimecodeUs
                reader.blockTimeUs = reader.toMicros(timecode.toLong()) + clusterTime
                // Flag 1 is set for every sample of a track whose type is 2, or for id 163 when
                // bit 0x80 of the flags byte is set.
                reader.blockFlags =
                    if (track.type == 2 || (id == 163 && (scratch.data[2].toInt() and 128) == 128)) 1 else 0
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // For id 161, each sample is written with `true`, and the byte count actually written
            // replaces its planned size. This path commits nothing and leaves `blockState` at 2.
            if (id != 163) {
                while (reader.blockSampleIndex < reader.blockSampleCount) {
                    val sizes = reader.blockSampleSizes
                    val sampleSize = sizes[reader.blockSampleIndex]
                    val written = reader.writeSample(input, track, sampleSize, true)
                    sizes[reader.blockSampleIndex] = written
                    reader.blockSampleIndex++
                }
                return
            }

            // For id 163, each sample is written and committed in turn. The state returns to 0
            // once all samples of the block are done.
            while (true) {
                val index = reader.blockSampleIndex
                if (index >= reader.blockSampleCount) {
                    reader.blockState = 0
                    return
                }

                val written = reader.writeSample(input, track, reader.blockSampleSizes[index], false)
                // Each laced sample is offset from the block time by index *
                // `defaultSampleDurationNs` / 1000. For index 2 and 20000000 ns, that adds 40000
                // µs.
                reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + reader.blockTimeUs, reader.blockFlags, written, 0)
                reader.blockSampleIndex++
            }
        }

        when (id) {
            16877 -> {
                reader.requireTrackEntry(id)
                val track = reader.currentTrack
                val addIdType = track.blockAddIdType
                // Extra data is kept only for two `blockAddIdType` values set earlier by
                // `addMetadata`; otherwise the bytes are skipped.
                if (addIdType == 1685485123 || addIdType == 1685480259) {
                    input.readFully(ByteArray(size).also { track.blockAddIdExtraData = it }, 0, size)
                } else {
                    input.skipFully(size)
                }
            }

            16981 -> {
                reader.requireTrackEntry(id)
                input.readFully(ByteArray(size).also { reader.currentTrack.sampleStrippedBytes = it }, 0, size)
            }

            18402 -> {
                // The bytes are read before `requireTrackEntry`, so they are consumed even if that
                // check fails.
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size)
                reader.requireTrackEntry(id)
                reader.currentTrack.cryptoData = EncryptionData(1, bytes, 0, 0)
            }

            21419 -> {
                // Right-aligns the bytes in a zeroed 4-byte buffer and reads them as a big-endian
                // unsigned int. The bytes 0x12 0x34 land at offsets 2 and 3 and give 0x00001234.
                Arrays.fill(idBuffer.data, 0.toByte())
                input.readFully(idBuffer.data, 4 - size, size)
                idBuffer.setPosition(0)
                reader.seekEntryId = idBuffer.readUnsignedInt().toInt()
            }

            25506 -> {
                reader.requireTrackEntry(id)
                input.readFully(ByteArray(size).also { reader.currentTrack.codecPrivate = it }, 0, size)
            }

            30322 -> {
                reader.requireTrackEntry(id)
                input.readFully(ByteArray(size).also { reader.currentTrack.projectionData = it }, 0, size)
            }

            165 -> {
                // Stored only while a block's samples are being written, and only when the
                // additional id is 4 and the track codec is "V_VP9"; otherwise the bytes are
                // skipped.
                if (reader.blockState == 2) {
                    val track = tracks.get(reader.blockTrackNumber) as MkvTrack
                    val additionalId = reader.blockAdditionalId
                    val additionalData = reader.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track.codecId) {
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size)
                    } else {
                        input.skipFully(size)
                    }
                }
            }

            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null as Throwable?)
        }

    }

    override fun onResume() {
        // Throws unless called on the UI thread. Nothing is sent when no inspector target exists.
        UiThreadUtil.assertOnUiThread()
        (this.value as ReactRuntimeManager).inspectorTarget?.let {
            it.sendDebuggerResumeCommand()
        }
    }

    /**
     * A null callback makes this a no-op.
     */
    override fun onDeeplinkResolved(url: String?) {
        (value as Callback?)?.invoke(url)
    }

    /**
     * For an eligible view whose state is not 2, `handle` runs and the method returns true. Every
     * other view returns false without changes.
     */
    override fun isReady(view: View): Boolean {
        val helper = this.value as ViewStateHelper
        if (ViewStateHelper.isEligible(view) && helper.getState(view) != 2) {
            helper.handle(view)
            return true
        }
        return false
    }

    /**
     * Selecting the controller's own menu returns false. A submenu must be a `SubMenuModel`: its
     * item id is recorded before the callback decides, and the result is false when there is no
     * callback.
     */
    override fun onSelected(menu: MenuModel): Boolean {
        val controller = this.value as MenuController

        if (menu !== controller.menu) {
            controller.openSubMenuId = (menu as SubMenuModel).item.id
            return controller.callback?.onSelected(menu) ?: false
        }
        return false
    }

    /**
     * Code 9 and any unlisted code log an empty message. Codes 6, 7 and 8 go to the Sentry logcat
     * adapter at info level with `data` cast to `Throwable`; all others are logged at debug level.
     * The code is stored on the receiver in every case.
     */
    override fun onEvent(code: Int, data: Any?) {
        val message: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                "RESULT_NOT_WRITABLE"
            }
            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                "RESULT_IO_EXCEPTION"
            }
            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> ""
        }
        if (if (code == 6 || code == 7) true else code == 8) {
            io.sentry.android.core.SentryLogcatAdapter.i("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (this.value as ProfileInstallReceiver).resultCode = code
    }

    @Suppress("UNCHECKED_CAST")
    fun onSelectItem(entry: Any?, add: Boolean) {
        val loaderEntry = entry as LoaderEntry
        val registry = this.value as LoaderRegistry
        synchronized(registry) {
            if (add) {
                (registry.entries as LinkedHashSet<LoaderEntry>).add(loaderEntry)
            } else {
                (registry.entries as LinkedHashSet<LoaderEntry>).remove(loaderEntry)
            }
        }
    }

    fun onViewVisibility(view: View?, virtualId: Int, isVisible: Boolean) {
        (this.value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }
}
