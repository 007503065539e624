package unnamed;

import java.util.Stack;

/**
 * Call state path of one subscription, shared by every BackgroundTask (BackgroundTask.callStateMap).
 * stateStack holds the non-idle call states of the current call in the order they were entered,
 * lastCallState the state of the previous sample (-1 before the first), and hadDataBefore is set
 * when the call went straight from RINGING to OFFHOOK (an answered incoming call).
 */
public final class CallStateTracker {
    public Stack stateStack;
    public boolean hadDataBefore;
    public int lastCallState;
}
