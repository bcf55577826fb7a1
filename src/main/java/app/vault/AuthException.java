package app.vault;

// Thrown when a payment confirmation token is missing, already consumed,
// mismatched or expired.
public final class AuthException extends Exception {
    /**
     * This is a checked exception, so callers of ConfirmationGuard.require must catch or declare
     * it.
     */
    public AuthException(String message) {
        super(message);
    }
}
