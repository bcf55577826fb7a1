/*
 * Two shared instances tell apart decryption that produced no plaintext from plaintext whose
 * header could not be parsed.
 */
package app.mnemonic;

public final class DecryptFailure extends DecryptResult {
    /**
     * Compared by identity, so no further instances are created.
     */
    public static final DecryptFailure malformed = new DecryptFailure();
    public static final DecryptFailure missing = new DecryptFailure();
}
