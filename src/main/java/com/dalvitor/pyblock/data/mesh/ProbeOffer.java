package com.dalvitor.pyblock.data.mesh;

/**
 * A DM-wrap route probe (ReceiptStatus.parseFrame type 1, an 80-byte body): the ephemeral key, the
 * sender's key masked with the shared secret, and the 16-byte tag MeshRouter.acceptProof checks.
 */
public final class ProbeOffer extends MeshCodec3 {
    public final long id;
    public final byte[] ephemeralKey;
    public final byte[] maskedKey;
    public final byte[] tag;

    public ProbeOffer(long id, byte[] ephemeralKey, byte[] maskedKey, byte[] tag) {
        this.id = id;
        this.ephemeralKey = ephemeralKey;
        this.maskedKey = maskedKey;
        this.tag = tag;
    }

    public long getSequenceNumber() {
        return id;
    }
}
