package app.push;

import v0.O_2;
import v0.c0_2;

/**
 * Compose state for a login that a push registration left pending: PendingStateChecker reads and
 * clears it once a session is open. Starts with none pending.
 */
public abstract class PushRegistration {

    public static final c0_2 pendingLogin = v0.d_2.P(Boolean.FALSE, O_2.D);
}
