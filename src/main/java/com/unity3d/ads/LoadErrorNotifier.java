/*
 * Runnable that hands a load listener and its error to the static handler of one ad type, so the
 * call can be posted to run later. Kind 0 picks interstitial, 1 rewarded, and any other value
 * rewarded offers.
 */
package com.unity3d.ads;

public final class LoadErrorNotifier implements Runnable {
    public final int kind;
    public final LoadListener listener;
    public final Throwable error;

    public LoadErrorNotifier(LoadListener loadListener, Throwable th, int i) {
        this.kind  = i;
        this.listener = loadListener;
        this.error = th;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Throwable th = this.error;
        LoadListener loadListener = this.listener;
        switch (i) {
            case 0:
                InterstitialAd$Companion$load$2.d(loadListener, th);
                return;
            case 1:
                RewardedAd$Companion$load$2.d(loadListener, th);
                return;
            default:
                RewardedOffersAd$Companion$load$2.d(loadListener, th);
                return;
        }
    }
}
