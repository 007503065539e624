package com.bradania.android.sdk.Public;

/** One call attempt of a VoIP test, numbered from 0. */
public class VoIPCallResult {
    private int id;
    private VoIPCallResultState resultState;

    public void setId(int id) {
        this.id = id;
    }

    public void setResultState(VoIPCallResultState resultState) {
        this.resultState = resultState;
    }

    public int getId() {
        return id;
    }

    /** TIMEOUT, or null when the attempt ended within the SIP timeout. */
    public VoIPCallResultState getResultState() {
        return resultState;
    }

    /** How an attempt ended; TIMEOUT when it did not finish within the SIP timeout. */
    public enum VoIPCallResultState {
        TIMEOUT
    }
}
