/*
 * Defines SighashParseException with one case, Invalid, which carries an error string. The static
 * ErrorHandler rebuilds it from a RustBuffer by delegating to FfiConverterTypeSighashParseError
 * and casting the result.
 */
package org.pelrador;

import X3.DefaultConstructorMarker;
import X3.j_2;

import s.t_2;

public abstract class SighashParseException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler(null);

    private SighashParseException() {
    }

    public SighashParseException(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<SighashParseException> {
        private ErrorHandler() {
        }

        @Override
        public SighashParseException lift(RustBuffer.ByValue error_buf) {
            j_2.f("error_buf", error_buf);
            // The cast expects a SighashParseException subclass from the converter; any other type
            // raises ClassCastException here.
            return (SighashParseException) FfiConverterTypeSighashParseError.INSTANCE.lift(error_buf);
        }

        public ErrorHandler(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class Invalid extends SighashParseException {
        /**
         * Held unchanged and reported after the "errorMessage=" label by getMessage.
         */
        private final String errorMessage;

        public Invalid(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            // The message holds only the label and the stored text; no cause is attached.
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }
}
