package cameraview;

import android.content.Context;

/** Stand-in for CameraX's PreviewView under this name (see camerastate.CameraStateHolder). */
public class CameraPreviewView extends camerastate.CameraStateHolder {
    public CameraPreviewView(Context context) {
        super(context);
    }
}
