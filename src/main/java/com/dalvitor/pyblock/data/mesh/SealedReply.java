package com.dalvitor.pyblock.data.mesh;

/** Courier frame tag 4: a held envelope a carrier hands to us because its hint is ours (CourierCrypto.parseFrame). */
public final class SealedReply extends MeshCodec3 {
    public final byte[] body;

    public SealedReply(byte[] body) {
        this.body = body;
    }
}
