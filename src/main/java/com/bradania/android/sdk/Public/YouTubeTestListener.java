package com.bradania.android.sdk.Public;

import com.bradania.android.sdk.Public.Model.YouTubeTestResult;

/** Outcome of BradaniaSDK.startYoutubeTest; exactly one of the two is called per test. */
public interface YouTubeTestListener {
    void onResult(YouTubeTestResult result);

    void onError(String message);
}
