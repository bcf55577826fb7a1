package org.pelrador;

/**
 * Errors from making a fee rate. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class FeeRateException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    FeeRateException() {
    }

    FeeRateException(Object $constructor_marker) {
    }

    public static final class ArithmeticOverflow extends FeeRateException {

        public ArithmeticOverflow() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<FeeRateException> {
        @Override
        public FeeRateException lift(RustBuffer.ByValue error_buf) {
            return FfiConverterTypeFeeRateError.INSTANCE.lift(error_buf);
        }
    }
}
