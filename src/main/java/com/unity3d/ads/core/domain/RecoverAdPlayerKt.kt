package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.DeferredAdPlayer

/**
 * Whether this AdPlayer's WebView render process has died.
 *
 * A deferred player reports false until its WebView container has been created.
 */
internal val AdPlayer.isRenderProcessGone: Boolean
    get() =
        when (this) {
            is DeferredAdPlayer -> {
                (createdWebViewContainer ?: return false)
                    .isRenderProcessGone
                    .value == true
            }
            else -> webViewContainer.isRenderProcessGone.value == true
        }
