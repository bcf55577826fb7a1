package app.vault;

/** Which address a new receive address takes: asked each time, native segwit or legacy. */
public enum AddressMode {
    ASK,
    SEGWIT,
    LEGACY
}
