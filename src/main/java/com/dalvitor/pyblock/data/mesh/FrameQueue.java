/*
 * Implements a per-peer outgoing frame queue on top of a MeshManager. Subclasses supply the actual
 * write, the MTU payload size and flushing. send() only posts work to the transport's handler.
 * drainQueue() writes queued frames one at a time and stops once a write is accepted, until
 * awaitingDelivery is cleared again. Oversize frames and frames whose write throws are dropped. A
 * write the stack refuses is put back at the head and retried after 25 ms, and dropped once its
 * retry limit is reached. The epoch counter changes on each accepted write and on reset(), so
 * delayed work can be matched to the write that scheduled it.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.Handler;

import app.util4.Addresses;
import logging.Log2;
import runnables.DrainRunnable;
import app.mesh.task.MeshTask;

import java.util.ArrayDeque;

public abstract class FrameQueue {
    public final MeshManager transport;

    public final String id;
    /**
     * Holds raw byte[] frames in send order. drainQueue() takes from and puts back at the head
     * only.
     */
    public final ArrayDeque queue;
    /**
     * Byte count of the frames still queued. Each frame taken off subtracts its length, and one
     * put back for retry adds its length again.
     */
    public int bytesInFlight;
    /**
     * Counts consecutive refused writes for the frame at the head. It resets on an accepted write
     * or when the frame is dropped.
     */
    public int stalledCount;
    /**
     * While true, drainQueue() returns at once without writing.
     */
    public boolean awaitingDelivery;
    /**
     * Generation counter bumped by reset() and by each accepted write.
     */
    public int epoch;

    public abstract void flush();

    public abstract int mtuPayloadSize();

    public abstract boolean writeFrame(byte[] frame);

    public FrameQueue(MeshManager transport, String id) {
        this.transport = transport;
        this.id = id;
        this.queue = new ArrayDeque();
    }

    /**
     * Empties the queue and clears the in-flight and awaiting state. It also bumps the epoch so
     * any runnable scheduled with the old epoch no longer carries the current value.
     */
    public final void reset() {
        this.queue.clear();
        this.bytesInFlight = 0;
        this.awaitingDelivery = false;
        this.epoch++;
    }

    public final void send(byte[] frame) {
        // Hands the frame to the transport's handler thread as a MeshTask with code 21 and returns
        // without touching the queue directly.
        this.transport.handler.post(new MeshTask(this, 21, frame));
    }

    /** Writes queued frames until one awaits delivery; a busy stack is retried up to 40 times. */
    public final void drainQueue() {
        if (this.awaitingDelivery) {
            return;
        }
        while (true) {
            ArrayDeque pending = this.queue;
            if (pending.isEmpty()) {
                return;
            }
            byte[] frame = (byte[]) pending.removeFirst();
            // The frame leaves the count as soon as it is taken off, even before the write
            // succeeds.
            this.bytesInFlight -= frame.length;
            MeshManager meshManager = this.transport;
            if (!meshManager.running) {
                // When the transport has stopped, the frame just taken is not put back and
                // draining ends.
                return;
            }
            // Frames above 512 bytes are logged and skipped, and the loop moves on to the next
            // frame.
            if (frame.length > 512) {
                StringBuilder message = new StringBuilder("send dropped oversize frame ");
                message.append(frame.length);
                message.append(" B on ");
                String peer = this.id;
                message.append(Addresses.shortId(peer));
                Log2.INSTANCE.warn(message.toString(), "oversize " + Addresses.shortId(peer));
            } else {
                boolean written;
                try {
                    written = writeFrame(frame);
                } catch (Exception e) {
                    StringBuilder failure = new StringBuilder("send failed ");
                    failure.append(frame.length);
                    failure.append(" B on ");
                    String peer = this.id;
                    failure.append(Addresses.shortId(peer));
                    failure.append(": ");
                    failure.append(e.getClass().getSimpleName());
                    Log2.INSTANCE.warn(failure.toString(), "sendex " + Addresses.shortId(peer));
                    // A throwing write drops this frame and continues with the next one, without
                    // counting it as a stall.
                    continue;
                }
                Handler handler = meshManager.handler;
                if (written) {
                    this.stalledCount = 0;
                    this.awaitingDelivery = true;
                    int nextEpoch = this.epoch + 1;
                    this.epoch = nextEpoch;
                    // Posts a DrainRunnable carrying the new epoch after 1500 ms, then stops
                    // draining until awaitingDelivery is cleared elsewhere.
                    handler.postDelayed(new DrainRunnable(nextEpoch, 1, this), 1500L);
                    return;
                }
                // The 41st consecutive refusal drops the frame and draining continues. Refusals 1
                // to 40 put it back and retry.
                if (++this.stalledCount > 40) {
                    this.stalledCount = 0;
                    StringBuilder busy = new StringBuilder("send dropped frame ");
                    busy.append(frame.length);
                    busy.append(" B on ");
                    String peer = this.id;
                    busy.append(Addresses.shortId(peer));
                    busy.append(" (stack busy)");
                    Log2.INSTANCE.warn(busy.toString(), "busy " + Addresses.shortId(peer));
                } else {
                    pending.addFirst(frame);
                    this.bytesInFlight += frame.length;
                    // Re-arms draining through a DispatchTask3 (code 4) after 25 ms instead of
                    // spinning on a busy stack.
                    handler.postDelayed(new DispatchTask3(4, this), 25L);
                    return;
                }
            }
        }
    }
}
