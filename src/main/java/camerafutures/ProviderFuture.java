package camerafutures;

import com.google.common.util.concurrent.ListenableFuture;

/** Stands for Guava's {@link ListenableFuture} (the camera provider's future). */
public interface ProviderFuture extends ListenableFuture<Object> {
    /** The provider, as CameraBinder reads it (its caller handles no checked exception). */
    @Override
    Object get();
}
