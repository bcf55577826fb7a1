package app.dm

import kotlinx.coroutines.delay

class DelayedStartTask(val deadline: PublishState, val s: ChatViewModel) {
    suspend fun run() {
        // waits until the deadline, but at least one second
        val delta = deadline.nextAt - s.nowSeconds()
        // nextAt is in seconds; a deadline five seconds past still waits one second.
        delay(delta.coerceAtLeast(1L) * 1000L)
        s.checkPendingEvent()
    }
}
