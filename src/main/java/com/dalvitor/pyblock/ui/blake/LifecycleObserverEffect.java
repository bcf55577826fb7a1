/*
 * Registers an observer on a lifecycle owner as the start of a disposable effect and returns the
 * object that holds what is needed to undo it. `kind` picks one of two setups. For kind 0, a fresh
 * `X3.q_2` and the shared state go into a `LifecycleStateObserver` built with mode 1, and a
 * `LifecycleDisposable` holding owner, observer, that object and state is returned. Any other kind
 * builds the observer from the owner and state with mode 4 and returns a `CleanupHandler` over
 * owner and observer.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.lifecycle.LifecycleOwner;

import checks.Intrinsics;
import app.camera.CleanupHandler;
import functions.Function1;
import observers.LifecycleStateObserver;
import runtime.DisposableEffectScope;
import runtime.MutableState;

public final class LifecycleObserverEffect implements W3.c_2 {
    /**
     * Only 0 takes the first setup; every other value falls to the default branch.
     */
    public final int kind;
    public final LifecycleOwner owner;
    public final MutableState lifecycleState;

    public LifecycleObserverEffect(LifecycleOwner owner, MutableState lifecycleState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public final Object invoke(Object obj) {
        int b2 = this.kind;
        DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
        switch (b2) {
            case 0:
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", DisposableEffect);
                // Created per effect entry, so each registration gets its own instance, handed
                // both to the observer and to the returned disposable.
                X3.q_2 job = new X3.q_2();
                MutableState lifecycleState = this.lifecycleState;
                LifecycleStateObserver observer = new LifecycleStateObserver(job, 1, lifecycleState);
                LifecycleOwner lifecycleOwner = this.owner;
                // The observer is added before the disposable is built, so the returned object
                // always refers to an observer that is already registered.
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new LifecycleDisposable(lifecycleOwner, observer, job, lifecycleState);
            default:
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", DisposableEffect);
                MutableState lifecycleState2 = this.lifecycleState;
                LifecycleOwner lifecycleOwner2 = this.owner;
                LifecycleStateObserver observer2 = new LifecycleStateObserver(lifecycleOwner2, 4, lifecycleState2);
                lifecycleOwner2.getLifecycle().addObserver(observer2);
                return new CleanupHandler(lifecycleOwner2, 14, observer2);
        }
    }

    // Callers take it as W3.c_2, whose g is the R8 name of invoke.
    @Override
    public final Object g(Object p1) {
        return invoke(p1);
    }
}
