package app.canary;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** The addresses a lookup answered and their coins ("txid:vout" each), passed together. */
public final class AnswerSnapshot {

    public final HashSet<String> answered;
    public final HashMap<String, List<String>> current;

    /**
     * Stores the given collections without copying, so later changes by the caller show through.
     */
    public AnswerSnapshot(HashSet<String> answered, HashMap<String, List<String>> current) {
        this.answered = answered;
        this.current = current;
    }
}
