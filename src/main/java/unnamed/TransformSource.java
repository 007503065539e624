package unnamed;

/**
 * Source of the transform that a kind-28 MultiHolder describes.
 */
public interface TransformSource {
}
