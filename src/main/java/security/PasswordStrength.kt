package security

/** A password's strength as PyblockUtils.checkPasswordStrength rates it. */
enum class PasswordStrength {
    WEAK,
    FAIR,
    STRONG,
}
