/*
 * Forwards a refresh config and its items to the receiver's update.
 */
package unnamed

private suspend fun Refresher.saveItems(config: RefreshConfig, items: List<RefreshItem>) {
    update(config, items)
}
