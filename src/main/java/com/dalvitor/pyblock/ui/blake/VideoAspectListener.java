/*
 * Stores width divided by height into ratioState, passed through I4.d_2.x with the bounds 0.3 and
 * 3.0.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

public final class VideoAspectListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final v0.Y_2 ratioState;

    public VideoAspectListener(v0.Y_2 ratioState) {
        this.ratioState = ratioState;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Zero or negative sizes are ignored, which also avoids dividing by zero; 1920 by 1080
        // passes about 1.78.
        if (width > 0 && height > 0) {
            this.ratioState.i(I4.d_2.x(((float) width) / height, 0.3f, 3.0f));
        }
    }
}
