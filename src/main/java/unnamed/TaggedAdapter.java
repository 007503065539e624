/*
 * Adapts one stored target to many library callback interfaces: each method casts target to the
 * type it needs, then forwards to a static helper or works on it directly. Constructors keep only
 * kind and target, dropping the timeline event, long value and other arguments. Only
 * attachCompleter and invoke(Object) read kind, so whoever creates an adapter must match the
 * target type, and for those two methods the kind, to the callback that will run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.facebook.animated.gif.GifImage;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;

import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.JNINoArgsFunctionBody;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One adapter serves many callback interfaces. Methods shared by several interfaces switch on
 * kind, and each body casts target to the type it expects, so a target of the wrong type throws
 * ClassCastException. The foreground info of the SDK's BackupWorker, ConfigWorker and AkamaiWorker is
 * WorkerForegroundResolver.
 */
public final class TaggedAdapter implements com.ironsource.Yc, CompleterResolver, OnSuccessListener, TaskFactory, ValueTransformer, SuccessContinuation, JNINoArgsFunctionBody, KeyFilter, BackPressHandler, ListenerSet.Event, TrackInfoFactory, com.ironsource.D, Continuation, FrameDecoder, PositionConverter, JNIFunctionBody  {
    // Selects which callback body the shared methods run
    public final int kind;

    /**
     * Set once by a constructor; its required runtime type depends on which callback method runs
     * and, for the two kind-switched methods, on kind.
     */
    public final Object target;

    public TaggedAdapter(
            TimelineEvent timelineEvent,
            LoadEventData loadEventData,
            IndexExtra indexExtra,
            IOException iOException,
            boolean z2
    ) {
        // Always kind 19, which invoke(Object) routes to its default branch, so this target is
        // read as the IndexExtra whose data type becomes the listener's ioErrorType.
        this.kind = 19;
        this.target = indexExtra;
    }

    public TaggedAdapter(TimelineEvent timelineEvent, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedAdapter(TimelineEvent timelineEvent, Object target, long value) {
        this.kind = 18;
        this.target = target;
    }

    /**
     * kind is stored as given with no range check; in invoke(Object) any value other than 14 to 18
     * falls to the default branch, and in attachCompleter any value but 12 takes the
     * delegate-future path.
     */
    public TaggedAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public com.ironsource.A a(com.ironsource.B b, com.ironsource.H h2) {
        return com.ironsource.F6.c((com.ironsource.F6) target, b, h2);
    }

    @Override
    public void a(boolean z2) {
        com.ironsource.A9.c((com.ironsource.A9) target, z2);
    }

    @Override
    public long toTargetPosition(long j2) {
        StreamMetadata metadata = (StreamMetadata) target;
        // Scales j2 by sampleRate/1000000 and clamps into 0..totalSamples-1; multiplying before
        // dividing keeps precision, e.g. j2 500000 with sampleRate 44100 gives 22050, and an
        // overly large j2 is clamped to the last sample.
        return Util.constrainValue(
                (j2 * metadata.sampleRate) / 1000000L,
                0L,
                metadata.totalSamples - 1L
        );
    }

    @Override
    public boolean apply(Object obj) {
        Uri uri = (Uri) target;
        // The argument must be a UriKey, otherwise this cast throws ClassCastException; the result
        // is whatever the key's matches reports for the stored Uri.
        UriKey key = (UriKey) obj;
        return key.matches(uri);
    }

    @Override
    public Object transform(Object obj) {
        return AppLovinNativeAdImpl.u((NativeAdMapper) target, (com.applovin.impl.m5) obj);
    }

    /**
     * Kind 12 completes when the deferred task does. Every other kind forwards the result future of
     * the GestureListener's delegate. (The workers' foreground notices, formerly kinds 1, 5 and 9,
     * are WorkerForegroundResolver.)
     */
    @Override
    public Object attachCompleter(ServiceListener completer) {
        final int i = kind;
        if (i == 12) {
            DeferredTask deferred = (DeferredTask) target;
            // The completer and the task go to a KindedCallback of kind 11 that is registered for
            // the task's completion, so this method returns before the task finishes.
            deferred.onCompletion(new KindedCallback(11, completer, deferred));
            return "Deferred.asListenableFuture";
        } else {
            completer.setFuture(((ResultSource) ((GestureListener) target).delegate).result());
            return "evaluateJavascript Future";
        }
    }

    @Override
    public boolean handle() {
        // Runs the owner's own handler first when one is set and keeps its answer, then disables
        // the back callback, so the result is false when no handler exists.
        final BackOwner owner = (BackOwner) this.target;
        boolean invoke = false;
        BackPressHandler handler = owner.backHandler;
        if (handler != null) {
            invoke = handler.handle();
        }
        BackCallback callback = owner.backCallback;
        if (callback.enabled) {
            ((RemovableHandle) callback.registration).remove();
            callback.enabled = false;
        }
        return invoke;
    }

    @Override
    public DecodedImage decode(EncodedImageData encodedImage, int length, ImageQuality quality, DecodeOptions options) {
        final AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) this.target;
        // The encoder is built on the first decode and cached in the factory's field, so later
        // decodes reuse the same instance.
        if (factory.e == null) {
            factory.e = new AnimatedGifEncoder(new ValueHolder2(factory, 5), factory.a, factory.k);
        }
        AnimatedGifEncoder animatedGifEncoder = factory.e;
        Bitmap.Config config = options.bitmapConfig;
        // Fails with UnsupportedOperationException while gifSupport is unset, before any image
        // bytes are read.
        if (AnimatedGifEncoder.gifSupport == null) {
            throw new UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module");
        } else {
            // Decodes from a clone of the image's byte reference; the finally block closes that
            // clone whether creating the image succeeds or throws.
            final ResourceReference reference = ResourceReference.cloneOrNull(encodedImage.bytesReference);
            try {
                PooledBuffer buffer = (PooledBuffer) reference.get();
                GifImage image = buffer.byteBuffer() != null ? GifImage.a(buffer.byteBuffer(), options) : GifImage.b(buffer.nativePointer(), buffer.size(), options);
                return AnimatedGifEncoder.createImage(encodedImage.cacheKey, options, image);
            } finally {
                reference.close();
            }
        }
    }

    /**
     * Sends one request as a gzip-compressed JSON POST and maps the outcome to a SendResponse: 500
     * when the connection fails, 400 when encoding or other writing fails, the code plus Location
     * URL for 301, 302 and 307, the bare code for other non-200 answers, and for 200 the wait time
     * parsed from the body.
     */
    public SendResponse send(BackendRequest request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = (URL) request.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; they return to the caller with their Location
        // URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes its trailer, so the body is
        // complete before the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            backend.requestEncoder.encode((LogBatch) request.body, new BufferedWriter(new OutputStreamWriter(stream)));
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new SendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new SendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new SendResponse(responseCode, null, 0L);
            }
            // The body is unzipped only when the response declares gzip Content-Encoding; its
            // parsed wait time is returned with the 200.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                long waitMillis = ResponseBody.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                return new SendResponse(responseCode, null, waitMillis);
            }
        }
        String location = connection.getHeaderField("Location");
        return new SendResponse(responseCode, new URL(location), 0L);
    }

    @Override
    public RegularSequence create(int i, TrackGroup group, int[] iArr) {
        // Builds one TrackCandidate per track in the group, pairing track index i4 with iArr[i4]
        // and the shared parameters, so iArr needs at least group.length entries.
        final SelectorParameters parameters = (SelectorParameters) this.target;

        SequenceBuilder builder = ImmutableSequence.builder();

        for (int i4 = 0; i4 < group.length; i4++) {
            builder.add(new TrackCandidate(i, group, i4, parameters, iArr[i4]));
        }

        return builder.build();
    }

    @Override
    public void onSuccess(Object obj) {
        AndroidAppSetIdDataSource.a((PendingContinuation) target, obj);
    }

    @Override
    public Object invoke() {
        return Values.wrap(6, ((FunctionHolder) target).function.invoke());
    }

    @Override
    public Object invoke(Object[] args) {
        Action action = (Action) target;
        action.invoke();
        return UnitResult.INSTANCE;
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 14:
                // Adds the target's dropped and rendered buffer counts onto the listener's running
                // frame totals, e.g. 3 dropped added to an earlier 5 gives 8.
                final FrameCounters x = (FrameCounters) target;
                final SessionListener counted = (SessionListener) obj;
                counted.droppedFrames += x.droppedBuffers;
                counted.playedFrames += x.renderedBuffers;
                return;
            // Kinds 15 and 18 only call getClass on the argument, which throws for null and
            // otherwise changes nothing.
            case 15:
                ((MessageLoop) obj).getClass();
                return;
            case 16:
                final PlaybackException xx = (PlaybackException) target;

                ((SessionListener) obj).pendingError = xx;
                return;
            case 17:
                final VideoSize xxx = (VideoSize) target;
                SessionListener xxx2 = (SessionListener) obj;

                TaggedValue pending = xxx2.pendingVideoFormat;

                // Only a pending format whose height is -1 gets the video size: e.g. width 1920
                // and height 1080 are set on a rebuilt pending entry that keeps its extra and
                // label; a format that already has a height is left as it is.
                if (pending != null)
                {
                    Format c = (Format) pending.value;
                    int i0 = c.height;
                    if (i0 == -1)
                    {
                        Format b = c.buildUpon().setWidth(xxx.width).setHeight(xxx.height).build();
                        xxx2.pendingVideoFormat = new TaggedValue(b, pending.extra, (String) pending.label, 8);
                    }
                }

                int width = xxx.width;
                return;
            case 18:
                ((MessageLoop) obj).getClass();
                return;
            // Any other kind, including 19 from the first constructor, copies the index extra's
            // dataType into the listener's ioErrorType.
            default:
                final IndexExtra indexExtra = (IndexExtra) target;
                final SessionListener sessionListener = (SessionListener) obj;

                sessionListener.getClass();
                int i = indexExtra.dataType;
                sessionListener.ioErrorType = i;
                return;
        }
    }

    @Override
    public Task then(Object obj) {
        Task then = ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
        return then;
    }

    @Override
    public Object then(Task task) {
        Object e = FirebaseRemoteConfig.e((Task) target, task);
        return e;
    }
}
