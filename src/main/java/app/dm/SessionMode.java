package app.dm;

/**
 * How the DMs with a peer are sealed: PQ (secp256k1 ECDH with ML-KEM-768), NO_FS (forward secrecy
 * off), UNSUPPORTED (the peer offers no post-quantum session).
 */
public enum SessionMode {
    PQ,
    NO_FS,
    UNSUPPORTED
}
