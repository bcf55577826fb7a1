package app.handshake;

/** The result of the sending side of a PQXDH handshake: the shared key and the ML-KEM ciphertext to send. */
public final class HandshakeResult {
    public final byte[] secret;
    public final byte[] ciphertext;

    public HandshakeResult(byte[] secret, byte[] ciphertext) {
        this.secret = secret;
        this.ciphertext = ciphertext;
    }
}
