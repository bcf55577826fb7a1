/*
 * Sets up muted video playback once the TextureView's surface exists. It wraps the texture in a
 * Surface, sets the data source from uri, zeroes the volume, registers a PlaybackReadyListener
 * holding readyState and prepares asynchronously. An exception anywhere in that sequence is
 * wrapped into a failure value and discarded, leaving readyState untouched by this listener. The
 * other three callbacks only check their argument.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import results.ResultUtils;
import runtime.Checks;
import state.StateHolder;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final Context body;
    public final MediaPlayer player;
    public final StateHolder readyState;
    public final Uri uri;

    public VideoSurfaceListener(MediaPlayer mediaPlayer, Context context, Uri uri, StateHolder readyState) {
        this.player = mediaPlayer;
        this.body = context;
        this.uri = uri;
        this.readyState = readyState;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Checks.checkParam("st", st);
        MediaPlayer mediaPlayer = this.player;
        Context context = this.body;
        Uri uri = this.uri;
        StateHolder readyState = this.readyState;
        // The order follows MediaPlayer's state rules: setDataSource must come before
        // prepareAsync, and the prepared listener is registered first so the prepared callback is
        // not missed.
        try {
            mediaPlayer.setSurface(new Surface(st));
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setVolume(0.0f, 0.0f);
            mediaPlayer.setOnPreparedListener(new PlaybackReadyListener(readyState));
            mediaPlayer.prepareAsync();
        } catch (Throwable th) {
            ResultUtils.failureOf(th);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Checks.checkParam("st", st);
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        Checks.checkParam("st", st);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture st) {
        Checks.checkParam("st", st);
    }
}
