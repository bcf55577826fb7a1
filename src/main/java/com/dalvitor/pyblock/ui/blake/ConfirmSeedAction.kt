package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.vault.ScriptType
import app.vault.SeedKey
import app.vault.SeedKeyEntry
import app.vault.SeedStore
import app.vault.WalletStore
import app.vault.SearchState
import app.vault.WalletScanner
import app.vault.WalletScanner2
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The seed review's confirm: stores the pending seed ([result]) on account [account]; the form is
 * emptied and the closing view shows ([introVisible]), with [errorVisible] when the seed could not
 * be stored. Then its addresses are scanned for coins (WalletScanner.restoreWallet); a seed with
 * none gets its first SegWit receive key.
 */
class ConfirmSeedAction(
    private val account: Int?, private val result: L2.U_2, private val scope: n4.c_2, private val mnemonic: v0.U_2,
    private val passphraseEnabled: v0.U_2, private val passphrase: v0.U_2, private val showWords: v0.U_2,
    private val errorMessage: v0.U_2, private val confirmChecked: v0.U_2, private val context: Context,
    private val errorVisible: v0.U_2, private val seedInput: v0.U_2, private val passphraseConfirm: v0.U_2,
    private val wordList: v0.U_2, private val pendingResult: v0.U_2, private val introVisible: v0.U_2,
) : W3.a_2 {
    override fun a(): Any? {
        val phrase = result.phrase
        val pass = result.passphrase
        val index = account ?: 0
        scope.launch {
            val info = runCatching {
                withContext(Dispatchers.Default) {
                    SeedStore.loadSeeds(context)
                    val label = context.getString(R.string.blake_seed_name_format, SeedStore.seedsFlow.value.size + 1)
                    SeedStore.createSeed(context, phrase, pass, index, false, emptyList(), label, null)
                }
            }.getOrNull()
            result.b()
            pendingResult.value = null
            mnemonic.value = null
            wordList.value = emptyList<String>()
            seedInput.value = ""
            passphrase.value = ""
            passphraseConfirm.value = ""
            passphraseEnabled.value = false
            showWords.value = false
            confirmChecked.value = false
            errorMessage.value = null
            errorVisible.value = info == null
            introVisible.value = true
            if (info != null) {
                val scanner = WalletScanner2(phrase, pass, index)
                val scanning = WalletScanner.restoreWallet(context, scanner, phrase, pass, index, info.id)
                // A seed whose scan found no used address gets its first receive key (in the scans'
                // scope: the dialog may close first).
                if (index == 0) WalletScanner2.dispatcherScope.launch {
                    while (scanning && scanner.searchState.value == SearchState.SEARCHING) delay(200)
                    if (WalletStore.wallets.value.none { it.seedId == info.id }) {
                        runCatching {
                            val key = LaunchRequestCoroutine(phrase, pass, ScriptType.P2WPKH, null).invokeSuspend(Unit) as SeedKey
                            SeedStore.createSeed(context, phrase, pass, index, false, listOf(SeedKeyEntry(ScriptType.P2WPKH, key, 0, 0)), info.label, null)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
