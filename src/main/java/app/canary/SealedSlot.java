package app.canary;

/**
 * A slot record read from the guard blob, and the key that opened it once resolved.
 */
public final class SealedSlot {

    /**
     * Slot kind; its GuardSealedSlot value picks which chunk of the guard holds this record.
     */
    public final AccountRepo kind;
    public final boolean hidden;
    // cleared when PinGuard.rewrapSlot re-seals the record
    public final boolean usable;
    public final boolean decoy;
    public final byte[] salt;
    /**
     * The only mutable field: deriveSlot stores a copy of the derived key here, and wipeKeys drops
     * it.
     */
    public byte[] key;

    public SealedSlot(AccountRepo kind, boolean hidden, boolean usable,
                      boolean decoy, byte[] salt) {
        this.kind = kind; this.hidden = hidden; this.usable = usable;
        this.decoy = decoy; this.salt = salt;
    }

    /**
     * Passes salt and key to J3.l_2.j0 and drops the key reference; the final salt field stays
     * set.
     */
    public final void wipeKeys() {
        if (salt != null) J3.l_2.j0(salt);
        if (key != null) J3.l_2.j0(key);
        key = null;
    }
}
