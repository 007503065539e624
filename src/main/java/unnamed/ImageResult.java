/*
 * An immutable value holding an image string with its width and height, compared on all three
 * fields and convertible into a nested Bundle.
 */
package unnamed;

import android.os.Bundle;

import kotlin.Pair;

public final class ImageResult {
    /**
     * toString labels this field as base64Image.
     */
    public final String data;
    public final int width;
    public final int height;

    public ImageResult(String data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public final Bundle toBundle() {
        // Produces a bundle with keys data and size, where size is itself a bundle of width and
        // height; for 64 by 32 that gives size {width 64, height 32}.
        return dk0.i(
                new Pair<>("data", this.data),
                new Pair<>("size", dk0.i(
                        new Pair<>("width", this.width),
                        new Pair<>("height", this.height)
                ))
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageResult)) return false;

        ImageResult that = (ImageResult) other;
        if (!Zy0.k(this.data, that.data)) return false;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // Mixes data, width and height in order with factor 31, consistent with equals comparing
        // the same three fields.
        int result = data.hashCode() * 31;
        result = HashCodes.combine(width, result, 31);
        return Integer.hashCode(height) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderStart.begin("ImageResult(base64Image=", data, ", width=", width, ", height=");
        return StringBuilderEnd.finish(height, ")", builder);
    }
}
