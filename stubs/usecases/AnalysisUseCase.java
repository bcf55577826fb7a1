package usecases;

/**
 * Stand-in for CameraX's ImageAnalysis use case (CameraX is not on Maven Central, and this host
 * has no camera, so no frame reaches the analyzer): keeps its config, analyzer and runner, and
 * whether it was made active.
 */
public final class AnalysisUseCase {
    public final cameracore.ChatType config;
    public final Object analysisLock = new Object();
    public final AnalyzerRunner analyzerRunner = new AnalyzerRunner();
    public Object analyzer;
    public boolean active;

    public AnalysisUseCase(cameracore.ChatType config) {
        this.config = config;
    }

    public void notifyActive() {
        active = true;
    }
}
