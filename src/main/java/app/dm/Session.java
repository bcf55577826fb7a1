package app.dm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Session {

    public Session(app.ratchet.RatchetState state, I3.q_2 init, boolean confirmed, long lastUsedAt, String id, String prekeyId, long lastReceivedAt, long bornAt, Map skippedSeenAt, boolean pq, String kemCiphertext) {
        // skippedSeenAt must be non-null and is checked before any field is set.
        X3.j_2.f("ska", skippedSeenAt);
        this.state = state;
        this.init = init;
        this.confirmed = confirmed;
        this.lastUsedAt = lastUsedAt;
        this.id = id;
        this.prekeyId = prekeyId;
        this.lastReceivedAt = lastReceivedAt;
        this.bornAt = bornAt;
        this.skippedSeenAt = skippedSeenAt;
        this.pq = pq;
        this.kemCiphertext = kemCiphertext;
    }

    public Session(app.ratchet.RatchetState state, I3.q_2 init, boolean confirmed, long lastUsedAt, String id, String prekeyId, long lastReceivedAt, long bornAt, boolean pq, String kemCiphertext, int mask) {
        // With mask bit 64, lastReceivedAt becomes lastUsedAt when confirmed and 0 otherwise. Bit 1024 forces
        // kemCiphertext to null. skippedSeenAt is always a new empty map.
        this(state, init, confirmed, lastUsedAt, id, prekeyId, (mask & 64) != 0 ? confirmed ? lastUsedAt : 0L : lastReceivedAt, bornAt, new LinkedHashMap(), pq, (mask & 1024) != 0 ? null : kemCiphertext);
    }
    public final app.ratchet.RatchetState state;
    public final I3.q_2 init;
    public boolean confirmed;
    public long lastUsedAt;
    public long lastReceivedAt;
    public final long bornAt;
    public final Map skippedSeenAt;
    public final boolean pq;
    public final String id;
    public final String prekeyId;
    public final String kemCiphertext;
}
