/*
 * Single-method contract that supplies a String value on request.
 */
package unnamed;

public interface ValueProvider2 {
    String getValue();
}
