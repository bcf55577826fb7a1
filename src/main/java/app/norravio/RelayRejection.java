/*
 * Failure carrying the reason text a relay gave for refusing; Failure.toMessage shows that reason
 * after summarize, so reasons over 200 characters are cut.
 */
package app.norravio;

public final class RelayRejection extends Failure {
    public final String reason;

    public RelayRejection(String reason) {
        X3.j_2.f("why", reason);
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RelayRejection) && X3.j_2.a(this.reason, ((RelayRejection) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return Y4.a_2.q(new StringBuilder("RejectedByRelay(why="), this.reason, ")");
    }
}
