package app.canary;

import android.os.Handler;
import android.os.Process;

import app.zaldanix.GeboRepository;

public final class IdleKillChecker implements Runnable {
    @Override
    public final void run() {
        Object failure;
        // Nothing happens unless both DataWiper.isWiping() and DataWiper.wiping are true. In that
        // case the checker is not posted again.
        if (DataWiper.isWiping()) {
            if (!DataWiper.wiping) {
                return;
            }
            try {
                failure = !GeboRepository.sessions.isEmpty();
            } catch (Throwable th) {
                failure = a.a_2.q(th);
            }
            Boolean bool = Boolean.FALSE;
            // If the session check throws, its result counts as "no sessions left", so an error
            // leads straight to the kill.
            if (failure instanceof I3.m_2) {
                failure = bool;
            }
            // Check again in two minutes while sessions remain, otherwise end the process.
            if (((Boolean) failure).booleanValue()) {
                ((Handler) DataWiper.lazyValue.getValue()).postDelayed(this, 120000L);
                return;
            }
            Process.killProcess(Process.myPid());
        }
    }
}
