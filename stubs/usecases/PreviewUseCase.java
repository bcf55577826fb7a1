package usecases;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Preview use case (CameraX is not on Maven Central): keeps its config,
 * the surface provider frames would go to, and the executor that provider is called on.
 */
public final class PreviewUseCase {
    public static final Executor DEFAULT_SURFACE_EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);

    public final cameracore.None config;
    public Executor surfaceExecutor;
    public Object surfaceProvider;

    public PreviewUseCase(cameracore.None config) {
        this.config = config;
    }

    public void setSurfaceProvider(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
