package f;

/**
 * A read-only shape of ActivityResultRegistry's CallbackAndContract (activity 1.9.3): step is its
 * callback. Only CallbackTask's copied runnable reads one; the project never makes one.
 */
public abstract class LauncherEntry {
    public A.Step step;
}
