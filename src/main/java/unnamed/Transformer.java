/*
 * Turns a CryptoResult into an ImageDataSource.
 */
package unnamed;

public interface Transformer {
    ImageDataSource transform(CryptoResult cryptoResult);
}
