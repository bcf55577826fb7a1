package com.dalvitor.pyblock.data.wallet

import kotlinx.serialization.Serializable

/**
 * Holds seed secrets; [Secret] is a mnemonic's words with its passphrase.
 */
class SeedVault {

    /**
     * Encoding writes the words and passphrase together as one record.
     */
    @Serializable
    data class Secret(val words: String, val passphrase: String)

}
