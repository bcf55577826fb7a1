/*
 * Wraps a native block-hash object reached through a long handle, offering construction from bytes
 * or a hex string, serialization, display text, equality, hashing and ordering, each answered by a
 * native function. Each instance method follows one pattern: raise callCounter in a
 * compare-and-set loop, clone the handle, make the native call, check the returned status, then
 * decrement the counter and call clean if it reached zero. destroy and those calls share the
 * counter, so the clean action runs once destroy has dropped the initial count and the last
 * in-flight call has ended. Objects built with NoHandle hold handle 0, and their clean action
 * frees nothing.
 */
package org.pelrador;

import W3.c_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Equality, hash and ordering are computed by native calls, not from handle values, so two
 * wrappers with different handles can still be equal.
 */
public class BlockHash implements Disposable, AutoCloseable, BlockHashInterface, Comparable<BlockHash> {
    // The handle of the FFI object in Rust; 0 for objects created with `NoHandle`.
    private final long handle;

    /**
     * Obtained by registering this wrapper with a UniffiCleanAction for its handle; every path
     * that brings callCounter to zero calls clean on it.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Makes sure the initial count of 1 is released at most once, even if destroy or close is
     * called repeatedly or from several threads.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

    // The number of operations in-flight on the object, starts at 1,
    // 0 means destroyed, and each call through the handle increments then decrements
    private final AtomicLong callCounter = new AtomicLong(1);

    /**
     * The UniffiWithHandle argument is not read and only selects this constructor over the
     * NoHandle one; the handle is freed later by the registered clean action.
     */
    public BlockHash(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * With handle 0 the clean action returns without a native free, and uniffiCloneHandle throws
     * InternalException, so every method that reaches the native side fails on such an object.
     */
    public BlockHash(NoHandle noHandle) {
        this.handle = 0;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0));
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * Releases the creation count. With no calls running, 1 drops to 0 here and cleaning happens
     * at once; with two calls running the count is 3, destroy leaves 2, and the finally block of
     * the last call cleans. Afterwards every counted method sees 0 and throws
     * IllegalStateException.
     */
    @Override
    public void destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in flight at this moment; otherwise the call that
                // later brings the count to 0 cleans.
                this.cleanable.clean();
            }
        }
    }

    /**
     * Lets try-with-resources release the object; the once-only guard lives in destroy.
     */
    @Override
    public synchronized void close() {
        this.destroy();
    }

    /**
     * Holds only the long handle, so the action keeps no reference to the BlockHash it was
     * registered for.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't attempt to free.
                return;
            }
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Errors from the free call are reported through status and inspected right after by
            // uniffiCheckCallStatus.
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_blockhash(handle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        }
    }

    /**
     * Asks the native side for a new handle to the same object; each instance method passes this
     * clone, not the stored handle, to its native call. Every failure, including the NoHandle
     * check, is rethrown unchanged through sneakyThrow.
     */
    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_blockhash(handle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return clonedHandle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is, and
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Borrow the handle for use in FFI calls.
    //
    // This method manages the in-flight operation counter, which is used to ensure the handle is not
    // released in the background while it's used.
    @SuppressWarnings("unchecked")
    public final <R> R callWithHandle$lib_release(c_2 block) {
        // Retries whenever another thread changes the count between get and compareAndSet; for
        // example, reading 1 and succeeding leaves 2 while the call runs. A count of 0 means
        // destroyed, and Long.MAX_VALUE is refused so the increment cannot wrap.
        while (true) {
            long initial = this.callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " call counter would overflow");
            }
            long after = initial + 1;
            if (this.callCounter.compareAndSet(initial, after)) {
                break;
            }
        }
        // The decrement in finally runs even when the clone or the block throws, so a failed call
        // cannot hold the count above zero.
        try {
            // block.g receives a fresh clone of the handle; the cast to R is unchecked here, so a
            // type mismatch shows up only where the caller uses the result.
            return (R) block.g(this.uniffiCloneHandle());
        } finally {
            // The last call is responsible for cleaning up the object.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    // Companion object holding the constructors
    public static final Companion Companion = new Companion();

    /**
     * Each factory lowers its argument, calls a native constructor, checks the status with
     * HashParseException.ErrorHandler to match the declared HashParseException, and lifts the new
     * handle into a BlockHash through FfiConverterTypeBlockHash.
     */
    public static final class Companion {

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {}

        public final BlockHash fromBytes(byte[] bytes) throws HashParseException {
            HashParseException.ErrorHandler errorHandler = HashParseException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long newHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_blockhash_from_bytes(
                FfiConverterByteArray.INSTANCE.lower(bytes), status
            );
            // The status is checked before the handle is lifted into a wrapper.
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeBlockHash.INSTANCE.lift(newHandle);
        }

        public final BlockHash fromString(String hex) throws HashParseException {
            HashParseException.ErrorHandler errorHandler = HashParseException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long newHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_blockhash_from_string(
                FfiConverterString.INSTANCE.lower(hex), status
            );
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeBlockHash.INSTANCE.lift(newHandle);
        }
    }

    /**
     * Inlines the counter pattern of callWithHandle; the RustBuffer is lifted into byte[] after
     * the finally block, outside the counted region.
     */
    @Override
    public byte[] serialize() {
        while (true) {
            long initial = this.callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(initial, initial + 1)) {
                break;
            }
        }
        RustBuffer.ByValue value;
        try {
            long uniffiHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_blockhash_serialize(uniffiHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return (byte[]) FfiConverterByteArray.INSTANCE.lift(value);
    }

    /**
     * The text comes from the native display function, so toString on a destroyed object throws
     * IllegalStateException instead of returning a default string.
     */
    @Override
    public String toString() {
        while (true) {
            long initial = this.callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(initial, initial + 1)) {
                break;
            }
        }
        RustBuffer.ByValue value;
        try {
            long uniffiHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_blockhash_uniffi_trait_display(uniffiHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterString.INSTANCE.lift(value);
    }

    /**
     * A null or non-BlockHash argument returns false without touching the counter. Otherwise the
     * other object is lowered through FfiConverterTypeBlockHash and compared natively, and only
     * this object's counter is raised around the call.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof BlockHash) {
            while (true) {
                long initial = this.callCounter.get();
                if (initial == 0L) {
                    throw new IllegalStateException(this.getClass().getSimpleName()
                        + " object has already been destroyed");
                }
                if (initial == Long.MAX_VALUE) {
                    throw new IllegalStateException(this.getClass().getSimpleName()
                        + " call counter would overflow");
                }
                if (this.callCounter.compareAndSet(initial, initial + 1)) {
                    break;
                }
            }
            byte result;
            try {
                long uniffiHandle = this.uniffiCloneHandle();
                UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_blockhash_uniffi_trait_eq_eq(uniffiHandle,
                        FfiConverterTypeBlockHash.INSTANCE.lower((BlockHash) other), status);
                BdkKt.uniffiCheckCallStatus(errorHandler, status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterBoolean.INSTANCE.lift(result);
        } else {
            return false;
        }
    }

    /**
     * Like toString, this throws on a destroyed object, which matters for collections that hash
     * their elements.
     */
    @Override
    public int hashCode() {
        while (true) {
            long initial = this.callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(initial, initial + 1)) {
                break;
            }
        }
        long result;
        try {
            long uniffiHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_blockhash_uniffi_trait_hash(uniffiHandle, status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The native hash is a 64-bit value lifted through FfiConverterULong; the int cast keeps
        // only its low 32 bits.
        return (int) FfiConverterULong.INSTANCE.lift_I7RO_PI(result);
    }

    /**
     * The order is decided natively on the two lowered objects, and only this object's counter is
     * raised around the call.
     */
    @Override
    public int compareTo(BlockHash other) {
        while (true) {
            long initial = this.callCounter.get();
            if (initial == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " object has already been destroyed");
            }
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(this.getClass().getSimpleName()
                    + " call counter would overflow");
            }
            if (this.callCounter.compareAndSet(initial, initial + 1)) {
                break;
            }
        }
        byte result;
        try {
            long uniffiHandle = this.uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_blockhash_uniffi_trait_ord_cmp(uniffiHandle,
                    FfiConverterTypeBlockHash.INSTANCE.lower(other), status);
            BdkKt.uniffiCheckCallStatus(errorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The lifted byte is returned without rescaling, so callers should rely only on its sign,
        // as Comparable allows.
        return FfiConverterByte.INSTANCE.lift(result).byteValue();
    }


}
