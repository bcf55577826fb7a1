package app.mnemonic;

/** The objection to a backup image password (see StegoCodec.checkPasswordStrength). */
public enum PasswordStrength {
    SHORT,
    LONG,
    DIGITS,
    WEAK
}
