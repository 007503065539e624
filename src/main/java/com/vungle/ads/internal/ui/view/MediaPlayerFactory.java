package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;

import unnamed.BaseFunction;
import unnamed.Invokable;

public final class MediaPlayerFactory extends BaseFunction implements Invokable {
    public static final MediaPlayerFactory instance = new MediaPlayerFactory();

    public MediaPlayerFactory() {
        super(0);
    }

    @Override // unnamed.Invokable
    public final Object invoke() {
        // Each call builds a fresh MediaPlayer; the shared instance holds no state, so one serves
        // all callers.
        return new MediaPlayer();
    }
}
