package androidx.lifecycle;

/** Stands for {@link Lifecycle.State} (R8 name); each constant holds the real state. */
public enum o_2 {
    DESTROYED(Lifecycle.State.DESTROYED),
    INITIALIZED(Lifecycle.State.INITIALIZED),
    CREATED(Lifecycle.State.CREATED),
    STARTED(Lifecycle.State.STARTED),
    RESUMED(Lifecycle.State.RESUMED);

    public final Lifecycle.State real;

    o_2(Lifecycle.State real) {
        this.real = real;
    }

    public static o_2 of(Lifecycle.State state) {
        return values()[state.ordinal()];
    }
}
