/*
 * Exception that carries only a message about a failed ad viewer load.
 */
package com.unity3d.ads.core.domain

class AdViewerLoadException(
    message: String
) : Exception(message)
