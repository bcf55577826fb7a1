/*
 * Models the failures of parsing an amount as a closed set of nested exception variants, which
 * ErrorHandler builds from an error buffer returned by a native call.
 */
package org.pelrador;

/**
 * The private constructor means only the nested variants can extend this class.
 */
public abstract class ParseAmountException extends Exception {
    // Each variant is a nested class
    public static final class InvalidCharacter extends ParseAmountException {
        private final String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }

        public InvalidCharacter(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Only this variant carries text; the others return an empty message, so callers tell them
         * apart by their class.
         */
        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }

    }

    public static final class OtherParseAmountErr extends ParseAmountException {

        @Override
        public String getMessage() {
            return "";
        }

    }

    public static final class TooPrecise extends ParseAmountException {

        @Override
        public String getMessage() {
            return "";
        }

    }

    public static final class MissingDigits extends ParseAmountException {

        @Override
        public String getMessage() {
            return "";
        }

    }

    public static final class InputTooLarge extends ParseAmountException {

        @Override
        public String getMessage() {
            return "";
        }

    }

    public static final class OutOfRange extends ParseAmountException {

        @Override
        public String getMessage() {
            return "";
        }

    }

    /**
     * A single shared instance passed to status checks for calls that can fail with a parse error.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * @suppress
     */
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<ParseAmountException> {
        private ErrorHandler() {
        }

        @Override
        public ParseAmountException lift(RustBuffer.ByValue error_buf) {
            // FfiConverterTypeParseAmountError does the decoding, including the choice of which
            // variant to build.
            return (FfiConverterTypeParseAmountError.INSTANCE).lift(error_buf);
        }

    }

    private ParseAmountException() {
    }

}
