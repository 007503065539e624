/*
 * Holds one navigator's screen entry; unless an epoch is passed, each new entry draws the next
 * value from one shared counter, so later entries get larger epochs.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.internal.utils.InternalSelnodexApi
import java.util.concurrent.atomic.AtomicLong

@InternalSelnodexApi
internal data class NavigationEntry(
    val screenInstanceId: String,
    val screenType: String,
    val contextPath: String?,
    val navigatorId: String = "default",
    val transitionId: String? = null,
    val epoch: Long = nextEpoch(),
) {
    companion object {
        /**
         * Atomic, so entries built on different threads never share an epoch.
         */
        private val counter = AtomicLong(0L)

        /** Returns a new, monotonically increasing epoch value. */
        internal fun nextEpoch(): Long = counter.incrementAndGet()
    }
}
