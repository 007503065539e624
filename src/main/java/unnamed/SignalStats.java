package unnamed;

/**
 * Per-subscription data of the call drop module (BackgroundTask). The signal fields hold the
 * latest reading (Integer.MAX_VALUE when unavailable); the *Millis fields are the stamps of the
 * two-stage drop detection, where Integer.MAX_VALUE means no period is open; the counters are
 * call drops per technology (count*Events), bad in-call samples (badSessions*), call samples and
 * completed calls.
 */
public final class SignalStats implements ModuleDataState {
    public int gsmRssi = Integer.MAX_VALUE;
    public int gsmBer = Integer.MAX_VALUE;
    public int wcdmaRscp = Integer.MAX_VALUE;
    public int lteRsrp = Integer.MAX_VALUE;
    public int lteRsrq = Integer.MAX_VALUE;
    public boolean outOfService;
    public int networkType;
    public int previousNetworkType;

    public boolean bad2gActive;
    public boolean bad3gActive;
    public boolean bad4gActive;
    public long lastBad2gMillis;
    public long lastBad3gMillis;
    public long lastBad4gMillis;
    public long last2gEventMillis;
    public long last3gEventMillis;
    public long last4gEventMillis;
    public long sustainedStartMillis = Integer.MAX_VALUE;
    public long pendingDropMillis = Integer.MAX_VALUE;
    public int consecutiveBadSamples;

    public int callCount;
    public int count2gEvents;
    public int count3gEvents;
    public int count4gEvents;
    public int badSessions2g;
    public int badSessions3g;
    public int badSessions4g;
    public int lteSamples;
    public int callsWithPriorData;
    public int callsWithoutPriorData;
    public int pairedCallsCompleted;
    public int unpairedCallsCompleted;

    /** Ready once a call sample or a completed call has been counted. */
    @Override
    public final boolean isReady() {
        return callCount + count2gEvents + count3gEvents + count4gEvents + pairedCallsCompleted + unpairedCallsCompleted > 0;
    }
}
