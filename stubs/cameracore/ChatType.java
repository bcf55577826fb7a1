package cameracore;

/**
 * Stand-in for CameraX's ImageAnalysisConfig (CameraX is not on Maven Central): the analysis
 * options; STRATEGY_OPTION is the key of its backpressure strategy (0 keep only the latest).
 */
public final class ChatType {
    public static final String STRATEGY_OPTION = "camerax.core.imageAnalysis.backpressureStrategy";

    public final Action config;

    public ChatType(Action config) {
        this.config = config;
    }
}
