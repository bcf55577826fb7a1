package app.zaldanix;

/** How a finished round ended for us (GeboRounds.finalOutcome). */
public enum EligibilityReason {
    CONFIRMED,
    CANCELLED,
    NOT_LET_IN
}
