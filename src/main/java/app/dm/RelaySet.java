/*
 * Holds one Rumor as key together with three NostrEvent values, left, middle and right, stored as
 * given without checks.
 */
package app.dm;

public final class RelaySet {
    public final Rumor key;
    public final NostrEvent left;
    public final NostrEvent middle;
    public final NostrEvent right;

    public RelaySet(Rumor key, NostrEvent left, NostrEvent middle, NostrEvent right) {
        this.key = key;
        this.left = left;
        this.middle = middle;
        this.right = right;
    }
}
