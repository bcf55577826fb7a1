package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared slot-event queue. Events are shown one at a time, so a burst can't overwrite
 * each other before they're seen.
 */
object JobQueue {
    val currentSlot = MutableStateFlow<FillState?>(null)
    val currentSlotView = currentSlot.asStateFlow()

    // Latest [ReceivedAmount], shown at once instead of waiting its turn in the queue.
    val feedSlot = MutableStateFlow<FillState?>(null)
    @JvmField val feedSlotView = feedSlot.asStateFlow()

    private val pending = ArrayDeque<FillState>()

    @Synchronized
    fun enqueue(event: ChatComponentsKt) {
        // Ids come from a counter bumped under the lock, so each queued event gets a unique,
        // rising id; the first is 1.
        val queued = FillState(++sequence, event)
        pending.addLast(queued)
        // A ReceivedAmount is queued as well, so it shows at once here and again when its turn
        // comes.
        if (event is ReceivedAmount) feedSlot.value = queued
    }

    private var sequence: Long = 0L

    suspend fun drainQueue() {
        while (true) {
            // Pull the oldest event, show it, clear it, pause, then the next. The lock covers
            // only the queue access, never the display delays.
            val next = synchronized(this) { if (pending.isEmpty()) null else pending.removeFirst() }
            if (next == null) {
                // Polls every 150 ms while the queue is empty.
                delay(150)
                continue
            }
            currentSlot.value = next
            delay(2800)
            // Clears only if the slot still holds this event; a value set during the 2.8 s wait is
            // kept.
            if (currentSlot.value?.id == next.id) currentSlot.value = null
            delay(300) // gap before the next event
        }
    }
}
