package androidx.lifecycle;

/**
 * Stands for {@link LifecycleRegistry} (R8 name): a view of a real lifecycle. {@code d} is its
 * current state (kept current while {@code live}), {@code a} addObserver, {@code f} removeObserver.
 */
public class x extends Lifecycle {
    public final Lifecycle real;
    public o_2 d;

    public x(Lifecycle real, boolean live) {
        this.real = real;
        this.d = o_2.of(real.getCurrentState());
        if (live) {
            real.addObserver((LifecycleEventObserver) (source, event) -> d = o_2.of(real.getCurrentState()));
        }
    }

    public final void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    public final void f(LifecycleObserver observer) {
        removeObserver(observer);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        real.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        real.removeObserver(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return real.getCurrentState();
    }
}
