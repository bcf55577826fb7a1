package app.media;

import android.graphics.SurfaceTexture;

/** Raises the frame flag of a TextureRenderer and wakes the thread waiting in awaitFrame(). */
public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureRenderer owner;

    public FrameListener(TextureRenderer textureRenderer) {
        this.owner = textureRenderer;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The flag is set under the same lock awaitFrame() waits on, so a frame arriving between
        // its check and its wait is not lost.
        Object obj = owner.lock;
        TextureRenderer r1 = owner;
        synchronized(obj) {
            r1.frameAvailable = true;
            owner.lock.notifyAll();
        }
    }
}
