/*
 * Returns the inverse of the given IME visibility flag; it never actually suspends.
 */
package com.selnodex.ui.internal.ui

private suspend fun negateImeVisible(imeVisible: Boolean): Boolean = !imeVisible
