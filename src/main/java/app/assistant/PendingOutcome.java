/*
 * Single shared Outcome with no data, which callers test by identity.
 */
package app.assistant;

public final class PendingOutcome extends Outcome {
    public static final PendingOutcome instance = new PendingOutcome();
}
