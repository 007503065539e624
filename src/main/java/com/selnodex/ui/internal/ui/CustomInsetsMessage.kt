/*
 * Lazily builds a log message showing custom insets. If the wrapper is any variant other than
 * Custom, the insets print as null.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.utils.InsetWrapper

private class CustomInsetsMessage(
    private val wrapper: InsetWrapper,
) : Function0<String> {
    override fun invoke() = """
        UI v4.0.2: non-skipping (custom insets: ${(wrapper as? InsetWrapper.Custom)?.insets}
    """.trimIndent()
}
