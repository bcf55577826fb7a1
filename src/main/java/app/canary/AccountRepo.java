package app.canary;

/**
 * The kind of a PIN slot in the spaces guard (PinGuard): a panic PIN or a duress PIN. Each kind
 * owns one 504-byte chunk of the guard blob, at 16 + 504 * its chunk index; the guard holds
 * exactly two.
 */
public enum AccountRepo implements F2.Q_2 {
    PANIC(0, "panic"),
    DURESS(1, "duress");

    /** The kinds in the order PinGuard.deriveSlot tries their chunks. */
    public static final java.util.List<AccountRepo> ENTRIES = java.util.Arrays.asList(values());

    /** The chunk index, under the two names the callers read it by. */
    public final int GuardSealedSlot;
    public final int index;

    /** The kind's name in a seed record's "role" (PyblockUtils.parseSeedRecord). */
    public final String wireName;

    AccountRepo(int chunk, String wireName) {
        this.GuardSealedSlot = chunk;
        this.index = chunk;
        this.wireName = wireName;
    }
}
