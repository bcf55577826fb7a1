/*
 * Delayed reconnect job for the shared wallet stream in BlakeWalletSync: it waits about three
 * seconds, clears the reconnect-scheduled flag, then opens a new web socket under the socket lock
 * if none is open and stream addresses remain.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Collection;

public final class ChainState implements Runnable {
    @Override
    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            // The delay is best-effort; reconnect anyway.
        }
        // Cleared only after the wait, so the flag stays set for the whole delay even when the
        // sleep is interrupted.
        BlakeWalletSync.INSTANCE.setReconnectScheduled(false);
        synchronized (BlakeWalletSync.INSTANCE.getSocketLock()) {
            // Reopen the stream only when it is closed and someone still listens.
            if (BlakeWalletSync.INSTANCE.getSocket() == null && !((Collection) BlakeWalletSync.INSTANCE.getStreamAddresses()).isEmpty()) {
                A4.A_2 builder = new A4.A_2(0);
                builder.M("wss://node.example:8443/wallet_stream?chain=blake2b");
                c3.p_2 request = builder.k();
                // The null check and setSocket share one synchronized block, so two runs of this
                // task cannot both open a socket.
                BlakeWalletSync.INSTANCE.setSocket(BlakeWalletSync.INSTANCE.getHttpClient().newWebSocket(request.real, BlakeWalletSync.INSTANCE.getStreamListener()));
            }
        }
    }
}
