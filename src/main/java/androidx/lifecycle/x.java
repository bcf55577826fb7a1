package androidx.lifecycle;

/**
 * Stands for {@link LifecycleRegistry} (R8 name): a view of a real lifecycle. {@code d} is its
 * current state (kept current while {@code live}), {@code a} addObserver, {@code f} removeObserver,
 * {@code j} the registry's state flow (its MutableStateFlow, which R8 left readable), each state
 * under its project name.
 */
public class x extends Lifecycle {
    public final Lifecycle real;
    public o_2 d;
    public final l4.W_2 j;

    public x(Lifecycle real, boolean live) {
        this.real = real;
        this.d = o_2.of(real.getCurrentState());
        this.j = real instanceof LifecycleRegistry ? new l4.W_2.Of(new StateNameFlow(stateFlow((LifecycleRegistry) real))) : null;
        if (live) {
            real.addObserver((LifecycleEventObserver) (source, event) -> d = o_2.of(real.getCurrentState()));
        }
    }

    @SuppressWarnings("unchecked")
    private static kotlinx.coroutines.flow.MutableStateFlow<Object> stateFlow(LifecycleRegistry registry) {
        try {
            java.lang.reflect.Field field = LifecycleRegistry.class.getDeclaredField("_currentStateFlow");
            field.setAccessible(true);
            return (kotlinx.coroutines.flow.MutableStateFlow<Object>) field.get(registry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
