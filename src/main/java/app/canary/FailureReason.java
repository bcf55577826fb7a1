package app.canary;

/**
 * CreateEntryTask's answer when no space can be created now: a space is open, or the creation
 * threw.
 */
public final class FailureReason extends CreateState {
    public static final FailureReason INSTANCE = new FailureReason();

    private FailureReason() {
    }
}
