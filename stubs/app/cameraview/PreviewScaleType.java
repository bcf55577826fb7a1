package app.cameraview;

/** Stand-in for CameraX PreviewView.ScaleType (CameraX is not on Maven Central). */
public enum PreviewScaleType {
    FILL_CENTER
}
