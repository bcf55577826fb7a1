/*
 * Coroutine body that passes a captured Context first to L2.n_2.a and then to L2.q0_2.a_3.f.
 * create wraps the same context in a new instance with the given continuation. f runs that fresh
 * instance's body at once and returns the unit value.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class ContextWarmup extends O3.i_2 implements W3.e {
    public final Context context;

    public ContextWarmup(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ContextWarmup(context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ContextWarmup warmup = (ContextWarmup) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        warmup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);

        l4.W_2 stateFlow = L2.n_2.a_3;
        Context appContext = context;
        L2.n_2.a(appContext);

        L2.q0_2.a_3.f(appContext);

        return I3.B_2.a;
    }
}
