/*
 * Returns the same Context it was built with on every call.
 */
package com.selnodex.ui.internal.ui

import android.content.Context

internal class ContextProvider(
    private val context: Context,
) : Function0<Context> {
    override fun invoke(): Context = context
}
