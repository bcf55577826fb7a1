/*
 * Defines the checked failures of descriptor key operations, such as those
 * DescriptorPublicKeyInterface declares for addWildcard, derive and extend, as four variants: two
 * carry native text and two carry nothing. The ErrorHandler decodes native error buffers into
 * them.
 */
package org.pelrador;

/**
 * Errors from parsing or deriving a descriptor key. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class DescriptorKeyException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * The only constructor, package-private and passing no message, so each variant's getMessage
     * supplies the text.
     */
    DescriptorKeyException() {
    }

    public static final class Parse extends DescriptorKeyException {
        private final String errorMessage;

        public Parse(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            // A message "x" gives "errorMessage=x"; a null one gives "errorMessage=null".
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class InvalidKeyType extends DescriptorKeyException {
        public InvalidKeyType() {
        }

        @Override
        public String getMessage() {
            // Empty rather than null, so log output and toString still work.
            return "";
        }
    }

    public static final class Bip32 extends DescriptorKeyException {
        private final String errorMessage;

        public Bip32(String errorMessage) {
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

    public static final class CannotChangeWildcardType extends DescriptorKeyException {
        public CannotChangeWildcardType() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<DescriptorKeyException> {
        @Override
        public DescriptorKeyException lift(RustBuffer.ByValue error_buf) {
            // Returns the variant decoded by FfiConverterTypeDescriptorKeyError; it does not
            // throw.
            return FfiConverterTypeDescriptorKeyError.INSTANCE.lift(error_buf);
        }
    }
}
