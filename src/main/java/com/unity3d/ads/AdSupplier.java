/*
 * Deferred call that passes the stored object to one ad type's static helper, chosen by kind: 0
 * banner, 1 interstitial, 2 rewarded, any other value rewarded offers. The target must be that
 * type, or the cast throws.
 */
package com.unity3d.ads;

import unnamed.Invokable;

public final class AdSupplier implements Invokable {
    public final int kind;
    public final Object target;

    public AdSupplier(Object obj, int i) {
        this.kind  = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return BannerAd$1$1$2.a((BannerAd) obj);
            case 1:
                return InterstitialAd$1$1$2.a((InterstitialAd) obj);
            case 2:
                return RewardedAd$1$1$2.a((RewardedAd) obj);
            default:
                return RewardedOffersAd$1$1$2.a((RewardedOffersAd) obj);
        }
    }
}
