/*
 * Checks a typed secret off the main thread, choosing the password or the PIN check by whether
 * SpaceRegistry is open, then gives haptic feedback. On success it may unlock the vault keys, then
 * releases the host through RequestGate. On failure it flags the error and clears the input.
 * VibrationFeedbackCoroutine adapts this to a suspend lambda taking untyped states.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.canary.EntryLookupResult
import app.canary.HasPasswordTask
import app.canary.KeyLookupResult
import app.canary.SlotLookupResult
import app.canary.UnlockVault
import app.vault.VaultKeys
import app.canary.SpaceRegistry
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun vibrationFeedback(
    context: Context,
    host: BlockReason,
    input: MutableState<String>,
    busy: MutableState<Boolean>,
    failed: MutableState<Boolean>,
) {
    // Read before the IO checks and handed to unlock, so the unlock carries the generation seen
    // when the check began.
    val generation = VaultKeys.generation
    val ok =
        if (!SpaceRegistry.isOpen()) {
            withContext(Dispatchers.IO) {
                HasPasswordTask(null, context, input.value).invokeSuspend(Unit) as Boolean
            }
        } else {
            withContext(Dispatchers.IO) {
                PinVerifyCoroutine(context, input, null).invokeSuspend(Unit) as Boolean
            }
        }
    // Cleared on both paths, before any feedback or unlock work.
    busy.value = false
    if (ok) {
        // Short tick on success
        if (Haptics.enabled) {
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching {
                    // A 14 ms pulse at amplitude 90; coerceIn keeps it within the 1..255 range
                    // vibrate accepts, and runCatching swallows vibrator errors.
                    vibrator.vibrate(VibrationEffect.createOneShot(14, 90.coerceIn(1, 255)))
                }
            }
        }
        // A payment confirmed while the vault is locked (after a restart) opens it with the vault's
        // password, as the unlock card does (UnlockVault), so that its wallets' keys can be read.
        if (VaultKeys.hasPassword.value && !VaultKeys.isUnlocked()) {
            // The key bytes are zeroed in finally, even if unlock throws; the other two result
            // kinds only wipe their keys.
            when (val found = withContext(Dispatchers.IO) { UnlockVault(null, context, input.value).invokeSuspend(Unit) }) {
                is KeyLookupResult -> try { VaultKeys.unlock(context, found.keyBytes, false, generation) } finally { found.keyBytes.fill(0) }
                is EntryLookupResult -> found.entry.wipeKeys()
                is SlotLookupResult -> found.slot.wipeKeys()
            }
        }
        RequestGate.releaseSession(host, true)
    } else {
        failed.value = true
        input.value = ""
        // Triple buzz on failure
        val duration = longArrayOf(0, 30, 40, 30, 40, 30)
        val amp = intArrayOf(0, 220, 0, 220, 0, 220)
        if (Haptics.enabled) {
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching {
                    vibrator.vibrate(VibrationEffect.createWaveform(duration, amp, -1))
                }
            }
        }
    }
}

/** The password check DraftActionTask launches: [vibrationFeedback] with its states. */
class VibrationFeedbackCoroutine(
    private val context: Context,
    private val host: BlockReason,
    private val input: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val failed: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unchecked casts: the states must really hold a String and Booleans, or later reads and
     * writes fail.
     */
    override suspend fun invoke(p1: CoroutineScope) = vibrationFeedback(context, host, input as MutableState<String>, busy as MutableState<Boolean>, failed as MutableState<Boolean>)
}
