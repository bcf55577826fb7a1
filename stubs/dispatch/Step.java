package dispatch;

/**
 * Stand-in for CameraX's ImageAnalysis analyzer adapter (CameraX is not on Maven Central, and this
 * host has no camera): the R8 lambda that app.camera.CameraBinder (kind 14) puts in the analyzer
 * runner around the app's text analyzer. No frame reaches it here, so it only keeps the two.
 */
public final class Step {
    public final int kind;
    public final Object target;

    public Step(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
