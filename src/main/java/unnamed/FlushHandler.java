/*
 * Declares a single no-argument flush callback with no result.
 */
package unnamed;

public interface FlushHandler {
    void flush();
}
