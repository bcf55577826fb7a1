/*
 * Resolves LNURL-pay for hash and writes the outcome into Compose states: success stores the pay
 * params and may prefill the amount label, an error stores the message and plays a haptic pattern,
 * and loading is cleared after either branch.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.norravio.ErrorResult
import app.norravio.LnurlResolver
import app.norravio.LzText
import app.norravio.PayParams
import app.norravio.SuccessValue
import app.utils.PyblockUtils

class StatusRefreshCoroutine(
    private val hash: String,
    private val dataFlow: MutableState<PayParams?>,
    private val labelFlow: MutableState<String>,
    private val resultFlow: MutableState<LzText?>,
    private val loadingFlow: MutableState<Boolean>,
) {
    suspend fun run() {
        when (val outcome = LnurlResolver.resolveLnurlPay(hash)) {
            is SuccessValue -> {
                val params = outcome.value as PayParams
                dataFlow.value = params
                // True when minSendable equals maxSendable / 1000, e.g. 5 and 5000; otherwise the
                // label is cleared.
                val amountSats = params.minSendable == (params.maxSendable / 1000)
                labelFlow.value = if (amountSats) params.minSendable.toString() else ""
            }

            is ErrorResult -> {
                resultFlow.value = outcome.error as LzText?
                // Short triple pulse to signal the failure
                val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                // Amplitude 220 on each 30 ms pulse and 0 in the 40 ms gaps; the -1 below plays
                // the 170 ms pattern once.
                val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                if (PyblockUtils.hapticsEnabled) {
                    PyblockUtils.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                        runCatching {
                            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                        }
                    }
                }
            }
        }
        loadingFlow.value = false
    }
}
