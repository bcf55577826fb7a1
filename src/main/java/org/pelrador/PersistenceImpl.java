/*
 * Wraps a native persistence object, held as a long handle, offering initialize to obtain a
 * ChangeSet and persist to store one. Both calls take a slot in callCounter, clone the handle,
 * make the native call, check its status with PersistenceException.ErrorHandler, then give the
 * slot back. Because of that handler, failures surface as PersistenceException. The counter begins
 * at 1 for the owner, destroy() or close() returns that slot once, and whichever decrement reaches
 * zero calls cleanable.clean(). A handle of 0 marks a placeholder that cannot make calls and is
 * never freed.
 */
package org.pelrador;

import W3.c_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class PersistenceImpl implements Disposable, AutoCloseable, Persistence
{

    /**
     * @suppress
     */
    public PersistenceImpl(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public PersistenceImpl(NoHandle noHandle) {
        // Zero is the marker that uniffiCloneHandle rejects and UniffiCleanAction skips.
        this.handle = 0L;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0L));
    }

    private final long handle;

    private final UniffiCleaner.Cleanable cleanable;

    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

    /**
     * Counts the owner slot plus one per running call. For example, two concurrent persist calls
     * and a live owner give 3, and the release fires only when the last of them decrements to 0.
     */
    private final AtomicLong callCounter = new AtomicLong(1);


    /**
     * @suppress
     */
    @SuppressWarnings("unchecked")
    public final <R> R callWithHandle$lib_release(c_2 block) {
        // Acquires a slot without locking and retries when another thread changes the count
        // between get and compareAndSet. It refuses at 0, when the slots are already given back,
        // and at Long.MAX_VALUE, where the increment would wrap.
        while (true) {
            long initial = callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (callCounter.compareAndSet(initial, initial + 1L)) {
                break;
            }
        }

        try {
            // The block gets a fresh clone of the handle, and its result is cast unchecked to R.
            return (R) block.g(uniffiCloneHandle());
        } finally {
            // Decrement the call counter, destroy the object if there are no other threads
            // running this function.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final long getHandle() {
        return handle;
    }

    @Override public ChangeSet initialize() throws PersistenceException {
        while (true) {
            long initial = callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (callCounter.compareAndSet(initial, initial + 1L)) {
                break;
            }
        }

        long changeSetHandle;
        try {
            long clonedHandle = uniffiCloneHandle();
            // A failure status is decoded through this handler into a PersistenceException, which
            // propagates after the finally block has released the slot.
            PersistenceException.ErrorHandler handler = PersistenceException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The native call returns a handle to a new ChangeSet. It is lifted into a Java object
            // only after the slot is released and the status check has passed.
            changeSetHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_persistence_initialize(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(handler, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
        return (FfiConverterTypeChangeSet.INSTANCE).lift(changeSetHandle);
    }

    @Override public void persist(ChangeSet changeset) throws PersistenceException {
        while (true) {
            long initial = callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (callCounter.compareAndSet(initial, initial + 1L)) {
                break;
            }
        }

        try {
            long clonedHandle = uniffiCloneHandle();
            PersistenceException.ErrorHandler handler = PersistenceException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The changeset is lowered into its native form for the call. Nothing is returned, so
            // success means only that the status check passed.
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_persistence_persist(
                    clonedHandle, (FfiConverterTypeChangeSet.INSTANCE).lower(changeset), status);
            BdkKt.uniffiCheckCallStatus(handler, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * @suppress
     */
    public final long uniffiCloneHandle() {
        try {
            if (this.handle == 0L) {
                // A placeholder fails here, before any native call, so both initialize and persist
                // fail on it.
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_persistence(this.handle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return clonedHandle;
        } catch (Throwable error) {
            // Rethrows any failure unchanged, without wrapping it or declaring it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * @suppress
     */
    public static final class UniffiCleanAction implements Runnable {
        /**
         * Holds only the handle value, so freeing needs nothing from the PersistenceImpl instance.
         */
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (this.handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Frees the native object, and the check that follows raises any failure status.
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_persistence(this.handle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * @suppress
     */
    public static final class Companion {
        private Companion() {
        }

    }

}
