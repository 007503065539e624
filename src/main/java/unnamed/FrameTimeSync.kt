/*
 * Waits out the gap between two nanosecond stamps, then posts a TimedEvent to the event sink and
 * records that event's time in shared state under state.lock.
 */
package unnamed

import kotlinx.coroutines.delay

class FrameTimeSync(private val startTime: NanoTimeHolder, private val endTime: NanoTimeHolder, private val state: FrameTimeState, private val targetTime: Long) {
    suspend fun invoke() {
        var time = startTime.nanos
        var endT = endTime.nanos
        if (time < endT) {
            // Nanoseconds are truncated to whole milliseconds, so a 2_500_000 ns gap waits 2 ms.
            val diffMs = (endT - time) / 1_000_000L
            delay(diffMs)
                
            val currentSystemTime = System.nanoTime()
            (state.events.target as EventSink).post(TimedEvent(currentSystemTime, 1))
            synchronized(state.lock) {
                state.lastTime = currentSystemTime
            }
        } else {
            // The end is already reached, so the code yields once and stamps the event with
            // targetTime.
            Yielder.yieldTurn()
            (state.events.target as EventSink).post(TimedEvent(targetTime, 1))
            synchronized(state.lock) {
                state.lastTime = targetTime
            }
        }
    }
}
