/*
 * A multi-role class whose two untyped fields are cast differently in each method. They serve as a
 * bit buffer and stream demuxer for program tables, a request and loader for load callbacks, a
 * lock and token map, a bucket list and bucket map for class registrations, function objects, a
 * view host for tab attributes, or task state and a completion source. The int constructor picks
 * the field contents by kind, while the two-argument constructor takes them as given. Each method
 * works only when the fields hold the types it casts to.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.bradania.android.sdk.Public.EDebug;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpeedTestHelper implements SpeedTestCallback, ResultListener2, ResponseHandler2, OnCompleteListener {
    public Object first;
    public Object second;

    public SpeedTestHelper(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void consume(ParsableByteArray data) {
        StreamDemuxer demuxer = (StreamDemuxer) this.second;
        SparseArray readers = demuxer.readers;
        ParsableBitArray bits = (ParsableBitArray) this.first;
        // The section is used only if the first byte is 0 and the next has its top bit set; when
        // the first byte is nonzero the second is not read.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            // Each entry takes 4 bytes, so 20 remaining bytes give 5 entries, and a remainder
            // under 4 bytes is ignored.
            int entryCount = data.bytesLeft() / 4;
            for (int index = 0; index < entryCount; index++) {
                data.readBytes(bits, 4);
                // An entry holds a 16-bit program number, 3 skipped bits and a 13-bit value; for
                // program number 0 the value is skipped rather than read.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A reader is added only for a pid that has none yet, and pendingCount grows
                    // by one per added reader, so a repeated table does not count a pid twice.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new TableSectionReader(new ProgramTableReader(demuxer, pid)));
                        demuxer.pendingCount++;
                    }
                }
            }
            // Unless mode is 2, the reader at key 0 is removed once the table has been read.
            if (demuxer.mode != 2) {
                readers.remove(0);
            }
        }
    }

    // The kind selects which pair of containers backs this instance
    public SpeedTestHelper(int kind) {
        switch (kind) {
            case 3:
                first = new Object();
                second = new LinkedHashMap<>();
                return;
            case 7:
                // Kind 7 starts with a NodeBuffer over 16 reference slots and an empty reference
                // queue.
                first = new NodeBuffer(new Reference[16]);
                second = new ReferenceQueue<>();
                return;
            case 9:
                {
                    TestConfig2 config = new TestConfig2();
                    // Kind 9 shares one config object between first and the holder stored in
                    // second.
                    config.values = new int[2];
                    first = config;
                    second = new ConfigHolder(config);
                    return;
                }
            default:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
        }
    }

    @Override
    public void onPayloadStarted(TimestampAdjuster adjuster, PayloadHolder2 output, SectionInfo sectionInfo) {}

    @Override
    public void onFailure(Exception e) {
        SourceLoader loader = (SourceLoader) this.second;
        LoadRequest request = (LoadRequest) this.first;
        LoadRequest active = loader.activeLoad;
        // Results are acted on only while this request is still the loader's active load; a
        // cleared or replaced load is ignored.
        if (active != null && active == request) {
            SourceLoader currentLoader = (SourceLoader) this.second;
            LoadRequest currentRequest = (LoadRequest) this.first;
            LoadCallback callback = currentLoader.callback;
            LoadKey originalKey = currentLoader.originalKey;
            Fetcher fetcher = currentRequest.fetcher;
            callback.onLoadFailed(originalKey, e, fetcher, fetcher.dataSource());
        }
    }

    @Override
    public Object invokeWith(CoroutineScopeArg scope, Object value) {
        // Runs first as a two-argument function; invokeWithValue runs second as a one-argument
        // function instead.
        return ((Function2) first).invoke(scope, value);
    }

    @Override
    public Object invokeWithValue(Object value) {
        return ((Function1) second).invoke(value);
    }

    @Override
    public void onSuccess(Object data) {
        SourceLoader loader = (SourceLoader) this.second;
        LoadRequest request = (LoadRequest) this.first;
        LoadRequest active = loader.activeLoad;
        if (active != null && active == request) {
            SourceLoader currentLoader = (SourceLoader) this.second;
            LoadRequest currentRequest = (LoadRequest) this.first;
            CacheStrategy strategy = currentLoader.helper.cacheStrategy;
            // Non-null data from a cacheable source is kept in pendingData and the callback is
            // asked to reschedule instead of receiving the data; null data or a non-cacheable
            // source goes straight to onDataReady.
            if (data != null && strategy.isCacheable(currentRequest.fetcher.dataSource())) {
                currentLoader.pendingData = data;
                currentLoader.callback.reschedule(2);
                return;
            }
            LoadCallback callback = currentLoader.callback;
            SourceKey sourceKey = currentRequest.sourceKey;
            Fetcher fetcher = currentRequest.fetcher;
            callback.onDataReady(sourceKey, data, fetcher, fetcher.dataSource(), currentLoader.originalKey);
        }
    }

    public boolean containsToken(ResultEvent id) {
        boolean containsKey;
        // Every token method locks on first, so all access to the LinkedHashMap in second is
        // serialized on that one object.
        synchronized (first) {
            containsKey = ((LinkedHashMap) second).containsKey(id);
        }
        return containsKey;
    }

    public synchronized List getOrCreateBucket(String bucket) {
        // The name is appended only once, so the list keeps first-registration order without
        // duplicates; calling twice with "a" leaves one "a" and returns the same entry list.
        if (!((ArrayList) first).contains(bucket)) {
            ((ArrayList) first).add(bucket);
        }
        List entries = (List) ((HashMap) second).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) second).put(bucket, entries);
        }
        return entries;
    }

    /**
     * Walks buckets in registration order and collects each entry's toClass when its fromClass
     * accepts from and to accepts that toClass; a class already collected is skipped, so the
     * result keeps first-seen order.
     */
    public synchronized ArrayList getMatchingClasses(Class from, Class to) {
        ArrayList matches = new ArrayList<>();
        for (String bucket : (ArrayList<String>) first) {
            List entries = (List) ((HashMap) second).get(bucket);
            // A registered bucket name with no list in the map is skipped.
            if (entries == null) {
                continue;
            }
            for (SubscriberEntry entry : (List<SubscriberEntry>) entries) {
                if (entry.fromClass.isAssignableFrom(from) && to.isAssignableFrom(entry.toClass) && !matches.contains(entry.toClass)) {
                    matches.add(entry.toClass);
                }
            }
        }
        return matches;
    }

    public ReferenceEntry removeToken(ResultEvent id) {
        ReferenceEntry token;
        synchronized (first) {
            token = (ReferenceEntry) ((LinkedHashMap) second).remove(id);
        }
        return token;
    }

    public List removeAllFor(String workSpecId) {
        SharedHelpers.checkParameterNotNull(workSpecId, "workSpecId");
        List removed;
        synchronized (first) {
            LinkedHashMap tokens = (LinkedHashMap) this.second;
            // Matches are copied first and removed in a second pass, because removing from the map
            // while iterating its entry set would throw ConcurrentModificationException.
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (SharedHelpers.objectsEqual(((ResultEvent) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (ResultEvent id : (Set<ResultEvent>) matching.keySet()) {
                ((LinkedHashMap) this.second).remove(id);
            }
            // Returns the removed tokens in insertion order; with no match the list is empty.
            removed = ListUtils.toList((Iterable) matching.values());
        }
        return removed;
    }

    public void applyTabAttributes(MenuItem menuItem, TabsScreen tabsScreen) {
        SharedHelpers.checkParameterNotNull(menuItem, "menuItem");
        SharedHelpers.checkParameterNotNull(tabsScreen, "tabsScreen");
        // The view is found by the menu item's id; the tab's accessibility label is set on the
        // item and its test id becomes the view's tag.
        View view = (TabItemView) ((NavigationHost) second).findViewById(menuItem.getItemId());
        menuItem.setContentDescription(tabsScreen.getTabBarItemAccessibilityLabel());
        view.setTag(tabsScreen.getTabBarItemTestID());
    }

    public ReferenceEntry tokenFor(ResultEvent id) {
        ReferenceEntry token;
        synchronized (first) {
            LinkedHashMap tokens = (LinkedHashMap) this.second;
            Object existing = tokens.get(id);
            // A token is created and stored on first request, so later calls with the same id
            // return that instance until it is removed.
            if (existing == null) {
                existing = new ReferenceEntry(id);
                tokens.put(id, existing);
            }
            token = (ReferenceEntry) existing;
        }
        return token;
    }

    @Override
    public void onComplete(Task task) {
        TaskState state = (TaskState) this.first;
        TaskCompletionSource source = (TaskCompletionSource) this.second;
        // Drops this completion source from the pending set under the shared lock, whatever the
        // task's outcome.
        synchronized (state.lock) {
            state.pendingSources.remove(source);
            return;
        }
    }

    public SpeedTestHelper() {}
}
