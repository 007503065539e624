/*
 * Lazily builds the log message that records which fallback insets were adopted after insets were
 * not delivered.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.SelnodexFlowInsets

internal class FallbackInsetsMessage(
    private val fallback: SelnodexFlowInsets?,
) : Function0<String> {
    override fun invoke() = """
        UI v4.0.2: insets not delivered, falling back ($fallback)
    """.trimIndent()
}
