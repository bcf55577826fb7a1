/*
 * Posts an action to the wrapped Handler after a delay and returns an object holding that handler
 * and the posted runnable.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.Handler;
import android.os.SystemClock;

// Posts delayed actions to a Handler.
public final class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    public final L2.I_2 schedule(long delayMs, W3.a_2 action) {
        F1.F_2 runnable = new F1.F_2(action, 5);
        // Uses the uptime clock that postAtTime expects, so the delay does not count time the
        // device spends in deep sleep.
        long atTime = SystemClock.uptimeMillis() + delayMs;
        Handler handler = this.handler;
        handler.postAtTime(runnable, atTime);
        return new L2.I_2(handler, 13, runnable);
    }
}
