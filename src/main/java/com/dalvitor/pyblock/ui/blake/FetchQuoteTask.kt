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
    // The timeout is given in seconds but passed in milliseconds, so 30 becomes 30000.
    val result = LnurlResolver.fetchInvoice(payParams, timeoutSeconds * 1000, tokenState.value)
    when (result) {
        is SuccessValue -> {
            val quote = result.value as Invoice
            quoteState.value = quote
            // Uses the description, or the target when the description is null.
            errorState.value = payParams.description ?: payParams.target
            // Records when the quote arrived.
            timerState.longValue = System.currentTimeMillis()
        }
        is ErrorResult -> {
            val err = result.error as LzText
            resultState.value = err
            // Three 30 ms pulses at amplitude 220 with 40 ms gaps; -1 means no repeat.
            val pattern = longArrayOf(0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1)) }
                }
            }
        }
    }
    // Cleared after either outcome.
    doneFlag.value = false
}
