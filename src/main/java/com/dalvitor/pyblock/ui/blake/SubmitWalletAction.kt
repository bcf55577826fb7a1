package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.vault.SeedStore
import com.dalvitor.pyblock.R
import fr.acinq.bitcoin.MnemonicCode

/**
 * The seed form's Create wallet: the typed words are checked (a valid BIP39 word count and
 * checksum) and, when they pass, wait for the review as the pending result with their passphrase
 * and [account]; else the error says the words are not valid. [mode] tells the call sites apart.
 */
class SubmitWalletAction(
    private val context: Context, private val account: Int?, private val scope: n4.c_2, private val errorMessage: v0.U_2,
    private val seedInput: v0.U_2, private val passphraseEnabled: v0.U_2, private val passphrase: v0.U_2,
    private val busy: v0.U_2, private val pendingResult: v0.U_2, private val wordList: v0.U_2, private val mnemonic: v0.U_2,
    private val mode: Int,
) : W3.a_2 {
    override fun a(): Any? {
        val phrase = SeedStore.normalizeMnemonic(seedInput.value as String)
        val words = phrase.split(" ")
        if (account == null || words.size !in L2.q0_2.b || runCatching { MnemonicCode.validate(phrase) }.isFailure) {
            errorMessage.value = context.getString(R.string.error_invalid_seed_words)
            return Unit
        }
        val pass = if (passphraseEnabled.value == true) passphrase.value as String else ""
        errorMessage.value = null
        wordList.value = words
        mnemonic.value = phrase
        pendingResult.value = L2.U_2(phrase, pass, account)
        return Unit
    }
}
