package org.pelrador;

/** The error handler of calls that declare no error type: any error is unexpected. */
public final class UniffiNullRustCallStatusErrorHandler implements UniffiRustCallStatusErrorHandler<InternalException> {
    public static final UniffiNullRustCallStatusErrorHandler INSTANCE = new UniffiNullRustCallStatusErrorHandler();

    private UniffiNullRustCallStatusErrorHandler() {
    }

    @Override
    public InternalException lift(RustBuffer.ByValue error_buf) {
        RustBuffer.free(error_buf);
        return new InternalException("Unexpected CALL_ERROR");
    }
}
