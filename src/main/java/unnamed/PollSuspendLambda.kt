/*
 * Scrolls owner to index itemCount minus 3, e.g. 7 of 10.
 */
package unnamed

internal suspend fun pollSuspendLambda(owner: IntPair) {
    val i = owner.state.layout.itemCount() - 3; IntPair.scrollTo(owner, i); return
}
