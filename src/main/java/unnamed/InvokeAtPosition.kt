package unnamed

// Passes the scope and the boxed position of the pointer state to the handler
fun invokeAtPosition(
    handler: PositionHandler,
    scope: Br1,
    state: PointerState,
): suspend QG.() -> Unit = {
    handler.invoke(scope, rd1(state.position))
}
