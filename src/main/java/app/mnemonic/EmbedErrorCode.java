package app.mnemonic;

/** Why a seed can't be hidden in an image (the message of a {@link CodeException}). */
public enum EmbedErrorCode {
    WORD_COUNT,
    DEPTH,
    ELSEWHERE_WITH_PASSPHRASE,
    PASSPHRASE_TOO_LONG,
    PAD,
    PASSWORD,
    SIZE
}
