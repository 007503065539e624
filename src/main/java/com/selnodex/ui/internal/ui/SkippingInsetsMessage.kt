package com.selnodex.ui.internal.ui

import unnamed.Counter2
import unnamed.RootInsets

/**
 * Lazily formats the skipping log message. It prints the root insets and both counters' values as
 * they are when invoked, not when constructed.
 */
private class SkippingInsetsMessage(
    private val rootInsets: RootInsets,
    private val screenHeightPxFromConfig: Counter2,
    private val maxHeightPxFromConstraints: Counter2,
) : Function0<String> {
    override fun invoke() = """
        UI v4.0.2: skipping (rootInsets: $rootInsets; ${screenHeightPxFromConfig.value}; ${maxHeightPxFromConstraints.value})
    """.trimIndent()
}
