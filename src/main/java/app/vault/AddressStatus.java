package app.vault;

/** Whether an address has been used (received or is reserved), is known unused, or can't be told yet. */
public enum AddressStatus {
    USED,
    UNUSED,
    UNKNOWN
}
