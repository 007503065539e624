/*
 * One class serves several library callback interfaces, and kind picks the behaviour where a
 * method branches. For kind 19, apply turns a list of work rows into WorkStatus objects; for other
 * kinds it casts the raw value to m5 and passes it to a static helper chosen by kind.
 * createExtractors returns a transport-stream extractor for kind 16 and a FallbackExtractor
 * otherwise. The player-event, binding, exception and logging methods ignore kind.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.TimestampAdjuster;

import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ScaleConstraint implements ListenerSet.Event, BindingFactory, ExtractorFactory, Transformer, ResultMapper, QueueThreadExceptionHandler, HttpLoggingInterceptor.Logger {
    /**
     * Read only by apply and createExtractors.
     */
    public final int kind;

    /**
     * ListenerSet calls this once per listener, and it forwards onRenderedFirstFrame whatever the
     * kind.
     */
    @Override
    public void invoke(Object playerArg) {
        ((Player.Listener) playerArg).onRenderedFirstFrame();
    }

    /**
     * Shared preset instances for kinds 10 to 14.
     */
    public static final ScaleConstraint workInfoMapper = new ScaleConstraint(10);
    public static final ScaleConstraint sdkCallbackMapper = new ScaleConstraint(11);
    public static final ScaleConstraint appLovinMapper = new ScaleConstraint(12);
    public static final ScaleConstraint popupMapper = new ScaleConstraint(13);
    public static final ScaleConstraint mediaMapper = new ScaleConstraint(14);

    public ScaleConstraint(int i) {
        this.kind = i;
    }

    /**
     * Every kind returns a new OriginBinding that pairs the origin with BindingDefaults.DEFAULT.
     */
    @Override
    public OriginBinding bind(Origin origin) {
        return new OriginBinding(origin, BindingDefaults.DEFAULT);
    }

    @Override
    public Object apply(Object raw) {
        int kind = this.kind;
        switch (kind) {
            // Kind 19 maps each row to a WorkStatus, keeping the input order. A null list gives
            // null rather than an empty list.
            case 19: {
                ArrayList arrayList;
                List list = (List) raw;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    // Presized through collectionSizeOrDefault, with 10 as the fallback.
                    arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                    for (WorkSpecRow row : (Iterable<WorkSpecRow>) iterable) {
                        ArrayList progressList = row.progress;
                        WorkState state = row.state;
                        // Uses only the first progress entry, or WorkInputData.EMPTY when the row
                        // has none.
                        WorkInputData workInputData = !progressList.isEmpty() ? (WorkInputData) progressList.get(0) : WorkInputData.EMPTY;
                        // The id must be a UUID string; otherwise UUID.fromString throws
                        // IllegalArgumentException, which stops the whole mapping.
                        UUID fromString = UUID.fromString(row.id);
                        SharedHelpers.requireNonNullWithSuffix(fromString, "fromString(id)");
                        ArrayList tags = row.tags;
                        // Copying the tags into a HashSet collapses duplicates and drops their
                        // order.
                        HashSet hashSet = new HashSet<>(tags);
                        WorkInputData output = row.output;
                        SharedHelpers.requireNonNullWithSuffix(workInputData, "progress");
                        int runAttemptCount = row.runAttemptCount;
                        int generation = row.generation;
                        WorkConstraints constraints = row.constraints;
                        long initialDelay = row.initialDelay;
                        long intervalDuration = row.intervalDuration;
                        // Only a nonzero interval gets periodicity. For example, interval 900000
                        // with flex 300000 gives PeriodicityInfo(900000, 300000), and interval 0
                        // gives null.
                        PeriodicityInfo periodicityInfo = intervalDuration != 0L ? new PeriodicityInfo(intervalDuration, row.flexDuration) : null;
                        long nextRunTime;
                        // Only enqueued rows get a computed next run time. Every other state, such
                        // as a running row, reports Long.MAX_VALUE.
                        if (state == WorkState.ENQUEUED) {
                            String tag = CacheEntry.LOG_TAG;
                            // Inside this branch the first argument reduces to runAttemptCount >
                            // 0, and periodic means the interval is nonzero. For example, an
                            // enqueued one-time row with 2 attempts passes true, 2, …, false.
                            nextRunTime = RunTimeCalculator.calculateNextRunTime(state == WorkState.ENQUEUED && runAttemptCount > 0, runAttemptCount, row.backoffPolicy, row.backoffDelayDuration, row.lastEnqueueTime, row.periodCount, intervalDuration != 0L, initialDelay, row.flexDuration, intervalDuration, row.nextScheduleTimeOverride);
                        } else {
                            nextRunTime = Long.MAX_VALUE;
                        }
                        arrayList.add(new WorkStatus(fromString, state, hashSet, output, workInputData, runAttemptCount, generation, constraints, initialDelay, periodicityInfo, nextRunTime, row.stopReason));
                    }
                } else {
                    arrayList = null;
                }
                return arrayList;
            }
            // Kinds 22 to 28 cast raw to m5 and return the chosen helper's result; a raw value of
            // another type throws ClassCastException.
            case 22:
                return com.applovin.impl.sdk.ad.b.p((com.applovin.impl.m5) raw);
            case 23:
                return com.applovin.impl.sdk.ad.b.C((com.applovin.impl.m5) raw);
            case 24:
                return com.applovin.impl.sdk.ad.b.r((com.applovin.impl.m5) raw);
            case 25:
                return com.applovin.impl.c3.y((com.applovin.impl.m5) raw);
            case 26:
                return com.applovin.impl.c3.v((com.applovin.impl.m5) raw);
            case 27:
                return com.applovin.impl.c3.u((com.applovin.impl.m5) raw);
            case 28:
                return com.applovin.impl.c3.w((com.applovin.impl.m5) raw);
            // Every kind not listed above takes this helper.
            default:
                return com.applovin.impl.c3.x((com.applovin.impl.m5) raw);
        }
    }

    @Override
    public StreamExtractor[] createExtractors() {
        int kind = this.kind;
        switch (kind) {
            // Kind 16 builds one transport-stream extractor with a TimestampAdjuster starting at 0
            // and a PayloadReaderFactory built from 0 and an empty format list.
            case 16: {
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                ImmutableSequence emptySequence = SequenceConstants.EMPTY;
                ArraySequence formats = ArraySequence.EMPTY;
                PayloadReaderFactory readerFactory = new PayloadReaderFactory(0, formats);
                SeekConfig seekConfig = SeekConfig.DEFAULT;
                return new StreamExtractor[]{new TransportStreamExtractor(1, 1, seekConfig, timestampAdjuster, readerFactory)};
            }
            // Any other kind gets a single FallbackExtractor. Each call allocates new extractor
            // instances.
            default: {
                return new StreamExtractor[]{new FallbackExtractor()};
            }
        }
    }

    /**
     * Whatever the kind, an exception on a queue thread is wrapped in a RuntimeException and
     * rethrown on that thread.
     */
    @Override
    public void handleException(Exception exc) {
        throw new RuntimeException(exc);
    }

    /**
     * Each HTTP log line goes unchanged to EDebug.l.
     */
    @Override
    public void log(String str) {
        EDebug.l(str);
    }
}
