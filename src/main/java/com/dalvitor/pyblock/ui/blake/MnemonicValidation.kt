/*
 * Validates the entered recovery words, then runs a password and profile check, each on
 * Dispatchers.Default. The password check runs only after the word check returns WordsOk. The
 * combined result becomes a message and success flag in secondaryText, followed by haptic
 * feedback. A SAVED outcome also clears the form state.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.canary.AccountRepo
import app.canary.BackupState
import app.canary.CheckOutcome
import app.canary.CheckPasswordTask
import canary.InvalidWord
import canary.UnknownWord
import app.canary.VerifyPasswordsTask
import canary.WordCheck
import canary.WordsOk
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MnemonicValidation(
    words: SnapshotStateList<String>,
    ctx: Context,
    walletRepository: AccountRepo,
    isRecovery: Boolean,
    hasAllComponents: MutableState<Boolean>,
    profileName: MutableState<String>,
    localPassword: MutableState<String>,
    hasTypedSaveMnemonic: MutableState<Boolean>,
    isLocalNctSelected: MutableState<Boolean>,
    scope: (Boolean) -> Unit,
    isSecondaryTextHidden0: MutableState<Boolean>,
    secondaryText: MutableState<Pair<String, Boolean>?>,
    LinearMutation: MutableState<String>,
    canOptimizeSlice: MutableState<Boolean>,
    confirmFlag: MutableState<Boolean>,
) {
    // Empty entries are dropped, and a fresh ArrayList copy of the rest is handed to the
    // verification task.
    val enteredWords = words.filter { it.length > 0 }
    // Words are only verified when all components are present
    val wordCheck: WordCheck = if (!hasAllComponents.value) {
        WordsOk
    } else {
        withContext(Dispatchers.Default) { (VerifyPasswordsTask(ctx, ArrayList(enteredWords), null) as suspend CoroutineScope.() -> WordCheck)(this) }
    }
    // Any word-check result other than WordsOk skips the password check, so outcome stays null.
    // Only the word branches or the final fallback message can then apply.
    val outcome: CheckOutcome? = if (wordCheck != WordsOk) {
        null
    } else {
        // The current values are captured into locals before the dispatcher switch, so the task
        // works on these values even if the states change while it runs.
        val name = profileName.value
        val password = localPassword.value
        val allComponents = hasAllComponents.value
        val typedSave = hasTypedSaveMnemonic.value
        val localNct = isLocalNctSelected.value
        withContext(Dispatchers.Default) {
            (CheckPasswordTask(ctx, name, walletRepository, password, allComponents, typedSave, localNct, null) as suspend CoroutineScope.() -> CheckOutcome?)(this)
        }
    }
    // Reached on every path once both checks are done, before any message is chosen.
    updateBusy(scope, isSecondaryTextHidden0, false)
    val message = when {
        // The reported index is shown one-based, so index 0 appears as 1 in the message.
        wordCheck is UnknownWord -> ctx.getString(2131756311, wordCheck.index + 1) to false
        wordCheck is InvalidWord -> ctx.getString(2131756310, wordCheck.index + 1) to false
        // SAVED is the only outcome paired with true, and isRecovery chooses between two texts for
        // it.
        outcome == BackupState.SAVED -> ctx.getString(if (isRecovery) 2131756333 else 2131756306) to true
        outcome == BackupState.WALLET_NOT_BACKED_UP -> ctx.getString(2131758626) to false
        outcome == BackupState.UNKNOWN_PIN -> ctx.getString(2131756399) to false
        outcome == BackupState.EMPTY -> ctx.getString(2131756403) to false
        else -> ctx.getString(2131756309) to false
    }
    secondaryText.value = message

    // Short tick on success, triple buzz otherwise
    if (outcome == BackupState.SAVED) {
        // On success the password, names, words and both flags are reset, and the word list is
        // left holding one empty entry rather than none.
        localPassword.value = ""
        LinearMutation.value = ""
        profileName.value = ""
        words.clear()
        words.add("")
        canOptimizeSlice.value = false
        confirmFlag.value = false
        if (Haptics.enabled) {
            // The one-shot pulse lasts 14 ms at amplitude 90, and coerceIn keeps the amplitude
            // inside 1..255. runCatching keeps a throwing vibrate call from escaping the function.
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
            }
        }
    } else {
        // The waveform gives three 30 ms pulses at amplitude 220 separated by 40 ms of silence,
        // 170 ms in total. The repeat index -1 plays it once.
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (Haptics.enabled) {
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
    }
}
