/*
 * One shared Outcome with no fields, which callers compare by identity.
 */
package app.assistant;

public final class DoneOutcome extends Outcome {
    public static final DoneOutcome instance = new DoneOutcome();
}
