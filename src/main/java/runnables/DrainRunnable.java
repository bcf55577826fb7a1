package runnables;

import com.dalvitor.pyblock.data.mesh.FrameQueue;

/**
 * Kind 1: the delivery wait of a written frame (FrameQueue.drainQueue, 1500 ms). When no write
 * completed since (the queue's epoch is still the one captured), the frame counts as gone and the
 * queue drains on.
 */
public final class DrainRunnable implements Runnable {
    public final int epoch;
    public final int kind;
    public final FrameQueue queue;

    public DrainRunnable(int epoch, int kind, FrameQueue queue) {
        this.epoch = epoch;
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final void run() {
        FrameQueue q = this.queue;
        if (q.epoch == this.epoch && q.awaitingDelivery) {
            q.awaitingDelivery = false;
            q.drainQueue();
        }
    }
}
