package cameraprovider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not on Maven Central, and this host has
 * no camera): one provider for the process, handed out through a completed future. The camera is
 * the image file the run names in the setting pyblock.camera.image (CameraFeed hands its frames to
 * the bound analysis use case); without one there is no camera, and bindToLifecycle refuses as
 * CameraX does, which sends the app down its own no-camera path. unbindAll stops the frames.
 */
public final class BlindedItem {
    public static final BlindedItem instance = new BlindedItem();

    private BlindedItem() {
    }

    public static futures.LoaderHandle getInstance(Context context) {
        return new Ready();
    }

    private CameraFeed feed;

    public synchronized void bindToLifecycle(LifecycleOwner owner, usecases.LensSelector selector, Object... useCases) {
        String image = System.getProperty("pyblock.camera.image");
        if (image == null || image.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        CameraFeed camera;
        try {
            camera = new CameraFeed(new java.io.File(image));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("camera failed to open", e);
        }
        unbindAll();
        for (Object useCase : useCases) {
            if (useCase instanceof usecases.AnalysisUseCase) {
                camera.start(owner, (usecases.AnalysisUseCase) useCase);
            }
        }
        feed = camera;
    }

    public synchronized void unbindAll() {
        if (feed != null) {
            feed.stop();
            feed = null;
        }
    }

    /** The provider's future, already done. */
    private static final class Ready implements futures.LoaderHandle {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Object get() {
            return instance;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws ExecutionException {
            return instance;
        }
    }
}
