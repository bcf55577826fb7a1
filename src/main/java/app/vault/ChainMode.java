package app.vault;

/** What a confirmed payment goes to: the chain, a Gebo pool, an Ixderex swap, a node, or Lightning. */
public enum ChainMode {
    ONCHAIN,
    GEBO,
    IXDEREX,
    NODE,
    LIGHTNING
}
