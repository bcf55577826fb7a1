package com.dalvitor.pyblock.data.blake

/**
 * The outbox entry after [this] outcome (the outbox's MultiLambda kind 9): Sent marks it broadcast
 * by its route, Rejected records the node's reason (cut to 200 characters), NoOpStore leaves it.
 */
fun SendResult.applied(entry: TxOutbox.Entry): TxOutbox.Entry {
    val now = System.currentTimeMillis()
    return when (this) {
        is Sent -> entry.copy(state = TxState.BROADCAST, via = via, lastError = null, lastCheckedAt = now)
        is Rejected -> entry.copy(state = TxState.REJECTED, lastError = reason.take(200), lastCheckedAt = now)
        is NoOpStore -> entry
    }
}
