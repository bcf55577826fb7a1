package camerastate;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for CameraX's PreviewView (CameraX is not on Maven Central, and this host has no
 * camera): an empty view, as PreviewView is before a camera streams to it. Its surface provider
 * is the view itself.
 */
public class CameraStateHolder extends FrameLayout {
    public CameraStateHolder(Context context) {
        super(context);
    }

    public Object getSurfaceProvider() {
        return this;
    }
}
