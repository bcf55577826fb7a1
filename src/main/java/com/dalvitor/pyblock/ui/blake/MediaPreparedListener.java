/*
 * Once the player is prepared, stores its duration as passed through I4.d_2.t with 1L and marks
 * the state ready before starting playback, so both values are set when playback begins.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final v0.a0_2 durationState;
    public final v0.U_2 readyState;

    public MediaPreparedListener(v0.a0_2 clock, v0.U_2 mutableState) {
        durationState = clock;
        readyState = mutableState;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        long t = I4.d_2.t(mediaPlayer.getDuration(), 1L);
        durationState.i(t);
        readyState.setValue(Boolean.TRUE);
        mediaPlayer.start();
    }
}
