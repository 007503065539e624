/*
 * Single callback object that many asynchronous and library interfaces call back into. Each
 * instance keeps up to three captured values plus an integer kind, and each interface method casts
 * those values to the types its path expects, picking a branch by kind where one method serves
 * several callers. Most methods just forward their arguments to a static helper elsewhere. The
 * larger bodies do five things: store and read events and drop counts in an SQLite event store,
 * run exported native-bridge functions with exception conversion or coroutine dispatch, measure
 * activity frame counts for a finished transaction, and chain an in-app review request. execute
 * builds a second instance of kind 11 and runs it inside the scheduler's transaction, so the
 * insert path in apply is reached through that call.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.selnodex.internal.crossplatform.ui.SelnodexUiEventListener;
import com.selnodex.internal.crossplatform.ui.FlowUiData;
import com.selnodex.internal.crossplatform.ui.FlowUiManager;
import com.selnodex.internal.crossplatform.ui.FlowUiManager$observerModeHandlerOrNull$1;
import com.selnodex.ui.listeners.SelnodexFlowDefaultEventListener;
import com.selnodex.ui.listeners.SelnodexUiObserverModeHandler;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import expo.modules.core.errors.CodedException;
import expo.modules.kotlin.exception.FunctionCallException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.JNIAsyncFunctionBody;
import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.PromiseImpl;
import expo.modules.storereview.RMTaskException;
import expo.modules.storereview.RMUnsuccessfulTaskException;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

// Shared callback holding up to three captured values; {@code kind} selects the behaviour of multi-purpose methods.
public final class MultiTaskAdapter implements OnCompleteListener, JNIAsyncFunctionBody, Continuation, InvocationSupplier, SelnodexUiObserverModeHandler.RestoreHandler, com.applovin.impl.x4.a, TransactionFunction, OnSuccessListener, StoreFunction, JNIFunctionBody, CriticalSection, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, io.sentry.E1, io.sentry.i3, io.sentry.F1, com.applovin.impl.w2.a, com.applovin.impl.x4.b {

    /**
     * Chooses the branch in the methods that serve more than one caller. Its value must match the
     * types stored in the three argument fields, since each branch casts them without checking and
     * a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * Captured values whose meaning depends on which interface method is called and on kind; they
     * are never reassigned after construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Builds the kind-18 instance for consent callbacks. The Activity goes into thirdArg and the
     * listener into secondArg, the order onConsentInfoUpdateSuccess reads them in.
     */
    public MultiTaskAdapter(com.applovin.impl.privacy.cmp.a cmpService, Activity activity, com.applovin.impl.privacy.cmp.a.a_2 completionListener) {
        super();
        kind = 18;

        firstArg = cmpService;
        thirdArg = activity;
        secondArg = completionListener;
    }
    /**
     * Kind 23 forwards to p.a with the captured values cast as that helper needs; every other kind
     * forwards to q.a, which takes a List as its second value.
     */
    @Override
public void a(com.applovin.impl.n2 source, com.applovin.impl.v2 result) {
        switch (kind) {
            case 23 :
            {
                com.applovin.impl.p.a(((com.applovin.impl.p) firstArg), ((com.applovin.impl.sdk.l) secondArg), ((com.applovin.impl.n) thirdArg), source, result);
                break;
            }
            default:{
                com.applovin.impl.q.a(((com.applovin.impl.q) firstArg), ((List) secondArg), ((com.applovin.impl.sdk.l) thirdArg), source, result);
                break;
            }
        }
    }
    /**
     * Synchronous native-bridge entry: binds the raw arguments to the function's parameters, calls
     * the function and converts its return value. Any failure in binding, the call or the
     * conversion is rethrown as a FunctionCallException naming the holder and this function.
     */
    @Override
public Object invoke(Object[] args) throws expo.modules.kotlin.exception.FunctionCallException  {
        FunctionHolder functionHolder = ((FunctionHolder) firstArg) ;
        String functionName = ((String) secondArg) ;
        AppContext appContext = ((AppContext) thirdArg) ;
        Object returnValue = null ;
        expo.modules.kotlin.exception.CodedException converted = null ;
        SharedHelpers.checkParameterNotNull(args, "args");
        try {
            returnValue = functionHolder.function.invoke(ArgumentBinder.bindArguments(functionHolder, args, appContext));
            return functionHolder.resultConverter.converter.convert(returnValue);
        }catch (Throwable th) {
            // Exceptions of the bridge's own coded type pass through unchanged. The other
            // CodedException type is rebuilt from its a() value, message and cause, and anything
            // else is wrapped as unexpected.
            if (th instanceof expo.modules.kotlin.exception.CodedException) {
                    converted = (expo.modules.kotlin.exception.CodedException) th;
             }
             else if (th instanceof CodedException) {
                CodedException codedException = ((CodedException) th);
                converted = new expo.modules.kotlin.exception.CodedException(codedException.a(), codedException.getMessage(), codedException.getCause());
                } else {
                    converted = new UnexpectedException(th);
                   }
                throw new FunctionCallException(functionHolder.name, functionName, converted);
            }

        
    }
    /**
     * General constructor used by most kinds; callers must pass values in the order the chosen
     * branch casts them.
     */
    public MultiTaskAdapter(Object obj, Object obj2, Object obj3, int kind) {
        super();
        this.kind = kind;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }
    /**
     * Kind 7 forwards to MediationServiceImpl.i with a c3 and an a_2 listener; other kinds forward
     * to MediationServiceImpl.a with an h and an x4. In both cases obj must be a String.
     */
    @Override
public void a(Object obj) {
        switch (kind) {
            case 7 :
            {
                MediationServiceImpl.i(((MediationServiceImpl) firstArg), ((com.applovin.impl.c3) secondArg), ((com.applovin.impl.mediation.ads.a.a_2) thirdArg), ((String) obj));
                break;
            }
            default:{
                MediationServiceImpl.a(((MediationServiceImpl) firstArg), ((com.applovin.impl.mediation.h) secondArg), ((com.applovin.impl.x4) thirdArg), ((String) obj));
                break;
            }
        }
    }
    /**
     * Fills the fields in the order invoke(Object[], PromiseImpl) reads them: name first, then
     * definition, then context.
     */
    public MultiTaskAdapter(WeakReference weakReference, String str, FunctionDefinition functionDefinition, AppContext appContext, int kind) {
        super();
        this.kind = kind;
        this.firstArg = str;
        this.secondArg = functionDefinition;
        this.thirdArg = appContext;
    }

    /**
     * Forwards the postback outcome and the two strings it reports to q8.a, together with the
     * captured q8, listener and string.
     */
    @Override
    public void a(boolean success, Object up, Object up2) {
        com.applovin.impl.q8.a(((com.applovin.impl.q8) firstArg), ((AppLovinPostbackListener) secondArg), ((String) thirdArg), success, ((String) up), ((String) up2));
    }
    


    /**
     * Calls the captured Method on the receiver in secondArg with the captured Class as its only
     * argument; reflection failures propagate as the declared checked exceptions.
     */
    @Override
    public Object invokeMethod() throws IllegalAccessException, InvocationTargetException {
        return ((Method) firstArg).invoke(secondArg, new Object[]{(Class) thirdArg});
    }
    
    
    /**
     * Asynchronous native-bridge entry: picks a coroutine scope from the definition's dispatcher
     * and launches the call there, so the result is delivered through promiseImpl rather than
     * returned.
     */
    @Override
public void invoke(Object[] args, PromiseImpl promiseImpl) {
        switch (kind) {
            case 1 :
            {
                String functionName = ((String) firstArg) ;
                FunctionDefinitionImpl functionDefinition = ((FunctionDefinitionImpl) secondArg) ;
                AppContext appContext = ((AppContext) thirdArg) ;
                CoroutineScope coroutineScope = null ;
                SharedHelpers.checkParameterNotNull(args, "args");
                SharedHelpers.checkParameterNotNull(promiseImpl, "promiseImpl");
                // The invocation context bundles everything the launched lambda needs, since this
                // method returns before the call runs.
                InvocationContext context = new InvocationContext(promiseImpl, functionDefinition, functionName, args, appContext);
                DispatcherType dispatcherType = functionDefinition.dispatcher;
                // DEFAULT runs on the IO scope and MAIN on the main scope; any other dispatcher
                // value throws NoWhenBranchMatchedException before anything is launched.
                if (dispatcherType == DispatcherType.DEFAULT) {
                    coroutineScope = appContext.ioScope;
                     CoroutineLaunchers.launch(coroutineScope, null, null, new DefaultInvokeLambda(context, null), (int) 3) ;

                } else {
                    if (dispatcherType != DispatcherType.MAIN) {
                        throw new NoWhenBranchMatchedException();
                    }
                    coroutineScope = appContext.mainScope;
                     CoroutineLaunchers.launch(coroutineScope, null, null, new MainInvokeLambda(context, null), (int) 3) ;

                    
                }
                break;
            }
            default:{
                // Other kinds take an async function definition. The scope mapping is the same,
                // but the lambda receives the promise and arguments directly instead of a context
                // object.
                String functionName2 = ((String) firstArg) ;
                AsyncFunctionDefinitionImpl asyncFunctionDefinition = ((AsyncFunctionDefinitionImpl) secondArg) ;
                AppContext appContext2 = ((AppContext) thirdArg) ;
                CoroutineScope coroutineScope2= null ;
                SharedHelpers.checkParameterNotNull(args, "args");
                SharedHelpers.checkParameterNotNull(promiseImpl, "promiseImpl");
                DispatcherType dispatcherType2 = asyncFunctionDefinition.dispatcher;
                if (dispatcherType2 == DispatcherType.MAIN) {
                    coroutineScope2 = appContext2.mainScope;
                     } else {
                    if (dispatcherType2 != DispatcherType.DEFAULT) {
                        throw new NoWhenBranchMatchedException();
                    }
                    coroutineScope2= appContext2.ioScope ;
                }
                 CoroutineLaunchers.launch(coroutineScope2, null, null, new AsyncInvocationLambda(promiseImpl, asyncFunctionDefinition, functionName2, args, appContext2, null), (int) 3) ;

                break;
            }
        }
        
    }
    /**
     * Used as a store function whose obj is a database or a cursor depending on kind. Kind 11
     * inserts one event and returns its row id, kind 12 reads events from a cursor into a list,
     * and other kinds build client metrics from a cursor of drop counts; firstArg is the Scheduler
     * in every branch.
     */
    @Override
public Object apply(Object obj) {
        DropReason cacheFull = DropReason.CACHE_FULL;
        Scheduler scheduler = (Scheduler) firstArg;
        switch (kind) {
            case 11 :
            {
                // Stores one event; payloads larger than the row limit are split into event_payloads chunks
                Event event = (Event) secondArg;
                EncodedPayload encodedPayload = event.encodedPayload;
                String transportName = event.transportName;
                TransportContext transportContext = (TransportContext) thirdArg;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Integer zero = 0;
                // Database size is page_size times page_count: 4096-byte pages times 1000 pages
                // gives 4,096,000 bytes. At or above the configured maximum the event is not
                // written, a CACHE_FULL drop is recorded for its transport name, and -1 is
                // returned instead of a row id.
                long pageCount = scheduler.database().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = scheduler.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig config = scheduler.config;
                Long result;
                if (dbSize >= config.maxStorageSizeInBytes) {
                    scheduler.recordLogEventDropped(1L, cacheFull, transportName);
                    result = -1L;
                } else {
                    // Reuses the transport context row if one exists; otherwise inserts one with
                    // next_request_ms 0 and, when extras are present, the extras as Base64 with
                    // default flags.
                    Long existingContextId = Scheduler.findTransportContextId(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", transportContext.backendName);
                        values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.priority)));
                        values.put("next_request_ms", zero);
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, values);
                    }
                    int maxBlobSize = config.maxBlobByteSizePerRow;
                    byte[] bytes = encodedPayload.bytes;
                    boolean inline;
                    // Payloads up to the row limit are stored inline. Larger ones leave an empty
                    // payload column and set inline false, so readers know to fetch chunks.
                    if (bytes.length <= maxBlobSize) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", transportName);
                    values.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    values.put("payload_encoding", encodedPayload.encoding.name);
                    values.put("code", event.code);
                    values.put("num_attempts", zero);
                    values.put("inline", Boolean.valueOf(inline));
                    values.put("payload", inline ? bytes : new byte[0]);
                    long eventId = database.insert("events", null, values);
                    if (!inline) {
                        // Chunk count rounds up: a 2500-byte payload with a 1000-byte limit gives
                        // 3 chunks covering 0-1000, 1000-2000 and 2000-2500, with sequence numbers
                        // 1 to 3. The last chunk is shortened by Math.min.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the new
                    // event id.
                    for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = eventId;
                }
                return result;
            }
            case 12 :
            {
                // Reads each event row by column position: 0 id, 1 transport name, 2 event time, 3
                // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag. The cursor's query
                // must select columns in this order.
                ArrayList events = (ArrayList) secondArg;
                TransportContext transportContext = (TransportContext) thirdArg;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    int inline = cursor.getInt(7) != 0 ? 1 : 0;
                    EventBuilder builder = new EventBuilder();
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name aborts the whole read with NullPointerException rather
                    // than skipping the row.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline != 0) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the scheduler's default encoding.
                        Encoding encoding = encodingName == null ? Scheduler.defaultEncoding : new Encoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.encodedPayload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? Scheduler.defaultEncoding : new Encoding(encodingName);
                        // Non-inline payloads are rebuilt by reading every chunk for this id
                        // ordered by sequence_num and concatenating them. The first pass sums
                        // lengths so the result array is sized exactly: chunks of 1000, 1000 and
                        // 500 bytes give a 2500-byte payload.
                        Cursor chunkCursor = scheduler.database()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] payload;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            payload = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payload, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading or copying fails.
                            chunkCursor.close();
                        }
                        builder.encodedPayload = new EncodedPayload(encoding, payload);
                    }
                    // code is set only when the column is not NULL, leaving the builder's default
                    // otherwise.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    Event event = builder.build();
                    events.add(new PersistedEvent(id, transportContext, event));
                }
                // Results are delivered through the captured list, not the return value.
                return null;
            }
            default:{
                // Each cursor row holds a log source, a reason code and a count.
                HashMap droppedBySource = (HashMap) secondArg;
                ClientMetricsBuilder metricsBuilder = (ClientMetricsBuilder) thirdArg;
                Cursor cursor = (Cursor) obj;
                scheduler.getClass();
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    // Reason codes 1 to 6 map to specific drop reasons and 0 to REASON_UNKNOWN;
                    // any other code also becomes REASON_UNKNOWN after a warning is logged. A row
                    // with code 2, for example, counts toward CACHE_FULL.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            Logging.warn(reasonCode, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = cursor.getLong(2);
                    // Groups counts by log source, so two rows for the same source end up in one
                    // list.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource.put(logSource, new ArrayList<>());
                    }
                    ((List) droppedBySource.get(logSource)).add(new DroppedEventCount(count, reason));
                }
                // Adds one LogSourceMetrics entry per source, each holding an unmodifiable view of
                // its drop counts.
                for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                    int initFlag = LogSourceMetrics.INIT_FLAG;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List dropped = Collections.unmodifiableList((List) entry.getValue());
                    LogSourceMetrics sourceMetrics = new LogSourceMetrics(key, dropped);
                    ((ArrayList) metricsBuilder.logSourceMetrics).add(sourceMetrics);
                }
                // The window runs from the stored last upload time to now. The read happens inside
                // a transaction that is marked successful only after the cursor is closed, and
                // endTransaction runs in every case.
                long now = scheduler.clock.getTime();
                SQLiteDatabase database = scheduler.database();
                database.beginTransaction();
                TimeWindow window;
                try {
                    Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]);
                    try {
                        stateCursor.moveToNext();
                        long lastUpload = stateCursor.getLong(0);
                        window = new TimeWindow(lastUpload, now);
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                metricsBuilder.window = window;
                long pageCount = scheduler.database().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = scheduler.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Storage metrics compare the current size, computed the same way as for inserts,
                // with EventStoreConfig.DEFAULT's maximum.
                long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                StorageMetrics storageMetrics = new StorageMetrics(dbSize, maxSize);
                metricsBuilder.globalMetrics = new GlobalMetrics(storageMetrics);
                // The namespace comes from the scheduler's supplier at call time. The returned
                // ClientMetrics gets an unmodifiable view of the accumulated source list.
                metricsBuilder.appNamespace = (String) scheduler.namespaceSupplier.get();
                return new ClientMetrics((TimeWindow) metricsBuilder.window, Collections.unmodifiableList((ArrayList) metricsBuilder.logSourceMetrics), (GlobalMetrics) metricsBuilder.globalMetrics, (String) metricsBuilder.appNamespace);
            }
        }
        
    }
 

    /**
     * Updates the scope's session. The state starts as Crashed when scope.f() is non-null, and the
     * crashed-or-errored flag is set for that state or when scope.g() is true. A user-agent
     * request header is passed along when present.
     */
    @Override
    public void b(io.sentry.f3 session) {
        final SentryContext sentryContext = (SentryContext) firstArg;
        final io.sentry.k2 scope = (io.sentry.k2) secondArg;
        final io.sentry.L hint = (io.sentry.L) thirdArg;
        boolean crashedOrErrored = false;

        if (session != null) {
            io.sentry.protocol.v user = scope.f();
            String abnormalMechanism = null;
            io.sentry.e3 state = user != null ? io.sentry.e3.Crashed : null;
            if (io.sentry.e3.Crashed == state || scope.g()) {
                crashedOrErrored = true;
            }

            String userAgent = null;
            io.sentry.protocol.r req = scope.d;
            if (req != null && req.f != null && req.f.containsKey("user-agent")) {
                userAgent = (String) req.f.get("user-agent");
            }

            // An abnormal-exit hint overrides the state with Abnormal and supplies its mechanism
            // string.
            final Object typeCheckHint = hint.b("sentry:typeCheckHint");
            if (typeCheckHint instanceof io.sentry.hints.a) {
                abnormalMechanism = ((io.sentry.hints.a) typeCheckHint).e();
                state = io.sentry.e3.Abnormal;
            }

            // session.b is called with the current time only when session.c returns true and the
            // session's g state is then not Ok.
            if (session.c(state, userAgent, crashedOrErrored, abnormalMechanism) && session.g != io.sentry.e3.Ok) {
                session.b(new Date());
            }
        } else {
            ((SentryAndroidOptions) sentryContext.options)
                    .getLogger()
                    .i(io.sentry.t2.INFO, "Session is null on scope.withSession");
        }
    }
    /**
     * Runs when a transaction finishes. The wrapped listener runs first, then frame counts for the
     * transaction's activity are recorded, then the finish callback's result is stored in the
     * AtomicReference.
     */
    @Override
public void c(io.sentry.g3 status) {
        io.sentry.d3 transaction = ((io.sentry.d3) firstArg) ;
        io.sentry.i3 delegate = ((io.sentry.i3) secondArg) ;
        AtomicReference frameHolder = ((AtomicReference) thirdArg) ;
        if (delegate != null) {
             delegate.c(status) ;
        }
        io.sentry.android.core.d activityInfo = transaction.r.i;
        if (activityInfo != null) {
            ActivityLifecycleIntegration activityLifecycleIntegration = ((ActivityLifecycleIntegration) activityInfo.a);
            Reference activityRef = (WeakReference) activityInfo.b;
            String activityName = (String) activityInfo.c;
            int i = ActivityLifecycleIntegration.v;
            // The activity is held weakly. If it has been collected, no frames are measured, and a
            // warning is logged when options exist.
            Activity activity = (Activity) activityRef.get();
            if (activity != null ) {
                HolderWrapper holderWrapper = activityLifecycleIntegration.r;
                io.sentry.protocol.w eventId = transaction.getEventId();
                io.sentry.util.a lock = (io.sentry.util.a) holderWrapper.lock;
                // Frame bookkeeping runs under the holder's lock. The lock is closed on the normal
                // path and also when an exception escapes, with any close failure added as
                // suppressed.
                lock.c() ;
                try {
                    if (holderWrapper.isAvailable() ) {
                        io.sentry.android.core.b frameTask = new io.sentry.android.core.b(holderWrapper, activity, 1) ;
                        io.sentry.android.core.c frameDiff = null;
                        holderWrapper.runSafely(frameTask, null);
                        // The start snapshot is removed from the map, so a second finish for the
                        // same activity finds none and records nothing.
                        io.sentry.android.core.c startFrames = (io.sentry.android.core.c) ((WeakHashMap) holderWrapper.activityFrames).remove(activity) ;
                        if (startFrames != null) {
                            io.sentry.android.core.c currentFrames = holderWrapper.currentFrameCounts();
                            if (currentFrames != null) {
                                // Measurements are current counts minus start counts: start 100
                                // total, 5 slow, 1 frozen and current 160, 8, 1 give 60, 3, 0.
                                int total = currentFrames.a - startFrames.a;
                                int slow = currentFrames.b - startFrames.b;
                                int frozen = currentFrames.c - startFrames.c;
                                frameDiff = new io.sentry.android.core.c(total, slow, frozen);
                            }
                        }
                        if (frameDiff != null) {
                            int frozen = frameDiff.c;
                            int slow = frameDiff.b;
                            int total = frameDiff.a;
                            // All-zero differences are dropped; otherwise the three measurements
                            // are stored under the transaction's event id.
                            if (total != 0 || slow != 0 || frozen != 0) {
                                io.sentry.protocol.n totalMeasurement = new io.sentry.protocol.n(Integer.valueOf(total), "none");
                                io.sentry.protocol.n slowMeasurement = new io.sentry.protocol.n(Integer.valueOf(slow), "none");
                                io.sentry.protocol.n frozenMeasurement = new io.sentry.protocol.n(Integer.valueOf(frozen), "none");
                                HashMap hashMap = new HashMap<>();
                                hashMap.put("frames_total", totalMeasurement);
                                hashMap.put("frames_slow", slowMeasurement);
                                hashMap.put("frames_frozen", frozenMeasurement);
                                ((ConcurrentHashMap) holderWrapper.measurements).put(eventId, hashMap);
                            }
                        }
                    }
                }
                catch (Throwable th) {
                    try {
                        lock.close();
                    }
                    catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th ;
                }
                lock.close();
            }
                 else {
                io.sentry.U2 options = activityLifecycleIntegration.d;
                if (options != null) {
                    options.getLogger()
                            .i(io.sentry.t2.WARNING,
                            "Unable to track activity frames as the Activity %s has been destroyed.", activityName);
                }
            }         
        }
        // Runs whether or not frames were recorded.
        io.sentry.o finishCallback = transaction.q_2;
        if (finishCallback != null) {
                frameHolder.set(finishCallback.e(transaction));
        }    
    }
    /**
     * Stores one event: logs at debug level when enabled, runs the kind-11 insert inside the
     * scheduler's transaction, then asks the dispatcher to schedule delivery for the transport
     * context.
     */
    @Override
public Object execute() {
        StoreEventTask task = ((StoreEventTask) firstArg) ;
        TransportContext transportContext = ((TransportContext) secondArg) ;
        Event event = ((Event) thirdArg) ;
        Scheduler scheduler = (Scheduler) task.scheduler;
        scheduler.getClass() ;
        Priority priority = transportContext.priority;
        String transportName = event.transportName;
        String backendName = transportContext.backendName;
        
        
        String tag = "TRuntime.".concat("SQLiteEventStore");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName) ;
       }
        ((Long) scheduler.runInTransaction(new MultiTaskAdapter(scheduler, event, transportContext, 11))).getClass() ;
      
        // Dispatch happens after the insert's transaction returns, even when the insert returned
        // -1 because storage was full. A null result from runInTransaction would throw before this
        // point.
        task.dispatcher.dispatch(transportContext, 1, false);
        return null;
    }
   
    /**
     * Binds the captured transaction to the scope only when no transaction is current; otherwise
     * it leaves the existing one and logs at debug level.
     */
    @Override
    public void g(io.sentry.r0 currentTransaction) {
        io.sentry.android.core.internal.gestures.g gestureListener = ((io.sentry.android.core.internal.gestures.g) firstArg) ;
        io.sentry.f0 scope = ((io.sentry.f0) secondArg) ;
        io.sentry.r0 transaction = ((io.sentry.r0) thirdArg) ;
        if (currentTransaction == null) {
            scope.A(transaction);
        } else {
            gestureListener.c.getLogger()
                    .i(io.sentry.t2.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
        }
    }
    /**
     * Kind 0 forwards the task to the captured listener's helper; other kinds continue a review
     * request.
     */
    @Override
public void onComplete(Task task) {
        
        switch (kind) {
            case 0 :
            {
                SelnodexFlowDefaultEventListener.a(((SelnodexFlowDefaultEventListener) firstArg), ((ReviewManager) secondArg), ((Activity) thirdArg), task);
                break;
            }
            default:{
                ReviewCompletion completion = ((ReviewCompletion) firstArg) ;
                ReviewManager reviewManager = ((ReviewManager) secondArg) ;
                ActivityProvider activityProvider = ((DefaultActivityProvider) thirdArg) ;
                
                SharedHelpers.checkParameterNotNull(task, "task");
               
                // On success with a review info, launches the review flow on the current activity
                // and attaches a kind-20 listener carrying the completion. A failed task fails
                // with RMUnsuccessfulTaskException; a null review info, or a null result from
                // addOnCompleteListener, fails with RMTaskException.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    if (reviewInfo != null) {
                        Task launchReviewFlow = reviewManager.launchReviewFlow(activityProvider.holder().currentActivity(), reviewInfo);
                        SharedHelpers.requireNonNullWithSuffix(launchReviewFlow, "launchReviewFlow(...)");
                        if (launchReviewFlow.addOnCompleteListener(new MultiTypeListener(completion, 20)) != null) {
                            break;
                        }
                    }

                    completion.fail(new RMTaskException());
                } else {
                    completion.fail(new RMUnsuccessfulTaskException());
                }
                break;
            }
        }
        
        
    }
    
    
    /**
     * Expects an instance built with the general constructor holding the service, the listener and
     * a FormError, and passes both the stored error and the new one.
     */
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.c(((com.applovin.impl.privacy.cmp.a) firstArg), ((com.applovin.impl.privacy.cmp.a.a_2) secondArg), ((FormError) thirdArg), formError);
    }
    /**
     * Reads the Activity from thirdArg and the listener from secondArg, matching the kind-18
     * constructor.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a.b(((com.applovin.impl.privacy.cmp.a) firstArg), ((Activity) thirdArg), ((com.applovin.impl.privacy.cmp.a.a_2) secondArg));
    }
    /**
     * Passes both restore callbacks through to the FlowUiManager helper with the captured manager,
     * listener and data.
     */
    @Override
    public void onRestoreInitiated(com.selnodex.ui.listeners.SelnodexUiObserverModeHandler.RestoreStartCallback p0, com.selnodex.ui.listeners.SelnodexUiObserverModeHandler.RestoreFinishCallback p1) {
        FlowUiManager$observerModeHandlerOrNull$1.a(((FlowUiManager) firstArg), ((SelnodexUiEventListener) secondArg), ((FlowUiData) thirdArg), p0, p1);
    }

        /**
         * obj arrives as a ConfigContainer and is forwarded with the captured handler, task and
         * subscriber.
         */
        @Override
        public void onSuccess(Object obj) {
            RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) firstArg, (Task) secondArg, (RolloutsStateSubscriber) thirdArg, (ConfigContainer) obj);
        }

        /**
         * Kind 2 continues a ConfigRealtimeHttpClient step and other kinds a FirebaseRemoteConfig
         * step. Both receive the two captured tasks plus the finished one, and return the helper's
         * result as the continuation's value.
         */
        @Override
        public Object then(Task task) {
            switch (kind) {
                case 2:
                    return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) firstArg, (Task) secondArg, (Task) thirdArg, task);
    
                default:
                    return FirebaseRemoteConfig.i((FirebaseRemoteConfig) firstArg, (Task) secondArg, (Task) thirdArg, task);
            }  

        }
 }
