package app.crypto;

/** A contact name known for a peer (guessed: taken from a chat, not set by the user); only never-constructed kind 6 of app.dm.BorderStroke reads it. */
public final class ContactEntry {
    public final String peerId;
    public final String name;
    public final boolean guessed;

    public ContactEntry(String peerId, String name, boolean guessed) {
        this.peerId = peerId;
        this.name = name;
        this.guessed = guessed;
    }
}
