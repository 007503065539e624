package unnamed

// Stores the offset between the first down and the first change of an event whose changes are all finished
internal suspend fun distanceSuspendLambda(scope: ol, holder: Payload) {
    val start = Suspend.awaitFirst(scope, false, StartMode.Initial) as SampleCandidate
    // The offset is reset to zero once the first down arrives, so an earlier value never outlives
    // the new gesture.
    holder.offset.setValue(PackedOffset(0L))
    var end: SampleCandidate? = null
    val source = scope as TrackerSource
    // Any unfinished change sends the loop back for another event. end is the first change of the
    // all-finished event, which need not be the pointer that started.
    while (end == null) { val event = source.awaitEvent(StartMode.Initial) as SnapshotResult; val list = event.changes as kotlin.collections.Collection<*>; val size = list.size; var idx = 0; while (true) { if (idx >= size) { end = (event.changes as kotlin.collections.List<*>)[0] as SampleCandidate; break }; if (!TextUtils2.isFinished((event.changes as kotlin.collections.List<*>)[idx] as SampleCandidate)) break; idx++ } }
    // The stored value is end minus start, for example (30, 40) minus (10, 10) gives (20, 30).
    val delta = PackedOffset.subtract(end!!.position, start.position)
    holder.offset.setValue(PackedOffset(delta)); return
}
