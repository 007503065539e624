/*
 * Lazily builds the log message that insetsRefreshLoop emits when the recomputed fallback insets
 * differ from the stored ones.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.SelnodexFlowInsets

internal class RefreshedInsetsMessage(
    private val refreshed: SelnodexFlowInsets?,
) : Function0<String> {
    override fun invoke() = """
        UI v4.0.2: refreshing fallback insets ($refreshed)
    """.trimIndent()
}
