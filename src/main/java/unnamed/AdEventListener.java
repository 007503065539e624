/*
 * Callbacks for an ad's lifecycle: loading, display, clicks, expand and collapse, and leaving the
 * app. A failed load passes only error details, while a failed display passes both the ad and the
 * error.
 */
package unnamed;

public interface AdEventListener {
    void onAdClicked(AdInfo adInfo);

    void onAdCollapsed(AdInfo adInfo);

    void onAdDisplayFailed(AdInfo adInfo, AdErrorInfo adErrorInfo);

    void onAdDisplayed(AdInfo adInfo);

    void onAdExpanded(AdInfo adInfo);

    void onAdLeftApplication(AdInfo adInfo);

    void onAdLoadFailed(AdErrorInfo adErrorInfo);

    void onAdLoaded(AdInfo adInfo);
}
