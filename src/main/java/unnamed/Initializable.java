/*
 * Single-method contract for objects started by an explicit initialize call.
 */
package unnamed;

public interface Initializable {
    void initialize();
}
