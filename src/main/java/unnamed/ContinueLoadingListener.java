package unnamed;

/**
 * Called with the handle of the loader that requested more loading.
 */
public interface ContinueLoadingListener {

  void onContinueLoadingRequested(LoaderHandle handle);
}
