/*
 * Content scaling modes, each carrying an integer code, with UNRECOGNIZED at -1.
 */
package unnamed;

public enum ContentScale
implements ContentScaleMode {
    UNSPECIFIED_CONTENT_SCALE(0),
    FIT(1),
    CROP(2),
    FILL_BOUNDS(3),
    UNRECOGNIZED(-1);

    public final int value;

    ContentScale(final int value) {
        this.value = value;
    }
}
