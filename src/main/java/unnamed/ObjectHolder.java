/*
 * One class serves many unrelated roles, chosen by the kind code and the untyped value field that
 * each constructor fills. Every method casts value to the one type it needs, so a method works
 * only on a holder built with that kind of value; on any other holder it throws
 * ClassCastException. The cue methods share a list of CueEntry sorted by start time: addCue keeps
 * that order, and findInsertIndex turns a time into a position that getCueAt and discardBefore
 * build on. The cache methods chain as findCachedFile or writeToCache, then buildCacheFileName and
 * getNetworkCacheDir. Other methods forward calls to the held menu view, media period, writer,
 * stream, pool or callback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.node.LayoutNode;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.OnIsEnabledListener;
import com.facebook.react.bridge.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObjectHolder implements EventSink, OnIsEnabledListener, Transformer, ObjectFactory, BitmapPool, Clearable, ObjectSource, ContinueLoadingListener, Resettable, AnnotationHolder, MessageListener, WebMessageListener {
    /**
     * Fallback message-info factory, used by the int constructor when the reflective lookup of the
     * descriptor factory fails.
     */
    public static final DefaultInfoFactory DEFAULT_POOL = new DefaultInfoFactory(1);
    public static ObjectHolder instance;
    /**
     * Only toString switches on this code; every other method relies on the caller having built
     * the right kind.
     */
    public final int kind;
    /**
     * The single payload, cast without a check by every method; its type depends on the
     * constructor used.
     */
    public Object value;

    /**
     * Sets only kind and leaves value null, the state that assertSameThread treats as no thread
     * recorded yet.
     */
    public ObjectHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kinds 12, 13, 20, 22, 27 and 28 each start with an empty container of their own type; any
     * other code builds a composite message-info factory.
     */
    public ObjectHolder(int i) {
        MessageInfoFactory messageInfoFactory;
        this.kind = i;
        switch (i) {
            case 12:
                NodeComparator comparator = NodeComparators.DEPTH;
                this.value = new SortedNodeSet(comparator);
                return;
            case 13:
                // The set is backed by an IdentityHashMap, so membership uses reference equality
                // and two equal but distinct objects are both kept.
                Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
                ManagementFactoryHelperAdaptedWithReflection.checkNotNullExpressionValue(newSetFromMap, "newIdentityHashSet(...)");
                this.value = newSetFromMap;
                return;
            case 20:
                this.value = new HashSet();
                return;
            case 22:
                this.value = new HashMap();
                return;
            case 27:
                this.value = new ArrayList();
                return;
            case 28:
                this.value = new LinkedHashMap();
                return;
            default:
                try {
                    // Any exception here, such as the class or its static getInstance method being
                    // absent, is caught and the fallback factory is used instead.
                    messageInfoFactory = (MessageInfoFactory) Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    messageInfoFactory = DEFAULT_POOL;
                }
                // The composite gets the default factory first and the looked-up or fallback
                // factory second.
                MessageInfoFactory[] factories = {DefaultInfoFactory.INSTANCE, messageInfoFactory};
                CompositeInfoFactory compositeInfoFactory = new CompositeInfoFactory();
                compositeInfoFactory.factories = factories;
                Charset charset = Strings.CHARSET;
                this.value = compositeInfoFactory;
                return;
        }
    }

    public ObjectHolder(ProtoWriter protoWriter) {
        this.kind = 9;
        Charset charset = Strings.CHARSET;
        this.value = protoWriter;
        // The back link lets writeGroup hand this holder to the message writer as the target for
        // nested output.
        protoWriter.owner = this;
    }

    public ObjectHolder(boolean z) {
        this.kind = 6;
        this.value = new AtomicBoolean(z);
    }

    public ObjectHolder(InputStream inputStream, LruArrayPool lruArrayPool) {
        this.kind = 17;
        RecyclingInputStream recyclingInputStream = new RecyclingInputStream(inputStream, lruArrayPool);
        this.value = recyclingInputStream;
        // The mark is set before anything is read, so the reset() below calls the stream's reset
        // against the start of the data.
        recyclingInputStream.mark(5242880);
    }

    public ObjectHolder(InputStream inputStream) {
        this.kind = 18;
        this.value = new StreamBuffer(inputStream, BufferAllocators.DEFAULT);
    }

    public ObjectHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public static String buildCacheFileName(String str, FileType fileType, boolean z) {
        String extension = fileType.extension;
        if (z) {
            extension = ".temp".concat(extension);
        }
        // \W+ matches every run of characters other than letters, digits and underscore, so
        // slashes, dots and colons vanish.
        String replaceAll = str.replaceAll("\\W+", "");
        // The allowed name length shrinks as the extension grows; a 5-character extension made
        // temporary becomes 10 characters and leaves room for 232.
        int length = 242 - extension.length();
        if (replaceAll.length() > length) {
            try {
                // A 16-byte MD5 digest gives a 32-character hex name, which is well under the
                // limit; getBytes uses the platform default charset.
                byte[] digest = MessageDigest.getInstance("MD5").digest(replaceAll.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // %02x pads each byte to two lowercase hex digits, and a negative byte prints
                    // in its unsigned form, so -1 becomes ff.
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                replaceAll = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut to exactly the allowed length instead.
                replaceAll = replaceAll.substring(0, length);
            }
        }
        return "lottie_cache_" + replaceAll + extension;
    }

    @Override
    public void releaseBitmap(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ManagementFactoryHelperAdaptedWithReflection.checkNotNullParameter(bitmap, "value");
        ((Set) this.value).remove(bitmap);
        bitmap.recycle();
    }

    @Override
    public Object create() {
        PassivePair passivePair = (PassivePair) this.value;
        // A new request is built on each call from the two halves of the held pair.
        return new KoinRequest((PassiveModeHelper) passivePair.mode, (ApplicationHandle) passivePair.app);
    }

    @Override
    public Object apply(Object obj) {
        // The argument is ignored; the same stored result is returned for every input.
        return (ResultHolder) this.value;
    }

    @Override
    public Object reset() {
        RecyclingInputStream recyclingInputStream = (RecyclingInputStream) this.value;
        // Rewinds to the mark set in the constructor and returns the same stream object.
        recyclingInputStream.reset();
        return recyclingInputStream;
    }

    @Override
    public Object get(int i) {
        // The bitmap is 1 pixel wide and ceil(i / 2) high, and RGB_565 uses 2 bytes per pixel, so
        // it holds at least i bytes; for i = 5 the height is 3, giving 6 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(1, (int) Math.ceil(i / 2.0d), Bitmap.Config.RGB_565);
        ManagementFactoryHelperAdaptedWithReflection.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        ((Set) this.value).add(createBitmap);
        return createBitmap;
    }

    @Override
    public void clear() {
        ((ArrayList) this.value).clear();
    }

    public void writeGroup(int i, Object obj, MessageWriter messageWriter) {
        ProtoWriter protoWriter = (ProtoWriter) this.value;
        androidx.glance.appwidget.protobuf.a message = (androidx.glance.appwidget.protobuf.a) obj;
        // Tag wire types 3 and 4 are the protobuf start-group and end-group markers, and both use
        // the same field number so the group is bracketed.
        protoWriter.writeTag(i, 3);
        messageWriter.write(message, protoWriter.owner);
        protoWriter.writeTag(i, 4);
    }

    @Override
    public void release() {
        ((RecyclingInputStream) this.value).release();
    }

    /**
     * Migrations are grouped by start version into a map whose values are TreeMaps keyed by end
     * version; adding 1→2 and then 1→3 gives key 1 the sorted entries {2, 3}.
     */
    public void addMigrations(SchemaMigration... migrationArr) {
        ManagementFactoryHelperAdaptedWithReflection.checkNotNullParameter(migrationArr, "migrations");
        for (SchemaMigration migration : migrationArr) {
            int i = migration.startVersion;
            int i2 = migration.endVersion;
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.value;
            Object obj = linkedHashMap.get(Integer.valueOf(i));
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(i), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            // A second migration with the same start and end versions replaces the first, and a
            // warning naming both is logged.
            if (treeMap.containsKey(Integer.valueOf(i2))) {
                io.sentry.android.core.SentryLogcatAdapter.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i2), migration);
        }
    }

    @Override
    public void onContinueLoadingRequested(LoaderHandle loaderHandle) {
        AdaptiveMediaPeriod mediaPeriod = (AdaptiveMediaPeriod) this.value;
        // The media period itself, not the loader handle, is passed to its callback.
        mediaPeriod.callback.onContinueLoadingRequested(mediaPeriod);
    }

    @Override
    public CueGroup getCueAt(long j) {
        // The index equals the number of entries starting at or before j, so 0 means no cue has
        // begun yet.
        int findInsertIndex = findInsertIndex(j);
        if (findInsertIndex == 0) {
            CueGroupIterator emptyIterator = CueGroup.TYPE;
            return EmptyCueGroup.EMPTY;
        } else if (((CueEntry) ((ArrayList) this.value).get(findInsertIndex - 1)).endTimeUs == -9223372036854775807L || j < ((CueEntry) ((ArrayList) this.value).get(findInsertIndex - 1)).endTimeUs) {
            return ((CueEntry) ((ArrayList) this.value).get(findInsertIndex - 1)).cueGroup;
        } else {
            CueGroupIterator emptyIterator2 = CueGroup.TYPE;
            return EmptyCueGroup.EMPTY;
        }
    }

    /**
     * Returns the next time after j at which the shown cues change, either the next start or an
     * earlier end of the current entry, or Long.MIN_VALUE when nothing changes.
     */
    @Override
    public long getNextCueTime(long j) {
        if (((ArrayList) this.value).isEmpty()) {
            return Long.MIN_VALUE;
        }
        // Before the first cue starts, the next change is that first start.
        if (j < ((CueEntry) ((ArrayList) this.value).get(0)).timeUs) {
            return ((CueEntry) ((ArrayList) this.value).get(0)).timeUs;
        }
        int i = 1;
        while (true) {
            if (i >= ((ArrayList) this.value).size()) {
                break;
            }
            long j2 = ((CueEntry) ((ArrayList) this.value).get(i)).timeUs;
            if (j < j2) {
                long j3 = ((CueEntry) ((ArrayList) this.value).get(i - 1)).endTimeUs;
                // With entries [0,100) and [200,unbounded): j = 50 returns 100 because the current
                // entry ends first, and j = 120 returns 200.
                return (j3 == -9223372036854775807L || j3 <= j || j3 >= j2) ? j2 : j3;
            }
            i++;
        }
        long j4 = ((CueEntry) ContextUtilsKotlin.last((ArrayList) this.value)).endTimeUs;
        // After the last start, only the last entry's bounded end can still be a change; j = 250
        // in the example gives Long.MIN_VALUE.
        return (j4 == -9223372036854775807L || j >= j4) ? Long.MIN_VALUE : j4;
    }

    /**
     * Returns the latest time at or before j at which the shown cues changed, or
     * -9223372036854775807L when the list is empty or j is before the first start.
     */
    @Override
    public long findSnapTime(long j) {
        long j2;
        if (((ArrayList) this.value).isEmpty() || j < ((CueEntry) ((ArrayList) this.value).get(0)).timeUs) {
            return -9223372036854775807L;
        }
        int i = 1;
        while (true) {
            if (i >= ((ArrayList) this.value).size()) {
                CueEntry cueEntry = (CueEntry) ContextUtilsKotlin.last((ArrayList) this.value);
                j2 = cueEntry.endTimeUs;
                // With entries [0,100) and [200,unbounded), j = 250 returns 200 because the last
                // entry has no end.
                return (j2 == -9223372036854775807L || j < j2) ? cueEntry.timeUs : j2;
            }
            long j3 = ((CueEntry) ((ArrayList) this.value).get(i)).timeUs;
            if (j == j3) {
                return j3;
            }
            if (j < j3) {
                CueEntry cueEntry2 = (CueEntry) ((ArrayList) this.value).get(i - 1);
                j2 = cueEntry2.endTimeUs;
                // j = 50 returns 0 because the previous entry is still showing, while j = 150
                // returns 100, the time that entry ended.
                if (j2 == -9223372036854775807L || j2 > j) {
                    return cueEntry2.timeUs;
                }
                return j2;
            }
            i++;
        }
    }

    @Override
    public boolean addCue(CueEntry cueEntry, long j) {
        ArrayList arrayList = (ArrayList) this.value;
        long j2 = cueEntry.timeUs;
        // The start time must be a real time; the no-time sentinel fails this assertion.
        Assertions.checkArgument(j2 != -9223372036854775807L);
        boolean z;
        if (j2 <= j) {
            long j3 = cueEntry.endTimeUs;
            z = j3 == -9223372036854775807L || j < j3;
        } else {
            z = false;
        }
        // Scanning from the end puts the new cue after every entry with an equal or earlier start,
        // so cues with equal starts keep the order they were added in.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j2 >= ((CueEntry) arrayList.get(size)).timeUs) {
                arrayList.add(size + 1, cueEntry);
                return z;
            }
            if (((CueEntry) arrayList.get(size)).timeUs <= j) {
                // A later-starting entry that has already begun by j shadows the new cue, so the
                // cue is not the one shown.
                z = false;
            }
        }
        arrayList.add(0, cueEntry);
        return z;
    }

    @Override
    public void discardBefore(long j) {
        int findInsertIndex = findInsertIndex(j);
        // Drops every entry whose start is at or before j; for starts 0, 200 and 400, j = 200
        // removes the first two.
        if (findInsertIndex > 0) {
            ((ArrayList) this.value).subList(0, findInsertIndex).clear();
        }
    }

    /**
     * A linear scan that relies on the list being sorted by start time; it returns size() when no
     * entry starts after j.
     */
    public int findInsertIndex(long j) {
        for (int i = 0; i < ((ArrayList) this.value).size(); i++) {
            if (j < ((CueEntry) ((ArrayList) this.value).get(i)).timeUs) {
                return i;
            }
        }
        return ((ArrayList) this.value).size();
    }

    @Override
    public void forwardMenuCallback(MenuModel menuModel) {
        EventSink callback = ((ActionMenuView) this.value).v;
        // Does nothing when the menu view holds no sink.
        if (callback != null) {
            callback.forwardMenuCallback(menuModel);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        // Tries two handlers in order and reports true as soon as one handles the item; a null
        // presenter callback means the item is not handled.
        MenuView$ActionMenuPresenterCallback menuView$ActionMenuPresenterCallback = ((ActionMenuView) this.value).A;
        if (menuView$ActionMenuPresenterCallback != null) {
            Toolbar toolbar = (Toolbar) ((BrightnessMirror) menuView$ActionMenuPresenterCallback).toolbar;
            boolean handled;
            if (toolbar.G.onMenuItemSelected(menuItem)) {
                handled = true;
            } else {
                ToolbarMenuListener listener = toolbar.I;
                handled = listener != null ? ((ToolbarActionHost) ((ToolbarMenuListenerImpl) listener).owner).windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    // Packs the x position into the high and the y position into the low 32 bits.
    @Override
    public long computeOffset(Anchor anchor, long j, ReadingDirection layoutDirection, long j2) {
        // The offset is read from the supplier on each call, so later calls see its current value.
        long offset = ((PackedOffset) ((ValueSupplier) this.value).invoke()).packed;
        // The x half is told whether layout runs left to right, while the y half always passes
        // true; masking y with 0xffffffffL keeps its sign bits from overwriting x.
        return (long) PopupMath.alignPosition(anchor.left + (int) (offset >> 32), (int) (j2 >> 32), (int) (j >> 32), layoutDirection == ReadingDirection.Ltr) << 32
                | PopupMath.alignPosition(anchor.top + (int) (offset & 0xffffffffL), (int) (j2 & 0xffffffffL), (int) (j & 0xffffffffL), true)
                & 0xffffffffL;
    }

    @Override
    public void onIsEnabledRead(boolean z) {
        // A null callback silently drops the result.
        Callback callback = (Callback) this.value;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(z));
        }
    }

    public void addNode(LayoutNode layoutNode) {
        // Both node methods fail with an illegal-state error before touching the set when this
        // check on the node fails.
        if (!layoutNode.J()) {
            StateChecks.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) this.value).add(layoutNode);
    }

    public boolean removeNode(LayoutNode layoutNode) {
        if (!layoutNode.J()) {
            StateChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) this.value).remove(layoutNode);
    }

    @Override
    public void onPostMessage(WebView webView, WebMessageEvent webMessageEvent, Uri uri, boolean z, WebMessageParams webMessageParams) {
        ((EventDispatcher2) this.value).dispatch(webMessageEvent.data(), uri.toString());
    }

    public void prepareTrackGroups() {
        AdaptiveMediaPeriod mediaPeriod = (AdaptiveMediaPeriod) this.value;
        // Each finished source calls this once, and the groups are gathered only when the pending
        // count reaches zero.
        mediaPeriod.pendingCount--;
        if (mediaPeriod.pendingCount <= 0) {
            int i = 0;
            // The first pass sizes the array and the second copies each source's groups in order;
            // sources with 2 and 3 groups fill slots 0–1 and 2–4.
            for (TrackSampleSource sampleSource : mediaPeriod.samplePipelines) {
                sampleSource.assertPrepared();
                i += sampleSource.trackGroupArray.length;
            }
            TrackGroup[] trackGroups = new TrackGroup[i];
            int i2 = 0;
            for (TrackSampleSource sampleSource2 : mediaPeriod.samplePipelines) {
                sampleSource2.assertPrepared();
                int i3 = sampleSource2.trackGroupArray.length;
                int i4 = 0;
                while (i4 < i3) {
                    sampleSource2.assertPrepared();
                    trackGroups[i2] = sampleSource2.trackGroupArray.get(i4);
                    i4++;
                    i2++;
                }
            }
            mediaPeriod.trackGroups = new TrackGroups(trackGroups);
            // The period's callback hears about readiness only after the combined track groups are
            // set on it.
            mediaPeriod.callback.onPrepared(mediaPeriod);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12:
                return ((SortedNodeSet) this.value).toString();
            case 19:
                TypeAttributesKt attributes = (TypeAttributesKt) this.value;
                // Kind 19 prints the attributes followed by the keys of their delegated entry map.
                return attributes + ": " + ((Map) RuntimeChecks.readDelegate(attributes.entriesDelegate, TypeAttributesKt.DELEGATED_PROPERTIES[0])).keySet();
            default:
                return super.toString();
        }
    }

    public File getNetworkCacheDir() {
        Context context = ((ContextProvider) this.value).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file at the directory path is deleted so that the directory can be created
        // there; the results of delete and mkdirs are not checked.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public void recycleBuffer() {
        StreamBuffer streamBuffer = (StreamBuffer) this.value;
        BufferPool bufferPool = BufferPools.POOL;
        byte[] array = streamBuffer.buffer.array();
        ManagementFactoryHelperAdaptedWithReflection.checkNotNullExpressionValue(array, "array(...)");
        synchronized (bufferPool) {
            int i = bufferPool.currentSize;
            if (array.length + i < PoolLimits.MAX_BYTES) {
                bufferPool.currentSize = (array.length / 2) + i;
                bufferPool.buffers.addLast(array);
            }
        }
    }

    /**
     * Looks for the final, non-temporary name as JSON, then ZIP, then GZIP, returns the first file
     * that exists, and returns null when none does.
     */
    public File findCachedFile(String str) {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(str, FileType.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getNetworkCacheDir(), buildCacheFileName(str, FileType.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getNetworkCacheDir(), buildCacheFileName(str, FileType.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    public File writeToCache(String str, InputStream inputStream, FileType fileType) throws IOException {
        // The file is written under the temporary name, and that temporary file is what this
        // method returns.
        String buildCacheFileName = buildCacheFileName(str, fileType, true);
        File file = new File(getNetworkCacheDir(), buildCacheFileName);
        try {
            OutputStream outputStream = io.sentry.config.a.k(new FileOutputStream(file), file);
            try {
                // Copies in 1024-byte chunks until read returns -1; the nested finally blocks
                // close the output and then the input even when copying throws.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public ObjectPool createDrawable(ObjectPool objectPool, Sizing sizing) {
        Resources resources = (Resources) this.value;
        // A null pool gives null, and the sizing argument is not used.
        if (objectPool == null) {
            return null;
        }
        return new ResourceDrawable(resources, objectPool);
    }

    public void assertSameThread() {
        Thread currentThread = Thread.currentThread();
        // The first call records the current thread, and every later call must come from that same
        // thread or the check fails.
        if (((Thread) this.value) == null) {
            this.value = currentThread;
        }
        RuntimeChecks.check(ManagementFactoryHelperAdaptedWithReflection.areEqual((Thread) this.value, currentThread));
    }

    public void onAudioSinkError(Exception exc) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exc);
        KeyValueStore keyValueStore = ((AudioRenderer) this.value).eventStore;
        Object obj = keyValueStore.handler;
        // Without a handler the error is only logged, and no listener is notified.
        if (obj != null) {
            ((Handler) obj).post(new ErrorRunnable(keyValueStore, exc, 1));
        }
    }

    public void detachChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        View childAt = recyclerView.getChildAt(i);
        // The detach notice and the cleared animation happen before removal, and removeViewAt is
        // still called when no child is found at that index.
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    public void writeField(int i, BytesValue bytesValue) {
        ((ProtoWriter) this.value).writeBytes(i, bytesValue);
    }
}
