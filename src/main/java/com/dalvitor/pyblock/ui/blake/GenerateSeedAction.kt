package com.dalvitor.pyblock.ui.blake

import app.vault.SeedStore

/**
 * The seed form's Generate: twelve new words in the words field (also kept in [generated]); the
 * passphrase and the error are cleared.
 */
class GenerateSeedAction(
    private val seedInput: v0.U_2, private val passphrase: v0.U_2, private val errorMessage: v0.U_2,
    private val generated: v0.U_2, private val kind: Int,
) : W3.a_2 {
    override fun a(): Any? {
        val words = SeedStore.generateMnemonic(12)
        generated.value = words
        seedInput.value = words
        passphrase.value = ""
        errorMessage.value = null
        return Unit
    }
}
