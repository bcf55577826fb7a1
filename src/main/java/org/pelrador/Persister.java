/*
 * Wraps a native persister object, reached through a long handle, so that Java code can query it
 * and free it exactly once. Every call reserves the object by raising callCounter, passes a clone
 * of the handle to a UniffiLib function, and releases the reservation in a finally block.
 * Whichever decrement brings the counter to zero runs the cleanable, which frees the native
 * object. Instances come from the Companion factories, which lift the handle the native
 * constructor returns.
 */
package org.pelrador;

import functions.Function1;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Persister implements Disposable, AutoCloseable, PersisterInterface
{

    /**
     * Registers a clean action holding the raw handle, so the native object is freed either when
     * the counter reaches zero or when the cleaner fires for this object.
     */
    public Persister(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;

        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Builds a wrapper with handle 0: its clean action frees nothing, and any call that needs a
     * handle fails in uniffiCloneHandle.
     */
    public Persister(NoHandle noHandle) {
        this.handle = 0;

        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0));
    }



    @Override
    public List<PreV1WalletKeychain> getPreV1WalletKeychains() throws PreV1MigrationException {
        while (true) {
            long c = this.callCounter.get();
            if (c == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue value;
        try {
            long clonedHandle = this.uniffiCloneHandle();
            PreV1MigrationException.ErrorHandler errorHandler = PreV1MigrationException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_persister_get_pre_v1_wallet_keychains(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            // If destroy ran during the call, the counter went from 2 to 1 at that point, and this
            // decrement takes it to 0 and frees the object after the call, not mid-call.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // Converting the returned buffer happens after the reservation is released, because it
        // reads only the buffer and not the handle.
        return FfiConverterSequenceTypePreV1WalletKeychain.INSTANCE.lift(value);
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Zero marks a wrapper with no native object.
     */
    private final long handle;

    private final UniffiCleaner.Cleanable cleanable;

    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

    /**
     * Starts at 1 for the owner's reference. Each call takes it to 2 and back to 1, and destroy
     * takes it to 0. The check for Long.MAX_VALUE stops an increment from wrapping negative.
     */
    private final AtomicLong callCounter = new AtomicLong(1L);

    @Override
    public void destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }
    
    /**
     * The block gets a cloned handle, not this.handle. Its result is cast to R without a check, so
     * a wrong type argument fails only where the caller uses the value.
     */
    public final <R> R callWithHandle$lib_release(Function1 block) {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        while (true) {
            long c = this.callCounter.get();
            if (c == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        }

        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            return (R) block.invoke(this.uniffiCloneHandle());
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    /**
     * Returns a new handle from the native clone function. Any throwable, including the
     * InternalException for handle 0, is rethrown unchanged through sneakyThrow, so checked
     * exceptions pass without being declared.
     */
    public final long uniffiCloneHandle() {
        try {
            if (this.handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            } else {
                UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                var status = new UniffiRustCallStatus();
                long _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_persister(this.handle, status);
                BdkKt.uniffiCheckCallStatus(errorHandler, status);
                return _retval;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Being a static nested class, it holds no reference to the wrapper, so registering it does
     * not keep the wrapper reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (this.handle == 0L) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            var status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_persister(this.handle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        }
    }

  
      public static final Companion Companion = new Companion();

      // The Kotlin callers name the companion's constructor on the class itself.
      public static Persister newInMemory() throws PersistenceException {
          return Companion.newInMemory();
      }
      public static final class Companion {
        private Companion() {}

            /**
             * Uses the null error handler, so this factory declares no checked exception. The
             * Persistence argument is lowered to its native form before the call.
             */
            public final Persister custom(Persistence persistence){
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_persister_custom(FfiConverterTypePersistence.INSTANCE.lower(persistence), status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypePersister.INSTANCE.lift(_retval);
        }

            /**
             * A native failure is lifted through PersistenceException's handler and thrown as that
             * checked exception.
             */
            public final Persister newInMemory()throws PersistenceException{
            PersistenceException.ErrorHandler errorHandler = PersistenceException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_persister_new_in_memory(status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypePersister.INSTANCE.lift(_retval);
        }

            /**
             * The path is lowered through the string converter. Failures surface as
             * PersistenceException, as in newInMemory.
             */
            public final Persister newSqlite(String path)throws PersistenceException{
            PersistenceException.ErrorHandler errorHandler = PersistenceException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_persister_new_sqlite(FfiConverterString.INSTANCE.lower(path), status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypePersister.INSTANCE.lift(_retval);
        }

 
    }

     
}
