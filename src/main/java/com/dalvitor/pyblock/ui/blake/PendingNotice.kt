package com.dalvitor.pyblock.ui.blake

/**
 * One queued slot event (JobQueue): id is the queue's rising counter, event what happened. The
 * main screen shows the latest received payment as a notice card.
 */
data class PendingNotice(@JvmField val id: Long, @JvmField val event: ChatComponentsKt)

/** JobQueue's name for a queued slot event. */
typealias FillState = PendingNotice
