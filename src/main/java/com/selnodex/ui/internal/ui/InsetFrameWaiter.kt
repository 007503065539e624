package com.selnodex.ui.internal.ui

/**
 * A no-op frame callback that insetsRefreshLoop passes to withFrameNanos to suspend until the next
 * frame.
 */
internal val InsetFrameWaiter = { _: Long -> }
