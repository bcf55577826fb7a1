/*
 * Wraps a native node-info object, held as a long handle, and exposes its leaf nodes, its hash
 * string and its display text. Every call follows the same steps: take a slot in callCounter,
 * clone the handle, make the native call, check the returned status, give the slot back, and only
 * then convert the returned buffer into Java values. The counter starts at 1 for the owner, and
 * destroy() or close() gives that slot back once. Whichever release brings the count to zero calls
 * cleanable.clean(), so the native object is not released while a call is still running. A handle
 * of 0 marks a placeholder that cannot make calls and is never freed.
 */
package org.pelrador;

import W3.c_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class NodeInfo implements Disposable, AutoCloseable, NodeInfoInterface
{

    /**
     * @suppress
     */
    public NodeInfo(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public NodeInfo(NoHandle noHandle) {
        // Zero is the placeholder marker: uniffiCloneHandle rejects it, and UniffiCleanAction
        // skips freeing it.
        this.handle = 0L;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$lib_release().register(this, new UniffiCleanAction(0L));
    }

    private final long handle;

    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Guards destroy() so the owner's slot in callCounter is given back at most once, however many
     * times destroy() or close() is called.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

    /**
     * Starts at 1 for the owner's reference, and each running call adds one. For example, with one
     * call in progress the count is 2, destroy() drops it to 1, and the call's own decrement to 0
     * triggers the release.
     */
    private final AtomicLong callCounter = new AtomicLong(1);


    /**
     * @suppress
     */
    @SuppressWarnings("unchecked")
    public final <R> R callWithHandle$lib_release(c_2 block) {
        // This compare-and-set loop rereads the count and retries if another thread changed it
        // between the read and the increment, so no increment is lost.
        while (true) {
            long initial = callCounter.get();
            // A count of 0 means the owner slot and every call have been given back and the handle
            // may already be released, so no new call may start.
            if (initial == 0L) {
                throw new IllegalStateException(getClass().getSimpleName() + " object has already been destroyed");
            }
            // Refusing at Long.MAX_VALUE keeps the increment from wrapping to a negative count.
            if (initial == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName() + " call counter would overflow");
            }
            if (callCounter.compareAndSet(initial, initial + 1L)) {
                break;
            }
        }

        try {
            // The block receives a fresh clone of the handle, not the stored one, and its result
            // is cast unchecked to the caller's type R.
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
        // The synchronized keyword only serialises close() callers; destroy() itself relies on
        // wasDestroyed to run its body once.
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

    /**
     * Uses the same counted pattern as callWithHandle, written inline, and holds the slot only
     * across the clone and the native call.
     */
    @Override public List<LeafNode> leafNodes() {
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

        RustBuffer.ByValue value;
        try {
            long clonedHandle = uniffiCloneHandle();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The native call fills in status. The check below uses
            // UniffiNullRustCallStatusErrorHandler, so this method declares no checked exception.
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_nodeinfo_leaf_nodes(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
        // Lifting runs after the slot is released because it only reads the returned buffer. It is
        // reached only when the status check did not throw.
        return (FfiConverterSequenceTypeLeafNode.INSTANCE).lift(value);
    }


    /**
     * Returns the node hash as a string lifted from the returned buffer, using the same counted
     * call sequence.
     */
    @Override public String nodeHash() {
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

        RustBuffer.ByValue value;
        try {
            long clonedHandle = uniffiCloneHandle();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_nodeinfo_node_hash(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
        return (FfiConverterString.INSTANCE).lift(value);
    }


    /**
     * Goes through the native display call, so on a destroyed object it throws
     * IllegalStateException, and on a placeholder it fails in uniffiCloneHandle.
     */
    @Override public String toString() {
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

        RustBuffer.ByValue value;
        try {
            long clonedHandle = uniffiCloneHandle();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_nodeinfo_uniffi_trait_display(clonedHandle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
        return (FfiConverterString.INSTANCE).lift(value);
    }

    /**
     * @suppress
     */
    public final long uniffiCloneHandle() {
        try {
            // Rejects placeholder objects before any native call is made.
            if (this.handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Each method hands the native side this clone rather than the stored handle.
            long clonedHandle = UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_nodeinfo(this.handle, status);
            BdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return clonedHandle;
        } catch (Throwable error) {
            // Every failure, including the InternalException above, is rethrown unchanged and
            // unwrapped, although this method declares no checked exception.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * @suppress
     */
    public static final class UniffiCleanAction implements Runnable {
        /**
         * Only the handle value is kept, so running the action needs nothing from the NodeInfo
         * instance.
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
            // Releases the native object, and the check that follows raises any failure status.
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_nodeinfo(this.handle, status);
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
