package core;

/**
 * A DM-wrap probe this device can answer (MeshRouter.acceptProof): the reply key sent back, the own
 * public key the prover reaches, and the sender's unmasked key.
 */
public final class ProofResult {
    public final byte[] replyKey;
    public final byte[] ownPublicKey;
    public final byte[] senderKey;

    public ProofResult(byte[] replyKey, byte[] ownPublicKey, byte[] senderKey) {
        this.replyKey = replyKey;
        this.ownPublicKey = ownPublicKey;
        this.senderKey = senderKey;
    }
}
