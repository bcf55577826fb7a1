package app.vault;

/** The address encoding of a derivation purpose: 44 legacy, 49 nested segwit, 84 segwit, 86 taproot. */
public enum Bech32 {
    LEGACY,
    NESTED,
    SEGWIT,
    TAPROOT
}
