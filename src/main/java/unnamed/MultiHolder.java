/*
 * MultiHolder packs many unrelated small roles into one class. The kind passed to or fixed by each
 * constructor chooses the role, and the two untyped slots primary and secondary hold that role's
 * state. Each method casts those slots to the types its role expects, so it works only on a holder
 * built for that role; on any other holder it fails with a ClassCastException or
 * NullPointerException. The roles include a grouped recency map, an overlay UI state reducer over
 * a state flow, Room and WorkManager queries, a text-edit batch applier, cache wrappers with hit
 * and miss tracking, a media codec adapter factory and a protobuf extension writer. toString is
 * the only method that switches on kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableObjectList;
import androidx.collection.ObjectIntMap;
import androidx.collection.ObjectIntMapKt;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.TraceUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import com.adjust.sdk.OnSdkVersionReadListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.MemoryCacheTracker;
import com.facebook.infer.annotation.Assertions;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KType;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParserException;

public final class MultiHolder implements OnSdkVersionReadListener, Provider, CodecAdapterFactory, TypeArgumentCache, ListenerRemover, AsyncCallable, ValueCache, MutationHandler, KeyEquivalence {
  public static final InitialStateEvent initialEvent = new InitialStateEvent();
  /**
   * Both events are shared by all holders; the byte constructor's default branch passes resetEvent
   * to handleEvent.
   */
  public static final ResetStateEvent resetEvent = new ResetStateEvent();
  /**
   * Fixed at construction. Among the methods shown, only toString reads it.
   */
  public final int kind;
  /**
   * Holds role-specific state. The two slots are reassigned only by applyEdits, writeTo and clear.
   */
  public Object primary;
  public Object secondary;

  /**
   * Stores both slots as given. toString for kind 10 expects two Strings here, and for kind 13 an
   * AsyncCallable in secondary.
   */
  public MultiHolder(int kind, Object primary, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * The byte argument only selects this overload. Each branch builds empty starting state for its
   * kind, and any kind not listed gets an event history and state.
   */
  public MultiHolder(int kind, byte unused) {
    this.kind = kind;
    switch (kind) {
      case 4:
        // Kind 4 keeps listeners in a copy-on-write list, which removeListener edits.
        this.primary = new CopyOnWriteArrayList<>();
        this.secondary = new WeakReference<>(null);
        return;
      case 16:
        // The sentinel head and the key-to-entry map back takeEntry, addToEntry, removeEldest and
        // toString, which all treat the list as circular and stop when they reach the head again.
        this.primary = new GroupEntry(null);
        this.secondary = new HashMap<>();
        return;
      case 3:
        // Choreographer.getInstance throws unless the calling thread has a Looper, so this kind
        // must be built on such a thread.
        this.primary = Choreographer.getInstance();
        this.secondary = Looper.myLooper();
        return;
      case 24:
        this.primary = new MutableObjectList(0);
        this.secondary = new MutableObjectList(0);
        return;
      case 27: {
        // Starting overlay state. dispatchIntent replaces it by copying one or two fields at a
        // time.
        OverlayUiState initialState = new OverlayUiState(OverlayScreen.MAIN, OverlayVisibility.DEFAULT, false, false, 25, 100, 0.8f, 100, 300, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "", true, true, OrientationState.AUTO, true);
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(initialState);
        this.primary = flow;
        // primary is the writable flow used by dispatchIntent, and secondary is a read-only view
        // of the same flow for observers.
        this.secondary = FlowKt.asStateFlow(flow);
        return;
      }
      default:
        this.primary = new EventHistory();
        this.secondary = new EventState();
        // This call must follow the two assignments above, because handleEvent casts both slots.
        handleEvent(resetEvent);
    }
  }

  public MultiHolder(int kind, char unused) {
    // Leaves both slots null until a caller assigns them.
    this.kind = kind;
  }

  public MultiHolder(Map map) {
    this.kind = 26;
    this.primary = map;
    // The memoized function caches one NullabilityStateLookup result per argument. The lookup is
    // handed this holder, so it can reach the map in primary.
    this.secondary = new LockBasedStorageManager("Java nullability annotation states").createMemoizedFunction(new NullabilityStateLookup(this));
  }

  public MultiHolder(KMutableProperty1 state, FlagSpec listener) {
    // Kind 6 pairs a mutable property with a flag. Fields are set before the check, but a failed
    // check aborts construction.
    this.kind = 6;
    this.primary = state;
    this.secondary = listener;
    // Only a single-bit flag with value 1 is accepted. For example, bitWidth 2 or value 0 throws
    // IllegalArgumentException.
    if (listener.bitWidth != 1 || listener.value != 1) {
      String message = "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but " + listener + " was passed";
      throw new IllegalArgumentException(message.toString());
    }
  }

  public MultiHolder(RoomDatabase appDatabase) {
    // Kind 0 keeps the Room database for getMlsDataByKey.
    this.kind = 0;
    this.primary = appDatabase;
    this.secondary = new RoomInsertAdapter(appDatabase, 8);
    new RoomStatement(appDatabase, 2);
  }

  public MultiHolder(KeySelector converter) {
    // Kind 20 pairs the key selector used by areEquivalent with the per-key counter map that
    // applyMutations clears on each call.
    this.kind = 20;
    this.primary = converter;
    ObjectIntMap emptyCounts = ObjectIntMapKt.emptyObjectIntMap();
    this.secondary = new MutableObjectIntMap();
  }

  public MultiHolder(WorkDatabase_Impl workDatabase) {
    // Kind 11 backs getDependentWorkIds and allPrerequisitesSucceeded, which both read the
    // database from primary.
    this.kind = 11;
    this.primary = workDatabase;
    this.secondary = new RoomInsertAdapter(workDatabase, 0);
  }

  public MultiHolder(TransformSource builder) {
    this.kind = 28;
    // primary stays null here; toString for kind 28 prints "[ ] null" in that case.
    this.secondary = builder;
  }

  public MultiHolder(Function2 function2) {
    // Kind 8 pairs the serializer factory with a per-class cache; invokeCached uses both.
    this.kind = 8;
    this.primary = function2;
    this.secondary = new ClassValueCache();
  }

  public MultiHolder(String str, ArrayList arrayList) {
    this.kind = 22;
    this.primary = str;
    // unmodifiableList returns a read-only view, so later changes to the passed list still show
    // through it.
    this.secondary = Collections.unmodifiableList(arrayList);
  }

  @Override
  public Object get() {
    // Each call builds a new registry and calls the provider in secondary again, so nothing is
    // shared between calls.
    return new MetadataBackendRegistry((Context) ((ContextHolder) this.primary).context, (CreationContextFactory) ((Provider) this.secondary).get());
  }

  public MultiHolder(ExtendableLiteMessage message) {
    this.kind = 15;
    // The iterator is a cursor over the extension entries, and secondary holds the entry not yet
    // written. It is null when there are no extensions, so writeTo then writes nothing.
    Iterator it = ((Set) message.extensions.fields.entrySet()).iterator();
    this.primary = it;
    if (it.hasNext()) {
      this.secondary = (Map.Entry) it.next();
    }
  }

  public MultiHolder(JavaScriptExecutorFactory javaScriptExecutorFactory, JSBundleLoader jSBundleLoader) {
    this.kind = 29;
    // Both arguments are asserted non-null before they are stored.
    Assertions.assertNotNull(javaScriptExecutorFactory);
    this.primary = javaScriptExecutorFactory;
    Assertions.assertNotNull(jSBundleLoader);
    this.secondary = jSBundleLoader;
  }

  public MultiHolder(int size) {
    this.kind = 5;
    // The two suppliers differ only in their second argument. createCodec takes a thread from
    // primary for every adapter, and from secondary only when it picks the async enqueuer.
    this.primary = new HandlerThreadSupplier(size, 0);
    this.secondary = new HandlerThreadSupplier(size, 1);
  }

  /**
   * Commands run in list order on the shared buffer. If one throws, the commands before it stay
   * applied and primary keeps the old value. The error message lists the whole batch.
   */
  public EditorValue applyEdits(List<EditCommand> edits) {
    // Stays null when the previous selection was reversed, which sends the packing below to its
    // max-then-min branch.
    SelectionRange keptRange = null;
    EditCommand command = null;
    try {
      int size = edits.size();
      command = null;
      for (int i = 0; i < size; i++) {
        command = edits.get(i);
        // Each command mutates the shared EditingBuffer in place, in list order.
        command.applyTo((EditingBuffer) this.secondary);
      }
    } catch (Exception e) {
      StringBuilder sb = new StringBuilder();
      int length = ((EditingBuffer) this.secondary).text.length();
      String composition = String.valueOf(((EditingBuffer) this.secondary).composition());
      EditingBuffer failed = (EditingBuffer) this.secondary;
      // The message records the buffer's length, composition and selection as they were when the
      // command threw.
      sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
          + ", selection=" + SelectionRange.describe(TextRanges.pack(failed.selectionStart, failed.selectionEnd)) + "):");
      sb.append('\n');
      // A limit of -1 means no truncation. The describer is given the command that was running
      // when the exception was thrown.
      CollectionsKt.joinTo((Iterable) edits, sb, "\n", "", "", -1, "...", new CommandDescriber(command, this));
      String string = sb.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      // The original exception is kept as the cause.
      throw new RuntimeException(string, e);
    }
    EditingBuffer buffer = (EditingBuffer) this.secondary;
    // Snapshot of the buffer text, so later edits to the buffer do not change this value.
    String text = buffer.text.toString();
    AnnotatedText annotatedText = new AnnotatedText(text);
    EditingBuffer current = (EditingBuffer) this.secondary;
    long selection = TextRanges.pack(current.selectionStart, current.selectionEnd);
    SelectionRange range = new SelectionRange(selection);
    // The new selection is kept as is only when the previous value's selection was not reversed;
    // otherwise it is rebuilt from its max and min, so a reversed selection stays reversed.
    if (!SelectionRange.isReversed(((EditorValue) this.primary).selection)) {
      keptRange = range;
    }
    // Example: if the previous selection was reversed and the buffer now has start 2 and end 5,
    // the packed result is pack(5, 2).
    long packed = keptRange != null ? keptRange.packed : TextRanges.pack(SelectionRange.max(selection), SelectionRange.min(selection));
    SelectionRange composition = ((EditingBuffer) this.secondary).composition();
    EditorValue value = new EditorValue(annotatedText, packed, composition);
    // Stored so that the next batch compares its selection against this value.
    this.primary = value;
    return value;
  }

  @Override
  public void applyMutations(TrackedElementSet tracker) {
    // Counts are cleared first, so they cover only this pass over the set.
    MutableObjectIntMap counts = (MutableObjectIntMap) this.secondary;
    counts.clear();
    OrderedElementSet set = (OrderedElementSet) tracker.set;
    Object[] elements = set.elements;
    long[] links = set.links;
    int next;
    for (int i = set.head; i != Integer.MAX_VALUE; i = next) {
      // The next index sits in bits 31 to 61 of the link word, and a value of Integer.MAX_VALUE
      // ends the walk. It is read before any removal, so removing the current element does not
      // break the walk.
      next = (int) (links[i] >> 31 & 0x7fffffffL);
      Object element = elements[i];
      Object key = ((KeySelector) this.primary).keyOf(element);
      int index = counts.findKeyIndex(key);
      // A negative index means the key is absent, so its count starts at 0. Example: for eight
      // elements with the same key, the first seven raise the count from 1 to 7, and the eighth is
      // removed.
      int count = index >= 0 ? counts.values[index] : 0;
      // an element whose key was already seen seven times is dropped
      if (count == 7) {
        tracker.remove(element);
      } else {
        count++;
        counts.set(key, count);
      }
    }
  }

  @Override
  public int sizeOf(Predicate key) {
    // Unlike get and putCached, this delegates without notifying the tracker in secondary.
    return ((ValueCache) this.primary).sizeOf(key);
  }

  @Override
  public boolean containsKey(CacheKey key) {
    return ((ValueCache) this.primary).containsKey(key);
  }

  @Override
  public boolean areEquivalent(Object first, Object second) {
    KeySelector selector = (KeySelector) this.primary;
    return Intrinsics.areEqual(selector.keyOf(first), selector.keyOf(second));
  }

  @Override
  public ListenableFuture call() throws Exception {
    AtomicReference state = (SequencedTaskExecutor) this.primary;
    if (!state.compareAndSet(TaskRunState.NOT_RUN, TaskRunState.STARTED)) {
      CancelledFuture instance = CancelledFuture.INSTANCE;
      // Uses the shared cancelled instance when one exists, and otherwise creates a new one.
      if (instance != null) {
        return instance;
      }
      return new CancelledFuture();
    }
    return ((AsyncCallable) this.secondary).call();
  }

  @Override
  public Object invokeCached(KClass classId, ArrayList typeArguments) {
    Object value = ((ClassValueCache) this.secondary).get(JvmClassMappingKt.getJavaClass(classId));
    Intrinsics.checkNotNullExpressionValue(value, "get(...)");
    SoftRefHolder holder = (SoftRefHolder) value;
    Object cached = holder.ref.get();
    // This is a double-checked lock on the holder, so concurrent callers end up with one entry.
    // When the soft reference has been cleared, a fresh empty entry replaces it and its results
    // are built again.
    if (cached == null) {
      synchronized (holder) {
        cached = holder.ref.get();
        if (cached == null) {
          cached = new TypeArgumentCacheEntry();
          holder.ref = new SoftReference<>(cached);
        }
      }
    }
    TypeArgumentCacheEntry cacheEntry = (TypeArgumentCacheEntry) cached;
    // The wrapped type arguments form the lookup key for the results map.
    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeArguments, 10));
    for (KType projection : (ArrayList<KType>) typeArguments) {
      arrayList.add(new TypeRefWrapper(projection));
    }
    ConcurrentHashMap concurrentHashMap = cacheEntry.results;
    Object existing = concurrentHashMap.get(arrayList);
    if (existing == null) {
      Object result;
      try {
        result = (KSerializer) ((Function2) this.primary).invoke(classId, typeArguments);
      } catch (Throwable th) {
        // A failure is stored as a Result failure, so it is cached too and is not retried on later
        // calls.
        result = ResultKt.createFailure(th);
      }
      ResultBox box = new ResultBox(result);
      // If another thread stored a box first, that box is used instead, so all callers see the
      // same value.
      existing = concurrentHashMap.putIfAbsent(arrayList, box);
      if (existing == null) {
        existing = box;
      }
    }
    // The value may be a failure object rather than a serializer.
    return ((ResultBox) existing).value;
  }

  /**
   * Returns null when no row matches; when several rows match, only the first is read.
   */
  public MlsData getMlsDataByKey(String key) {
    RoomDatabase database = (RoomDatabase) this.primary;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mlsdata WHERE `key`=?", 1);
    query.bindString(1, key);
    // Room throws here if the call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, query, false);
    MlsData data;
    try {
      int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      int locIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loc");
      boolean moveToFirst = cursor.moveToFirst();
      data = null;
      if (moveToFirst) {
        data = new MlsData();
        if (cursor.isNull(keyIndex)) {
          data.key = null;
        } else {
          data.key = cursor.getString(keyIndex);
        }
        if (cursor.isNull(locIndex)) {
          data.loc = null;
        } else {
          data.loc = cursor.getString(locIndex);
        }
      }
    } finally {
      // The cursor and query are released even when reading a column throws.
      cursor.close();
      query.release();
    }
    return data;
  }

  public void clear() {
    // After this call, every role method on this holder fails on the null slots.
    this.primary = null;
    this.secondary = null;
  }

  public void dispatchIntent(OverlayIntent intent) {
    // The intent is checked for null before the loop starts.
    Intrinsics.checkNotNullParameter(intent, "intent");
    // This is a compare-and-set loop: it reads the state, builds a new one, and retries if another
    // writer changed the flow in between. The branch for the intent may therefore run several
    // times per call.
    MutableStateFlow stateHolder = (MutableStateFlow) this.primary;
    Object obj;
    OverlayUiState state;
    do {
      obj = stateHolder.getValue();
      state = (OverlayUiState) obj;
      if (intent.equals(AppBackgrounded.INSTANCE)) {
        // A background intent always forces the visibility to ACTIVE.
        state = withVisibility(state, OverlayVisibility.ACTIVE);
      } else if (intent.equals(ToggleActiveIntent.INSTANCE)) {
        // Ordinals 0 and 1 map to ACTIVE, ordinal 2 maps to DEFAULT, and any other ordinal throws.
        int ordinal = state.visibility.ordinal();
        OverlayVisibility visibility;
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              throw new NoWhenBranchMatchedException();
            }
            visibility = OverlayVisibility.DEFAULT;
          } else {
            visibility = OverlayVisibility.ACTIVE;
          }
        } else {
          visibility = OverlayVisibility.ACTIVE;
        }
        state = withVisibility(state, visibility);
      } else if (intent instanceof VisibilityToggleIntent) {
        // Ordinal 0 maps to HIDDEN; ordinal 1 maps to HIDDEN when the intent's hide is set and to
        // DEFAULT otherwise; ordinal 2 maps to DEFAULT.
        int ordinal = state.visibility.ordinal();
        OverlayVisibility visibility;
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              throw new NoWhenBranchMatchedException();
            }
            visibility = OverlayVisibility.DEFAULT;
          } else {
            visibility = ((VisibilityToggleIntent) intent).hide ? OverlayVisibility.HIDDEN : OverlayVisibility.DEFAULT;
          }
        } else {
          visibility = OverlayVisibility.HIDDEN;
        }
        state = withVisibility(state, visibility);
      } else if (intent.equals(ShowMainScreenIntent.INSTANCE)) {
        // In each copy call, the clear bits of the final mask match the argument positions that
        // carry values. Here 65534 clears only bit 0, which is the screen.
        state = OverlayUiState.copy(state, OverlayScreen.MAIN, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65534);
      } else if (intent.equals(ShowOpacityScreenIntent.INSTANCE)) {
        state = OverlayUiState.copy(state, OverlayScreen.OPACITY, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65534);
      } else if (intent.equals(ShowSizeScreenIntent.INSTANCE)) {
        state = OverlayUiState.copy(state, OverlayScreen.SIZE, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65534);
      } else if (intent.equals(ExpandIntent.INSTANCE)) {
        state = OverlayUiState.copy(state, null, null, true, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65531);
      } else if (intent.equals(CollapseIntent.INSTANCE)) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65531);
      } else if (intent.equals(ToggleLockIntent.INSTANCE)) {
        // Flips the lock. Mask 65527 clears bit 3, the lock argument.
        state = OverlayUiState.copy(state, null, null, false, !state.positionLocked, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65527);
      } else if (intent instanceof SetVisibilityIntent) {
        state = withVisibility(state, ((SetVisibilityIntent) intent).visibility);
      } else if (intent instanceof SetOpacity) {
        // The opacity is clamped to 0..100; for example, 130 is stored as 100.
        state = OverlayUiState.copy(state, null, null, false, false, RangesKt.coerceIn(((SetOpacity) intent).opacity, 0, 100), 0, 0.0f, 0, 0, null, null, null, false, false, null, false, 65519);
      } else if (intent instanceof SetPillSize) {
        // The size is clamped to 80..200; for example, 50 is stored as 80.
        state = OverlayUiState.copy(state, null, null, false, false, 0, RangesKt.coerceIn(((SetPillSize) intent).size, 80, 200), 0.0f, 0, 0, null, null, null, false, false, null, false, 65503);
      } else if (intent instanceof UpdatePosition) {
        UpdatePosition position = (UpdatePosition) intent;
        // An absolute position is applied even while the position is locked. Mask 65151 clears
        // bits 7 and 8, the two position arguments.
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, position.posX, position.posY, null, null, null, false, false, null, false, 65151);
      } else if (intent instanceof MoveByIntent) {
        // A locked position ignores relative moves and leaves the state object unchanged. An
        // UpdatePosition still moves it.
        if (!state.positionLocked) {
          int x = state.positionX;
          MoveByIntent move = (MoveByIntent) intent;
          // Example: positionX 10 with dx 5 gives 15; the y coordinate is handled the same way.
          state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, x + move.dx, state.positionY + move.dy, null, null, null, false, false, null, false, 65151);
        }
      } else if (intent instanceof SetMonitorTypes) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, ((SetMonitorTypes) intent).monitorTypes, null, null, false, false, null, false, 65023);
      } else if (intent instanceof SetAvailableMonitorTypes) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, ((SetAvailableMonitorTypes) intent).availableMonitorTypes, null, false, false, null, false, 64511);
      } else if (intent instanceof SetGameImage) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, ((SetGameImage) intent).gameImage, false, false, null, false, 63487);
      } else if (intent instanceof SetAutoHide) {
        SetAutoHide textOption = (SetAutoHide) intent;
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, textOption.autoHide, false, null, false, 61439);
      } else if (intent instanceof SetTextShownIntent) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, ((SetTextShownIntent) intent).shown, null, false, 57343);
      } else if (intent instanceof SetOrientation) {
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, ((SetOrientation) intent).orientationState, false, 49151);
      } else {
        if (!(intent instanceof ConfigApplied)) {
          // Any intent type not handled above throws.
          throw new NoWhenBranchMatchedException();
        }
        state = OverlayUiState.copy(state, null, null, false, false, 0, 0, 0.0f, 0, 0, null, null, null, false, false, null, ((ConfigApplied) intent).enabled, 32767);
      }
    } while (!stateHolder.compareAndSet(obj, state));
  }

  public static OverlayUiState withVisibility(OverlayUiState state, OverlayVisibility visibility) {
    // Ordinals 0 and 1 give alpha 0.8, ordinal 2 gives 1.0, and any other ordinal throws.
    int ordinal = visibility.ordinal();
    float alpha;
    if (ordinal != 0 && ordinal != 1) {
      if (ordinal != 2) {
        throw new NoWhenBranchMatchedException();
      }
      alpha = 1.0f;
    } else {
      alpha = 0.8f;
    }
    // Mask 65469 clears bits 1 and 6, so the visibility and alpha arguments are applied together.
    return OverlayUiState.copy(state, null, visibility, false, false, 0, 0, alpha, 0, 0, null, null, null, false, false, null, false, 65469);
  }

  public Object takeEntry(Releasable key) {
    // When the key is already mapped, the stored key is kept and the passed key is released.
    HashMap hashMap = (HashMap) this.secondary;
    GroupEntry entry = (GroupEntry) hashMap.get(key);
    if (entry == null) {
      entry = new GroupEntry(key);
      hashMap.put(key, entry);
    } else {
      key.release();
    }
    // move the entry right behind the head
    GroupEntry previous = entry.prev;
    previous.next = entry.next;
    entry.next.prev = previous;
    GroupEntry head = (GroupEntry) this.primary;
    GroupEntry first = head.next;
    entry.prev = head;
    entry.next = first;
    first.prev = entry;
    entry.prev.next = entry;
    // Values are taken from the end of the entry's list. The entry stays in the map even when it
    // is empty; removeEldest later unlinks empty entries.
    int size = entry.values != null ? entry.values.size() : 0;
    return size > 0 ? entry.values.remove(size - 1) : null;
  }

  public ArrayList getDependentWorkIds(String prerequisiteId) {
    RoomDatabase database = (WorkDatabase_Impl) this.primary;
    // A child span is started only when a Sentry span is active, and it is finished in the finally
    // block.
    ISpan parentSpan = Sentry.getSpan();
    ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
    } else {
      span = null;
    }
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
    // A null id binds SQL NULL, which never matches with =, so the result is an empty list.
    if (prerequisiteId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, prerequisiteId);
    }
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, query, false);
    ArrayList list;
    try {
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Null column values are kept as null elements in the list.
        list.add(cursor.isNull(0) ? null : cursor.getString(0));
      }
    } finally {
      cursor.close();
      if (span != null) {
        span.finish();
      }
      query.release();
    }
    return list;
  }

  public boolean allPrerequisitesSucceeded(String workSpecId) {
    RoomDatabase database = (WorkDatabase_Impl) this.primary;
    ISpan parentSpan = Sentry.getSpan();
    ISpan span;
    if (parentSpan != null) {
      span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
    } else {
      span = null;
    }
    // COUNT(*)=0 gives 1 when the work has no prerequisite whose state is other than 2. Example:
    // one prerequisite in state 2 and one in state 1 give a count of 1, so the result is false.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
    if (workSpecId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, workSpecId);
    }
    database.assertNotSuspendingTransaction();
    boolean result = false;
    Cursor cursor = DBUtil.query(database, query, false);
    try {
      // The result stays false if no row comes back.
      if (cursor.moveToFirst()) {
        result = cursor.getInt(0) != 0;
      }
    } finally {
      cursor.close();
      if (span != null) {
        span.finish();
      }
      query.release();
    }
    return result;
  }

  public void handleEvent(StateEvent event) {
    // Every event is recorded in the history first. An initial event is then applied in full, a
    // value event applies only its value, and any other event is only recorded.
    EventState state = (EventState) this.secondary;
    ((EventHistory) this.primary).record(event);
    if (event instanceof InitialStateEvent) {
      state.applyInitial((InitialStateEvent) event);
      return;
    }
    if (event instanceof ValueStateEvent) {
      state.applyValue(((ValueStateEvent) event).value);
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      // Example: "a" and "b" give "a(b)".
      case 10: {
        StringBuilder builder = new StringBuilder().append((String) this.primary).append("(");
        return builder.append((String) this.secondary).append(")").toString();
      }
      case 13:
        return ((AsyncCallable) this.secondary).toString();
      // Lists entries from the head onward, with each key and its value count, for example
      // "GroupedLinkedMap( {k:2}, {j:0} )". An empty map prints two spaces between the
      // parentheses.
      case 16: {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        GroupEntry head = (GroupEntry) this.primary;
        GroupEntry current = head.next;
        boolean z = false;
        while (!current.equals(head)) {
          sb.append('{');
          sb.append(current.key);
          sb.append(':');
          ArrayList values = current.values;
          sb.append(values != null ? values.size() : 0);
          sb.append("}, ");
          current = current.next;
          z = true;
        }
        if (z) {
          // Removes the trailing ", " left by the last entry.
          sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
      }
      case 28: {
        TransformMatrix matrix = (TransformMatrix) this.primary;
        String vector = "[ ";
        if (matrix != null) {
          // Prints all nine values, then appends the matrix object itself.
          for (int i2 = 0; i2 < 9; i2++) {
            vector = new StringBuilder(vector).append(((TransformMatrix) this.primary).values[i2]).append(" ").toString();
          }
        }
        return new StringBuilder(vector).append("] ").append((TransformMatrix) this.primary).toString();
      }
      default:
        return super.toString();
    }
  }

  /**
   * Unlike takeEntry, a new key is linked in just before the head, at the end that removeEldest
   * scans first. Existing entries are not moved.
   */
  public void addToEntry(Releasable key, Object value) {
    HashMap hashMap = (HashMap) this.secondary;
    GroupEntry entry = (GroupEntry) hashMap.get(key);
    if (entry == null) {
      entry = new GroupEntry(key);
      entry.prev = entry;
      GroupEntry head = (GroupEntry) this.primary;
      entry.prev = head.prev;
      entry.next = head;
      head.prev = entry;
      entry.prev.next = entry;
      hashMap.put(key, entry);
    } else {
      // The stored key is kept and the duplicate passed in is released.
      key.release();
    }
    if (entry.values == null) {
      entry.values = new ArrayList();
    }
    entry.values.add(value);
  }

  public Object removeEldest() {
    GroupEntry head = (GroupEntry) this.primary;
    // Scans from the entry before the head back toward the head. It returns the last value of the
    // first entry that still has one. Each empty entry it passes is unlinked, dropped from the map
    // and has its key released. It returns null once every entry is gone.
    for (GroupEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
      int i = entry.values != null ? entry.values.size() : 0;
      Object remove = i > 0 ? entry.values.remove(i - 1) : null;
      if (remove != null) {
        return remove;
      }
      entry.prev.next = entry.next;
      entry.next.prev = entry.prev;
      HashMap hashMap = (HashMap) this.secondary;
      Object key = entry.key;
      hashMap.remove(key);
      ((Releasable) key).release();
    }
    return null;
  }

  @Override
  public void onSdkVersionRead(String str) {
    Callback callback = (Callback) this.primary;
    if (callback == null) {
      return;
    }
    if (str == null) {
      callback.invoke(new Object[]{null});
      return;
    }
    Object[] args = new Object[1];
    StringBuilder builder = new StringBuilder();
    args[0] = builder.append((String) this.secondary).append("@").append(str).toString();
    callback.invoke(args);
  }

  /**
   * CopyOnWriteArrayList removes the first equal listener, and iterations already running keep the
   * old array.
   */
  @Override
  public void removeListener(Object listener) {
    ((CopyOnWriteArrayList) this.primary).remove(listener);
  }

  @Override
  public CloseableReference get(Object key) {
    // The lookup happens first, and then exactly one of miss or hit is reported for the key.
    MemoryCacheTracker listener = (MemoryCacheTracker) this.secondary;
    CloseableReference value = ((ValueCache) this.primary).get(key);
    if (value == null) {
      listener.onCacheMiss(key);
      return value;
    }
    listener.onCacheHit(key);
    return value;
  }

  @Override
  public CloseableReference putCached(Object key, CloseableReference value) {
    ((MemoryCacheTracker) this.secondary).onCachePut(key);
    return ((ValueCache) this.primary).putCached(key, value);
  }

  /**
   * The format is one arch id byte (1 to 4), an unsigned big-endian 16-bit count, then for each
   * string a 16-bit length followed by that many UTF-8 bytes. Example: 02 00 01 00 03 followed by
   * "abc" gives armeabi-v7a with ["abc"].
   */
  public static MultiHolder readAbiList(InputStream inputStream) throws IOException {
    DataInputStream dataInputStream = new DataInputStream(inputStream);
    byte readByte = dataInputStream.readByte();
    String value;
    if (readByte == 1) {
      value = "arm64-v8a";
    } else if (readByte == 2) {
      value = "armeabi-v7a";
    } else if (readByte == 3) {
      value = "x86_64";
    } else if (readByte == 4) {
      value = "x86";
    } else {
      // An unknown arch id throws; a stream that ends early throws EOFException from
      // DataInputStream.
      throw new RuntimeException("Unrecognized arch id: " + readByte);
    }
    // The 0xffff mask reads the short as unsigned, so 0xFFFF gives a count of 65535 rather than
    // -1.
    int readUnsignedShort = dataInputStream.readShort() & 0xffff;
    ArrayList arrayList = new ArrayList();
    for (int i = 0; i < readUnsignedShort; i++) {
      int readUnsignedShort2 = dataInputStream.readShort() & 0xffff;
      byte[] bArr = new byte[readUnsignedShort2];
      dataInputStream.readFully(bArr);
      arrayList.add(new String(bArr, StandardCharsets.UTF_8));
    }
    return new MultiHolder(value, arrayList);
  }

  public void parseConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
    int identifier;
    ConstraintSet constraintSet = new ConstraintSet();
    // Only the first attribute named id is used; without one, nothing is loaded or stored.
    int attributeCount = xmlResourceParser.getAttributeCount();
    int i = 0;
    while (true) {
      if (i >= attributeCount) {
        break;
      }
      String attributeName = xmlResourceParser.getAttributeName(i);
      String attributeValue = xmlResourceParser.getAttributeValue(i);
      if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
        if (attributeValue.contains("/")) {
          // For a value such as "@+id/foo", the name after the slash, "foo", is looked up as an id
          // resource in the app package.
          String idName = attributeValue.substring(attributeValue.indexOf(47) + 1);
          identifier = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        } else {
          identifier = -1;
        }
        if (identifier == -1) {
          if (attributeValue.length() > 1) {
            // For a value without a slash, everything after the first character is parsed as an
            // integer, so "@12" gives 12. A non-numeric rest throws NumberFormatException.
            identifier = Integer.parseInt(attributeValue.substring(1));
          } else {
            // A one-character value is only logged, and the set is stored under -1.
            io.sentry.android.core.SentryLogcatAdapter.e("ConstraintLayoutStates", "error in parsing id");
          }
        }
        // ConstraintSet.load reads the Constraint, ConstraintOverride, Guideline and Barrier tags
        // and their children up to the closing ConstraintSet tag; it logs a parse error itself.
        constraintSet.load(context, xmlResourceParser);
        ((SparseArray) this.secondary).put(identifier, constraintSet);
        return;
      }
      i++;
    }
  }

  @Override
  public AsyncCodecAdapter createCodec(MediaCodecAdapter.Configuration config) throws IOException {
    String name = config.codecInfo.name;
    AsyncCodecAdapter adapter = null;
    MediaCodec mediaCodec = null;
    try {
      TraceUtil.beginSection("createCodec:" + name);
      mediaCodec = MediaCodec.createByCodecName(name);
      Format format = config.format;
      int sdk = Util.SDK_INT;
      BufferEnqueuer enqueuer;
      int flags;
      // Example: SDK 33, or SDK 34 with audio, uses the async enqueuer and flags 0. SDK 34 with
      // video, or SDK 35 and above, uses the direct enqueuer and flags 4.
      if (sdk < 34 || sdk < 35 && !MimeTypes.isVideo(format.sampleMimeType)) {
        enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.secondary).get());
        flags = 0;
      } else {
        enqueuer = new DirectBufferEnqueuer(mediaCodec);
        flags = 4;
      }
      adapter = new AsyncCodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.primary).get(), enqueuer);
      TraceUtil.endSection();
      AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto, flags);
      return adapter;
    } catch (Exception e) {
      // On failure, the adapter is released if it was built, otherwise the raw codec is released;
      // the exception is then rethrown.
      if (adapter == null) {
        if (mediaCodec != null) {
          mediaCodec.release();
        }
      } else {
        adapter.release();
      }
      throw e;
    }
  }

  // writes the pending extension fields whose number is below the limit
  public void writeTo(int limit, CodedOutputStream output) throws IOException {
    // The loop stops at the first entry whose number is at or above the limit and leaves it in
    // secondary, so a later call with a higher limit continues from there.
    Iterator it = (Iterator) this.primary;
    while (true) {
      Map.Entry entry = (Map.Entry) this.secondary;
      if (entry == null || ((ExtensionKey) entry.getKey()).number >= limit) {
        return;
      }
      ExtensionKey extensionKey = (ExtensionKey) ((Map.Entry) this.secondary).getKey();
      Object value = ((Map.Entry) this.secondary).getValue();
      WireFormat.FieldType type = extensionKey.type;
      int number = extensionKey.number;
      if (extensionKey.repeated) {
        // Each element of a repeated extension gets its own tag; nothing here writes a packed
        // form.
        for (Object element : (List) value) {
          if (type == WireFormat.FieldType.GROUP) {
            MessageLite group = (MessageLite) element;
            // Wire types 3 and 4 are the protobuf start-group and end-group tags around the
            // group's contents.
            output.writeTag(number, 3);
            group.writeTo(output);
            output.writeTag(number, 4);
            continue;
          }
          output.writeTag(number, type.getWireType());
          FieldWriter.writeElement(output, type, element);
        }
      } else if (type == WireFormat.FieldType.GROUP) {
        MessageLite group = (MessageLite) value;
        output.writeTag(number, 3);
        group.writeTo(output);
        output.writeTag(number, 4);
      } else {
        output.writeTag(number, type.getWireType());
        FieldWriter.writeElement(output, type, value);
      }
      if (it.hasNext()) {
        this.secondary = (Map.Entry) it.next();
        continue;
      }
      // When the iterator is exhausted, the cursor is set to null, so later calls return at once.
      this.secondary = null;
    }
  }
}
