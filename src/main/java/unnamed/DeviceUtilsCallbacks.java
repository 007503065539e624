package unnamed;

import android.os.Bundle;
import kotlin.Pair;

/**
 * The image, animation and value-mapper callbacks that were merged into DeviceUtils; the kind field
 * picks behaviour only in mapValue (21).
 */
public final class DeviceUtilsCallbacks implements AnimationCallback, Transformer, ValueMapper {
    public static final PoolFactory pool = new PoolFactory(9);
    public static final SelectorCallback callback6 = new SelectorCallback(6);
    public static final SelectorCallback callback7 = new SelectorCallback(7);
    public static final DefaultCallback defaultCallback = new DefaultCallback();
    public final int kind;

    public DeviceUtilsCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public ImageDataSource transform(CryptoResult cryptoResult) {
        return new WrappedDataSource(new RootDetector(13), 0);
    }

    @Override
    public Object mapValue(Object obj) {
        switch (this.kind) {
            case 21: {
                Bundle bundle = (Bundle) obj;
                return bundle != null ? CoroutineContexts.fromBundle(bundle, ValueCodec.standard) : null;
            }
            default: {
                Pair pair = (Pair) obj;
                return pair != null ? CoroutineContexts.fromPair(pair, ValueCodec.standard) : null;
            }
        }
    }
}
