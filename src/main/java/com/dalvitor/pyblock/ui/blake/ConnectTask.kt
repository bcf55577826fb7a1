/*
 * Runs a seed-image import in two stages and reports it through Compose state. ConnectTask reads
 * the image on the IO dispatcher, clears busy and branches on the payload. A Triple fills the
 * words, passphrase and account states with a short tap. The string "newer", any other payload or
 * a thrown error instead sets an error text in statusText with a triple-pulse vibration. When a
 * passphrase came back, continueImport stores the seed off the main thread, then starts the wallet
 * scan and publishes the seed to onSuccess, or the error to onFailure.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.mnemonic.MemoryLimitException
import app.mnemonic.PackedBits
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2

class ConnectTask(
    private val context: Context,
    private val repository: PackedBits,
    private val proxy: String,
    private val busy: MutableState<Any?>,
    private val errorText: MutableState<String>,
    private val errorCode: MutableState<Int?>,
    private val errorMessage: MutableState<String?>,
    private val errorDetail: MutableState<String>,
    private val scope: CoroutineScope,
    private val statusText: MutableState<String?>,
    private val onSuccess: MutableState<Any?>,
    private val onFailure: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The payload is wrapped as a Result: when I3.n_2.a gives a non-null value for it, that
        // value becomes the failure, otherwise the payload itself is the success value.
        val job = withContext(Dispatchers.IO) {
            (MnemonicImportCoroutine(context, repository, proxy, null).invokeSuspend(I3.B_2.a) as I3.n_2).b
                .let { value -> I3.n_2.a(value)?.let { Result.failure<Any>(it) } ?: Result.success(value) }
        }
        // Busy is cleared on every outcome before any other state is written; continueImport sets
        // it again for its own stage.
        busy.value = null
        when {
            job.isSuccess -> {
                // A Triple is the success payload: the words, the passphrase (null when the image
                // keeps none) and the account. "newer" and any other value are treated as errors.
                when (val text = job.getOrNull()!!) {
                    is Triple<*, *, *> -> {
                        // The error text is emptied only on this path, so an earlier failure's
                        // message goes away once an image reads correctly.
                        errorText.value = ""
                        errorCode.value = text.third as Int
                        errorMessage.value = text.second as String?
                        errorDetail.value = text.first as String
                        if (Haptics.enabled) {
                            // Only a present vibrator is used, and runCatching drops any exception
                            // from vibrate so haptics cannot change the import's outcome.
                            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                                runCatching {
                                    // A single 14 ms pulse; amplitude 90 already lies in the 1 to
                                    // 255 range, so coerceIn leaves it unchanged.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                                }
                            }
                        }
                        // The import continues only when the image gave the passphrase. Without it,
                        // it stops after the words and account are stored.
                        if (errorMessage.value != null) {
                            continueImport(context, scope, errorDetail, errorMessage, busy, statusText, onSuccess, onFailure, errorCode)
                        }
                    }
                    "newer" -> {
                        statusText.value = context.getString(R.string.blake_import_err_unknown)
                        // From an immediate start the timings alternate off and on: three 30 ms
                        // pulses at amplitude 220 with 40 ms pauses, 170 ms in all; repeat index
                        // -1 plays it once.
                        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                        if (Haptics.enabled) {
                            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                                runCatching {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                                }
                            }
                        }
                    }
                    else -> {
                        // Any payload that is neither a Triple nor "newer" is reported with the
                        // memory-error text.
                        statusText.value = context.getString(R.string.blake_import_err_memory)
                        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                        if (Haptics.enabled) {
                            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                                runCatching {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The non-null assertion holds because this branch runs only when the Result is a
                // failure.
                val error = job.exceptionOrNull()!!
                // Only MemoryLimitException and OutOfMemoryError map to the memory text; every
                // other throwable gets the unknown-error text.
                val fit = error is MemoryLimitException || error is OutOfMemoryError
                statusText.value = when {
                    fit -> memoryErrorText(context)
                    else -> context.getString(R.string.blake_import_err_unknown)
                }
                val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                if (Haptics.enabled) {
                    Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                        runCatching {
                            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                        }
                    }
                }
            }
        }
    }
}

/** The text for running out of memory on a seed image (SeedRestoreAction's, outOfMemoryMessage). */
internal fun memoryErrorText(context: Context): String = outOfMemoryMessage(context)

/**
 * The seed image's import once its words, passphrase and account are read: the seed is stored (named
 * as the restore form names it) and its addresses are scanned for coins (WalletScanner.restoreWallet).
 * [onSuccess] gets the stored seed, [onFailure] the error, with the unknown-error text in [statusText].
 */
internal fun continueImport(
    context: Context, scope: CoroutineScope, words: MutableState<String>, passphrase: MutableState<String?>,
    busy: MutableState<Any?>, statusText: MutableState<String?>, onSuccess: MutableState<Any?>,
    onFailure: MutableState<Any?>, account: MutableState<Int?>,
) {
    // Values are read once, before the coroutine starts, so later edits to the states don't reach
    // the stored seed; a null passphrase becomes an empty string and a null account becomes 0.
    val phrase = words.value
    val pass = passphrase.value ?: ""
    val index = account.value ?: 0
    // Busy is set for the store and cleared after it whether the store succeeded or failed.
    busy.value = true
    scope.launch {
        val stored = runCatching {
            withContext(Dispatchers.Default) {
                // Seeds are loaded first so the seedsFlow count is current: with two stored seeds
                // the new label is formatted with 3.
                SeedStore.loadSeeds(context)
                val label = context.getString(R.string.blake_seed_name_format, SeedStore.seedsFlow.value.size + 1)
                SeedStore.createSeed(context, phrase, pass, index, false, emptyList(), label, null)
            }
        }
        busy.value = null
        stored.onSuccess {
            // The scan runs on the scope's dispatcher with the new seed's id, and onSuccess is set
            // only after restoreWallet returns.
            WalletScanner.restoreWallet(context, WalletScanner2(phrase, pass, index), phrase, pass, index, it.id)
            onSuccess.value = it
        }.onFailure {
            statusText.value = context.getString(R.string.blake_import_err_unknown)
            onFailure.value = it
        }
    }
}
