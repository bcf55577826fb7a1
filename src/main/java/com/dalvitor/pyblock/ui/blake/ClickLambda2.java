package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

/** Kind 14: MediaPlayerContent's play button: once the player is prepared ([ready]), pauses it while it plays, else starts it. */
public final class ClickLambda2 implements W3.a_2 {
    public final v0.U_2 ready;
    public final int kind;
    public final MediaPlayer player;

    public ClickLambda2(v0.U_2 ready, int kind, MediaPlayer player) {
        this.ready = ready;
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object a() {
        if (this.kind != 14) {
            throw new IllegalArgumentException("ClickLambda2 kind " + this.kind);
        }
        if ((Boolean) this.ready.getValue()) {
            if (this.player.isPlaying()) {
                this.player.pause();
            } else {
                this.player.start();
            }
        }
        return I3.B_2.a;
    }
}
