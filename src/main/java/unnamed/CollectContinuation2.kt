/*
 * Runs tap detection in scope, wiring long-press and tap to callbacks bound to owner.
 */
package unnamed

suspend fun collectClipboard(scope: PointerScope, owner: ClipboardState) {
    scope.detectTaps(
        onLongPress = TaggedThunk(owner, 5),
        onTap = OwnerCallback(owner, 3),
    )
}
