/*
 * Checked exceptions for failures to parse a hash: InvalidHash carries a length and
 * InvalidHexString carries the rejected text. The shared ErrorHandler turns an error buffer
 * returned by a native call into one of these by delegating to FfiConverterTypeHashParseError.
 */
package org.pelrador;

/**
 * Errors from parsing a hash. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class HashParseException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    HashParseException() {
    }

    HashParseException(Object $constructor_marker) {
    }

    public static final class InvalidHash extends HashParseException {
        private final int len;

        /**
         * Both constructors store only the length, so they build equal-looking values.
         */
        public InvalidHash(int len) {
            this.len = len;
        }

        public InvalidHash(int len, Object $constructor_marker) {
            this.len = len;
        }

        public final int getLen_pVg5ArA() {
            return len;
        }

        @Override
        public String getMessage() {
            // For example, a length of 31 gives "len=31". The int is printed as signed decimal.
            return "len=" + len;
        }
    }

    public static final class InvalidHexString extends HashParseException {
        private final String hex;

        public InvalidHexString(String hex) {
            this.hex = hex;
        }

        public final String getHex() {
            return hex;
        }

        @Override
        public String getMessage() {
            return "hex=" + hex;
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<HashParseException> {
        @Override
        public HashParseException lift(RustBuffer.ByValue error_buf) {
            return FfiConverterTypeHashParseError.INSTANCE.lift(error_buf);
        }
    }
}
