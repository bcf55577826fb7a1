/*
 * ScanResult2 subtype that carries only an EligibilityReason. Equality uses == on the reason, so
 * two results match only when they hold the same reason object.
 */
package app.assistant;

public final class Unavailable extends ScanResult2 {
    public final EligibilityReason reason;

    public Unavailable(EligibilityReason eligibilityReason) {
        this.reason = eligibilityReason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Unavailable) && this.reason == ((Unavailable) other).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Unavailable(reason=" + this.reason + ")";
    }
}
