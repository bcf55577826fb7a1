package q0;

/**
 * A library object R8 placed under q0 whose deferred step DispatchTask3 kind 8 runs through the
 * static a(target); the runtime makes it, the project never does, and no file shows its work.
 */
public abstract class t_2 {
    /** The deferred step. */
    protected abstract void run();

    public static void a(t_2 target) {
        target.run();
    }
}
