package app.canary;

/** Uses a sealed slot's salt as its key bytes; wiping wipes the slot. */
public final class EntryKeyHandle extends KeyHandle {
    public final SealedSlot entry;

    /**
     * The slot is held by reference; wiping this handle wipes that slot's keys.
     */
    public EntryKeyHandle(SealedSlot entry) {
        this.entry = entry;
    }

    @Override
    public byte[] keyBytes() {
        // Returns the slot's own salt array rather than a copy, after passing it to X3.j_2.c.
        byte[] salt = entry.salt;
        X3.j_2.c(salt);
        return salt;
    }
}
