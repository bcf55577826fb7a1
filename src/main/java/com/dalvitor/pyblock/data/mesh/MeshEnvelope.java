/*
 * A mesh packet with routing metadata: most fields are fixed at construction, while signature and
 * hopCount stay writable. copy$default builds a variant with a chosen hopCount and encrypted flag,
 * and encode hands MeshCodec3.encodePacket a normalized copy rather than this object.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;

public final class MeshEnvelope {
    public final int kind;
    public final byte[] senderId;
    public final byte[] recipientId;
    public final long timestamp;
    public final byte[] payload;
    public byte[] signature;
    public int hopCount;
    public final int ttl;
    public final List route;
    public final boolean encrypted;

    public MeshEnvelope(int kind, byte[] senderId, byte[] recipientId, long timestamp, byte[] payload, int hopCount) {
        // The short form defaults to no signature, ttl 1, no route and unencrypted.
        this(kind, senderId, recipientId, timestamp, payload, null, hopCount, 1, null, false);
    }

    public MeshEnvelope(int kind, byte[] senderId, byte[] recipientId, long timestamp, byte[] payload, byte[] signature, int hopCount, int ttl, List route, boolean encrypted) {
        X3.j_2.f("senderID", senderId);
        X3.j_2.f("payload", payload);
        this.kind = kind;
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.timestamp = timestamp;
        this.payload = payload;
        this.signature = signature;
        this.hopCount = hopCount;
        this.ttl = ttl;
        this.route = route;
        this.encrypted = encrypted;
    }

    /**
     * Mask bit 1 keeps the source hopCount and bit 4 keeps its encrypted flag; every other field,
     * including the signature and route references, is carried over as is. Example: mask 1 with
     * encrypted true gives the same envelope marked encrypted.
     */
    public static MeshEnvelope copy$default(MeshEnvelope envelope, int hopCount, boolean encrypted, int mask) {
        int newHopCount = (mask & 1) != 0 ? envelope.hopCount : hopCount;
        byte[] signature = envelope.signature;
        boolean newEncrypted = (mask & 4) != 0 ? envelope.encrypted : encrypted;
        int ttl = envelope.ttl;
        byte[] recipientId = envelope.recipientId;
        List route = envelope.route;
        return new MeshEnvelope(envelope.kind, envelope.senderId, recipientId, envelope.timestamp, envelope.payload, signature, newHopCount, ttl, route, newEncrypted);
    }

    // No recipient, or an 8-byte recipient of all 0xFF, means broadcast.
    public final boolean isBroadcast() {
        byte[] recipient = this.recipientId;
        if (recipient != null) {
            if (recipient.length == 8) {
                for (byte b : recipient) {
                    if (b != -1) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final byte[] encode() {
        // The copy clears signature, resets hopCount to 0 and sets encrypted false, so the bytes
        // produced never depend on those three fields of this envelope.
        return MeshCodec3.encodePacket(new MeshEnvelope(this.kind, this.senderId, this.recipientId, this.timestamp, this.payload, null, 0, this.ttl, this.route, false), true);
    }
}
