package app.ixderex;

/**
 * A live IxdeRexSession's side (IxdeRexSession.role; StoredSession.session reads "sender" as
 * SENDER and anything else as RECEIVER).
 */
public enum IxdeRexRole2 {
    SENDER,
    RECEIVER
}
