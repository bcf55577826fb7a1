package app.crypto;

/** A key listed with its rank; EntryComparator kind 8 orders such entries by rank, lowest first. */
public final class KeyEntry {
    public final int rank;

    public KeyEntry(int rank) {
        this.rank = rank;
    }
}
