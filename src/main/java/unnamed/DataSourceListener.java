/*
 * Forwards events from a result source to the owning ImageController, tagged with the key and
 * cacheable flag fixed at construction. A new result goes to the owner with its progress and
 * finished state, and a finished source without a result is reported as a failure. A progress
 * event from a source the owner no longer treats as current closes that source. Otherwise an
 * unfinished source pushes its progress into the owner's hierarchy.
 */
package unnamed;

public final class DataSourceListener extends ResultSubscriber {
    public final ImageController owner;
    public final String key;
    public final boolean cacheable;

    public DataSourceListener(ImageController owner, String key, boolean cacheable) {
        this.owner = owner;
        this.key = key;
        this.cacheable = cacheable;
    }

    @Override
    public final void onNewResult(BaseResultSource dataSource) {
        boolean isFinished = dataSource.isFinished();
        float progress = dataSource.getProgress();
        Object result = dataSource.getResult();
        if (result != null) {
            owner.onNewResultInternal(key, dataSource, result, progress, isFinished, cacheable, false);
        } else if (isFinished) {
            owner.onFailureInternal(key, dataSource, new NullPointerException(), true);
        }
    }

    @Override
    public final void onProgress(ResultSource source) {
        BaseResultSource dataSource = (BaseResultSource) source;
        boolean isFinished = dataSource.isFinished();
        float progress = dataSource.getProgress();
        // A stale source is logged, closed and abandoned here, so only the current request can
        // move the progress shown.
        if (!owner.isCurrentSource(key, dataSource)) {
            owner.logMessage("ignore_old_datasource @ onProgress", null);
            dataSource.close();
            return;
        }
        if (!isFinished) {
            ImageHierarchy hierarchy = owner.hierarchy;
            LayeredDrawable layers = hierarchy.layers;
            // Update the progress only when layer 3 is set, batching the change.
            if (layers.getLayer(3) != null) {
                layers.batchDepth += 1;
                hierarchy.setProgress(progress);
                layers.endBatch();
            }
        }
    }

    @Override
    public final void onFailure(ResultSource source) {
        BaseResultSource dataSource = (BaseResultSource) source;
        Throwable throwable = dataSource.getFailureCause();
        owner.onFailureInternal(key, dataSource, throwable, true);
    }
}
