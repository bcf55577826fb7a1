/*
 * Waits one frame, then on each frame runs a callback built from that first frame's value until
 * meter reaches 1.5. Finally it clears JobQueue.feedSlot if the slot still holds this event's id.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.withFrameNanos
import app.dm.ActionFunction
import kotlinx.coroutines.CoroutineScope

class SegmentWatchdogJob(
    private val id: ChatEvent,
    private val meter: FloatState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val wait = withFrameNanos(TestTagLambda(0)) as Number

        while (meter.floatValue < 1.5f) {
            val jitter = ActionFunction(wait.toLong(), meter, 5)
            withFrameNanos(jitter)
        }
        if (JobQueue.feedSlot.value?.id == id.id) JobQueue.feedSlot.value = null
    }
}
