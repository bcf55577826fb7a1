/*
 * Holds the errors that decoding a transaction can raise, one nested subclass per variant.
 * ErrorHandler turns the error buffer from a failed native call into the matching variant through
 * FfiConverterTypeTransactionError. Only InvalidChecksum and UnsupportedSegwitFlag carry data and
 * build a message from it. The other variants have an empty message, so callers tell them apart by
 * class.
 */
package org.pelrador;

/**
 * Errors from decoding a transaction. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class TransactionException extends Exception {
    /**
     * This single shared instance is the handler Transaction's decoding constructor passes to
     * uniffiRustCallWithError.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    TransactionException() {
    }

    TransactionException(Object $constructor_marker) {
    }

    /**
     * Has no fields, so getMessage has nothing to report and returns the empty string.
     */
    public static final class Io extends TransactionException {

        public Io() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class OversizedVectorAllocation extends TransactionException {

        public OversizedVectorAllocation() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Stores both checksums as text.
     */
    public static final class InvalidChecksum extends TransactionException {
        private final String expected;
        private final String actual;

        public InvalidChecksum(String expected, String actual) {
            this.expected = expected;
            this.actual = actual;
        }

        public final String getExpected() {
            return expected;
        }

        public final String getActual() {
            return actual;
        }

        @Override
        public String getMessage() {
            // With expected "ab" and actual "cd", the message reads "expected=ab, actual=cd".
            return "expected=" + expected + ", " + "actual=" + actual;
        }
    }

    public static final class NonMinimalVarInt extends TransactionException {

        public NonMinimalVarInt() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ParseFailed extends TransactionException {

        public ParseFailed() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class UnsupportedSegwitFlag extends TransactionException {
        /**
         * A Java byte is signed, so a flag of 0xFF is held as -1.
         */
        private final byte flag;

        public UnsupportedSegwitFlag(byte flag) {
            this.flag = flag;
        }

        /**
         * Sets the flag exactly as the one-argument constructor does.
         */
        public UnsupportedSegwitFlag(byte flag, Object $constructor_marker) {
            this.flag = flag;
        }

        public final byte getFlag_w2LRezQ() {
            return flag;
        }

        @Override
        public String getMessage() {
            // String concatenation prints the signed decimal, so a flag of 0xFF appears as
            // "flag=-1".
            return "flag=" + flag;
        }
    }

    public static final class OtherTransactionErr extends TransactionException {

        public OtherTransactionErr() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<TransactionException> {
        @Override
        public TransactionException lift(RustBuffer.ByValue error_buf) {
            // The conversion of the buffer into a variant is left entirely to
            // FfiConverterTypeTransactionError.
            return FfiConverterTypeTransactionError.INSTANCE.lift(error_buf);
        }
    }
}
