/*
 * A coroutine step that calls A2.T_2.w once with the stored Context and completes with unit. f
 * creates a fresh copy through create and calls invokeSuspend directly, so the call runs
 * synchronously within f without suspending. The i4.y_2 first argument is only cast.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class WarmupCoroutine extends O3.i_2 implements W3.e {
    public final Context context;

    public WarmupCoroutine(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new WarmupCoroutine(this.context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WarmupCoroutine warmupCoroutine = (WarmupCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        warmupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        A2.T_2 instance = A2.T_2.a_3;
        A2.T_2.w(this.context);
        return I3.B_2.a;
    }
}
