package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.withFrameMillis
import app.dm.Callback
import kotlin.jvm.internal.Ref

/** Runs a frame loop while [enabled], with the frame interval derived from [rateHz] clamped to 1..30. */
private suspend fun pollingLoop(enabled: Boolean, rateHz: Int, timerState: Any) {
    if (!enabled) return

    // rateHz 30 gives 1000/30 - 1 = 32 ms. Clamping a zero rate to 1 avoids division by zero and
    // gives 999 ms.
    val errorChance = 1000L / rateHz.coerceIn(1, 30) - 1L

    val word = Ref.ObjectRef<Any?>()
    // The loop never exits by itself and stops only when the coroutine is cancelled.
    while (true) {
        val gamePaused2 = Callback(3, errorChance, word, timerState)
        withFrameMillis(gamePaused2)
    }
}

/** The frame-loop effect ReplyBubble's sticker item launches: [pollingLoop] with its flag, rate and phase state. */
class PollingLoop2(
    private val enabled: Boolean,
    private val rateHz: Int,
    private val timerState: Any,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = pollingLoop(enabled, rateHz, timerState)
}
