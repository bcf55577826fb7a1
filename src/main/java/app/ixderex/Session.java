/*
 * An IxdeRexMessage carrying one session id, equal to another Session exactly when the ids match
 * by Objects.equals.
 */
package app.ixderex;

import java.util.Objects;

public final class Session extends IxdeRexMessage {
    public final String sessionId;
    public Session(String id) { this.sessionId = id; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Session)) return false;
        Session other = (Session) o;
        return Objects.equals(sessionId, other.sessionId);
    }

    /**
     * A null id makes hashCode throw NullPointerException, while equals still accepts it.
     */
    @Override
    public final int hashCode() { return sessionId.hashCode(); }

    @Override
    public final String toString() { return new StringBuilder("Session(id=").append(sessionId).append(")").toString(); }
}
