package app.mnemonic;

/** A decrypted seed header that doesn't parse; the message names the field. */
public final class HeaderException extends Exception {
    public HeaderException(String field) {
        super(field);
    }
}
