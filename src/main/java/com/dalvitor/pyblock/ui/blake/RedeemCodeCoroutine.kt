/*
 * Redeems a code by turning it into a Lightning invoice through RequestGate and paying it with
 * WalletManager, and reports progress through Compose states. redeemCode raises send and clears
 * sendMsg. On success it shows the chat with a short haptic and a coin sound; on failure it writes
 * a message and plays an error haptic. RedeemCodeCoroutine holds the arguments and narrows the
 * untyped states, so it can be launched as a suspend block on a CoroutineScope.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import audio.SoundEffects
import app.norravio.Invoice
import app.norravio.DecodeException
import app.norravio.HubError
import app.norravio.WalletManager
import app.utils.PyblockUtils
import app.vault.ChainMode
import com.dalvitor.pyblock.R
import kotlinx.coroutines.CoroutineScope

private suspend fun redeemCode(
    code: String,
    session: Invoice,
    ctx: Context,
    send: MutableState<Boolean>,
    sendMsg: MutableState<String?>,
    showChat: MutableState<Boolean>,
) {
    send.value = true
    sendMsg.value = null
    try {
        // A null invoice skips every feedback step: no chat, no message, and send just drops back
        // to false.
        val invoice = RequestGate.acquireLease(code, ChainMode.LIGHTNING)
        if (invoice != null) {
            WalletManager.payInvoice(invoice, session, null)
            showChat.value = true
            earnPing()
            SoundEffects.play("coin", 0.7f)
        }
    } catch (e: DecodeException) {
        val reason = e.reason
        // Reasons that are not a HubError go to the generic branch below.
        val hubError = reason as? HubError
        // `NOT_FOUND` counts as a successful redeem.
        if (hubError?.code == "NOT_FOUND") {
            showChat.value = true
            earnPing()
        } else if (hubError != null && hubError.msg.contains("expired", ignoreCase = true)) {
            // Expired code — dedicated copy
            sendMsg.value = ctx.getString(R.string.send_expired)
            errorPing()
        } else {
            sendMsg.value = reason.toMessage().resolve(ctx)
            errorPing()
        }
    } catch (e: Exception) {
        // A null exception message leaves sendMsg null.
        sendMsg.value = e.message
        errorPing()
    }
    send.value = false
}

/** The redeem app/actions' DeferredAction (classId 2) launches: [redeemCode] with its states. */
class RedeemCodeCoroutine(
    private val code: String,
    private val session: Invoice,
    private val ctx: Context,
    private val send: MutableState<Any?>,
    private val sendMsg: MutableState<Any?>,
    private val showChat: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * These casts are not checked at runtime, and redeemCode only writes to these states, so a
     * state that holds another type is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) = redeemCode(
        code, session, ctx, send as MutableState<Boolean>, sendMsg as MutableState<String?>, showChat as MutableState<Boolean>,
    )
}

// Plays a one-off waveform when haptics are on and the device can vibrate.
private fun vibrateWaveform(timings: LongArray, amplitudes: IntArray) {
    if (!PyblockUtils.hapticsEnabled) return
    val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() } ?: return
    // A repeat index of -1 plays the waveform once, and runCatching drops any failure thrown by
    // vibrate.
    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
}

private fun earnPing() = vibrateWaveform(longArrayOf(0, 12, 40, 22), intArrayOf(0, 120, 0, 200))

private fun errorPing() =
    vibrateWaveform(longArrayOf(0, 30, 40, 30, 40, 30), intArrayOf(0, 220, 0, 220, 0, 220))
