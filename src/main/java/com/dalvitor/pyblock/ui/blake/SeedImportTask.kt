/*
 * Imports a seed from a word list, stores it as a new labelled seed and restores a wallet from it,
 * then clears the form. The seed is built on Dispatchers.Default, and any exception while
 * building, loading or creating it yields null and leads to the error path. The busy flag is
 * cleared before either outcome. Success resets the entered fields, sets the success flag, gives a
 * short tick and syncs all wallets; failure sets an error message and plays a three-pulse
 * vibration.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import app.util.AppUtils
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.wallet.SeedInfo
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun seedImportTask(
    context: Context,
    walletStore: WalletScanner2,
    walletName: String,
    password: String,
    rounds: Int,
    words: List<String>,
    busyState: androidx.compose.runtime.MutableState<Boolean>,
    importedState: androidx.compose.runtime.MutableState<Boolean>,
    nameState: androidx.compose.runtime.MutableState<String>,
    passwordState: androidx.compose.runtime.MutableState<String>,
    confirmState: androidx.compose.runtime.MutableState<String>,
    sessionState: androidx.compose.runtime.MutableState<Any?>,
    statusState: androidx.compose.runtime.MutableState<List<Any>>,
    progressState: androidx.compose.runtime.MutableState<Int?>,
    successState: androidx.compose.runtime.MutableState<Boolean>,
    errorMessageState: androidx.compose.runtime.MutableState<String?>
) {
    val created: SeedInfo? = runCatching {
        val seed = withContext(Dispatchers.Default) {
            ConnectionListBuilder(words, walletName, password, rounds)
        }
        SeedStore.loadSeeds(context)
        // The label number is the stored seed count plus one, e.g. two existing seeds give label
        // 3.
        val existing = SeedStore.seedsFlow.flow.value.size + 1
        SeedStore.createSeed(context, walletName, password, rounds, false, seed, context.getString(R.string.vault_default_seed_label, existing), null)
    }.getOrNull()
    busyState.value = false
    if (created != null) {
        // This call is outside runCatching, so an exception from restoring propagates to the
        // caller.
        val restored = WalletScanner.restoreWallet(context, walletStore, walletName, password, rounds, created.id)
        importedState.value = restored
        AppUtils.clearSecretFromClipboard(context, nameState.value, { })
        nameState.value = ""
        passwordState.value = ""
        confirmState.value = ""
        sessionState.value = null
        statusState.value = emptyList()
        progressState.value = null
        successState.value = true
        if (Haptics.enabled) {
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
            }
        }
        BlakeWalletSync.syncAll(context)
        return
    }
    errorMessageState.value = context.getString(R.string.seed_import_error)
    val pattern = longArrayOf(0, 30, 40, 30, 40, 30)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    if (Haptics.enabled) {
        Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1)) }
        }
    }
}
