package com.dalvitor.pyblock.data.mesh;

/**
 * The mesh diagnostics MeshInfoContent shows (its sections "Status", "Traffic", "Bridge"): a link
 * status snapshot and the relay bridge's counters. R8 gave them the names StatusSnapshot and
 * BridgeState, which the radio's snapshot and the bridge hint already hold, so they stand here.
 */
public final class MeshDiagnostics {
    private MeshDiagnostics() {
    }

    /** The radio links a node uses, in the order the screen labels them. */
    public enum LinkState { WIFI, BLUETOOTH, BOTH }

    /** The node's link status and its message counters. */
    public static final class StatusSnapshot {
        public final boolean active;
        public final boolean relayEnabled;
        public final boolean listenOnly;
        public final int knownPeers;
        public final int connectedPeers;
        public final LinkState linkState;
        /** When the last link error happened (epoch ms), 0 for none. */
        public final long lastErrorAt;
        public final String lastPeer;
        public final long lastPeerAgeSec;
        public final String lastMessage;
        public final long lastMessageAgeSec;
        public final int sentCount;
        public final int receivedCount;
        public final int relayedCount;
        public final int queuedCount;
        public final int droppedCount;
        public final int expiredCount;

        public StatusSnapshot(boolean active, boolean relayEnabled, boolean listenOnly, int knownPeers, int connectedPeers,
                LinkState linkState, long lastErrorAt, String lastPeer, long lastPeerAgeSec, String lastMessage,
                long lastMessageAgeSec, int sentCount, int receivedCount, int relayedCount, int queuedCount, int droppedCount,
                int expiredCount) {
            this.active = active;
            this.relayEnabled = relayEnabled;
            this.listenOnly = listenOnly;
            this.knownPeers = knownPeers;
            this.connectedPeers = connectedPeers;
            this.linkState = linkState;
            this.lastErrorAt = lastErrorAt;
            this.lastPeer = lastPeer;
            this.lastPeerAgeSec = lastPeerAgeSec;
            this.lastMessage = lastMessage;
            this.lastMessageAgeSec = lastMessageAgeSec;
            this.sentCount = sentCount;
            this.receivedCount = receivedCount;
            this.relayedCount = relayedCount;
            this.queuedCount = queuedCount;
            this.droppedCount = droppedCount;
            this.expiredCount = expiredCount;
        }
    }

    /** The relay bridge's counters: messages waiting, carried each way, and failures. */
    public static final class BridgeState {
        public final int pendingCount;
        public final int uploadedCount;
        public final int downloadedCount;
        public final int uploadFailures;
        public final int downloadFailures;

        public BridgeState(int pendingCount, int uploadedCount, int downloadedCount, int uploadFailures, int downloadFailures) {
            this.pendingCount = pendingCount;
            this.uploadedCount = uploadedCount;
            this.downloadedCount = downloadedCount;
            this.uploadFailures = uploadFailures;
            this.downloadFailures = downloadFailures;
        }
    }
}
