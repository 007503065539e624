package com.selnodex.ui.internal.ui

import androidx.compose.runtime.State

/**
 * Returns the State's current value on each call, so readers always see current IME visibility.
 */
private class ImeVisibleProvider(
    private val imeVisible: State<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean = imeVisible.value
}
