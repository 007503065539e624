/*
 * Builds a table from DebugCounters.Counter ordinals to case numbers 1 through 9, so a switch on a
 * counter can branch on an int that stays fixed even if the enum's constant order changes.
 */
package unnamed;

import com.bradania.android.sdk.Models.DebugCounters;

public abstract class DebugCounterSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal has a slot; an ordinal with no entry
     * stays 0, which falls to a switch's default branch.
     */
    public static final int[] $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter = new int[DebugCounters.Counter.values().length];

    static {
        try {
            // Each assignment is wrapped on its own, so a constant missing at run time raises a
            // NoSuchFieldError that is swallowed, leaving that slot at 0 while the other mappings
            // still load; DB_LOG_S, for example, maps to case 1 wherever its ordinal lies.
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_LOG_S.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_LOG_PM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_LOG_C.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.SENT_LOG_S.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.SENT_LOG_PM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.SENT_LOG_C.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_CLEAR_LOG_S.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_CLEAR_LOG_C.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bradania$android$sdk$Models$DebugCounters$Counter[DebugCounters.Counter.DB_CLEAR_LOG_PM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
