package handoff;

/** What RestartProvider's "take" hands out: copies of the space key and nonce, and the slot index. */
public final class Pending {
    public final byte[] key;
    public final byte[] nonce;
    public final int index;

    public Pending(byte[] key, byte[] nonce, int index) {
        this.key = key;
        this.nonce = nonce;
        this.index = index;
    }
}
