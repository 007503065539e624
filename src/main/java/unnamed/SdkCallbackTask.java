/*
 * A Runnable that passes the stored SDK object to one of two static methods on its class: mode 0
 * selects b, and any other mode selects c.
 */
package unnamed;

public final class SdkCallbackTask implements Runnable {

    public final com.applovin.impl.sdk.e sdk;

    public final int mode;

    public SdkCallbackTask(com.applovin.impl.sdk.e sdkf, int mode) {
        this.mode = mode;
        this.sdk = sdkf;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.applovin.impl.sdk.e.b(sdk);
                break;
            default:
                com.applovin.impl.sdk.e.c(sdk);
        }

    }
}
