/*
 * Hands out a new Android MediaPlayer on every call, as a zero-argument Kotlin function object
 * reached through one static instance.
 */
package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaPlayerFactory extends Lambda implements Function0 {
    public static final MediaPlayerFactory instance = new MediaPlayerFactory();

    public MediaPlayerFactory() {
        // The 0 passed up is the function's arity, matching Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new MediaPlayer();
    }
}
