package unnamed

suspend fun ApplyTargetCoroutine(owner: IntRangeSpan, target: Int) : Unit {
    // Nothing moves while busy or when the target is already current.
    if (owner.busy.isSet()) {
        return
    }
    val currentTarget = owner.state.current.index()
    if (currentTarget == target) {
        return//only runs when target is different
    }
    IntRangeSpan.moveTo(owner, target)
}
