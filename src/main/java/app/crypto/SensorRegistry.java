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
}
