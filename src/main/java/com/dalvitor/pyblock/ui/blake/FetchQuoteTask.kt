/*
 * Fetches an invoice for the pay parameters and writes the outcome into Compose state. Success
 * stores the invoice, a label taken from the description or else the target, and the current
 * wall-clock time. Failure stores the error text and vibrates if haptics are enabled.
 * FetchQuoteTask wraps this as a coroutine block, casting its loosely typed states to the types
 * written here.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableLongState
import app.norravio.Invoice
import app.norravio.ErrorResult
import app.norravio.LnurlResolver
import app.norravio.LzText
import app.norravio.PayParams
import app.norravio.SuccessValue
import androidx.compose.material3.CoreUtils as Haptics

private suspend fun fetchQuoteTask(
    payParams: PayParams,
    timeoutSeconds: Long,
    tokenState: androidx.compose.runtime.MutableState<String?>,
    quoteState: androidx.compose.runtime.MutableState<Invoice?>,
    errorState: androidx.compose.runtime.MutableState<String?>,
    timerState: MutableLongState,
    resultState: androidx.compose.runtime.MutableState<LzText?>,
    doneFlag: androidx.compose.runtime.MutableState<Boolean>
) {
    // The timeout is converted from seconds to milliseconds, e.g. 30 becomes 30000, and the token
    // state's value is read once at call time.
    val result = LnurlResolver.fetchInvoice(payParams, timeoutSeconds * 1000, tokenState.value)
    when (result) {
        is SuccessValue -> {
            val quote = result.value as Invoice
            quoteState.value = quote
            errorState.value = payParams.description ?: payParams.target
            timerState.longValue = System.currentTimeMillis()
        }
        is ErrorResult -> {
            val err = result.error as LzText
            resultState.value = err
            // Three 30 ms pulses at amplitude 220 separated by 40 ms pauses; repeat index -1 plays
            // the waveform once.
            val pattern = longArrayOf(0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                // Skipped silently when no vibrator exists, and runCatching keeps a vibrate
                // failure from escaping the task.
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1)) }
                }
            }
        }
    }
    // Reached after either branch, so the flag drops whether the fetch succeeded or failed.
    doneFlag.value = false
}

/** LaunchAction3 kind 5's job (the pay-amount confirm): fetchQuoteTask above, launched from Java with its completion. */
@Suppress("UNCHECKED_CAST")
class FetchQuoteTask(
    private val payParams: PayParams,
    private val amount: Long,
    private val tokenState: androidx.compose.runtime.MutableState<*>,
    private val quoteState: androidx.compose.runtime.MutableState<*>,
    private val errorState: androidx.compose.runtime.MutableState<*>,
    private val timerState: v0.a0_2,
    private val resultState: androidx.compose.runtime.MutableState<*>,
    private val doneFlag: androidx.compose.runtime.MutableState<*>,
    completion: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The generic casts are unchecked and do not fail here, but the timer cast is checked and
     * throws if real is not a MutableLongState.
     */
    override suspend fun invoke(launched: kotlinx.coroutines.CoroutineScope) = fetchQuoteTask(
        payParams, amount, tokenState as androidx.compose.runtime.MutableState<String?>,
        quoteState as androidx.compose.runtime.MutableState<Invoice?>, errorState as androidx.compose.runtime.MutableState<String?>,
        timerState.real as MutableLongState, resultState as androidx.compose.runtime.MutableState<LzText?>,
        doneFlag as androidx.compose.runtime.MutableState<Boolean>,
    )
}
