package app.canary;

import android.os.Handler;
import android.os.SystemClock;

import app.lambdas.FixedCancel;
import app.lazy.LazyValue;
import app.util2.CommonUtils;
import app.vault.LaunchKind;

public abstract class ReportTimer {
    public static volatile long lockDelay = 20000L;
    // Until this time, the longer lock delay applies instead of the short one.
    public static volatile long graceUntil;
    public static volatile boolean paused;
    // Set once the in-space SCREEN_OFF receiver is registered, so MainActivity adds it only once.
    public static volatile boolean receiverRegistered;
    public static final LazyValue handler = CommonUtils.lazy(new FixedCancel(19));
    public static final TaskRunner lockTask = new TaskRunner(0);

    public static void arm(LaunchKind reason) {
        if (!SpaceRegistry.isOpen()) {
            return;
        }
        // RESULT gets 120 s, anything else 20 s, with a 5 s grace window from now.
        lockDelay = reason == LaunchKind.RESULT ? 120000L : 20000L;
        graceUntil = SystemClock.elapsedRealtime() + 5000L;
    }

    public static void reschedule() {
        if (!SpaceRegistry.isOpen()) {
            return;
        }
        LazyValue lazyHandler = handler;
        Handler value = (Handler) lazyHandler.getValue();
        TaskRunner task = lockTask;
        value.removeCallbacks(task);
        // Example: armed at t, a reschedule before t+5 s locks after lockDelay; any later one
        // locks after 1.5 s.
        boolean inGrace = SystemClock.elapsedRealtime() < graceUntil;
        ((Handler) lazyHandler.getValue()).postDelayed(task, inGrace ? lockDelay : 1500L);
    }
}
