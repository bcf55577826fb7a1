package com.dalvitor.pyblock.data.blake;

import java.util.List;

/**
 * Four values that two records share, one class for both: a group welcome that waits for its
 * roster (epoch, source, channel, arrival time) and an unsigned transaction body (version,
 * inputs, outputs, lock time). Callers read each slot under the name their record gives it.
 */
public final class TimedRangeTracker {
    public final long epoch;
    public final long lastTime;
    public final long version;
    public final Object source;
    public final Object channel;
    public final long receivedAt;
    public final long window;
    public final long lockTime;
    /** source and channel as a transaction's inputs and outputs; null for a welcome. */
    public final List<TxInput> inputs;
    public final List<TxOutput> outputs;

    public TimedRangeTracker(long epoch, Object source, Object channel, long receivedAt) {
        this.epoch = epoch;
        this.lastTime = epoch;
        this.version = epoch;
        this.source = source;
        this.channel = channel;
        this.receivedAt = receivedAt;
        this.window = receivedAt;
        this.lockTime = receivedAt;
        this.inputs = source instanceof List ? (List<TxInput>) source : null;
        this.outputs = channel instanceof List ? (List<TxOutput>) channel : null;
    }
}
