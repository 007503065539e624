/*
 * Abstract task combining FutureHolder state with ListenableContract, adding no members.
 */
package unnamed;

public abstract class BaseTask extends FutureHolder implements ListenableContract {
}
