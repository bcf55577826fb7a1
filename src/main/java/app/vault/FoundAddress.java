package app.vault;

/** An address of a seed that a restore scan found with coins: where it derives, and its balance in sats. */
public final class FoundAddress {
    public final SeedAddress addr;
    public final long sats;

    public FoundAddress(SeedAddress addr, long sats) {
        this.addr = addr;
        this.sats = sats;
    }
}
