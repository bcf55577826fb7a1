package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.zaldanix.GeboException
import app.zaldanix.GeboRepository
import app.zaldanix.JoinGeboPoolContinuation
import app.utils.PyblockUtils
import app.vault.VaultKeys
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.gebo.GeboWire.Terms
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalvitor.pyblock.ui.blake.BlakeTextKt.setLoading

/**
 * Joins the pool and marks the wizard done. This only clears `sendState` and never sets it;
 * failures go to `errorMsg`.
 */
private suspend fun dismissWizard(
    mk: String,
    ctx: Context,
    terms: Terms,
    memo: Coin,
    notOppossed: String,
    faceyes: Map<Throwable, String>,
    sendState: MutableState<Boolean>,
    savedLater: MutableState<String>,
    joined: MutableState<Boolean>,
    errorMsg: MutableState<String?>,
) {
    // Gate check first; stop here (clearing the loading state) when it fails.
    if (VaultKeys.hasPassword.value && !RequestGate.checkIdle(mk)) {
        setLoading(sendState, false)
        return
    }
    try {
        // Empty saved text is passed as null rather than "".
        val memoUpdate = savedLater.value.ifEmpty { null }
        withContext(GeboRepository.scope.coroutineContext) {
            JoinGeboPoolContinuation(ctx, terms, memo, memoUpdate)()
        }
        earnPing()      // the wizard's "you did it"
        joined.value = true
        // Reached only after joinPool returns, so a failed join leaves the wizard able to reopen.
        ctx.getSharedPreferences("pyblockb.gebo.wizard", Context.MODE_PRIVATE)
            .edit().putBoolean("dont_show", true).apply()   // don't reopen once committed
    } catch (ex: GeboException) {
        // Looks up a mapped text for this exception, else uses its raw message.
        val raw = faceyes[ex] ?: ex.message.orEmpty()
        // Every "%s" is replaced. For example, "Failed: %s" with "timeout" becomes "Failed:
        // timeout".
        errorMsg.value = notOppossed.replace("%s", raw)
    } catch (ex: Exception) {
        errorMsg.value = notOppossed.replace("%s", ex.message.orEmpty())
    } finally {
        // Runs on success, error and cancellation alike.
        setLoading(sendState, false)
    }
}

private fun earnPing() {
    if (!PyblockUtils.hapticsEnabled) return
    val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        vibrator.vibrate(
            VibrationEffect.createWaveform(longArrayOf(0, 12, 40, 22), intArrayOf(0, 120, 0, 200), -1)
        )
    }
}

/**
 * The join wizard's Join (PeerTermsContent's last step): busy is raised and the last error
 * cleared, then [dismissWizard] joins the round with the coin in the wizard's scope; [label] is
 * the error text with its "%s", [errors] the texts of known failures, [joined] set once in.
 */
@Suppress("UNCHECKED_CAST")
class JoinPoolAction(
    private val scope: n4.c_2,
    busy: MutableState<*>,
    error: MutableState<*>,
    private val purpose: String,
    private val context: Context,
    private val terms: Terms,
    private val coin: Coin,
    private val label: String,
    private val errors: Map<Throwable, String>,
    secret: MutableState<*>,
    joined: MutableState<*>,
) : W3.a_2 {
    private val busy = busy as MutableState<Boolean>
    private val error = error as MutableState<String?>
    private val secret = secret as MutableState<String>
    private val joined = joined as MutableState<Boolean>

    override fun a(): Any? {
        setLoading(busy, true)
        error.value = null
        (scope as kotlinx.coroutines.CoroutineScope).launch {
            dismissWizard(purpose, context, terms, coin, label, errors, busy, secret, joined, error)
        }
        return kotlin.Unit
    }
}
