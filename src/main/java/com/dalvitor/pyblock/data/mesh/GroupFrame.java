package com.dalvitor.pyblock.data.mesh;

/** A parsed group message frame (GroupProtocol.parseFrame): counter, sender slot, payload, Schnorr signature. */
public final class GroupFrame {
    public final long counter;
    /** The sender's 8-byte slot. */
    public final byte[] handshakeHash;
    public final byte[] payload;
    public final byte[] signature;

    public GroupFrame(long counter, byte[] handshakeHash, byte[] payload, byte[] signature) {
        this.counter = counter;
        this.handshakeHash = handshakeHash;
        this.payload = payload;
        this.signature = signature;
    }
}
