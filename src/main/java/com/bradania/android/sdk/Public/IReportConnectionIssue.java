package com.bradania.android.sdk.Public;

import com.bradania.android.sdk.Public.Model.ReportCompletionResult;

/** Progress (0 to 100) and outcome of BradaniaSDK.reportConnectionIssue. */
public interface IReportConnectionIssue {
    void onProgress(int progress);

    void onComplete(ReportCompletionResult result);
}
