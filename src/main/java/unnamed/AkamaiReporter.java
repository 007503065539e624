/*
 * Carries three unrelated jobs on eight shared Object fields, and each method casts those fields
 * to different types. For Sentry session replay, drawFrame paints a bitmap onto the encoder's
 * input Surface and then drains the MediaCodec into a MediaMuxer; releaseEncoder later flushes end
 * of stream and frees the codec, the surface and the muxer. For Fresco, getCache, getPool and
 * getBitmapPool lazily build objects from the kq1 config held in location and keep them in the
 * fields. restoreState copies saved activity-result registry data from a Bundle into the fields.
 * Callers must preload each field with the type that the chosen path casts it to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds members of unrelated classes on shared Object fields: a Sentry replay video encoder,
 * Fresco's memory pool factory and an activity-result registry restore. The Akamai latency test's
 * state, stop, report and upload moved to AkamaiLatencyTest, and the static backup upload that
 * BackupWorker uses moved to AkamaiBackupSender.
 */
public final class AkamaiReporter {
    /**
     * Shared by all paths with different types: io.sentry.U2 options for the encoder methods, the
     * kq1 config for the pool methods, and the restored Random in restoreState.
     */
    public Object location;
    /**
     * The replay muxer wrapper for the encoder methods, the cached bm bitmap pool in
     * getBitmapPool, and the restored launched-keys list in restoreState.
     */
    public Object provider;
    /**
     * Cache for the reflectively built NativeMemoryChunkPool; null again after a failed
     * construction, so the next call retries.
     */
    public Object context;

    /**
     * Cache for the AshmemMemoryChunkPool in getPool; in restoreState, a HashMap from request code
     * to key.
     */
    public Object listener;
    /**
     * The lazily chosen Go instance in getCache; in restoreState, a HashMap from key to request
     * code.
     */
    public Object cache;
    /**
     * The MediaCodec in the encoder methods; in getPool, the cache for the BufferMemoryChunkPool.
     */
    public Object encoder;

    /**
     * The encoder's input Surface for replay, the Wf0 backend in getBitmapPool, and the
     * pending-results Bundle in restoreState.
     */
    public Object surface;
    /**
     * The reusable MediaCodec.BufferInfo for draining, the cached Fw0 in getPool, and the params
     * HashMap in restoreState.
     */
    public Object worker;

    /**
     * Moves encoded output from the codec into the muxer until the codec has nothing ready. With
     * endOfStream false it returns on the first empty poll. With endOfStream true it keeps polling
     * until a buffer carries the end-of-stream flag, or until ten iterations in a row give no
     * output.
     */
    public void drainEncoder(boolean endOfStream) {
        io.sentry.android.replay.video.b muxer = (io.sentry.android.replay.video.b) provider;
        MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) worker;
        MediaCodec encoder = (MediaCodec) this.encoder;
        io.sentry.U2 options = (io.sentry.U2) location;

        if (options.getSessionReplay().o) {
            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: drainCodec(" + endOfStream + ")");
        }

        if (endOfStream) {
            if (options.getSessionReplay().o) {
                options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: sending EOS to encoder");
            }
            // Once input is closed, the codec flushes its pending frames and marks the last buffer
            // with BUFFER_FLAG_END_OF_STREAM, which the loop below waits for.
            encoder.signalEndOfInputStream();
        }

        // Indexed by the non-negative status from dequeueOutputBuffer; the array is refetched when
        // the codec reports that its buffers changed.
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();

        // Counts consecutive polls without output. A `continue` jumps straight to the while test
        // and skips the reset at the bottom, so only idle or failed polls add up.
        int errorCount = 0;
        do {
            // Waits up to 100000 microseconds (100 ms), so the end-of-stream wait gives up after
            // about ten such waits, roughly one second.
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 100000L);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // While frames are still being fed, an empty poll only means the codec is behind,
                // so the frame path returns rather than blocking.
                if (!endOfStream) {
                    return;
                }
                errorCount++;
                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: no output available, spinning to await EOS");
                }
                continue;
            }

            if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Progress still counts here, so the counter resets after this branch.
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer takes its track from the first output format; a second format change
                // would need a second track on a muxer that is already started, so it is rejected.
                if (muxer.c) {
                    throw new RuntimeException("format changed twice");
                }

                MediaFormat newFormat = encoder.getOutputFormat();

                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: encoder output format changed: " + newFormat);
                }

                MediaMuxer mediaMuxer = muxer.b;
                // The track index is stored in muxer.d for later writeSampleData calls, and
                // muxer.c is set only after start(), so sample writes can check it.
                int newTrackIndex = mediaMuxer.addTrack(newFormat);
                muxer.d = newTrackIndex;

                mediaMuxer.start();
                muxer.c = true;
            } else if (encoderStatus < 0) {
                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, StringUtils.withNumber(encoderStatus, "[Encoder]: unexpected result from encoder.dequeueOutputBuffer: "));
                }
                errorCount++;
                continue;
            } else {
                ByteBuffer encoderOutputBuffer;
                // A null array or slot cannot be written, so it is reported with its index rather
                // than passed to the muxer.
                if (encoderOutputBuffers == null || (encoderOutputBuffer = encoderOutputBuffers[encoderStatus]) == null) {
                    throw new RuntimeException(CpuPathFormatter.surround(encoderStatus, "encoderOutputBuffer ", " was null"));
                }

                // Codec-config data is already carried by the output format given to addTrack.
                // Zeroing the size skips the write, but the buffer is still released below.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    if (options.getSessionReplay().o) {
                        options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: ignoring BUFFER_FLAG_CODEC_CONFIG");
                    }
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxer.c) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // muxer.e is post-incremented, so with muxer.a = 100000, the first three
                    // samples get 0, 100000 and 200000. The value is also kept in muxer.f.
                    bufferInfo.presentationTimeUs = muxer.f = muxer.a * muxer.e++;

                    MediaMuxer mediaMuxer2 = muxer.b;
                    int trackIndex = muxer.d;

                    mediaMuxer2.writeSampleData(trackIndex, encoderOutputBuffer, bufferInfo);

                    if (options.getSessionReplay().o) {
                        options.getLogger().i(io.sentry.t2.DEBUG, BitUtils.appendAll(bufferInfo.size, " bytes to muxer", new StringBuilder("[Encoder]: sent ")));
                    }
                }

                // Each dequeued index must go back to the codec, or it runs out of output buffers;
                // false means nothing is rendered.
                encoder.releaseOutputBuffer(encoderStatus, false);

                // Either way the stream is over and nothing more will come, so the method returns.
                // Only the log message differs when end of stream was not requested.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        if (options.getSessionReplay().o) {
                            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: reached end of stream unexpectedly");
                        }
                    } else {
                        if (options.getSessionReplay().o) {
                            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: end of stream reached");
                        }
                    }
                    return;
                }
            }

            // Progress was made, so the idle counter starts over
            errorCount = 0;
        } while (errorCount < 10);

        // Reached only after ten consecutive idle or failed polls. Frames the codec still holds
        // are not written.
        options.getLogger().i(io.sentry.t2.WARNING, CpuPathFormatter.surround(errorCount, "[Encoder]: encoder made no progress for ", " iterations, dropping the remaining frames"));
    }


    /**
     * Renders one replay frame, then drains without end of stream so encoded output does not pile
     * up inside the codec.
     */
    public void drawFrame(Bitmap bitmap) {
        String manufacturer = Build.MANUFACTURER;

        Canvas canvas = null;
        // When any of these four checks holds, the software canvas from lockCanvas is used;
        // otherwise the hardware canvas is used.
        if (v12.y0(manufacturer, "xiaomi", true) ||
                v12.y0(manufacturer, "motorola", true) ||
                io.sentry.android.replay.util.i.a(io.sentry.android.replay.util.g.SOC_MANUFACTURER).equalsIgnoreCase("spreadtrum") ||
                io.sentry.android.replay.util.i.a(io.sentry.android.replay.util.g.SOC_MANUFACTURER).equalsIgnoreCase("unisoc")) {
            if (surface != null) {
                canvas = ((Surface) surface).lockCanvas(null);
            }
        } else {
            if (surface != null) {
                canvas = ((Surface) surface).lockHardwareCanvas();
            }
        }

        if (canvas != null) {
            // The bitmap is drawn unscaled at the top-left corner, so its size should match the
            // surface.
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
        // Posting queues the frame to the encoder's input; the drain that follows then picks up
        // whatever output is ready.
        if (surface != null) {
            ((Surface) surface).unlockCanvasAndPost(canvas);
        }
        drainEncoder(false);
    }

    /**
     * Picks the Go implementation from the string config.i on the first call and caches it in the
     * cache field. Later changes to config.i have no effect, and a null config.i throws
     * NullPointerException in the string switch.
     */
    public Go getCache() {
        kq1 config = (kq1) this.location;
        Y81 serialExecutor = config.b;
        X81 poolConfig = config.d;
        if (this.cache == null) {
            String switchStatement = config.i;
            int switchCaseIndex;
            switch (switchStatement) {
                case "dummy":
                    switchCaseIndex = 0;
                    break;
                case "dummy_with_tracking":
                    switchCaseIndex = 1;
                    break;
                case "experimental":
                    switchCaseIndex = 2;
                    break;
                case "legacy_default_params":
                    switchCaseIndex = 3;
                    break;
                case "legacy":
                    switchCaseIndex = 4;
                    break;
                default:
                    switchCaseIndex = -1;
                    break;
            }

            switch (switchCaseIndex) {
                case 0:
                    this.cache = new TX();
                    break;
                case 1:
                    this.cache = new I71(13);
                    break;
                case 2:
                    this.cache = new Yi(config.j, Y81.n());
                    break;
                case 3:
                    this.cache = new Uq(poolConfig, sN.a(), serialExecutor);
                    break;
                // "legacy" and any unrecognised name both end here. They differ from
                // "legacy_default_params" only in passing config.a instead of sN.a().
                default:
                    this.cache = new Uq(poolConfig, config.a, serialExecutor);
                    break;
            }
        }
        return (Go) this.cache;
    }

    /**
     * Builds one memory-chunk pool by type (0 native, 1 buffer, 2 ashmem) and wraps it with the
     * bitmap pool in an Fw0. That Fw0 is cached in worker, so once it exists, later calls return
     * it whatever bufferPurpose they pass.
     */
    public Fw0 getPool(int bufferPurpose) {
        if (this.worker == null) {
            fZ0 memoryChunkPool;
            kq1 config = (kq1) this.location;
            Y81 serialExecutor = config.f;
            X81 poolConfig = config.d;
            lq1 idRange = config.e;

            switch (bufferPurpose) {
                case 0:
                    if (this.context == null) {
                        try {
                            // Built through reflection on the (jZ0, lq1, mq1) constructor. Any of
                            // the four reflective failures leaves the field null, and only this
                            // native case logs the exception.
                            this.context = NativeMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch (final IllegalAccessException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final InstantiationException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final NoSuchMethodException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final InvocationTargetException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        }
                    }
                    memoryChunkPool = (fZ0) this.context;
                    break;

                case 1:
                    if (this.encoder == null) {
                        try {
                            this.encoder = BufferMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch(final IllegalAccessException e) {
                            encoder = null;
                        } catch(final InstantiationException e) {
                            encoder = null;
                        } catch (final NoSuchMethodException e) {
                            encoder = null;
                        } catch(final InvocationTargetException e) {
                            encoder = null;
                        }
                    }
                    memoryChunkPool = (fZ0) encoder;
                    break;

                case 2:
                    if (this.listener == null) {
                        try {
                            this.listener = AshmemMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch(final IllegalAccessException e) {
                            listener = null;
                        } catch(final InstantiationException e) {
                            listener = null;
                        } catch(final NoSuchMethodException e) {
                            listener = null;
                        } catch(final InvocationTargetException e) {
                            listener = null;
                        }
                    }
                    memoryChunkPool = (fZ0) listener;
                    break;

                default:
                    // An invalid type throws before worker is set, so a later call with a valid
                    // type can still build the pool.
                    throw new IllegalArgumentException("Invalid MemoryChunkType");
            }

            // The message names the requested type for the case where the chosen pool is still
            // null.
            Ea2.n(memoryChunkPool, "failed to get pool for chunk type: " + bufferPurpose);
            worker = new Fw0(memoryChunkPool, getBitmapPool());
        }
        return (Fw0) worker;
    }

    /**
     * Two-level lazy build: surface holds the Wf0 backend built from config.d, config.g and
     * config.h, and provider holds the bm wrapper. If surface is already set, it is reused as the
     * backend.
     */
    public bm getBitmapPool() {
        if (provider == null) {
            if (surface == null) {
                kq1 config = (kq1) location;
                X81 poolConfig = config.d;
                lq1 countLimit = config.g;
                Y81 serialExecutor = config.h;
                surface = new Wf0(poolConfig, countLimit, serialExecutor);
            }
            Wf0 bitmapPoolBackend = (Wf0) surface;
            provider = new bm(bitmapPoolBackend);
        }
        return (bm) provider;
    }

    /**
     * Drains with end of stream before stop() so the last frames reach the muxer. Each release
     * step in the finally block has its own try, so a failure in one still lets the codec, the
     * surface and the muxer all be released.
     */
    public void releaseEncoder() {
        io.sentry.android.replay.video.b muxer = (io.sentry.android.replay.video.b) provider;
        MediaCodec encoder = (MediaCodec) this.encoder;
        io.sentry.U2 options = (io.sentry.U2) location;
        try {
            drainEncoder(true);
            encoder.stop();
        } catch (RuntimeException e) {
            options.getLogger().f(io.sentry.t2.DEBUG, "Failed to properly release video encoder", e);
        } finally {
            try {
                encoder.release();
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release MediaCodec", e);
            }
            try {
                if (surface != null) {
                    ((Surface) surface).release();
                }
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release Surface", e);
            }
            try {
                muxer.a();
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release MediaMuxer", e);
            }
        }
    }

    /**
     * Reads the registry's saved Bundle through ProgressViewHolder and restores each key that is
     * present. A missing key leaves the matching field as it was.
     */
    public void restoreState(AppCompatActivity activity) {
        ProgressViewHolder viewItem = new ProgressViewHolder(activity);
        t42 savedInstanceState = (t42) viewItem.savedState;

        ArrayList<String> keysInvolvedInRestoringResults = ((Bundle) savedInstanceState.getValue()).getStringArrayList("launchedKeys");
        if (keysInvolvedInRestoringResults != null) {
            provider = keysInvolvedInRestoringResults;
        }

        Bundle keyToParamsBundleForPreRestoredResults = ((Bundle) savedInstanceState.getValue()).getBundle("keyToParamsForFallbackCallback");
        Map keyToParamsForPreRestoredResults = null;

        if (keyToParamsBundleForPreRestoredResults != null) {
            Set<String> keys = keyToParamsBundleForPreRestoredResults.keySet();

            // Raised to at least 16 below, so a bundle with, say, two keys still gets an initial
            // capacity of 16. LinkedHashMap keeps the bundle's key order.
            int preRestoredResultsCapacity = eW0.e0(sz.t0(keys, 10));

            if (preRestoredResultsCapacity < 16) {
                preRestoredResultsCapacity = 16;
            }

            LinkedHashMap hashedMap = new LinkedHashMap(preRestoredResultsCapacity);

            for (String keyForField : keys) {
                // From API level 33 a BundleHelper call is used; older levels use the untyped
                // getSerializable.
                Serializable serializedField = Build.VERSION.SDK_INT >= 33 ? BundleHelper.getSerializableKey(keyToParamsBundleForPreRestoredResults, keyForField) : (Serializable) keyToParamsBundleForPreRestoredResults.getSerializable(keyForField);

                if (serializedField == null) {
                    // Each stored param must come back as a Serializable; one missing value aborts
                    // the whole restore at this point.
                    throw new IllegalStateException(MessageBuilder2.concat("For a key '", keyForField, "' there should be a serializable class available"));
                }

                hashedMap.put(keyForField, serializedField);
            }

            keyToParamsForPreRestoredResults = hashedMap;
        }

        if (keyToParamsForPreRestoredResults != null) {
            ((HashMap) worker).putAll(keyToParamsForPreRestoredResults);
        }

        Bundle previouslyStoredArgumentsForRestoredResults = ((Bundle) savedInstanceState.getValue()).getBundle("pendingResult");
        if (previouslyStoredArgumentsForRestoredResults != null) {
            ((Bundle) surface).putAll(previouslyStoredArgumentsForRestoredResults);
        }

        // The Random is restored only when a serializable value is found, so the existing location
        // value stays otherwise.
        Serializable serializableRandom = Build.VERSION.SDK_INT >= 33 ? BundleHelper.getSerializableValue((Bundle) savedInstanceState.getValue()) : (Serializable) ((Bundle) savedInstanceState.getValue()).getSerializable("random");

        if(serializableRandom != null) {
            location = (Random) serializableRandom;
        }

        Bundle requestCodeAssociativeStorageBundle = ((Bundle) savedInstanceState.getValue()).getBundle("keyToRequestCode");
        Map<String, Integer> requestCodeAssociativeStorageMap = null;

        if (requestCodeAssociativeStorageBundle != null) {
            Set<String> keys = requestCodeAssociativeStorageBundle.keySet();
            int requestCodesCapacity = eW0.e0(sz.t0(keys, 10));
            // Same 16 floor as for the params map.
            LinkedHashMap hashedMap = new LinkedHashMap(requestCodesCapacity >= 16 ? requestCodesCapacity : 16);
            for (String key : keys) {
                hashedMap.put(key, requestCodeAssociativeStorageBundle.getInt(key));
            }
            requestCodeAssociativeStorageMap = hashedMap;
        }
        if(requestCodeAssociativeStorageMap != null) {
            Set<Map.Entry<String, Integer>> requestCodeBundleFields = requestCodeAssociativeStorageMap.entrySet();
            // Each pair is written in both directions, so lookups by key and by code agree. Bundle
            // keys are unique, but if two keys share a code, the code-to-key map keeps the one
            // iterated last.
            for(Map.Entry<String, Integer> field : requestCodeBundleFields) {
                String key = field.getKey();
                int requestCode = field.getValue();
                ((HashMap) cache).put(key, requestCode);
                ((HashMap) listener).put(requestCode, key);
            }
        }
    }
}
