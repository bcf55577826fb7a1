package app.mnemonic;

/** What is wrong with an image the backup reader was given. */
public enum ErrorCategory {
    CANT_HOLD,
    UNSUPPORTED,
    DAMAGED
}
