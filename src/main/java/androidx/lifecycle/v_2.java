package androidx.lifecycle;

/** Stands for {@link LifecycleOwner} (R8 name); {@code f()} is getLifecycle. */
public interface v_2 extends LifecycleOwner {
    default x f() {
        return new x(getLifecycle(), false);
    }
}
