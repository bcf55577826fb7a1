package com.dalvitor.pyblock.ui.blake

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's slot queue: a received payment shows at once, other events wait their turn. */
class JobQueueTest {

    @Test
    fun receivedPaymentTakesTheFeedSlotAtOnceAndOtherEventsOnlyQueue() {
        JobQueue.feedSlot.value = null
        JobQueue.enqueue(SendHeld(700))
        assertEquals(null, JobQueue.feedSlot.value)

        JobQueue.enqueue(ReceivedAmount(1500))
        val shown = JobQueue.feedSlot.value!!
        assertEquals(ReceivedAmount(1500), shown.event)

        JobQueue.enqueue(ReceivedAmount(20))
        val next = JobQueue.feedSlot.value!!
        assertEquals(ReceivedAmount(20), next.event)
        // Each queued event gets a new, rising id, which the notice's clearing compares.
        assertTrue(next.id > shown.id)
    }
}
