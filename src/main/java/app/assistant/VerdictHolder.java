/*
 * Holds one ScamVerdict, set once at construction and never changed.
 */
package app.assistant;

public final class VerdictHolder {
    public final ScamVerdict verdict;

    public VerdictHolder(ScamVerdict scamVerdict) {
        this.verdict = scamVerdict;
    }
}
