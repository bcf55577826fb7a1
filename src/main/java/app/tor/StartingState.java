/*
 * Tor state for bootstrap progress; two instances are equal exactly when their percent values
 * match.
 */
package app.tor;

/**
 * Bootstrapping, with progress in percent.
 */
public final class StartingState extends TorState {
    public final int percent;

    /**
     * There is no range check, so any int, including values outside 0 to 100, is stored.
     */
    public StartingState(int percent) {
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartingState)) {
            return false;
        }
        int ownPercent = this.percent;
        int otherPercent = ((StartingState) obj).percent;
        return ownPercent == otherPercent;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so Starting(40) hashes to 40, which matches
        // equals.
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "Starting(pct=" + this.percent + ")";
    }
}
