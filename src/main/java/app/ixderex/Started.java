/*
 * A StartState carrying one start id; two Started values are equal exactly when their ids match by
 * Objects.equals.
 */
package app.ixderex;

import java.util.Objects;

public final class Started extends StartState {
    public final String startId;
    public Started(String id) { this.startId = id; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Started)) return false;
        Started other = (Started) o;
        return Objects.equals(startId, other.startId);
    }

    /**
     * Throws NullPointerException for a null id, though equals tolerates one.
     */
    @Override
    public final int hashCode() { return startId.hashCode(); }

    @Override
    public final String toString() { return new StringBuilder("Started(id=").append(startId).append(")").toString(); }
}
