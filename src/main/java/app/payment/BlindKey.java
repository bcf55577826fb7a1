package app.payment;

/** What a contact's payment profile says: nothing, another chain, this chain's address or paycode, or no chain named. */
public enum BlindKey {
    NONE,
    OTHER,
    OURS,
    UNKNOWN
}
