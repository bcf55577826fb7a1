/*
 * Sets the shared isPlaying holder to false when MediaPlayer reports that playback reached the
 * end, so observers see playback as stopped.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final v0.U_2 isPlaying;

   public PlaybackCompletionListener(v0.U_2 isPlaying) {
      this.isPlaying = isPlaying;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      this.isPlaying.setValue(false);
   }
}
