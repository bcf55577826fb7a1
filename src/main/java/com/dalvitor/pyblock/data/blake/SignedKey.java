package com.dalvitor.pyblock.data.blake;

/** A signature of one input, with the sighash byte, and the public key that made it. */
public final class SignedKey {
    public final byte[] signature;
    public final byte[] pubkey;

    public SignedKey(byte[] signature, byte[] pubkey) {
        X3.j_2.f("signature", signature);
        X3.j_2.f("pubkey", pubkey);
        this.signature = signature;
        this.pubkey = pubkey;
    }
}
