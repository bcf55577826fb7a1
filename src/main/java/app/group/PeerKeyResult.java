package app.group;

import app.util4.Addresses;

import runtime.Intrinsics;

/** A peer resolved to its signing key and encryption key. */
public final class PeerKeyResult extends Addresses {
    public final String speakerKey;
    public final byte[] encryptionKey;

    /**
     * Takes the encryption key first and the signing key second. Both must be non-null, and the
     * null checks name them "spk" and "ek".
     */
    public PeerKeyResult(byte[] bytes, String string) {
        super();
        Intrinsics.checkNotNullParameter("spk", string);
        Intrinsics.checkNotNullParameter("ek", bytes);
        this.speakerKey = string;
        this.encryptionKey = bytes;
    }
}
