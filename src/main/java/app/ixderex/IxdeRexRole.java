package app.ixderex;

/**
 * A record's side of an IxdeRex exchange (Record.role(): the stored role "sender" is SENDER, any
 * other RECEIVER). Record.coinKeys reads the ordinal: 0 the sender, 1 the receiver.
 */
public enum IxdeRexRole {
    SENDER,
    RECEIVER
}
