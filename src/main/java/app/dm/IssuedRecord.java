package app.dm;

/** A lightning invoice this user issued to a peer (MessageBubble2 matches a peer's invoice against it): the peer, its sats, its payment hash. */
public final class IssuedRecord {
    public final String peer;
    public final long sats;
    public final String hash;

    public IssuedRecord(String peer, long sats, String hash) {
        this.peer = peer;
        this.sats = sats;
        this.hash = hash;
    }
}
