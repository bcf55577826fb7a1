/*
 * Sets a Compose state flag to true once a MediaPlayer finishes preparing, so UI that reads the
 * state can react when playback becomes possible.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class PlaybackReadyListener implements MediaPlayer.OnPreparedListener {
    public final MutableState ready;

    public PlaybackReadyListener(MutableState mutableState) {
        this.ready = mutableState;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.ready.setValue(Boolean.TRUE);
    }
}
