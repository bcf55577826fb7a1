/*
 * Gives each descriptor-parsing failure reported natively its own checked exception type under one
 * abstract base, so callers can catch broadly or test for one variant. Variants either carry no
 * data and return an empty message, or carry one string that getMessage renders as "name=value".
 * Descriptor's parsing constructor passes the shared ErrorHandler, which turns a native error
 * buffer into a variant.
 */
package org.pelrador;

/**
 * Errors from parsing a descriptor. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class DescriptorException extends Exception {
    /**
     * Descriptor's constructor writes DescriptorException.ErrorHandler in an expression, which
     * Java resolves to this field, not to the nested class of the same name.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * Package-private and passes no message to Exception, so each variant's getMessage override is
     * the only source of its text.
     */
    DescriptorException() {
    }

    /**
     * The argument is ignored; the resulting state matches the no-argument constructor.
     */
    DescriptorException(Object $constructor_marker) {
    }

    public static final class InvalidHdKeyPath extends DescriptorException {

        public InvalidHdKeyPath() {
        }

        @Override
        public String getMessage() {
            // Empty string, not null, so Throwable.toString ends in ": " after the class name.
            return "";
        }
    }

    public static final class InvalidDescriptorChecksum extends DescriptorException {

        public InvalidDescriptorChecksum() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class HardenedDerivationXpub extends DescriptorException {

        public HardenedDerivationXpub() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class MultiPath extends DescriptorException {

        public MultiPath() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Stores the native text as given; getMessage prefixes it, so "bad key" becomes
     * "errorMessage=bad key".
     */
    public static final class Key extends DescriptorException {
        private final String errorMessage;

        public Key(String errorMessage) {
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

    public static final class Policy extends DescriptorException {
        private final String errorMessage;

        public Policy(String errorMessage) {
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

    public static final class InvalidDescriptorCharacter extends DescriptorException {
        /**
         * Named char_ because char is a Java keyword; the getter getChar and the "char=" message
         * prefix use the bare name, so "#" renders as "char=#".
         */
        private final String char_;

        public InvalidDescriptorCharacter(String char_) {
            this.char_ = char_;
        }

        public final String getChar() {
            return char_;
        }

        @Override
        public String getMessage() {
            return "char=" + char_;
        }
    }

    public static final class Bip32 extends DescriptorException {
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

    public static final class Base58 extends DescriptorException {
        private final String errorMessage;

        public Base58(String errorMessage) {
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

    public static final class Pk extends DescriptorException {
        private final String errorMessage;

        public Pk(String errorMessage) {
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

    public static final class Miniscript extends DescriptorException {
        private final String errorMessage;

        public Miniscript(String errorMessage) {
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

    public static final class Hex extends DescriptorException {
        private final String errorMessage;

        public Hex(String errorMessage) {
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

    /**
     * Holds neither of the two descriptors, so a caller that wants to show which ones matched must
     * keep them itself.
     */
    public static final class ExternalAndInternalAreTheSame extends DescriptorException {

        public ExternalAndInternalAreTheSame() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<DescriptorException> {
        @Override
        public DescriptorException lift(RustBuffer.ByValue error_buf) {
            // Delegates decoding to FfiConverterTypeDescriptorError and returns the variant
            // without throwing it; the call helper in Descriptor's constructor receives errors
            // through this handler.
            return FfiConverterTypeDescriptorError.INSTANCE.lift(error_buf);
        }
    }
}
