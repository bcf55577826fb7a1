/*
 * Represents failures of creating a wallet with a persister as three checked exception variants,
 * one of which, DataAlreadyExists, carries no detail; the shared ErrorHandler decodes native error
 * buffers into them.
 */
package org.pelrador;

/**
 * Errors from creating a wallet with a persister. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class CreateWithPersistException extends Exception {
    /**
     * In an expression the qualified name CreateWithPersistException.ErrorHandler resolves to this
     * field rather than the same-named nested class.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    CreateWithPersistException() {
    }

    /**
     * The argument is ignored; state matches the no-argument constructor.
     */
    CreateWithPersistException(Object $constructor_marker) {
    }

    public static final class Persist extends CreateWithPersistException {
        private final String errorMessage;

        public Persist(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class DataAlreadyExists extends CreateWithPersistException {

        public DataAlreadyExists() {
        }

        @Override
        public String getMessage() {
            // An empty string instead of null keeps getMessage non-null for logging and toString.
            return "";
        }
    }

    public static final class Descriptor extends CreateWithPersistException {
        private final String errorMessage;

        public Descriptor(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<CreateWithPersistException> {
        @Override
        public CreateWithPersistException lift(RustBuffer.ByValue error_buf) {
            // Returns the variant decoded by FfiConverterTypeCreateWithPersistError without
            // throwing it; which variant is built is decided there.
            return FfiConverterTypeCreateWithPersistError.INSTANCE.lift(error_buf);
        }
    }
}
