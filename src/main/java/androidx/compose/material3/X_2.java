package androidx.compose.material3;

/** A task that DispatchTask3 kind 21 runs (n()); R8 merged it into this package, and the project never makes one. */
public abstract class X_2 {
    public abstract void n();
}
