/*
 * A FlowException whose message is always proposalRejected, carrying a why text that alone decides
 * equality, hashing and toString.
 */
package app.ixderex;

import java.util.Objects;

public final class ProposalRejected extends FlowException {
    public final String why;
    public ProposalRejected(String why) { super("proposalRejected"); this.why = why; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProposalRejected)) return false;
        ProposalRejected other = (ProposalRejected) o;
        return Objects.equals(why, other.why);
    }

    /**
     * A null why makes this throw NullPointerException, though equals handles null through
     * Objects.equals.
     */
    @Override
    public final int hashCode() { return why.hashCode(); }

    @Override
    public final String toString() { return new StringBuilder("ProposalRejected(why=").append(why).append(")").toString(); }
}
