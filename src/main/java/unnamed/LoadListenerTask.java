/*
 * A Runnable that hands its stored load listener to the companion of one of three ad classes,
 * chosen by the mode given at construction.
 */
package unnamed;

import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedOffersAd;

public final class LoadListenerTask implements Runnable {

    public final LoadListener listener;

    public LoadListenerTask(LoadListener loadListener, int mode) {
        this.kind = mode;
        this.listener = loadListener;
    }

    public final int kind;

    @Override
    public final void run() {
        // Mode 0 goes to InterstitialAd and 1 to RewardedAd; any other value, negative included,
        // goes to RewardedOffersAd.
        switch (this.kind) {
            case 0:
                InterstitialAd.Companion.a(this.listener);
                break;
            case 1:
                RewardedAd.Companion.a(this.listener);
                break;
            default:
                RewardedOffersAd.Companion.a(this.listener);
                break;
        }

    }
}
