package app.norravio;

/**
 * An exception carrying a {@link Failure}.
 */
public final class DecodeException extends Exception {
    public final Failure reason;

    /**
     * Create a new exception with the given failure reason
     *
     * @param failure reason of the failure
     */
    public DecodeException(Failure failure) {
        // The message is the failure's simple class name, so the failure must not be null.
        super(failure.getClass().getSimpleName());
        this.reason = failure;
    }
}
