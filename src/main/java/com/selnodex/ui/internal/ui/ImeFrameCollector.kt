/*
 * A lambda that takes a Long and does nothing with it.
 */
package com.selnodex.ui.internal.ui

private val ImeFrameCollector = { _: Long -> }
