package app.canary;

/** Key material that can be wiped once used. */
public abstract class KeyHandle {
    /** The key bytes this handle holds. */
    public abstract byte[] keyBytes();

    /**
     * A slot-backed handle wipes its whole slot, not just the salt it exposes. Every other handle
     * passes its keyBytes() array to j0.
     */
    public final void wipe() {
        if (this instanceof EntryKeyHandle) {
            ((EntryKeyHandle) this).entry.wipeKeys();
        } else {
            J3.l_2.j0(keyBytes());
        }
    }
}
