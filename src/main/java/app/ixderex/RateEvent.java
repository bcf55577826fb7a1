/*
 * An immutable value of a kind text, a peer text and a long at, equal to another only when all
 * three match; every field is final, so its hash stays fixed once built.
 */
package app.ixderex;

import java.util.Objects;

public final class RateEvent {
    public final String kind;
    public final String peer;
    public final long at;
    public RateEvent(String kind, String peer, long at) {
        this.kind = kind; this.peer = peer; this.at = at;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RateEvent)) return false;
        RateEvent other = (RateEvent) o;
        return Objects.equals(kind, other.kind) && Objects.equals(peer, other.peer) && at == other.at;
    }

    /**
     * kind and peer are hashed directly, so a null in either throws; kind "a", peer "b", at 0
     * gives (97*31+98)*31 = 96255.
     */
    @Override
    public final int hashCode() {
        int result = kind.hashCode();
        result = result * 31 + peer.hashCode();
        return result * 31 + Long.hashCode(at);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RateEvent(kind=").append(kind).append(", peer=").append(peer)
                .append(", at=").append(at).append(")").toString();
    }
}
