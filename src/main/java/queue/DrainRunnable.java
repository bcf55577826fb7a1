package queue;

import com.dalvitor.pyblock.data.mesh.PeerLink;

/** A write on a central link completed (BleGattCallback.onCharacteristicWrite): the next frame may go. */
public final class DrainRunnable implements Runnable {
    public final int status;
    public final PeerLink link;

    public DrainRunnable(int status, PeerLink link) {
        this.status = status;
        this.link = link;
    }

    @Override
    public final void run() {
        PeerLink l = this.link;
        l.awaitingDelivery = false;
        l.drainQueue();
    }
}
