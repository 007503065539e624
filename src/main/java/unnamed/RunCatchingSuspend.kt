package unnamed

// Sends the element and wraps the outcome; a failure becomes a closed result carrying its cause
fun runCatchingSuspend(
    sender: ElementSender,
    element: Any?,
): suspend QG.() -> SendResult = {
    val result = runCatching { sender.send(element) }
    SendResult(if (result.isFailure) ClosedResult(result.exceptionOrNull()) else Unit)
}
