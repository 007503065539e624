/*
 * Runnable that bundles an action code, an ad format, the AppLovin MAX module and an ad unit id,
 * so a static module call can be queued wherever a Runnable is accepted. run uses the action code
 * to choose which call to make.
 */
package unnamed;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.reactnative.AppLovinMAXModuleImpl;

public final class MaxAdRunnable implements Runnable {
    public final int action;
    public final AppLovinMAXModuleImpl module;
    public final MaxAdFormat format;
    public final String adUnitId;

    public MaxAdRunnable(int action, MaxAdFormat format, AppLovinMAXModuleImpl module, String adUnitId) {
        this.action = action;
        this.module = module;
        this.format = format;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        int i = this.action;
        AppLovinMAXModuleImpl appLovinMAXModuleImpl = this.module;
        MaxAdFormat maxAdFormat = this.format;
        String str = this.adUnitId;
        // Codes 0 to 3 each select their own static method. Any other code, negative ones
        // included, falls to AppLovinMAXModuleImpl.a. All five calls receive the format, the
        // module and the ad unit id in that order.
        switch (i) {
            case 0:
                AppLovinMAXModuleImpl.h(maxAdFormat, appLovinMAXModuleImpl, str);
                return;
            case 1:
                AppLovinMAXModuleImpl.n(maxAdFormat, appLovinMAXModuleImpl, str);
                return;
            case 2:
                AppLovinMAXModuleImpl.m(maxAdFormat, appLovinMAXModuleImpl, str);
                return;
            case 3:
                AppLovinMAXModuleImpl.k(maxAdFormat, appLovinMAXModuleImpl, str);
                return;
            default:
                AppLovinMAXModuleImpl.a(maxAdFormat, appLovinMAXModuleImpl, str);
                return;
        }
    }
}
