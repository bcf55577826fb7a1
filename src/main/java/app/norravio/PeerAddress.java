package app.norravio;

public final class PeerAddress {
    public static final x4.y_2 EMPTY = new x4.y_2(J3.v_2.b);
    public final String all;
    public final x4.y_2 endpointRaw;
    public final long expiresAt;

    public PeerAddress(String all, x4.y_2 endpointRaw, long expiresAt) {
        this.all = all;
        this.endpointRaw = endpointRaw;
        this.expiresAt = expiresAt;
    }

    /** The form Kotlin callers use: method, params as a JsonObject, timeout in seconds. */
    public PeerAddress(String all, kotlinx.serialization.json.JsonObject params, long expiresAt) {
        this(all, new x4.y_2(params), expiresAt);
    }
}
