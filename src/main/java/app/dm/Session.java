package app.dm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Session {

    public Session(app.ratchet.RatchetState config, I3.q_2 source, boolean enabled, long timestamp, String label, String tag, long offset, long limit, Map extras, boolean secure, String token) {
        // extras must be non-null and is checked before any field is set.
        X3.j_2.f("ska", extras);
        this.config = config;
        this.source = source;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.label = label;
        this.tag = tag;
        this.offset = offset;
        this.limit = limit;
        this.extras = extras;
        this.secure = secure;
        this.token = token;
    }

    public Session(app.ratchet.RatchetState config, I3.q_2 source, boolean enabled, long timestamp, String label, String tag, long offset, long limit, boolean secure, String token, int mask) {
        // With mask bit 64, offset becomes timestamp when enabled and 0 otherwise. Bit 1024 forces
        // token to null. extras is always a new empty map.
        this(config, source, enabled, timestamp, label, tag, (mask & 64) != 0 ? enabled ? timestamp : 0L : offset, limit, new LinkedHashMap(), secure, (mask & 1024) != 0 ? null : token);
    }
    public final app.ratchet.RatchetState config;
    public final I3.q_2 source;
    public boolean enabled;
    public long timestamp;
    public long offset;
    public final long limit;
    public final Map extras;
    public final boolean secure;
    public final String label;
    public final String tag;
    public final String token;
}
