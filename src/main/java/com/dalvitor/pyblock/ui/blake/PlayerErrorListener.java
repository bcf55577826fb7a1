package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

/** VideoTextureListener's error listener: a playback error sets the error state; the error is handled. */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
   public final v0.U_2 errorState;

   public PlayerErrorListener(v0.U_2 errorState) {
      this.errorState = errorState;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      this.errorState.setValue(Boolean.TRUE);
      return true;
   }
}
