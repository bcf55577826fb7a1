package observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import runtime.MutableState;

/**
 * The LifecycleEventObserver of an effect that follows whether its owner is started: after each
 * event the state holds whether the owner's lifecycle is at least STARTED. Kind 4 is made with the
 * owner; kind 1 with the connection flag its disposable clears, which follows the same value.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver, callbacks.Observer {
    public final Object target;
    public final int kind;
    public final MutableState state;

    public LifecycleStateObserver(Object target, int kind, MutableState state) {
        this.target = target;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        boolean started = source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (this.kind == 1) {
            ((X3.q_2) this.target).b = started;
        }
        this.state.setValue(started);
    }
}
