/*
 * Wraps a native policy object behind a long handle and exposes read-only queries on it: its text
 * form, id, item, satisfaction, contribution and whether it requires a path. Each query follows
 * one sequence. It reserves the object by raising callCounter in a compare-and-set loop, calls a
 * UniffiLib function with a cloned handle and a fresh status, and checks that status. Then it
 * drops the reservation in finally and converts the returned native value. The decrement that
 * brings callCounter to zero, whether from a query or from destroy, runs the cleanable, which
 * frees the native policy once. The Companion here offers no factories, so instances come from the
 * handle-taking constructors.
 */
package org.pelrador;

import functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Policy implements Disposable, AutoCloseable, PolicyInterface
{

 /**
  * Reserves the object before touching the handle. A counter of 0 means destroy already released
  * the last reference, and the call fails instead of using a freed handle.
  */
 @Override
    public String asString() {
        while (true) {
            long c = this.callCounter.get();
            if (c == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " call counter would overflow");
            }
            // A failed compare-and-set means another thread changed the count between the read and
            // the update, so the loop rereads and checks again.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue value;
        try {
            // The clone is taken inside try so that, if cloning throws, finally still returns the
            // count raised above.
            long clonedHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_as_string(clonedHandle, status);
            // With the null error handler, an error status does not become a checked exception,
            // matching the String return that declares none.
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The returned buffer is converted to a String only after the reservation is released,
        // since the conversion does not use the handle.
        return FfiConverterString.INSTANCE.lift(value);
    }



/**
 * Same reservation sequence as asString; the returned buffer is lifted into a Satisfaction, as
 * satisfaction does from a different native function.
 */
@Override    public Satisfaction contribution() {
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
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_contribution(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            // Example: with the count at 2 during this call and destroy running meanwhile, destroy
            // lowers it to 1 and this decrement reaches 0, so the native object is freed here
            // rather than during the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterTypeSatisfaction.INSTANCE.lift(value);
    }



/**
 * Returns the policy's id, lifted from the returned buffer through the string converter, with the
 * same reservation and release as asString.
 */
@Override    public String id() {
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
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_id(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterString.INSTANCE.lift(value);
    }



/**
 * Lifts the returned buffer into a SatisfiableItem. Errors are checked with the null handler, so
 * nothing checked is declared.
 */
@Override    public SatisfiableItem item() {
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
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_item(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterTypeSatisfiableItem.INSTANCE.lift(value);
    }



/**
 * Unlike the other queries, the native function returns a single byte, which the boolean converter
 * lifts after the reservation is released.
 */
@Override    public boolean requiresPath() {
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

        // Declared outside try so the value assigned inside is still in scope for the conversion
        // after finally.
        byte _retval;
        try {
            long clonedHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_requires_path(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterBoolean.INSTANCE.lift(_retval);
    }



/**
 * Follows the contribution sequence but calls the native satisfaction function; both results go
 * through the Satisfaction converter.
 */
@Override    public Satisfaction satisfaction() {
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
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_policy_satisfaction(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterTypeSatisfaction.INSTANCE.lift(value);
    }


    /**
     * Stores the handle and registers a clean action for it. The object's release is tied to
     * callCounter reaching zero or to the cleaner firing, whichever comes first.
     */
    public Policy(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;

        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Handle 0 gives a wrapper whose clean action frees nothing and whose queries fail when
     * uniffiCloneHandle rejects the zero handle.
     */
    public Policy(NoHandle noHandle) {
        this.handle = 0;

        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0));
    }

    /**
     * Repeated closes are harmless, since destroy acts only on its first call.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    private final long handle;

    private final UniffiCleaner.Cleanable cleanable;

    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

    /**
     * Starts at 1 for the owner's reference. A query raises it to 2 and returns it to 1, and
     * destroy takes it to 0, which frees the object.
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
     * Runs the block with a cloned handle while the object is reserved. The result is cast to R
     * without a check.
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
     * Wraps any throwable, including the InternalException for handle 0, and rethrows it unchanged
     * through sneakyThrow, so checked exceptions from the status check escape without a throws
     * clause.
     */
    public final long uniffiCloneHandle() {
        try {
            if (this.handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            } else {
                UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                var status = new UniffiRustCallStatus();
                long _retval = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_policy(this.handle, status);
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
     * A static nested class, so it keeps only the handle and no reference to the Policy.
     * Registering it does not keep the wrapper reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A handle of 0 means there is no native policy, so there is nothing to free.
            if (this.handle == 0L) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            var status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_policy(this.handle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        }
    }

  
      /**
       * Holds no members, so the only ways to build a Policy are its two public constructors.
       */
      public static final Companion Companion = new Companion();
      public static final class Companion {
        private Companion() {}

 
    }

     
}
