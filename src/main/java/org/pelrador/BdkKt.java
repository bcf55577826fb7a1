package org.pelrador;

/** The bindings' top-level functions (bdk.kt). */
public final class BdkKt {
    private BdkKt() {
    }

    public static <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> errorHandler, UniffiRustCallStatus status) throws E {
        if (status.isSuccess()) {
            return;
        }
        if (status.isError()) {
            throw errorHandler.lift(status.error_buf);
        }
        if (status.isPanic()) {
            // The message is optional: an empty buffer means the panic could not be described.
            if (status.error_buf.len > 0) {
                throw new InternalException(FfiConverterString.INSTANCE.lift(status.error_buf));
            }
            throw new InternalException("Rust panic");
        }
        throw new InternalException("Unknown rust call status: " + status.code);
    }

    /** One native call, handed the status it fills in. */
    public interface RustCall<U> {
        U call(UniffiRustCallStatus status);
    }

    public static <U, E extends Exception> U uniffiRustCallWithError(UniffiRustCallStatusErrorHandler<E> errorHandler, RustCall<U> callback) throws E {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        U result = callback.call(status);
        uniffiCheckCallStatus(errorHandler, status);
        return result;
    }

    public static <U> U uniffiRustCall(RustCall<U> callback) {
        return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler.INSTANCE, callback);
    }
}
