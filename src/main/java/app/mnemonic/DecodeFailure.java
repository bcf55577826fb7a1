package app.mnemonic;

/** Why a picked image can't be loaded for a backup. */
public enum DecodeFailure {
    TOO_SMALL,
    UNREADABLE
}
