package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.common.ImageDecodeOptions;

/**
 * decodeSampled also takes an int and a target ColorSpace. Both methods return a
 * CloseableReference.
 */
public interface BitmapDecoder {
    CloseableReference decode(ImageDecodeOptions imageDecodeOptions, Bitmap.Config config);

    CloseableReference decodeSampled(ImageDecodeOptions imageDecodeOptions, Bitmap.Config config, int i, ColorSpace colorSpace);
}
