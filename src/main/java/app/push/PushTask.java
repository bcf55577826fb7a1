package app.push;

import com.dalvitor.pyblock.push.DmPushService;

/**
 * Posted on DmPushService's handler when its socket fails (kind 2) or closes (kind 3): drops the
 * socket and, while the service runs, reconnects after a delay doubling from 2 s up to 5 min
 * (retryCount is reset when a socket opens).
 */
public final class PushTask implements Runnable {
    public final DmPushService service;
    public final int kind;

    public PushTask(DmPushService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DmPushService s = service;
        s.socket = null;
        if (!DmPushService.running) {
            return;
        }
        long delay = Math.min(300000L, 2000L << Math.min(s.retryCount, 8));
        s.retryCount++;
        s.handler.postDelayed(s::connect, delay);
    }
}
