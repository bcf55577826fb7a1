package app.cameraview;

/** Stand-in for CameraX PreviewView.ImplementationMode (CameraX is not on Maven Central). */
public enum PreviewImplementationMode {
    COMPATIBLE
}
