/*
 * Lazily formats the non-skipping log message. It holds the top and bottom insets resolved against
 * the given density, then both counters' values, all read when invoked rather than at
 * construction.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.ui.unit.Density

import com.selnodex.ui.internal.utils.InsetWrapper

import unnamed.Counter2

private class NonSkippingInsetsMessage(
    private val insets: InsetWrapper,
    private val density: Density,
    private val screenHeightPxFromConfig: Counter2,
    private val maxHeightPxFromConstraints: Counter2,
) : Function0<String> {
    override fun invoke() = """
        UI v4.0.2: non-skipping (${insets.getTop(density)}; ${insets.getBottom(density)}; ${screenHeightPxFromConfig.value}; ${maxHeightPxFromConstraints.value})
    """.trimIndent()
}
