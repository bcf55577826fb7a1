package futures;

/** Stands for Guava's ListenableFuture (joins camerafutures.ProviderFuture). */
public interface LoaderHandle extends camerafutures.ProviderFuture {
}
