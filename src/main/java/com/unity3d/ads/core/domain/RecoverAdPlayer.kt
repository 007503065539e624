package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject

interface RecoverAdPlayer {
    /**
     * Outcome of one recovery attempt; only Failed carries data.
     */
    sealed class Result {
        /** No recovery needed. */
        object NotNeeded : Result()

        /** Recovery ran successfully. */
        object Recovered : Result()

        /** Recovery not possible. */
        object NotRecoverable : Result()

        /** Recovery attempted but failed. [reason] describes why (e.g. "timeout", "exception"). */
        data class Failed(
            val reason: String,
        ) : Result()
    }

    /**
     * Attempts recovery of the player for adObject and reports which case applied.
     */
    suspend operator fun invoke(adObject: AdObject): Result

    companion object {
        /**
         * Values used as Failed.reason.
         */
        const val REASON_EXCEPTION = "exception"
        const val REASON_TIMEOUT = "timeout"
        const val REASON_NO_LOAD_DATA = "no_load_data"
        const val REASON_AD_VIEWER_ERROR = "ad_viewer_error"
    }
}
