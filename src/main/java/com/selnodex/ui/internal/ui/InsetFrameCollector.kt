package com.selnodex.ui.internal.ui

/**
 * A no-op frame callback, passed to withFrameNanos only so that insetsFallbackLoop can wait one
 * frame.
 */
internal val InsetFrameCollector = { _: Long -> }
