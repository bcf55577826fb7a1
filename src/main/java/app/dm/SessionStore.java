package app.dm;

/** Where the chat identity's key is held: on this device, or in an external NIP-55 signer app. */
public enum SessionStore {
    LOCAL,
    SIGNER
}
