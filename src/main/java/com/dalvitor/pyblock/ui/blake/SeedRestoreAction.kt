/*
 * Derives wallet key bytes from seed words on a background dispatcher and reports status, errors
 * and the result through the given Compose states. If no restore task is held yet, it needs a
 * wallet from walletSource and a true return from prepareRestore. It then re-reads restoreTask
 * before deriving. After WalletKeyLoader returns, the task is released and cleared whatever the
 * outcome. A failure becomes a message plus a triple vibration. A success stores the bytes, blanks
 * the words and passphrase states and moves to phase 3.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.mnemonic.CodeException
import app.mnemonic.EmbedErrorCode
import app.mnemonic.MemoryLimitException
import app.mnemonic.PixelBuffer
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.SeedInfo
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores the wallet key from the seed words and reports progress, errors and the
 * result through the given states.
 */
internal suspend fun SeedRestoreAction(
    context: Context,
    walletSource: MutableState<BaseEvent?>,
    restoreTask: MutableState<PixelBuffer?>,
    statusText: MutableState<String?>,
    errorText: MutableState<String?>,
    pinState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    seedWords: String,
    seedInfo: SeedInfo,
    usePassphrase: Boolean,
    passphrase: String,
    phraseState: MutableState<Any?>,
    resultState: MutableState<ByteArray?>,
    wordsState: MutableState<String?>,
    passphraseState: MutableState<String?>,
) {
    val wallet = walletSource.value
    // A task left from an earlier call is reused, so preparation runs only while none is held.
    if (restoreTask.value == null) {
        if (wallet == null) {
            updatePhase(1, loadingState)
            return
        } else {
            val allowLoading = prepareRestore(
                context,
                statusText,
                errorText,
                restoreTask,
                pinState,
                walletSource,
                wallet,
            )
            // A false return from prepareRestore ends the run at phase 1 without setting
            // statusText.
            if (!allowLoading) {
                updatePhase(1, loadingState)
                return
            }
        }
    }
    // Read again rather than reused, because prepareRestore receives restoreTask and may have
    // filled it; if it is still null, there is nothing to derive with.
    val dm = restoreTask.value
    if (dm == null) {
        updatePhase(1, loadingState)
        return
    }
    statusText.value = context.getString(R.string.check_derive_subkeys_progress)
    // Only the derivation runs on Dispatchers.Default; every state write here happens after it
    // returns.
    val result = withContext(Dispatchers.Default) {
        WalletKeyLoader(context, seedWords, dm, seedInfo, usePassphrase, passphrase, phraseState)
    }
    statusText.value = null
    // The pixels go to J3.l_2.j0 and the task is dropped on both success and failure, so the next
    // call prepares a new task.
    restoreTask.value?.let { J3.l_2.j0(it.pixels) }
    restoreTask.value = null
    if (result.isFailure) {
        val error = result.exceptionOrNull()
        if (error != null) {
            // Memory errors are checked first; a CodeException with any other code falls through
            // to the generic import message.
            val message = when {
                // Running out of memory during derivation has its own message.
                error is MemoryLimitException || error is OutOfMemoryError ->
                    outOfMemoryMessage(context)
                error is CodeException && error.code == EmbedErrorCode.PASSPHRASE_TOO_LONG ->
                    context.getString(R.string.error_passphrase_too_long)
                error is CodeException && error.code == EmbedErrorCode.WORD_COUNT ->
                    context.getString(R.string.error_invalid_seed_words)
                else -> context.getString(R.string.error_seed_import_failed)
            }
            errorText.value = message
            updatePhase(1, loadingState)
            // A vibration failure is caught, so it cannot escape after the error text is already
            // set.
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        // Plays three 30 ms pulses at amplitude 220, each pause 40 ms; a repeat
                        // index of -1 plays the pattern once.
                        vibrator.vibrate(
                            VibrationEffect.createWaveform(
                                longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                                intArrayOf(0, 220, 0, 220, 0, 220),
                                -1,
                            )
                        )
                    }
                }
            }
        }
    } else {
        // This cannot throw, since failures took the other branch.
        val bytes = result.getOrThrow()
        resultState.value = bytes
        // The entered words and passphrase are blanked once the key bytes are held.
        wordsState.value = ""
        passphraseState.value = ""
        updatePhase(3, loadingState)
        // Short haptic tick on success.
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching {
                    // 90 already lies in 1..255, the amplitude range createOneShot accepts, so the
                    // pulse is 14 ms at 90.
                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                }
            }
        }
    }
}
