package app.canary

/**
 * Kind of a notice entry (Note): what the canary/duress monitor recorded. [tag] is the byte the
 * entry's plaintext starts with (NoticeCrypto).
 */
enum class MeshService(@JvmField val tag: Int) {
    CANARY_MOVED(1),
    DURESS_USED(2),
}
