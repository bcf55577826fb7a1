package app.canary;

import java.util.HashMap;
import java.util.HashSet;

/** The answered indices and the current answers, passed together. */
public final class AnswerSnapshot {

    public final HashSet<Integer> answered;
    public final HashMap<Integer, String> current;

    /**
     * Stores the given collections without copying, so later changes by the caller show through.
     */
    public AnswerSnapshot(HashSet<Integer> answered, HashMap<Integer, String> current) {
        this.answered = answered;
        this.current = current;
    }
}
