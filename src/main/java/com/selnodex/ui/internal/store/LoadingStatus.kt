package com.selnodex.ui.internal.store

import com.selnodex.errors.SelnodexError

/**
 * Only Error carries data: the SelnodexError it reports.
 */
internal sealed interface LoadingStatus {
    object Idle : LoadingStatus
    object Loading : LoadingStatus
    object Loaded : LoadingStatus

    data class Error(val error: SelnodexError) : LoadingStatus
}
