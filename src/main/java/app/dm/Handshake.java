package app.dm;

/** A DM session's key exchange with a peer (ChatViewModel.handshakes): waiting while the peer's answer is due. */
public final class Handshake {
    public final boolean waiting;

    public Handshake(boolean waiting) {
        this.waiting = waiting;
    }
}
