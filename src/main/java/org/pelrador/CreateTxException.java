/*
 * Models each failure the native transaction builder can report as its own checked exception
 * subclass, so callers can catch CreateTxException as a whole or test for one variant with
 * instanceof. Variants keep their details in final fields exposed by getters, and each overrides
 * getMessage to render those fields as "name=value" pairs. The shared ErrorHandler instance turns
 * a native error buffer into one of these variants through the type's FFI converter.
 */
package org.pelrador;

/**
 * Errors from finishing a transaction builder. Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class CreateTxException extends Exception {
    /**
     * This field has the same name as the nested class below; where CreateTxException.ErrorHandler
     * appears in an expression, Java resolves it to this field, so callers hand over this one
     * stateless instance instead of making new handlers.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler();

    /**
     * Package-private, so only classes in org.pelrador can extend the hierarchy; no message is
     * passed to Exception, which is why every variant overrides getMessage.
     */
    CreateTxException() {
    }

    /**
     * The argument is ignored; this overload builds the same state as the no-argument constructor
     * and differs only in its signature.
     */
    CreateTxException(Object $constructor_marker) {
    }

    /**
     * Text-only shape shared by Descriptor, Policy, CoinSelection, Psbt and MiniscriptPsbt: one
     * string from the native side, stored as given.
     */
    public static final class Descriptor extends CreateTxException {
        private final String errorMessage;

        public Descriptor(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        /**
         * A null field still renders, as "errorMessage=null", because string concatenation does
         * not reject null.
         */
        @Override
        public String getMessage() {
            return "errorMessage=" + errorMessage;
        }
    }

    public static final class Policy extends CreateTxException {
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

    public static final class SpendingPolicyRequired extends CreateTxException {
        private final String kind;

        public SpendingPolicyRequired(String kind) {
            this.kind = kind;
        }

        public final String getKind() {
            return kind;
        }

        @Override
        public String getMessage() {
            return "kind=" + kind;
        }
    }

    public static final class Version0 extends CreateTxException {

        public Version0() {
        }

        /**
         * Returns an empty string rather than null, so Throwable.toString still appends ": " after
         * the class name, giving "org.pelrador.CreateTxException$Version0: ".
         */
        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class Version1Csv extends CreateTxException {

        public Version1Csv() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Inside CreateTxException this nested class shadows the package's LockTime type used by
     * Condition, so code in this file that needs the other type must qualify it.
     */
    public static final class LockTime extends CreateTxException {
        private final String requested;
        private final String required;

        public LockTime(String requested, String required) {
            this.requested = requested;
            this.required = required;
        }

        public final String getRequested() {
            return requested;
        }

        public final String getRequired() {
            return required;
        }

        /**
         * Joins both fields with ", ": requested "a" and required "b" give "requested=a,
         * required=b".
         */
        @Override
        public String getMessage() {
            return "requested=" + requested + ", " + "required=" + required;
        }
    }

    public static final class RbfSequenceCsv extends CreateTxException {
        private final String sequence;
        private final String csv;

        public RbfSequenceCsv(String sequence, String csv) {
            this.sequence = sequence;
            this.csv = csv;
        }

        public final String getSequence() {
            return sequence;
        }

        public final String getCsv() {
            return csv;
        }

        /**
         * Same two-field pattern, with sequence first and csv second.
         */
        @Override
        public String getMessage() {
            return "sequence=" + sequence + ", " + "csv=" + csv;
        }
    }

    /**
     * The required amount arrives as a string, not a number, so a caller that wants to compare it
     * must parse it; FeeRateTooLow below has the same shape.
     */
    public static final class FeeTooLow extends CreateTxException {
        private final String required;

        public FeeTooLow(String required) {
            this.required = required;
        }

        public final String getRequired() {
            return required;
        }

        @Override
        public String getMessage() {
            return "required=" + required;
        }
    }

    public static final class FeeRateTooLow extends CreateTxException {
        private final String required;

        public FeeRateTooLow(String required) {
            this.required = required;
        }

        public final String getRequired() {
            return required;
        }

        @Override
        public String getMessage() {
            return "required=" + required;
        }
    }

    public static final class NoUtxosSelected extends CreateTxException {

        public NoUtxosSelected() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class OutputBelowDustLimit extends CreateTxException {
        private final long index;

        public OutputBelowDustLimit(long index) {
            this.index = index;
        }

        /**
         * Ignores its second argument and stores index exactly as the one-argument constructor
         * does.
         */
        public OutputBelowDustLimit(long index, Object $constructor_marker) {
            this.index = index;
        }

        public final long getIndex_s_VKNKU() {
            return index;
        }

        /**
         * A long concatenates as signed decimal, so an index of 3 yields "index=3".
         */
        @Override
        public String getMessage() {
            return "index=" + index;
        }
    }

    public static final class ChangePolicyDescriptor extends CreateTxException {

        public ChangePolicyDescriptor() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class CoinSelection extends CreateTxException {
        private final String errorMessage;

        public CoinSelection(String errorMessage) {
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

    public static final class InsufficientFunds extends CreateTxException {
        private final long needed;
        private final long available;

        public InsufficientFunds(long needed, long available) {
            this.needed = needed;
            this.available = available;
        }

        /**
         * Ignores its third argument; the stored values match the two-argument constructor.
         */
        public InsufficientFunds(long needed, long available, Object $constructor_marker) {
            this.needed = needed;
            this.available = available;
        }

        public final long getNeeded_s_VKNKU() {
            return needed;
        }

        public final long getAvailable_s_VKNKU() {
            return available;
        }

        /**
         * For needed 1500 and available 1000 the message is "needed=1500, available=1000"; the
         * constructor does not check how the two values relate.
         */
        @Override
        public String getMessage() {
            return "needed=" + needed + ", " + "available=" + available;
        }
    }

    public static final class NoRecipients extends CreateTxException {

        public NoRecipients() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class Psbt extends CreateTxException {
        private final String errorMessage;

        public Psbt(String errorMessage) {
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

    public static final class MissingKeyOrigin extends CreateTxException {
        private final String key;

        public MissingKeyOrigin(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }

        @Override
        public String getMessage() {
            return "key=" + key;
        }
    }

    public static final class UnknownUtxo extends CreateTxException {
        private final String outpoint;

        public UnknownUtxo(String outpoint) {
            this.outpoint = outpoint;
        }

        public final String getOutpoint() {
            return outpoint;
        }

        @Override
        public String getMessage() {
            return "outpoint=" + outpoint;
        }
    }

    public static final class MissingNonWitnessUtxo extends CreateTxException {
        private final String outpoint;

        public MissingNonWitnessUtxo(String outpoint) {
            this.outpoint = outpoint;
        }

        public final String getOutpoint() {
            return outpoint;
        }

        @Override
        public String getMessage() {
            return "outpoint=" + outpoint;
        }
    }

    public static final class MiniscriptPsbt extends CreateTxException {
        private final String errorMessage;

        public MiniscriptPsbt(String errorMessage) {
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

    public static final class PushBytesError extends CreateTxException {

        public PushBytesError() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class LockTimeConversionError extends CreateTxException {

        public LockTimeConversionError() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Stateless adapter for native-call status handling: given the error buffer of a failed call,
     * it returns the decoded variant rather than throwing it.
     */
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<CreateTxException> {
        @Override
        public CreateTxException lift(RustBuffer.ByValue error_buf) {
            // Choosing the variant and reading its fields are both left to
            // FfiConverterTypeCreateTxError, so a new variant here also needs a matching case in
            // that converter.
            return FfiConverterTypeCreateTxError.INSTANCE.lift(error_buf);
        }
    }
}
