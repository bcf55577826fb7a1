package app.ixderex;

/** A participant of an IxdeRex round as only app.actions.PeerPanel's never-constructed kind 6 reads it: its peer and amount. */
public final class IxdeRexParticipant {
    public final String peerId;
    public final long amount;

    public IxdeRexParticipant(String peerId, long amount) {
        this.peerId = peerId;
        this.amount = amount;
    }
}
