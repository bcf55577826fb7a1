package futures;

/** Stands for androidx.concurrent.futures' ResolvableFuture: an AbstractResolvableFuture that anyone may complete. */
public final class DelayedTaskHolder extends FutureBase {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
