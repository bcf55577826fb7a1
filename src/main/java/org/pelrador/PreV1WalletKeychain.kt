package org.pelrador

/** A keychain of a wallet stored before version 1 of the library (Kotlin: the index is unsigned); the `_pVg5ArA` and marker forms are the ones Java callers name. */
data class PreV1WalletKeychain(var keychain: KeychainKind, var lastDerivationIndex: UInt, var checksum: String) {
    fun getLastDerivationIndex_pVg5ArA(): Int = lastDerivationIndex.toInt()

    constructor(keychain: KeychainKind, lastDerivationIndex: Int, checksum: String, marker: Any?) :
        this(keychain, lastDerivationIndex.toUInt(), checksum)
}
