/*
 * Interface for objects that hand out a ViewWrapperDelegate.
 */
package unnamed;

public interface ViewWrapperDelegateProvider {
    public ViewWrapperDelegate getViewWrapperDelegate();
}
