/*
 * Checked exceptions for failures to make an address from a script, with one final subclass per
 * variant. The package-private constructor limits subclassing to this package. The two variants
 * with a native error message expose it and format getMessage as "errorMessage=" followed by that
 * text. The other two variants have no fields.
 */
package org.pelrador;

/**
 * Errors from making an address from a script. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class FromScriptException extends Exception {
    FromScriptException() {
    }

    public static final class UnrecognizedScript extends FromScriptException {
        public UnrecognizedScript() {
        }

        /**
         * The variant has no fields, so the message adds no detail, and callers can tell it apart
         * only by its class.
         */
        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class WitnessProgram extends FromScriptException {
        private final String errorMessage;

        public WitnessProgram(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String getMessage() {
            // For example, the text "bad program" yields "errorMessage=bad program", and null text
            // yields "errorMessage=null" through Java string concatenation.
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class WitnessVersion extends FromScriptException {
        private final String errorMessage;

        public WitnessVersion(String errorMessage) {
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

    public static final class OtherFromScriptErr extends FromScriptException {
        public OtherFromScriptErr() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }
}
