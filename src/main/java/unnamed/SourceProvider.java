/*
 * Supplies an ExecutionContext through its single getSource method.
 */
package unnamed;

public interface SourceProvider {
   ExecutionContext getSource();
}
