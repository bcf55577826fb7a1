package app.crypto;

import fr.acinq.secp256k1.Secp256k1;

/**
 * A payment-code key pair as PaynymUtils keeps it: the 32-byte private key and the 32-byte chain
 * code; the compressed public key is derived from the private key.
 */
public final class KeyPair2 {
    public final byte[] privateKey;
    public final byte[] chainCode;

    public KeyPair2(byte[] privateKey, byte[] chainCode) {
        this.privateKey = privateKey;
        this.chainCode = chainCode;
    }

    /** The 33-byte compressed public key of the private key. */
    public final byte[] publicKey() {
        Secp256k1 secp256k1 = Secp256k1.Companion.get();
        return secp256k1.pubKeyCompress(secp256k1.pubkeyCreate(privateKey));
    }
}
