package usecases;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's ImageAnalysis analyzer holder (CameraX is not on Maven Central): the analyzer and its executor. */
public final class AnalyzerRunner {
    public final Object lock = new Object();
    public Object analyzer;
    public Executor executor;
}
