/*
 * Takes a bitmap from bitmapPool by the Lo.c capacity, checks its size, reconfigures it in place
 * and wraps it with yN.G.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ReusableBitmapFactory extends ko1 {
    public final Go bitmapPool;
    public final R41 closeableReferenceFactory;

    public ReusableBitmapFactory(Go bitmapPool, R41 closeableReferenceFactory) {
        Zy0.q(closeableReferenceFactory, "closeableReferenceFactory");
        this.bitmapPool = bitmapPool;
        this.closeableReferenceFactory = closeableReferenceFactory;
    }

    @Override
    public final yN a(int width, int height, Bitmap.Config config) {
        Zy0.q(config, "bitmapConfig");
        int capacity = Lo.c(width, height, config);
        jq1 pool = this.bitmapPool;
        Bitmap bitmapReservedOutside = (Bitmap) pool.get(capacity);
        // If Lo.b(config) returns 4, a 100 by 50 request needs at least 20000 allocated bytes, or
        // IllegalStateException is thrown; width * height is int arithmetic.
        if (bitmapReservedOutside.getAllocationByteCount() < Lo.b(config) * (width * height)) {
            throw new IllegalStateException("Check failed.");
        }
        // Bitmap.reconfigure reuses the existing allocation, which the check above has confirmed
        // is large enough.
        bitmapReservedOutside.reconfigure(width, height, config);
        yN bitmapBaseCloseable = yN.G(bitmapReservedOutside, pool, (O5) this.closeableReferenceFactory.b);
        Zy0.p(bitmapBaseCloseable, "create(...)");
        return bitmapBaseCloseable;
    }
}
