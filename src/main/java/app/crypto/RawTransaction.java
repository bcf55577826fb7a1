package app.crypto;

/**
 * What PaynymUtils.parseNotificationTx reads from a notification transaction: the public key of
 * its first input that carries one, that input's 36-byte outpoint and the 80-byte OP_RETURN
 * payload.
 */
public final class RawTransaction {
    public final byte[] publicKey;
    public final byte[] outpoint;
    public final byte[] payload;

    public RawTransaction(byte[] publicKey, byte[] outpoint, byte[] payload) {
        this.publicKey = publicKey;
        this.outpoint = outpoint;
        this.payload = payload;
    }
}
