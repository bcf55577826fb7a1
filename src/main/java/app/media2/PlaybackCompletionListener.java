/*
 * Reacts to a MediaPlayer finishing playback by calling StickerUtils.releaseResources; the player
 * argument is not used.
 */
package app.media2;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        StickerUtils.releaseResources();
    }
}
