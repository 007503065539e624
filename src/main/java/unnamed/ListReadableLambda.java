/*
 * Runs as a coroutine body that lists the readable entries of a file-backed log store. It reads
 * the log directory and finds expired files, then finds over-cap files among the rest. Files that
 * carry the log suffix and were not removed have a timestamp parsed from their name. Those whose
 * timestamp is at least minAgeMs old are parsed into entries. After a debug line of counts, it
 * returns the entries, or q00.a when anything other than cancellation is thrown.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ListReadableLambda extends N32 implements Function2 {
    public final FileLogStore store;
    public final long minAgeMs;

    public ListReadableLambda(FileLogStore fileLogStore, long minAgeMs, wF continuation) {
        super(2, continuation);
        this.store = fileLogStore;
        this.minAgeMs = minAgeMs;
    }

    @Override
    public final wF create(Object value, wF continuation) {
        // Builds a new instance bound to the same store and minAgeMs, so each run has its own
        // continuation.
        return new ListReadableLambda(this.store, this.minAgeMs, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Every call creates a fresh instance before running the body, so no state is shared
        // between invocations.
        return ((ListReadableLambda) create((QG) scope, (wF) continuation)).invokeSuspend(Ri2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List files;
        Set expired;
        Set overCap;
        Object outcome;
        RG suspended = RG.COROUTINE_SUSPENDED;
        sh0.S(result);
        try {
            FileLogStore fileLogStore = this.store;
            long minAge = this.minAgeMs;
            // One timestamp is read here and reused by the expiry, cap and age checks, so all
            // three compare against the same moment.
            long currentTimeMillis = System.currentTimeMillis();
            int stable = FileLogStore.stable;
            File directory = fileLogStore.logDir();
            LogNameFormat nameFormat = fileLogStore.nameFormat;
            files = FileLogStore.getFiles(directory);
            expired = FileLogStore.findExpired(fileLogStore, files, currentTimeMillis);
            // Expired files are left out before the cap check, so findOverCap only sees files that
            // the expiry pass kept.
            ArrayList remaining = new ArrayList();
            Iterator fileIterator = files.iterator();
            while (true) {
                if (!fileIterator.hasNext()) {
                    break;
                }
                Object next = fileIterator.next();
                if (!expired.contains(((LogFileInfo) next).name)) {
                    remaining.add(next);
                }
            }
            overCap = FileLogStore.findOverCap(fileLogStore, remaining, currentTimeMillis);
            Set removed = jS1.t0(expired, (Iterable) overCap);
            ArrayList suffixed = new ArrayList();
            for (Object candidate : files) {
                LogFileInfo logFileInfo = (LogFileInfo) candidate;
                // Names found in removed are dropped here, so a file flagged by either pass is
                // never parsed.
                if (LogFileNames.hasLogSuffix(logFileInfo.name, nameFormat) && !removed.contains(logFileInfo.name)) {
                    suffixed.add(candidate);
                }
            }
            ArrayList dated = new ArrayList(sz.t0(suffixed, 10));
            Iterator suffixedIterator = suffixed.iterator();
            while (suffixedIterator.hasNext()) {
                LogFileInfo logFileInfo = (LogFileInfo) suffixedIterator.next();
                // A null timestamp means the name could not be dated; such files are counted below
                // and later skipped by the age filter.
                Long timestamp = LogFileNames.parseTimestamp(logFileInfo, nameFormat);
                dated.add(new Pair(logFileInfo, timestamp));
            }
            int undatable = 0;
            if (dated.isEmpty()) {
                undatable = 0;
            } else {
                Iterator datedIterator = dated.iterator();
                while (datedIterator.hasNext()) {
                    // A counter going negative would mean int overflow, so the count stops with a
                    // throw rather than reporting a wrapped value.
                    if (((Pair) datedIterator.next()).b == null && (undatable = undatable + 1) < 0) {
                        Sv2.o0();
                        throw null;
                    }
                }
            }
            // Keep only files whose name carries a date at least minAge old
            ArrayList oldEnough = new ArrayList();
            for (Object entry : dated) {
                Long timestamp = (Long) ((Pair) entry).b;
                // With now=10,000, a name timestamp of 4,000 and minAge=5,000, the age is 6,000,
                // so the file is kept; an age equal to minAge is also kept.
                if (timestamp != null && currentTimeMillis - timestamp.longValue() >= minAge) {
                    oldEnough.add(entry);
                }
            }
            ArrayList readable = new ArrayList();
            Iterator oldIterator = oldEnough.iterator();
            while (oldIterator.hasNext()) {
                // Each path is rebuilt from the log directory and the stored name; when
                // parseContent yields null the file is left out of the result.
                LogEntry parseContent = FileLogStore.parseContent(fileLogStore, new File(fileLogStore.logDir(), ((LogFileInfo) ((Pair) oldIterator.next()).a).name));
                if (parseContent != null) {
                    readable.add(parseContent);
                }
            }
            StringBuilder message = new StringBuilder().append("FileLogStore: listReadable minAgeMs=").append(minAge).append(" total=");
            message.append(files.size());
            message.append(" suffix=");
            message.append(suffixed.size());
            message.append(" readable=");
            message.append(readable.size());
            message.append(" expired=");
            message.append(expired.size());
            message.append(" overCap=");
            message.append(overCap.size());
            message.append(" undatable=");
            message.append(undatable);
            message.append(" legacy=");
            Iterable iterable = files;
            int legacy = 0;
            // Legacy counts every listed file without the log suffix, including expired and
            // over-cap ones, since it walks the full listing.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator legacyIterator = iterable.iterator();
                while (legacyIterator.hasNext()) {
                    if (!LogFileNames.hasLogSuffix(((LogFileInfo) legacyIterator.next()).name, nameFormat) && (legacy = legacy + 1) < 0) {
                        Sv2.o0();
                        throw null;
                    }
                }
            }
            message.append(legacy);
            OneSignalLogger.debug(message.toString(), null);
            outcome = readable;
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable th) {
            CpuPathFormatter.logFailure(th, new StringBuilder("FileLogStore: listReadable failed: "), null);
            outcome = q00.a;
        }
        return outcome;
    }
}
