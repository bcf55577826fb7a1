/*
 * Checked exceptions for miniscript failures, declared as 37 final nested classes, one per
 * variant. Variants without fields report no detail in their message. Variants that carry native
 * text keep it in a final field, and their getMessage returns the field name, an equals sign and
 * the value. The numeric and byte variants format their message the same way. No variant changes
 * after construction, and the package-private constructor keeps all subclasses inside this
 * package.
 */
package org.pelrador;

/**
 * Errors of miniscript (descriptor scripts). Each nested class is one variant; the native side numbers them from 1 in this order.
 */
public abstract class MiniscriptException extends Exception {
    MiniscriptException() {
    }

    /**
     * This is the first declared variant. It has no fields, so callers can tell it apart only by
     * its class, for example from RelativeLockTime later in the list.
     */
    public static final class AbsoluteLockTime extends MiniscriptException {
        public AbsoluteLockTime() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Keeps the native error text. For example, "bad" gives the message "errorMessage=bad", and
     * null text gives "errorMessage=null".
     */
    public static final class AddrException extends MiniscriptException {
        private final String errorMessage;

        public AddrException(String errorMessage) {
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
     * Laid out like AddrException but a separate class, so a catch block can tell the two apart by
     * type alone.
     */
    public static final class AddrP2shException extends MiniscriptException {
        private final String errorMessage;

        public AddrP2shException(String errorMessage) {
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

    public static final class AnalysisException extends MiniscriptException {
        private final String errorMessage;

        public AnalysisException(String errorMessage) {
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

    public static final class AtOutsideOr extends MiniscriptException {
        public AtOutsideOr() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Another variant that carries text. Like every text variant, it keeps the text unchanged and
     * prefixes the message with "errorMessage=".
     */
    public static final class BadDescriptor extends MiniscriptException {
        private final String errorMessage;

        public BadDescriptor(String errorMessage) {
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

    public static final class BareDescriptorAddr extends MiniscriptException {
        public BareDescriptorAddr() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * The eighth declared variant. Its key count is a Java int, while MultiATooManyKeys holds a
     * long, so the two are read through getters of different types.
     */
    public static final class CmsTooManyKeys extends MiniscriptException {
        private final int keys;

        /**
         * This is the only constructor, and it takes a trailing marker argument that is not
         * stored. Any Object, including null, can be passed.
         */
        public CmsTooManyKeys(int keys, Object $constructor_marker) {
            this.keys = keys;
        }

        public final int getKeys_pVg5ArA() {
            return keys;
        }

        @Override
        public String getMessage() {
            // The int is printed as signed decimal, so 21 keys give "keys=21".
            return "keys=" + keys;
        }
    }

    public static final class ContextException extends MiniscriptException {
        private final String errorMessage;

        public ContextException(String errorMessage) {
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

    public static final class CouldNotSatisfy extends MiniscriptException {
        public CouldNotSatisfy() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * The character is held as a String, because char is a Java keyword and cannot be a field
     * name. The field is charValue and the getter is getChar.
     */
    public static final class ExpectedChar extends MiniscriptException {
        private final String charValue;

        public ExpectedChar(String charValue) {
            this.charValue = charValue;
        }

        public final String getChar() {
            return charValue;
        }

        @Override
        public String getMessage() {
            // The message prefix is "char=", so the text "x" gives "char=x".
            return "char=" + charValue;
        }
    }

    public static final class ImpossibleSatisfaction extends MiniscriptException {
        public ImpossibleSatisfaction() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidOpcode extends MiniscriptException {
        public InvalidOpcode() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class InvalidPush extends MiniscriptException {
        public InvalidPush() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class LiftException extends MiniscriptException {
        private final String errorMessage;

        public LiftException(String errorMessage) {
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
     * Has no fields. Its depth limit is not carried here, so the message gives no number.
     */
    public static final class MaxRecursiveDepthExceeded extends MiniscriptException {
        public MaxRecursiveDepthExceeded() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class MissingSig extends MiniscriptException {
        public MissingSig() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * The key count is a Java long, printed as signed decimal, so 1001 keys give "keys=1001".
     */
    public static final class MultiATooManyKeys extends MiniscriptException {
        private final long keys;

        /**
         * Like CmsTooManyKeys, this class has only the marker-taking constructor, and the marker
         * is not kept.
         */
        public MultiATooManyKeys(long keys, Object $constructor_marker) {
            this.keys = keys;
        }

        public final long getKeys_s_VKNKU() {
            return keys;
        }

        @Override
        public String getMessage() {
            return "keys=" + keys;
        }
    }

    public static final class MultiColon extends MiniscriptException {
        public MultiColon() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class MultipathDescLenMismatch extends MiniscriptException {
        public MultipathDescLenMismatch() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NonMinimalVerify extends MiniscriptException {
        private final String errorMessage;

        public NonMinimalVerify(String errorMessage) {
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

    public static final class NonStandardBareScript extends MiniscriptException {
        public NonStandardBareScript() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NonTopLevel extends MiniscriptException {
        private final String errorMessage;

        public NonTopLevel(String errorMessage) {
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
     * Separate from Threshold, which is declared later. Both have no fields, so only the class
     * tells them apart.
     */
    public static final class ParseThreshold extends MiniscriptException {
        public ParseThreshold() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class PolicyException extends MiniscriptException {
        private final String errorMessage;

        public PolicyException(String errorMessage) {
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

    public static final class PubKeyCtxException extends MiniscriptException {
        public PubKeyCtxException() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * The counterpart of AbsoluteLockTime, the first declared variant. Neither carries the lock
     * value.
     */
    public static final class RelativeLockTime extends MiniscriptException {
        public RelativeLockTime() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * This nested Script hides org.pelrador.Script inside MiniscriptException, so code in this
     * class that means the handle-based Script must write its full package name.
     */
    public static final class Script extends MiniscriptException {
        private final String errorMessage;

        public Script(String errorMessage) {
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

    public static final class Secp extends MiniscriptException {
        private final String errorMessage;

        public Secp(String errorMessage) {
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

    public static final class Threshold extends MiniscriptException {
        public Threshold() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class TrNoScriptCode extends MiniscriptException {
        public TrNoScriptCode() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Carries the native text in the same way as Unexpected and TypeCheck.
     */
    public static final class Trailing extends MiniscriptException {
        private final String errorMessage;

        public Trailing(String errorMessage) {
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

    public static final class TypeCheck extends MiniscriptException {
        private final String errorMessage;

        public TypeCheck(String errorMessage) {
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

    public static final class Unexpected extends MiniscriptException {
        private final String errorMessage;

        public Unexpected(String errorMessage) {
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
     * Has no fields, unlike Unexpected just above it, which carries text.
     */
    public static final class UnexpectedStart extends MiniscriptException {
        public UnexpectedStart() {
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Mirrors ExpectedChar: a String field named charValue, the getter getChar, and a message of
     * "char=" followed by the text.
     */
    public static final class UnknownWrapper extends MiniscriptException {
        private final String charValue;

        public UnknownWrapper(String charValue) {
            this.charValue = charValue;
        }

        public final String getChar() {
            return charValue;
        }

        @Override
        public String getMessage() {
            return "char=" + charValue;
        }
    }

    /**
     * The last declared variant. It holds one raw byte and has only the marker-taking constructor.
     */
    public static final class Unprintable extends MiniscriptException {
        private final byte byteValue;

        public Unprintable(byte byteValue, Object $constructor_marker) {
            this.byteValue = byteValue;
        }

        public final byte getByte_w2LRezQ() {
            return byteValue;
        }

        @Override
        public String getMessage() {
            // Concatenation prints the byte as signed decimal, so the bits 0x41 print as 65 and
            // the bits 0xFF print as -1.
            return "byte=" + byteValue;
        }
    }
}
