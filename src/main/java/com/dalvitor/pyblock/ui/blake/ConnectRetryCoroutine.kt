/*
 * Builds a seed key off the main thread from the address, label and script type, then stores it as
 * a new seed named from the current seed count. Key building, seed loading and seed creation all
 * run inside one runCatching, so an exception in any of them takes the failure path. Loading is
 * cleared on both paths. Success blanks the messages, status and every wallet entry, moves to step
 * 4, plays a tick and syncs wallets; failure sets the validation title and plays the error
 * pattern.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.utils.PyblockUtils
import app.vault.ScriptType
import app.vault.SeedKey
import app.vault.SeedKeyEntry
import app.vault.SeedStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [ConnectRetryCoroutine] builds the key, stores it as a new seed and updates the screen state.
 */
internal class ConnectRetryCoroutine(
    private val wallet: SnapshotStateList<String>,
    private val context: Context,
    private val address: String,
    private val label: String,
    private val model: ScriptType,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val statusState: MutableState<List<Pair<String, Boolean?>>>,
    private val stepState: MutableState<Int>,
    private val titleState: MutableState<String>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** SendAction kind 1's launch (the set-up wizard's create): the states as it holds them, then its completion. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        wallet: F0.w_2, context: Context, address: String, label: String, model: ScriptType, loadingState: v0.U_2,
        messageState: v0.U_2, errorState: v0.U_2, statusState: v0.U_2, stepState: v0.U_2, titleState: v0.U_2, completion: Any?,
    ) : this(
        wallet.real as SnapshotStateList<String>, context, address, label, model, loadingState as MutableState<Boolean>,
        messageState as MutableState<String>, errorState as MutableState<String>,
        statusState as MutableState<List<Pair<String, Boolean?>>>, stepState as MutableState<Int>, titleState as MutableState<String>,
    )

    /**
     * The scope is ignored, so the instance can be passed wherever a suspend CoroutineScope block
     * is expected.
     */
    override suspend fun invoke(launched: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val result = runCatching {
            val key = withContext(Dispatchers.Default) {
                // The result is cast to SeedKey, so a result of another type throws here and takes
                // the failure path.
                LaunchRequestCoroutine(address, label, model, null).invokeSuspend(Unit) as SeedKey
            }
            // Seeds are loaded before seedsFlow is read, so the name counts stored seeds: with 2
            // seeds the format gets 3.
            SeedStore.loadSeeds(context)
            val name = context.getString(R.string.blake_seed_name_format, SeedStore.seedsFlow.value.size + 1)
            // The new seed's key list holds a single entry pairing the script type with the built
            // key.
            SeedStore.createSeed(context, address, label, 0, true, listOf(SeedKeyEntry(model, key, 0, 0)), name, null)
        }

        val failedSeedPersist = result.isFailure
        // Cleared before the branch, so the spinner stops whether the seed was saved or not.
        loadingState.value = false

        if (!failedSeedPersist) {
            messageState.value = ""
            errorState.value = ""
            statusState.value = emptyList()
            // Each entry is blanked in place, so the list keeps its size.
            for (i in wallet.indices) {
                wallet[i] = ""
            }
            stepState.value = 4
            vibrateTick()
            // This runs outside runCatching, so an exception here leaves run after step 4 has
            // already been shown.
            BlakeWalletSync.syncAll(context)
        } else {
            titleState.value = context.getString(R.string.connect_validation_title)
            vibrateErrorPattern()
        }
    }
}

// Short haptic tick, only when vibration is enabled and the device has a vibrator.
private fun vibrateTick() {
    if (PyblockUtils.vibrationEnabled) {
        val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            // 90 lies within 1..255 and is kept as is, giving a 14 ms pulse; vibrator errors are
            // swallowed.
            runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
        }
    }
}

// Repeated pulse pattern used on failures.
private fun vibrateErrorPattern() {
    // Starting with a 0 ms wait, this plays three 30 ms pulses at amplitude 220 with 40 ms gaps
    // between them, 170 ms in all; repeat index -1 plays it once.
    val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    if (PyblockUtils.vibrationEnabled) {
        val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
        }
    }
}
