/*
 * Exception that carries an EmbedErrorCode, using the enum constant's name as its message.
 */
package app.mnemonic;

public final class CodeException extends Exception {
    /**
     * Kept so handlers can branch on the code instead of parsing the message.
     */
    public final EmbedErrorCode code;

    public CodeException(EmbedErrorCode embedErrorCode) {
        super(embedErrorCode.name());
        this.code = embedErrorCode;
    }
}
