/*
 * Shared checked exception for when the Gebo account needs a recovery phrase first, carrying a
 * fixed message.
 */
package app.zaldanix;

public final class RecoveryPhraseRequiredException extends GeboException {
    public static final RecoveryPhraseRequiredException INSTANCE = new RecoveryPhraseRequiredException("a recovery phrase is needed for the Gebo account");

    public RecoveryPhraseRequiredException(String s) {
        super(s);
    }
}
