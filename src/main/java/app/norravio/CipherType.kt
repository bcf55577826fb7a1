package app.norravio

/**
 * The payload encryption of a wallet request or answer: NIP-44 (the AEAD cipher, PayloadCipher
 * ordinal 0) or NIP-04 (AES-CBC with "?iv=", ordinal 1).
 */
enum class CipherType { NIP44, NIP04 }
