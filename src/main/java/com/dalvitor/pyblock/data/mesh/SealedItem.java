package com.dalvitor.pyblock.data.mesh;

/** Courier frame tag 1: a sealed envelope a peer deposits with us to carry (CourierCrypto.parseFrame). */
public final class SealedItem extends MeshCodec3 {
    public final byte[] body;

    public SealedItem(byte[] body) {
        this.body = body;
    }
}
