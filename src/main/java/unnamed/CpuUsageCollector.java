/*
 * Coroutine body that samples per-core CPU load and returns one ConnectionItem labelled CPU,
 * showing the average percentage and a color chosen by thresholds. It counts cores from the cpuN
 * sysfs directories and reads each core's min, max and current frequency. It then computes load
 * from /proc/stat counters against the previous sample kept in CpuStatHistory's static arrays, and
 * stores the new sample there, so successive calls share that state. If /proc/stat cannot be used,
 * load is estimated from where the current frequency sits between min and max. Each core's load is
 * scaled by current over max frequency before averaging.
 */
package unnamed;

import com.norrebex.gamebooster.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CpuUsageCollector extends SuspendLambda implements Function1<Object, Object> {
    public CpuUsageCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each create builds a fresh instance, so every invoke starts from new state.
        return new CpuUsageCollector(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The only argument is the caller's continuation; the body itself takes Unit.
        return ((CpuUsageCollector) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends, so it runs straight through within this one call.
        ResultKt.throwOnFailure(obj);
        int cpuCount;
        try {
            // The core count is the highest cpuN index plus one, so cpu0 through cpu7 gives 8 and
            // gaps in numbering are still counted. If the listing is null, no name parses or an
            // exception is thrown, the JVM's available processor count is used instead.
            File[] listFiles = new File("/sys/devices/system/cpu").listFiles(new CpuDirFilter());
            Integer index;
            if (listFiles != null) {
                ArrayList indices = new ArrayList();
                int length = listFiles.length;
                int fileIndex = 0;
                while (fileIndex < length) {
                    String name = listFiles[fileIndex].getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // Names whose remainder after "cpu" is not an integer are skipped.
                    Integer cpuIndex = StringsKt.toIntOrNull(StringsKt.removePrefix(name, "cpu"));
                    if (cpuIndex != null) {
                        indices.add(cpuIndex);
                    }
                    fileIndex++;
                }

                Iterator iterator = indices.iterator();
                Comparable max;
                if (!iterator.hasNext()) {
                    max = null;
                } else {
                    max = (Comparable) iterator.next();
                    while (iterator.hasNext()) {
                        Comparable next = (Comparable) iterator.next();
                        if (max.compareTo(next) < 0) {
                            max = next;
                        }
                    }
                }

                index = (Integer) max;
            } else {
                index = null;
            }

            cpuCount = index != null ? index.intValue() + 1 : Runtime.getRuntime().availableProcessors();
        } catch (Exception e) {
            cpuCount = Runtime.getRuntime().availableProcessors();
        }


        // Frequencies are per core in kHz, and any unreadable file leaves 0.
        int[] minFreqs = new int[cpuCount];
        int[] maxFreqs = new int[cpuCount];
        int[] curFreqs = new int[cpuCount];

        for (int cpu = 0; cpu < cpuCount; cpu++) {
            String dir = "/sys/devices/system/cpu/cpu" + cpu + "/cpufreq";
            minFreqs[cpu] = readFrequency(new File(dir, "cpuinfo_min_freq"));
            maxFreqs[cpu] = readFrequency(new File(dir, "cpuinfo_max_freq"));

            int readFrequency = readFrequency(new File(dir, "scaling_cur_freq"));
            Integer scalingFreq = readFrequency;
            // A scaling_cur_freq value of 0 (missing, unreadable or really 0) falls back to
            // cpuinfo_cur_freq.
            if (readFrequency == 0) {
                scalingFreq = null;
            }

            curFreqs[cpu] = scalingFreq != null
                    ? scalingFreq.intValue()
                    : readFrequency(new File(dir, "cpuinfo_cur_freq"));
        }

        double[] usage;
        try {
            // Takes the run of lines starting with 'c' at the top of /proc/stat, skips the first
            // (the aggregate cpu line) and keeps the per-core lines. Reading stops at the first
            // line that is empty or starts with another character.
            ArrayList lines = new ArrayList(16);
            RandomAccessFile randomAccessFile = new RandomAccessFile("/proc/stat", "r");
            try {
                boolean skippedFirstLine = false;
                while (true) {
                    String readLine = randomAccessFile.readLine();
                    if (readLine == null || readLine.length() <= 0 || readLine.charAt(0) != 'c') {
                        break;
                    }
                    if (!skippedFirstLine) {
                        skippedFirstLine = true;
                    } else {
                        lines.add(readLine);
                    }
                }
            } catch (Throwable th) {
                // Closes the file and rethrows on any read error; the success path closes it
                // below.
                CloseableKt.closeFinally(randomAccessFile, th);
                throw th;
            }

            randomAccessFile.close();


            // Long.MIN_VALUE marks cores that have no line in /proc/stat, so they can be told
            // apart from a real busy sum of 0.
            long[] busyTimes = new long[cpuCount];
            for (int cpu = 0; cpu < cpuCount; cpu++) {
                busyTimes[cpu] = Long.MIN_VALUE;
            }

            long[] idleTimes = new long[cpuCount];
            long[] ioWaitTimes = new long[cpuCount];
            double[] loads = new double[cpuCount];

            // Walks the lines from the last one back to the first.
            ListIterator listIterator = lines.listIterator(lines.size());
            while (true) {
                if (!listIterator.hasPrevious()) {
                    break;
                }
                // Per-core lines are split on single spaces, and parts[0] is the label such as
                // cpu3.
                List parts = StringsKt.split((String) listIterator.previous(), new String[]{" "}, false, 0);
                CharSequence label = (CharSequence) parts.get(0);
                Intrinsics.checkNotNullParameter(label, "<this>");
                Character coreDigit;
                // The characters from the fourth on give the core index, e.g. "cpu12" → 12.
                if (3 < label.length()) {
                    coreDigit = label.charAt(3);
                } else {
                    coreDigit = null;
                }
                if (coreDigit != null) {
                    // A core index at or above cpuCount throws, which is caught below and sends
                    // usage to the frequency fallback.
                    int core = Integer.parseInt(label.subSequence(3, label.length()).toString());
                    // Only the first seven value columns (user, nice, system, idle, iowait, irq,
                    // softirq) are read, and a missing column counts as 0. Later columns are
                    // ignored.
                    long[] stats = new long[7];
                    int column = 0;
                    while (column < 7) {
                        int nextIndex = column + 1;
                        String str = (String) CollectionsKt.getOrNull(parts, nextIndex);
                        String trimmed;
                        long statValue;
                        if (str != null && (trimmed = StringsKt.trim(str).toString()) != null) {
                            statValue = Long.parseLong(trimmed);
                        } else {
                            statValue = 0;
                        }
                        stats[column] = statValue;

                        // Column 3 is idle time, column 4 is iowait; all others count as busy time.
                        if (column != 3) {
                            if (column != 4) {
                                long busy = busyTimes[core];
                                if (busy == Long.MIN_VALUE) {
                                    busy = 0;
                                }

                                busyTimes[core] = busy + statValue;
                            } else {
                                ioWaitTimes[core] = statValue;
                            }
                        } else {
                            idleTimes[core] = statValue;
                        }

                        column = nextIndex;
                    }
                }
            }

            long[] prevTotals = CpuStatHistory.prevTotals;
            long[] prevIdles = CpuStatHistory.prevIdles;
            long[] prevIoWaits = CpuStatHistory.prevIoWaits;


            // Load is the busy share of the elapsed time. For example, if busy grew by 300 and
            // busy plus idle plus iowait grew by 1000, load is 30.0. Idle and iowait counters that
            // went backwards are clamped to their previous values, so those deltas are never
            // negative. prevTotals holds the previous busy sums, not full totals.
            for (int core = cpuCount - 1; -1 < core; core--) {
                double d = 0.0d;
                // Cores with no stored history, or absent from this read, get 0.
                if (prevTotals != null && prevIdles != null && busyTimes[core] != Long.MIN_VALUE) {
                    if (idleTimes[core] < prevIdles[core]) {
                        idleTimes[core] = prevIdles[core];
                    }

                    if (prevIoWaits != null && ioWaitTimes[core] < prevIoWaits[core]) {
                        ioWaitTimes[core] = prevIoWaits[core];
                    }

                    long totalDelta = (busyTimes[core] + ioWaitTimes[core] + idleTimes[core])
                            - (prevTotals[core] + prevIdles[core] + (prevIoWaits != null ? prevIoWaits[core] : 0));
                    long busyDelta = busyTimes[core] - prevTotals[core];
                    if (totalDelta != 0) {
                        d = (busyDelta * 100.0d) / totalDelta;
                    }
                }
                loads[core] = d;
            }

            // History is replaced only after all loads are computed, so the next call measures
            // against this sample.
            CpuStatHistory.prevIdles = idleTimes;

            // Absent cores are stored with a busy sum of 0.
            ArrayList totals = new ArrayList(cpuCount);
            for (int cpu = 0; cpu < cpuCount; cpu++) {
                long total = busyTimes[cpu];
                if (total == Long.MIN_VALUE) {
                    total = 0;
                }

                totals.add(Long.valueOf(total));
            }

            long[] array = new long[totals.size()];
            Iterator it = totals.iterator();
            int position = 0;
            while (it.hasNext()) {
                array[position] = ((Number) it.next()).longValue();
                position++;
            }

            CpuStatHistory.prevTotals = array;
            CpuStatHistory.prevIoWaits = ioWaitTimes;
            usage = loads;
        } catch (Exception e) {
            // Any read or parse error discards the per-core stat result.
            e.getStackTrace();
            usage = null;
        }

        // Fallback example: cur 1200000, min 300000 and max 2100000 kHz give 900000 * 100 /
        // 1800000 = 50.0. A max not above min gives 0.
        if (usage == null) {
            double[] fallbackLoads = new double[cpuCount];
            for (int core = cpuCount - 1; -1 < core; core--) {
                int curFreq = curFreqs[core];
                int minFreq = minFreqs[core];
                int maxFreq = maxFreqs[core];
                fallbackLoads[core] = maxFreq <= minFreq ? 0.0d : ((curFreq - minFreq) * 100.0d) / (maxFreq - minFreq);
            }


            usage = fallbackLoads;
        }

        double[] loadValues = usage;
        int length = loadValues.length;

        int avgVal;

        int[] scaledLoads = new int[length];
        for (int core = 0; core < length; core++) {
            int maxFreq = maxFreqs[core];
            // Weights load by how close the core runs to its max frequency, so 80 percent load at
            // half of max reports 40. An unknown max of 0 leaves load unchanged.
            double ratio = maxFreq > 0 ? (double) curFreqs[core] / maxFreq : 1.0d;
            scaledLoads[core] = MathKt.roundToInt(loadValues[core] * ratio);
        }

        if (length == 0) {
            avgVal = 0;
        } else {
            int sum = 0;
            for (int element : scaledLoads) {
                sum += element;
            }

            // Integer division truncates, so loads of 40 and 41 average to 40.
            avgVal = sum / length;
        }

        // An average up to 60 is green, up to 85 is yellow, and anything higher is orange.
        return new ConnectionItem(null, null, "CPU ", "CPU", avgVal + "%", null, avgVal <= 60 ? R.color.green : avgVal <= 85 ? R.color.yellow : R.color.orange);
    }

    /**
     * Reads a cpufreq file, which holds one number in kHz. A missing, unreadable or non-numeric
     * file gives 0.
     */
    private static int readFrequency(File file) {
        try {
            String text = FilesKt.readText(file, Charsets.UTF_8);
            Integer value = StringsKt.toIntOrNull(StringsKt.trim(text).toString());
            return value != null ? value.intValue() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
