package cameracore;

/** Stand-in for CameraX's PreviewConfig (CameraX is not on Maven Central): the preview's options. */
public final class None {
    public final Action config;

    public None(Action config) {
        this.config = config;
    }
}
