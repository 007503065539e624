package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * decodeSampled also takes an int and a target ColorSpace. Both methods return a
 * ResourceReference.
 */
public interface BitmapDecoder {
    ResourceReference decode(ImageDecodeOptions imageDecodeOptions, Bitmap.Config config);

    ResourceReference decodeSampled(ImageDecodeOptions imageDecodeOptions, Bitmap.Config config, int i, ColorSpace colorSpace);
}
