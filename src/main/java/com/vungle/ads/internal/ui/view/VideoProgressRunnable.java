/*
 * Posts AdVideoView progress updates at a regular interval by having this runnable post itself
 * again through the view's handler. The view is held only weakly, so a pending callback does not
 * keep it from being collected.
 */
package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

import unnamed.SharedHelpers;

public final class VideoProgressRunnable implements Runnable {
    public final WeakReference viewRef;

    public VideoProgressRunnable(AdVideoView view) {
        SharedHelpers.checkParameterNotNull(view, "adVideoView");
        this.viewRef = new WeakReference<>(view);
    }

    // Refreshes progress and reschedules itself every second while the video keeps playing.
    @Override // java.lang.Runnable
    public final void run() {
        // After the view has been collected, get() returns null and the loop ends without posting
        // again.
        AdVideoView adVideoView = (AdVideoView) this.viewRef.get();
        if (adVideoView != null) {
            adVideoView.updateProgress();
            if (adVideoView.isPlaying.get()) {
                MediaPlayer mediaPlayer = adVideoView.mediaPlayer;
                // Any one of these checks failing stops the loop, so resuming playback must post
                // the runnable anew.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && !adVideoView.isStopped) {
                    adVideoView.handler.postDelayed(this, 1000L);
                }
            }
        }
    }
}
