/*
 * Defines RequestBuilderException with a single field-less case. Its static ErrorHandler rebuilds
 * that case from a RustBuffer by delegating to FfiConverterTypeRequestBuilderError and casting the
 * result.
 */
package org.pelrador;

import X3.DefaultConstructorMarker;
import X3.j_2;

public abstract class RequestBuilderException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler(null);

    private RequestBuilderException() {
    }

    public RequestBuilderException(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<RequestBuilderException> {
        private ErrorHandler() {
        }

        @Override
        public RequestBuilderException lift(RustBuffer.ByValue error_buf) {
            j_2.f("error_buf", error_buf);
            // A result that is not a RequestBuilderException subclass would fail the cast with
            // ClassCastException.
            return (RequestBuilderException) FfiConverterTypeRequestBuilderError.INSTANCE.lift(error_buf);
        }

        public ErrorHandler(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * The only case here; it carries no data, and getMessage returns an empty string.
     */
    public static final class RequestAlreadyConsumed extends RequestBuilderException {
        public RequestAlreadyConsumed() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }
}
