/*
 * Wraps a DelayedTaskHolder so that holders of this ListenableFuture can read, listen to and
 * cancel the result, while set and setException are not offered through this type. Each of the six
 * interface methods passes its arguments unchanged to the delegate and returns its answer, so
 * state, listeners and waiters live only there.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stands for CallbackToFutureAdapter's SafeFuture: the future getFuture returns, held apart from
 * its completer; every call goes to {@link #delegate}, the future the completer completes.
 */
public final class LoadResult implements ListenableFuture<Object> {
    /**
     * The completer passed at construction, held alongside the delegate so both sides of the pair
     * can be reached from this future.
     */
    public final LoadContinuation completer;
    /**
     * Created with each LoadResult, so no two instances share a delegate; completing it shows up
     * in every method below.
     */
    public final DelayedTaskHolder delegate = new DelayedTaskHolder();

    public LoadResult(LoadContinuation completer) {
        this.completer = completer;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling here cancels the delegate itself, so the completer's side sees the same
        // cancelled state.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Blocks as the delegate does; a failure set through setException surfaces as the
        // ExecutionException the delegate throws.
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
