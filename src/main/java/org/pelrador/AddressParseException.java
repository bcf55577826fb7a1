/*
 * Checked exception family for address parsing: the nested final classes are its variants, and
 * ErrorHandler turns a native error buffer into one of them through
 * FfiConverterTypeAddressParseError. Only WitnessVersion and WitnessProgram carry text; every
 * other variant returns an empty message, so callers must tell them apart by class.
 */
package org.pelrador;

/**
 * Errors from parsing an address. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class AddressParseException extends Exception {
    /**
     * One shared handler with no state; the Address parsing constructor passes this instance on
     * each call.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * Package-private, so variants can only be declared inside this package.
     */
    AddressParseException() {
    }

    /**
     * The marker argument is ignored; this constructor acts like the no-argument one.
     */
    AddressParseException(Object $constructor_marker) {
    }

    public static final class Base58 extends AddressParseException {

        public Base58() {
        }

        @Override
        public String getMessage() {
            // Empty message: the variant's class alone identifies the error.
            return "";
        }
    }

    public static final class Bech32 extends AddressParseException {

        public Bech32() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class WitnessVersion extends AddressParseException {
        private final String errorMessage;

        public WitnessVersion(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            // Gives errorMessage=<text>; a null text yields errorMessage=null through string
            // concatenation.
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class WitnessProgram extends AddressParseException {
        private final String errorMessage;

        public WitnessProgram(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            // Same form as WitnessVersion: errorMessage=<text>.
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class UnknownHrp extends AddressParseException {

        public UnknownHrp() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class LegacyAddressTooLong extends AddressParseException {

        public LegacyAddressTooLong() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidBase58PayloadLength extends AddressParseException {

        public InvalidBase58PayloadLength() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidLegacyPrefix extends AddressParseException {

        public InvalidLegacyPrefix() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NetworkValidation extends AddressParseException {

        public NetworkValidation() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class OtherAddressParseErr extends AddressParseException {

        public OtherAddressParseErr() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Used only when the call status is an error; panics and unknown status codes become
     * InternalException in BdkKt instead.
     */
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<AddressParseException> {
        @Override
        public AddressParseException lift(RustBuffer.ByValue error_buf) {
            // Reading the buffer is left to FfiConverterTypeAddressParseError;
            // BdkKt.uniffiCheckCallStatus throws whatever this returns.
            return FfiConverterTypeAddressParseError.INSTANCE.lift(error_buf);
        }
    }
}
