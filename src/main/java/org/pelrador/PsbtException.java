/*
 * Defines PsbtException and its error cases as nested final subclasses. Each case either holds
 * string or int detail fields, set once in its constructor and exposed through final getters, or
 * holds nothing at all. The shared static ErrorHandler builds these objects from a RustBuffer
 * error payload by delegating to FfiConverterTypePsbtError and casting the result, so callers
 * catch PsbtException and branch on the concrete class. Cases with fields hand a field label and
 * the value to t_2.d for getMessage. Cases without fields report an empty message.
 */
package org.pelrador;

import I3.u_2;

import X3.DefaultConstructorMarker;
import X3.j_2;

import s.t_2;

public abstract class PsbtException extends Exception {
    /**
     * One shared handler for every PsbtException lift; it is built through the marker constructor
     * with null because the no-argument one is private.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler(null);

    private PsbtException() {
    }

    /**
     * Every subclass calls super(null), which ends up here; the marker argument is ignored and the
     * base class declares no fields of its own.
     */
    public PsbtException(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class CombineInconsistentKeySources extends PsbtException {
        /**
         * Held only in this field and read back unchanged by getXpub and getMessage.
         */
        private final String xpub;

        public CombineInconsistentKeySources(String xpub) {
            super(null);
            j_2.f("xpub", xpub);
            this.xpub = xpub;
        }

        public final String getXpub() {
            return this.xpub;
        }

        @Override
        public String getMessage() {
            // The message carries only the label and the stored value, and no cause is ever
            // attached, because none is passed up to Exception.
            return t_2.d("xpub=", this.xpub);
        }
    }

    public static final class ConsensusEncoding extends PsbtException {
        /**
         * Detail string for this case, fixed at construction because the field is final and has no
         * setter.
         */
        private final String encodingError;

        public ConsensusEncoding(String encodingError) {
            super(null);
            j_2.f("encodingError", encodingError);
            this.encodingError = encodingError;
        }

        public final String getEncodingError() {
            return this.encodingError;
        }

        @Override
        public String getMessage() {
            return t_2.d("encodingError=", this.encodingError);
        }
    }

    public static final class DuplicateKey extends PsbtException {
        /**
         * Same shape as the other single-string cases: one final field, one getter, and a labelled
         * message.
         */
        private final String key;

        public DuplicateKey(String key) {
            super(null);
            j_2.f("key", key);
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public String getMessage() {
            return t_2.d("key=", this.key);
        }
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<PsbtException> {
        private ErrorHandler() {
        }

        /**
         * Turns an error buffer into a typed exception so that callers receive a PsbtException
         * subclass rather than a raw buffer.
         */
        @Override
        public PsbtException lift(RustBuffer.ByValue error_buf) {
            j_2.f("error_buf", error_buf);
            // The cast assumes the converter returns a PsbtException subclass for this buffer; any
            // other type would raise ClassCastException at this line.
            return (PsbtException) FfiConverterTypePsbtError.INSTANCE.lift(error_buf);
        }

        /**
         * The marker is unused; this constructor exists so the outer class can create its static
         * instance by passing null.
         */
        public ErrorHandler(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Case with no fields, so callers can only tell it apart by its class.
     */
    public static final class FeeOverflow extends PsbtException {
        public FeeOverflow() {
            super(null);
        }

        @Override
        public String getMessage() {
            // An empty string, not null, so code that prints or concatenates the message gets no
            // text instead of failing.
            return "";
        }
    }

    /**
     * Field-less case; as with FeeOverflow, getMessage always returns the empty string.
     */
    public static final class InvalidControlBlock extends PsbtException {
        public InvalidControlBlock() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidEcdsaSignature extends PsbtException {
        /**
         * Error text for this case, stored as given and reported after the "errorMessage=" label.
         */
        private final String errorMessage;

        public InvalidEcdsaSignature(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    public static final class InvalidHash extends PsbtException {
        /**
         * Kept as a string, so the value is reported exactly as it arrived and is not parsed here.
         */
        private final String hash;

        public InvalidHash(String hash) {
            super(null);
            j_2.f("hash", hash);
            this.hash = hash;
        }

        public final String getHash() {
            return this.hash;
        }

        @Override
        public String getMessage() {
            return t_2.d("hash=", this.hash);
        }
    }

    public static final class InvalidKey extends PsbtException {
        /**
         * Shares its shape and its "key=" label with DuplicateKey, so only the class separates the
         * two in a log.
         */
        private final String key;

        public InvalidKey(String key) {
            super(null);
            j_2.f("key", key);
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public String getMessage() {
            return t_2.d("key=", this.key);
        }
    }

    /**
     * Another field-less case; its message is empty, as with the other cases that take no
     * arguments.
     */
    public static final class InvalidLeafVersion extends PsbtException {
        public InvalidLeafVersion() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case with no argument constructor and an empty message.
     */
    public static final class InvalidMagic extends PsbtException {
        public InvalidMagic() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidPreimageHashPair extends PsbtException {
        public InvalidPreimageHashPair() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case; only the concrete class distinguishes it from the other empty-message
     * cases.
     */
    public static final class InvalidProprietaryKey extends PsbtException {
        public InvalidProprietaryKey() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidPublicKey extends PsbtException {
        private final String errorMessage;

        public InvalidPublicKey(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    public static final class InvalidSecp256k1PublicKey extends PsbtException {
        /**
         * Error text for this case, reported under its own label rather than the shared
         * "errorMessage=".
         */
        private final String secp256k1Error;

        public InvalidSecp256k1PublicKey(String secp256k1Error) {
            super(null);
            j_2.f("secp256k1Error", secp256k1Error);
            this.secp256k1Error = secp256k1Error;
        }

        public final String getSecp256k1Error() {
            return this.secp256k1Error;
        }

        @Override
        public String getMessage() {
            return t_2.d("secp256k1Error=", this.secp256k1Error);
        }
    }

    /**
     * Field-less case; its getMessage returns "" like every other case without fields.
     */
    public static final class InvalidSeparator extends PsbtException {
        public InvalidSeparator() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidTaprootSignature extends PsbtException {
        private final String errorMessage;

        public InvalidTaprootSignature(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    public static final class InvalidXOnlyPublicKey extends PsbtException {
        public InvalidXOnlyPublicKey() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Single-string case with the common "errorMessage=" label, so only its class sets it apart
     * from Version, TapTree and the signature cases.
     */
    public static final class Io extends PsbtException {
        private final String errorMessage;

        public Io(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    /**
     * Field-less case, created through its public no-argument constructor.
     */
    public static final class MissingUtxo extends PsbtException {
        public MissingUtxo() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class MustHaveUnsignedTx extends PsbtException {
        public MustHaveUnsignedTx() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NegativeFee extends PsbtException {
        public NegativeFee() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case with an empty message.
     */
    public static final class NoMorePairs extends PsbtException {
        public NoMorePairs() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * The only PsbtException case with a numeric field.
     */
    public static final class NonStandardSighashType extends PsbtException {
        /**
         * Raw int, stored exactly as passed and read back through the suffixed getter.
         */
        private final int sighash;

        /**
         * Private, so outside code creates this case through the marker overload below.
         */
        private NonStandardSighashType(int sighash) {
            super(null);
            this.sighash = sighash;
        }

        /**
         * Public entry point; the marker is ignored and the value goes straight to the private
         * constructor.
         */
        public NonStandardSighashType(int sighash, DefaultConstructorMarker $constructor_marker) {
            this(sighash);
        }

        public final int getSighash_pVg5ArA() {
            return this.sighash;
        }

        @Override
        public String getMessage() {
            // Unlike the string cases, the int is first passed through u_2.a and only then handed
            // to t_2.d with the label.
            return t_2.d("sighash=", u_2.a(this.sighash));
        }
    }

    /**
     * Field-less case with an empty message.
     */
    public static final class OtherPsbtErr extends PsbtException {
        public OtherPsbtErr() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class PartialDataConsumption extends PsbtException {
        public PartialDataConsumption() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case; its message is empty, so only the class tells it apart.
     */
    public static final class PsbtUtxoOutOfBounds extends PsbtException {
        public PsbtUtxoOutOfBounds() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Single-string case labelled "errorMessage=".
     */
    public static final class TapTree extends PsbtException {
        private final String errorMessage;

        public TapTree(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    /**
     * Field-less case.
     */
    public static final class Taproot extends PsbtException {
        public Taproot() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case with an empty message.
     */
    public static final class UnexpectedUnsignedTx extends PsbtException {
        public UnexpectedUnsignedTx() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class UnsignedTxHasScriptSigs extends PsbtException {
        public UnsignedTxHasScriptSigs() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Field-less case; it sits beside UnsignedTxHasScriptSigs and is distinguishable only by its
     * class.
     */
    public static final class UnsignedTxHasScriptWitnesses extends PsbtException {
        public UnsignedTxHasScriptWitnesses() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class Version extends PsbtException {
        /**
         * Error text stored once and reported under the "errorMessage=" label.
         */
        private final String errorMessage;

        public Version(String errorMessage) {
            super(null);
            j_2.f("errorMessage", errorMessage);
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public String getMessage() {
            return t_2.d("errorMessage=", this.errorMessage);
        }
    }

    /**
     * Last field-less case; getMessage returns the empty string.
     */
    public static final class XPubKey extends PsbtException {
        public XPubKey() {
            super(null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }
}
