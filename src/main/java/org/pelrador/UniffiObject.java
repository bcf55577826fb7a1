package org.pelrador;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongFunction;
import java.util.function.LongUnaryOperator;

/**
 * The handle bookkeeping that every bindings object repeats: the call counter starts at 1 for
 * the owner, each call holds one more while it runs, and whichever release reaches 0 frees the
 * native object. Each call receives a clone of the handle, never the handle itself.
 */
public abstract class UniffiObject implements Disposable, AutoCloseable {
    private final long handle;
    private final LongUnaryOperator cloneFn;
    private final UniffiCleaner.Cleanable cleanable;
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    private final AtomicLong callCounter = new AtomicLong(1);

    /** A native function of one handle, called with a call status. */
    public interface HandleFn<R> {
        R call(long handle, UniffiRustCallStatus status);
    }

    /** A native function of one handle that returns nothing. */
    public interface HandleProc {
        void call(long handle, UniffiRustCallStatus status);
    }

    protected UniffiObject(long handle, HandleFn<Long> cloneFn, HandleProc freeFn) {
        this.handle = handle;
        this.cloneFn = h -> BdkKt.uniffiRustCall(status -> cloneFn.call(h, status));
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, () -> {
            // Handle 0 marks an object with nothing native behind it.
            if (handle != 0L) {
                BdkKt.uniffiRustCall(status -> {
                    freeFn.call(handle, status);
                    return null;
                });
            }
        });
    }

    public final long getHandle() {
        return handle;
    }

    public final long uniffiCloneHandle() {
        if (handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return cloneFn.applyAsLong(handle);
    }

    /** Runs block with a cloned handle while the object is kept alive. */
    final <R> R callWithHandle(LongFunction<R> block) {
        while (true) {
            long c = callCounter.get();
            if (c == 0L) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (callCounter.compareAndSet(c, c + 1)) {
                break;
            }
        }
        try {
            return block.apply(uniffiCloneHandle());
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    @Override
    public void destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean();
        }
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    /** One native method call on this object; an error of the call is thrown as E. */
    final <R, E extends Exception> R call(UniffiRustCallStatusErrorHandler<E> errorHandler, HandleFn<R> fn) throws E {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        R result = callWithHandle(h -> fn.call(h, status));
        BdkKt.uniffiCheckCallStatus(errorHandler, status);
        return result;
    }

    final <R> R call(HandleFn<R> fn) {
        return call(UniffiNullRustCallStatusErrorHandler.INSTANCE, fn);
    }
}
