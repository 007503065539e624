package com.bradania.android.sdk.Public;

import java.util.ArrayList;
import java.util.List;

/** Settings and outcome of one VoIP test: the task parameters, the success counts and each call. */
public class VoIPCallTaskResult {
    private int taskCallAttemptCount;
    private long taskCallDuration;
    private long taskRtpTimeout;
    private long taskSipTimeout;
    private PayloadType taskPayloadType;
    private int callSetupSuccessCount;
    private int callCompletionSuccessCount;
    private List<VoIPCallResult> callResultList = new ArrayList<>();

    public void setTaskCallAttemptCount(int count) {
        this.taskCallAttemptCount = count;
    }

    public void setTaskCallDuration(long durationMs) {
        this.taskCallDuration = durationMs;
    }

    public void setTaskRtpTimeout(long timeoutMs) {
        this.taskRtpTimeout = timeoutMs;
    }

    public void setTaskSipTimeout(long timeoutMs) {
        this.taskSipTimeout = timeoutMs;
    }

    public void setTaskPayloadType(PayloadType payloadType) {
        this.taskPayloadType = payloadType;
    }

    public void setCallSetupSuccessCount(int count) {
        this.callSetupSuccessCount = count;
    }

    public void setCallCompletionSuccessCount(int count) {
        this.callCompletionSuccessCount = count;
    }

    public void setCallResultList(List<VoIPCallResult> callResultList) {
        this.callResultList = callResultList;
    }

    public int getTaskCallAttemptCount() {
        return taskCallAttemptCount;
    }

    public long getTaskCallDuration() {
        return taskCallDuration;
    }

    public long getTaskRtpTimeout() {
        return taskRtpTimeout;
    }

    public long getTaskSipTimeout() {
        return taskSipTimeout;
    }

    public PayloadType getTaskPayloadType() {
        return taskPayloadType;
    }

    public int getCallSetupSuccessCount() {
        return callSetupSuccessCount;
    }

    public int getCallCompletionSuccessCount() {
        return callCompletionSuccessCount;
    }

    public List<VoIPCallResult> getCallResultList() {
        return callResultList;
    }
}
