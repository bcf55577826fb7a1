package app.dm;

/**
 * One queued DM delivery as ValueMapper kind 12 writes it ("pid|peer|dm|until|failed"): the
 * peer, the DM key it goes to, the time it is kept until, and whether sending it failed.
 */
public final class Entry {
    public final String peer;
    public final String dm;
    public final long until;
    public final boolean failed;

    public Entry(String peer, String dm, long until, boolean failed) {
        this.peer = peer;
        this.dm = dm;
        this.until = until;
        this.failed = failed;
    }
}
