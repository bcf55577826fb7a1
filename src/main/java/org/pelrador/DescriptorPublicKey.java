/*
 * Wraps a native descriptor public key, known only by a long handle, so Java code can call its
 * native methods and have it freed when no longer used. Each instance method that reaches native
 * code first raises callCounter in a compare-and-set loop and clones the handle. It then calls the
 * native function with a fresh UniffiRustCallStatus and checks that status. A finally block lowers
 * the counter and triggers the registered cleanup when it reaches zero. destroy and close give up
 * the object's own count once, so the native object is released only after the last in-flight call
 * ends.
 */
package org.pelrador;

import W3.Function1;

import X3.DefaultConstructorMarker;
import X3.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DescriptorPublicKey implements Disposable, AutoCloseable, DescriptorPublicKeyInterface {

    public static final Companion Companion = new Companion(null);

    /**
     * Set by the first destroy call, so later destroy or close calls do not lower callCounter a
     * second time.
     */
    private final AtomicBoolean wasDestroyed;
    // Number of active users of the native handle; the object itself holds one until destroyed.
    private final AtomicLong callCounter;
    /**
     * Native handle, or 0 for an object built with NoHandle. Instance methods pass native
     * functions a clone of it; the value itself goes only to the clone and free functions.
     */
    private final long handle;
    /**
     * Cleanup registered for this object. Its clean() is reached from the finally blocks and from
     * destroy once callCounter drops to zero.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Builds an object with no native handle. The handle is 0, so the registered UniffiCleanAction
     * does nothing, and any method that clones the handle fails with InternalException.
     */
    public DescriptorPublicKey(NoHandle noHandle) {
        Intrinsics.checkNotNullParameter("noHandle", noHandle);
        this.wasDestroyed = new AtomicBoolean(false);
        // Starts at 1, the object's own reference, which destroy releases.
        this.callCounter = new AtomicLong(1L);
        this.handle = 0L;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0L));
    }

    /**
     * Takes ownership of a handle already produced by native code; the cleanup action registered
     * here frees this same handle.
     */
    public DescriptorPublicKey(UniffiWithHandle uniffiWithHandle, long handle) {
        Intrinsics.checkNotNullParameter("withHandle", uniffiWithHandle);
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Returns a new DescriptorPublicKey from the native add-wildcard call. Failures reported in
     * the call status surface as DescriptorKeyException through its ErrorHandler.
     */
    @Override
    public DescriptorPublicKey addWildcard() throws DescriptorKeyException {
        FfiConverterTypeDescriptorPublicKey ffiConverterTypeDescriptorPublicKey = FfiConverterTypeDescriptorPublicKey.INSTANCE;
        // Compare-and-set loop that re-reads the counter and retries if another thread changed it
        // in between. This way the increment never revives a counter that has already reached 0.
        while (true) {
            long current = this.callCounter.get();
            // 0 means destroy has run and no call is in flight, so the handle may already be
            // freed.
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            // Refuses to increment past Long.MAX_VALUE rather than wrap to a negative count.
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            // Example: counter 1 becomes 2 for the call and returns to 1 in the finally block. If
            // destroy runs mid-call, the counter goes from 2 to 1, and this call's decrement to 0
            // performs the cleanup.
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        long result;
        try {
            // Cloning happens inside try, so a failed clone, including the InternalException for a
            // NoHandle object, still releases the count taken above.
            long uniffiCloneHandle = uniffiCloneHandle();
            DescriptorKeyException.ErrorHandler errorHandler = DescriptorKeyException.ErrorHandler;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_add_wildcard(uniffiCloneHandle, uniffiRustCallStatus);
            // Checks the status filled in by the native call. If this throws, the lift below is
            // skipped while the finally block still runs.
            BdkKt.uniffiCheckCallStatus(errorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        // Lifting happens after the counter is released, since it works on the returned value
        // rather than on this object's handle.
        return ffiConverterTypeDescriptorPublicKey.lift(result);
    }

    /**
     * Runs block with a freshly cloned handle, boxed as Long, under the same counting guard as the
     * native methods. The block's result is cast unchecked to R.
     */
    public final <R> R callWithHandle$lib_release(Function1 function1) {
        Intrinsics.checkNotNullParameter("block", function1);
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        try {
            return (R) function1.invoke(Long.valueOf(uniffiCloneHandle()));
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
    }

    /**
     * synchronized only serialises close calls. destroy itself relies on the atomic flag, so
     * calling it directly is equally protected against a double release.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Calls the native derive function with the lowered path, using the same guarded sequence as
     * addWildcard. Fails with DescriptorKeyException when the status reports an error.
     */
    @Override
    public DescriptorPublicKey derive(DerivationPath derivationPath) throws DescriptorKeyException {
        Intrinsics.checkNotNullParameter("path", derivationPath);
        FfiConverterTypeDescriptorPublicKey ffiConverterTypeDescriptorPublicKey = FfiConverterTypeDescriptorPublicKey.INSTANCE;
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        long result;
        try {
            long uniffiCloneHandle = uniffiCloneHandle();
            DescriptorKeyException.ErrorHandler errorHandler = DescriptorKeyException.ErrorHandler;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_derive(uniffiCloneHandle, FfiConverterTypeDerivationPath.INSTANCE.lower(derivationPath), uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(errorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        return ffiConverterTypeDescriptorPublicKey.lift(result);
    }

    @Override
    public void destroy() {
        // The flag makes only the first call decrement. If calls are still in flight, the counter
        // stays above 0 and the last of them runs the cleanup instead.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
            this.cleanable.clean();
        }
    }

    /**
     * Like derive, but the lowered path goes to the native extend function instead.
     */
    @Override
    public DescriptorPublicKey extend(DerivationPath derivationPath) throws DescriptorKeyException {
        Intrinsics.checkNotNullParameter("path", derivationPath);
        FfiConverterTypeDescriptorPublicKey ffiConverterTypeDescriptorPublicKey = FfiConverterTypeDescriptorPublicKey.INSTANCE;
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        long result;
        try {
            long uniffiCloneHandle = uniffiCloneHandle();
            DescriptorKeyException.ErrorHandler errorHandler = DescriptorKeyException.ErrorHandler;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_extend(uniffiCloneHandle, FfiConverterTypeDerivationPath.INSTANCE.lower(derivationPath), uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(errorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        return ffiConverterTypeDescriptorPublicKey.lift(result);
    }

    /**
     * Exposes the same cleanable that the counting logic triggers.
     */
    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * The native call returns a byte, which FfiConverterBoolean.lift turns into a boolean. It uses
     * the null error handler, so no checked exception is declared.
     */
    @Override
    public boolean isMultipath() {
        FfiConverterBoolean ffiConverterBoolean = FfiConverterBoolean.INSTANCE;
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        byte result;
        try {
            long uniffiCloneHandle = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_is_multipath(uniffiCloneHandle, uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        return ffiConverterBoolean.lift(result);
    }

    /**
     * Returns the master fingerprint string decoded from the returned RustBuffer, with the same
     * guard and null error handler as isMultipath.
     */
    @Override
    public String masterFingerprint() {
        FfiConverterString ffiConverterString = FfiConverterString.INSTANCE;
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        RustBuffer.ByValue result;
        try {
            long uniffiCloneHandle = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_master_fingerprint(uniffiCloneHandle, uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        return ffiConverterString.lift(result);
    }

    /**
     * The text comes from the native display function, so toString also throws
     * IllegalStateException once the object is destroyed.
     */
    @Override
    public String toString() {
        FfiConverterString ffiConverterString = FfiConverterString.INSTANCE;
        while (true) {
            long current = this.callCounter.get();
            if (current == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (current == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(current, 1 + current)) {
                break;
            }
        }
        RustBuffer.ByValue result;
        try {
            long uniffiCloneHandle = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_descriptorpublickey_uniffi_trait_display(uniffiCloneHandle, uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus);
        } finally {
            if (this.callCounter.decrementAndGet() == 0) {
                this.cleanable.clean();
            }
        }
        return ffiConverterString.lift(result);
    }

    /**
     * Returns the handle produced by the native clone function for the stored handle. Any
     * Throwable raised on the way is rethrown unchanged through sneakyThrow.
     */
    public final long uniffiCloneHandle() {
        try {
            // A NoHandle object has handle 0 and nothing to clone.
            if (this.handle == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            long uniffiCloneDescriptorpublickey = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_descriptorpublickey(this.handle, uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus);
            return uniffiCloneDescriptorpublickey;
        } catch (Throwable thrown) {
            // The throw at the call site lets the compiler treat this path as exiting; sneakyThrow
            // never actually returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the static factory and carries no state of its own.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Parses publicKey natively into a new object. No counter is involved because no existing
         * instance is used, and a parse error comes back as DescriptorKeyException.
         */
        public final DescriptorPublicKey fromString(String publicKey) throws DescriptorKeyException {
            Intrinsics.checkNotNullParameter("publicKey", publicKey);
            FfiConverterTypeDescriptorPublicKey ffiConverterTypeDescriptorPublicKey = FfiConverterTypeDescriptorPublicKey.INSTANCE;
            DescriptorKeyException.ErrorHandler errorHandler = DescriptorKeyException.ErrorHandler;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            long result = UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_descriptorpublickey_from_string(FfiConverterString.INSTANCE.lower(publicKey), uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(errorHandler, uniffiRustCallStatus);
            return ffiConverterTypeDescriptorPublicKey.lift(result);
        }

        /**
         * Marker-taking constructor that only delegates to the private one; the static Companion
         * field calls it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Cleanup action that frees the handle it captured. It holds only the long, not the
     * DescriptorPublicKey, so it does not keep that object reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            long handle = this.handle;
            // Handle 0 comes from the NoHandle constructor and has nothing to free.
            if (handle == 0) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler uniffiNullRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            // The status from the free call is checked like that of any other native call made
            // here.
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_descriptorpublickey(handle, uniffiRustCallStatus);
            BdkKt.uniffiCheckCallStatus(uniffiNullRustCallStatusErrorHandler, uniffiRustCallStatus);
        }
    }
}
