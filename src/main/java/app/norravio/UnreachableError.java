/*
 * Failure for a host that could not be reached, carrying the kind of failure and two Tor flags.
 * Failure.toMessage builds text from the host and the kind's labelRes, wrapping it when triedTor
 * or torHint is set.
 */
package app.norravio;

public final class UnreachableError extends Failure {
    public final String host;
    public final FailureReason kind;
    public final boolean torHint;
    public final boolean triedTor;

    public UnreachableError(String host, FailureReason kind, boolean triedTor, boolean torHint) {
        this.host = host;
        this.kind = kind;
        this.triedTor = triedTor;
        this.torHint = torHint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnreachableError)) {
            return false;
        }
        UnreachableError unreachableError = (UnreachableError) obj;
        // kind is compared with ==, by reference; host, kind and both flags must all match.
        return X3.j_2.a(this.host, unreachableError.host) && this.kind == unreachableError.kind && this.triedTor == unreachableError.triedTor && this.torHint == unreachableError.torHint;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.torHint) + A.n_2.g((this.kind.hashCode() + (this.host.hashCode() * 31)) * 31, 31, this.triedTor);
    }

    public final String toString() {
        return "Unreachable(host=" + this.host + ", kind=" + this.kind + ", triedTor=" + this.triedTor + ", torHint=" + this.torHint + ")";
    }
}
