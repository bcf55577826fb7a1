/*
 * Registers a ServiceLifecycleObserver for the stored Context with the f() result of the lifecycle
 * owner, then returns a CleanupHandler built from the same owner and observer. Mode 0 uses
 * observer variant 0 with handler code 9, and any other mode uses variant 1 with code 13.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.camera.CleanupHandler;

public final class LifecycleEffect implements W3.c_2 {
    public final androidx.lifecycle.v_2 lifecycleOwner;
    public final Context context;
    public final int mode;

    public LifecycleEffect(androidx.lifecycle.v_2 lifecycleOwner, Context context, int mode) {
        this.mode = mode;
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0: {
                v0.E_2 DisposableEffect = (v0.E_2) obj;
                X3.j_2.f("$this$DisposableEffect", DisposableEffect);
                ServiceLifecycleObserver observer = new ServiceLifecycleObserver(this.context, 0);
                // The observer is added before the handler is created, so the handler receives the
                // same instance that was registered.
                this.lifecycleOwner.f().a(observer);
                return new CleanupHandler(this.lifecycleOwner, 9, observer);
            }
            default: {
                v0.E_2 DisposableEffect = (v0.E_2) obj;
                X3.j_2.f("$this$DisposableEffect", DisposableEffect);
                ServiceLifecycleObserver observer = new ServiceLifecycleObserver(this.context, 1);
                this.lifecycleOwner.f().a(observer);
                return new CleanupHandler(this.lifecycleOwner, 13, observer);
            }
        }
    }
}
