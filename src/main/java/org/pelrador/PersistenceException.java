/*
 * Defines the checked error raised by persistence calls. Its one variant, Reason, carries the
 * message text, and ErrorHandler decodes it from a native error buffer.
 */
package org.pelrador;

public abstract class PersistenceException extends Exception {
    // Each variant is a nested class
    public static final class Reason extends PersistenceException {
        private final String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }

        public Reason(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }

    }

    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * @suppress
     */
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<PersistenceException> {
        private ErrorHandler() {
        }

        @Override
        public PersistenceException lift(RustBuffer.ByValue error_buf) {
            // PersistenceImpl passes ErrorHandler to its status checks, which is how initialize
            // and persist come to throw this type.
            return (FfiConverterTypePersistenceError.INSTANCE).lift(error_buf);
        }

    }

    /**
     * Private so that Reason remains the only subclass.
     */
    private PersistenceException() {
    }

}
