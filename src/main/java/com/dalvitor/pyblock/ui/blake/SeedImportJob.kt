/*
 * Turns a mnemonic word list into a seed on the default dispatcher, stores it under a numbered
 * name, then restores the wallet for it. On success it clears the form, flags success, gives a
 * short vibration and syncs all wallets. On failure it sets an error message and plays a pulsed
 * vibration. resetImportForm does the field clearing after a stored seed.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.wallet.SeedInfo
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2

/** Derives the seed from the mnemonic off the main thread, stores it under [walletName]
 *  and restores its wallet.
 */
internal suspend fun SeedImportJob(
  ctx: Context,
  fa: WalletScanner2,
  walletName: String,
  pin: String,
  at: Int,
  wordList: List<String>,
  loadingState: MutableState<Boolean>,
  savedState: MutableState<Boolean>,
  errorState: MutableState<String?>,
  nameState: MutableState<String>,
  walletNameState: MutableState<String>,
    passwordState: MutableState<String>,
    phrasesState: MutableState<String>,
  atState: MutableState<String>,
    loaded: MutableState<Boolean>,
  showModal: MutableState<Boolean>,
  successState: MutableState<Boolean>,
    returnMsgState: MutableState<String>,
) {
        // Any exception from derivation, loading or storing is caught here, so a failure at any of
        // these steps leads to the else branch.
        val seedResult = runCatching {
            val seed = withContext(Dispatchers.Default) { ConnectionListBuilder(wordList, walletName, pin, at) }
            SeedStore.loadSeeds(ctx)
            // The display number is the count of stored seeds plus one, read after loadSeeds; with
            // 2 seeds stored, the new one gets 3.
            val number = SeedStore.seedsFlow.value.size + 1
            val name = ctx.getString(2131758252, number)
            SeedStore.createSeed(ctx, walletName, pin, at, false, seed, name, null)
        }
        val info: SeedInfo? = seedResult.getOrNull()
        // Loading ends before either branch runs.
        loadingState.value = false
        if (info != null) {
            // savedState holds the result of restoring the wallet for the new seed's id.
            savedState.value = WalletScanner.restoreWallet(ctx, fa, walletName, pin, at, info.id)
            errorState.value = null
            resetImportForm(nameState, walletNameState, passwordState, phrasesState, atState, loaded, showModal, errorState)
            successState.value = true
            // Vibration needs haptics enabled and a device vibrator; any vibrate error is
            // swallowed, and the amplitude is kept in the 1 to 255 range the platform accepts.
            if (Haptics.enabled) {
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                }
            }
            // Sync runs only on the success path.
            BlakeWalletSync.syncAll(ctx)
        } else {
            returnMsgState.value = ctx.getString(2131758293)
            // Timings and amplitudes pair index by index, zero-amplitude entries are pauses, and a
            // repeat index of -1 plays the waveform once.
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
        }
}

/** Clears the import form once the seed is stored: its fields, the loaded flag, the dialog and the error. */
private fun resetImportForm(
    nameState: MutableState<String>,
    walletNameState: MutableState<String>,
    passwordState: MutableState<String>,
    phrasesState: MutableState<String>,
    atState: MutableState<String>,
    loaded: MutableState<Boolean>,
    showModal: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    nameState.value = ""
    walletNameState.value = ""
    passwordState.value = ""
    phrasesState.value = ""
    atState.value = ""
    loaded.value = false
    showModal.value = false
    errorState.value = null
}
