/*
 * Holder for a wrapper id, sender, rumor id, creation time and payload bytes; only senderDm and
 * rumorId are null-checked, the payload array is kept as passed, and without equals, instances
 * compare by identity.
 */
package app.dm;

import app.checks.Intrinsics;

public final class RumorPacket {
    public final String wrapperId;
    public final String senderDm;
    public final String rumorId;
    public final long createdAt;
    public final byte[] payload;

    public RumorPacket(long createdAt, String wrapperId, String senderDm, String rumorId, byte[] payload) {
        Intrinsics.checkNotNullParameter("senderDm", senderDm);
        Intrinsics.checkNotNullParameter("rumorId", rumorId);
        this.wrapperId = wrapperId;
        this.senderDm = senderDm;
        this.rumorId = rumorId;
        this.createdAt = createdAt;
        this.payload = payload;
    }
}
