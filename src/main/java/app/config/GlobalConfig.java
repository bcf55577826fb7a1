package app.config;

/** The settings ActionFunction kind 0 reads: how long (ms) a blocked peer stays blocked. */
public final class GlobalConfig {
    public final long blockedPeerTtlMs;

    public GlobalConfig(long blockedPeerTtlMs) {
        this.blockedPeerTtlMs = blockedPeerTtlMs;
    }
}
