/*
 * Wraps a native script object, held as a long handle, with a reference count, so that the code
 * here reaches zero and frees the handle only after the owner has let go and every in-flight call
 * has finished. callCounter starts at 1 for the owner. Each method call raises it, works on a
 * freshly cloned handle, then lowers it, and destroy or close removes the owner's share once.
 * Whichever decrement brings the count to 0 calls clean on the cleanable, which was registered
 * with a UniffiCleanAction for the same handle. A handle of 0, from the NoHandle constructor, is
 * never freed and cannot be cloned.
 */
package org.pelrador;

import W3.c_2;

import X3.DefaultConstructorMarker;
import X3.j_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Script implements Disposable, AutoCloseable, ScriptInterface {
    public static final Companion Companion = new Companion(null);
    /**
     * Registered once in the constructor; clean is called from whichever path first drops
     * callCounter to 0.
     */
    private final UniffiCleaner.Cleanable cleanable;
    /**
     * Owner share plus in-flight calls. For example, it is 1 while idle, 2 during one call, and 0
     * after destroy with no calls running, so 0 marks a destroyed object.
     */
    private final AtomicLong callCounter = new AtomicLong(1);
    /**
     * Guards the owner's share: only the first destroy or close flips it and decrements, and later
     * calls do nothing.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Fixed at construction; 0 marks a wrapper built with NoHandle.
     */
    private final long handle;

    /**
     * Holds only the handle, not the Script.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A 0 handle has no native object behind it, so the free call is skipped.
            if (this.handle == 0) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_script(this.handle, status);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, status);
        }
    }

    public Script(UniffiWithHandle uniffiWithHandle, long handle) {
        j_2.f("withHandle", uniffiWithHandle);
        this.handle = handle;
        // The cleaner gets this wrapper paired with an action for the same handle, and clean later
        // runs that action.
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(this.handle));
    }

    /**
     * Generic form of the protocol that toBytes and toString write out inline. It reserves a share
     * of callCounter, passes a cloned handle to block.g and returns its result, then releases the
     * share in finally even if block throws.
     */
    public final <R> R callWithHandle$lib_release(c_2 block) {
        j_2.f("block", block);
        while (true) {
            long c = this.callCounter.get();
            // A count of 0 means the last share is already gone and the handle may be freed, so
            // the call must not proceed.
            if (c == 0) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            // Stops the increment before it can wrap Long.MAX_VALUE to a negative count.
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            // The compare-and-set fails if another thread changed the count after the read; the
            // loop then rereads and retries instead of writing a stale value.
            if (this.callCounter.compareAndSet(c, 1 + c)) {
                try {
                    return (R) block.g(Long.valueOf(uniffiCloneHandle()));
                } finally {
                    // If destroy ran during this call, this is the last decrement and this thread
                    // frees the handle. For example, the count is 2 during the call, destroy
                    // brings it to 1, and finishing brings it to 0, so clean runs.
                    if (this.callCounter.decrementAndGet() == 0) {
                        this.cleanable.clean();
                    }
                }
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // The && keeps the decrement behind the flag, so repeated destroys cannot push the count
        // below the calls still running. With no calls in flight the count goes from 1 to 0 and
        // the handle is freed at once; otherwise the last call to finish frees it.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
            this.cleanable.clean();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Creates the native object from the bytes first, then wraps the returned handle through the
     * primary constructor.
     */
    public Script(byte[] rawOutputScript) {
        this(UniffiWithHandle.INSTANCE, newHandle(rawOutputScript));
    }

    // Creates the native script object from its raw bytes and returns its handle.
    private static long newHandle(byte[] rawOutputScript) {
        j_2.f("rawOutputScript", rawOutputScript);
        UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // The bytes are lowered with FfiConverterByteArray before the native constructor receives
        // them.
        long createdHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_script_new(FfiConverterByteArray.INSTANCE.lower(rawOutputScript), status);
        BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, status);
        return createdHandle;
    }

    /**
     * Placeholder with handle 0. It is still registered with the cleaner, but its clean action
     * returns early, and any method call throws InternalException from uniffiCloneHandle.
     */
    public Script(NoHandle noHandle) {
        j_2.f("noHandle", noHandle);
        this.handle = 0L;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(this.handle));
    }

    @Override
    public byte[] toBytes() {
        FfiConverterByteArray ffiConverterByteArray = FfiConverterByteArray.INSTANCE;
        while (true) {
            long c = this.callCounter.get();
            if (c == 0) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(c, 1 + c)) {
                RustBuffer.ByValue value;
                try {
                    // The native method receives a clone, so the stored handle stays with this
                    // wrapper.
                    long clonedHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_script_to_bytes(clonedHandle, status);
                    BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, status);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        this.cleanable.clean();
                    }
                }
                // Lifting runs after the finally, so the counter share is already released while
                // the buffer becomes a byte array.
                return ffiConverterByteArray.lift(value);
            }
        }
    }

    @Override
    public String toString() {
        FfiConverterString ffiConverterString = FfiConverterString.INSTANCE;
        while (true) {
            long c = this.callCounter.get();
            if (c == 0) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(c, 1 + c)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // If this call throws, the finally still releases the reserved share.
                    value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_script_uniffi_trait_display(clonedHandle, status);
                    BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, status);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        this.cleanable.clean();
                    }
                }
                // As in toBytes, the string is lifted outside the guarded section.
                return ffiConverterString.lift(value);
            }
        }
    }

    /**
     * Returns the handle produced by uniffi_bdkffi_fn_clone_script for the stored one; it refuses
     * to pass 0 across.
     */
    public final long uniffiCloneHandle() {
        try {
            long handle = this.handle;
            if (handle == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_script(handle, status);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, status);
            return clonedHandle;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is thrown again as the same object instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets checked
        // exceptions escape; the RuntimeException return type only allows callers to write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
