package cameraprovider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not on Maven Central, and this host has
 * no camera): one provider for the process, handed out through a completed future. It finds no
 * camera, so bindToLifecycle refuses as CameraX does without one, which sends the app down its
 * own no-camera path; unbindAll has nothing bound to release.
 */
public final class BlindedItem {
    public static final BlindedItem instance = new BlindedItem();

    private BlindedItem() {
    }

    public static futures.LoaderHandle getInstance(Context context) {
        return new Ready();
    }

    public void bindToLifecycle(LifecycleOwner owner, usecases.LensSelector selector, Object... useCases) {
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void unbindAll() {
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
