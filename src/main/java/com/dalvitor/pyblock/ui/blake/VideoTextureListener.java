/*
 * Plays a video held in memory on a TextureView. When the view's surface becomes available, the
 * shared MediaPlayer is pointed at a new Surface over it and fed the byte array through
 * ByteArrayMediaSource. It is then given listeners built from the state holders passed to the
 * constructor, and prepared asynchronously. The other three surface callbacks do nothing, so all
 * setup happens in onSurfaceTextureAvailable.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

public final class VideoTextureListener implements TextureView.SurfaceTextureListener {
    /**
     * Every field is set once in the constructor and read only in onSurfaceTextureAvailable;
     * errorState is also the holder that the catch block writes.
     */
    public final v0.U_2 completedState;
    public final v0.U_2 errorState;
    public final MediaPlayer mediaPlayer;
    public final v0.U_2 playingState;
    public final v0.a0_2 preparedState;
    public final byte[] videoData;
    public final v0.Y_2 videoSizeState;

    public VideoTextureListener(MediaPlayer mediaPlayer, byte[] videoData, v0.Y_2 videoSizeState,
            v0.a0_2 preparedState, v0.U_2 playingState, v0.U_2 errorState, v0.U_2 completedState) {
        this.mediaPlayer = mediaPlayer;
        this.videoData = videoData;
        this.videoSizeState = videoSizeState;
        this.preparedState = preparedState;
        this.playingState = playingState;
        this.errorState = errorState;
        this.completedState = completedState;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            // The surface and data source must be set before prepareAsync, since MediaPlayer only
            // accepts setDataSource while idle and prepares whatever source it holds.
            this.mediaPlayer.setSurface(new Surface(surfaceTexture));
            this.mediaPlayer.setDataSource(new ByteArrayMediaSource(this.videoData));
            this.mediaPlayer.setOnVideoSizeChangedListener(new VideoAspectListener(this.videoSizeState));
            // All four listeners are registered before prepareAsync so that a quick prepare, error
            // or size callback is not missed.
            this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this.preparedState, this.playingState));
            this.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this.errorState));
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this.completedState));
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in any step, such as an IllegalStateException from setDataSource when this
            // player is no longer idle, sets errorState to TRUE; steps that already ran are not
            // undone.
            this.errorState.setValue(Boolean.TRUE);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView to release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }
}
