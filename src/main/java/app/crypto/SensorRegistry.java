package app.crypto;

/**
 * Whether the entropy screens still take samples (stop/cancel end it, reset starts it again), and
 * a version the screens observe that notifyChanged raises after a new wallet is stored.
 */
public final class SensorRegistry {
    public volatile boolean active = true;
    public final v0.Z_2 version = new v0.Z_2(0);

    public final void stop() {
        active = false;
    }

    public final void cancel() {
        active = false;
    }

    public final void reset() {
        active = true;
    }

    public final void notifyChanged() {
        version.i(version.h() + 1);
    }

    // ACTR: the vanity search's state (result, attempts, level, running, its job on scope); only never-constructed
    // kind 17 of app.actions.ActionRunner uses them.
    public final v0.U_2 result = v0.d_2.P(null, v0.O_2.D);
    public final v0.Z_2 attempts = new v0.Z_2(0);
    public final v0.X_2 level = new v0.X_2(0.0);
    public final v0.U_2 running = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
    public i4.p0 job;
    public final n4.c_2 scope = i4.A_2.b(Z3.a_2.Q(i4.A_2.c(), i4.I_2.a));
}
