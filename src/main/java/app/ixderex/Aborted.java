/*
 * A message that carries one reason string, such as the Aborted("timeout") that StateUpdateAction
 * kind 5 puts into a session. Two instances are equal only when both are Aborted and their reasons
 * match, and hashCode depends on the reason alone.
 */
package app.ixderex;

public final class Aborted extends IxdeRexMessage {
    public final String reason;

    public Aborted(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Aborted)) {
            return false;
        }
        if (!X3.j_2.a(this.reason, ((Aborted) o).reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Aborted(reason="), this.reason, ")");
    }
}
