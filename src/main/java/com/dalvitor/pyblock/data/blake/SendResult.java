package com.dalvitor.pyblock.data.blake;

/**
 * How a broadcast ended: Sent (the route it went by), Rejected (the node's reason) or NoOpStore
 * (nothing to change). Sealed, so the outbox's switch over it (MultiLambda kind 9) is exhaustive.
 */
public abstract sealed class SendResult permits Sent, Rejected, NoOpStore {
}
