/*
 * Passes the last index of the anchors' range to swipeVelocityProcess; an empty range gives -1 and
 * is skipped.
 */
package unnamed

suspend fun refresh(scope: DragState) {
    val range: RangeBound = scope.anchors.range as RangeBound
    val lastIndex: Int = range.count() - 1
    if (lastIndex >= 0) {
        scope.swipeVelocityProcess(lastIndex)
    }
}
