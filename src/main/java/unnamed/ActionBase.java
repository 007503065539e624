/*
 * Abstract base for actions; subclasses supply the single run method.
 */
package unnamed;

public abstract class ActionBase {
   public abstract void run();
}
