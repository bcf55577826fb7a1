/*
 * Defines PsbtParseException and its two string-carrying cases. The static ErrorHandler builds the
 * right case from a RustBuffer by delegating to FfiConverterTypePsbtParseError and casting the
 * result. Both cases keep their text in a final field and report it under the same "errorMessage="
 * label, so only the class says which case occurred.
 */
package org.pelrador;

import X3.DefaultConstructorMarker;
import X3.j_2;

import s.t_2;

public abstract class PsbtParseException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler(null);

    private PsbtParseException() {
    }

    public PsbtParseException(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * Holds one error string; only the class name separates it from PsbtEncoding.
     */
    public static final class Base64Encoding extends PsbtParseException {
        private final String errorMessage;

        public Base64Encoding(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<PsbtParseException> {
        private ErrorHandler() {
        }

        @Override
        public PsbtParseException lift(RustBuffer.ByValue error_buf) {
            // The cast expects a PsbtParseException subclass from the converter; any other type
            // would raise ClassCastException here.
            j_2.f("error_buf", error_buf);
            return (PsbtParseException) FfiConverterTypePsbtParseError.INSTANCE.lift(error_buf);
        }

        public ErrorHandler(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Same shape and label as Base64Encoding.
     */
    public static final class PsbtEncoding extends PsbtParseException {
        private final String errorMessage;

        public PsbtEncoding(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }
}
