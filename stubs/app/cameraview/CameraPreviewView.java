package app.cameraview;

import android.content.Context;

/**
 * Stand-in for CameraX's PreviewView under this name (see camerastate.CameraStateHolder): keeps
 * the scale type and implementation mode it is given.
 */
public class CameraPreviewView extends cameraview.CameraPreviewView {
    public PreviewScaleType scaleType;
    public PreviewImplementationMode implementationMode;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public void setScaleType(PreviewScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImplementationMode(PreviewImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }
}
