package dispatch;

/**
 * Stand-in for CameraX's ImageAnalysis analyzer adapter (CameraX is not on Maven Central, and this
 * host has no camera): the R8 lambda that app.camera.CameraBinder (kind 14) puts in the analyzer
 * runner around the app's frame analyzer; each frame the camera delivers goes on to it.
 */
public final class Step {
    public final int kind;
    public final Object target;

    public Step(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** ImageAnalysis.Analyzer.analyze: the frame to the app's analyzer. */
    public void analyze(androidx.compose.material3.O_2 image) {
        ((app.util5.TaggedHolder) target).analyze(image);
    }
}
