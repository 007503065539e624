/*
 * Reports an interstitial ad load: an IronSource error or the loaded ad.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialAdCallback {
    void onInterstitialAdLoadFailed(IronSourceError ironSourceError);

    void onInterstitialAdLoaded(LoadedInterstitialAd ad);
}
