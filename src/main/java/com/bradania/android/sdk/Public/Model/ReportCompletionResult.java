package com.bradania.android.sdk.Public.Model;

/** How a connection-issue report ended: uploaded, or stored for a later upload. */
public enum ReportCompletionResult {
    REPORT_SENT,
    REPORT_QUEUED
}
