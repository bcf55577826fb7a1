package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** Stands for androidx.concurrent.futures' AbstractResolvableFuture, the future whose fields the atomic helper updates. */
public abstract class FutureBase extends AbstractResolvableFuture<Object> {
    protected FutureBase() {
    }
}
