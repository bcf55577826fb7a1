/*
 * Coroutine body that uses the given context to load the stored seeds through SeedStore, then the
 * settings through GeboRepository, and returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.vault.SeedStore;
import app.zaldanix.GeboRepository;

public final class StartupCoroutine extends O3.i_2 implements W3.e {
    public final Context context;

    public StartupCoroutine(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new StartupCoroutine(this.context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // f always returns I3.B_2.a and discards whatever invokeSuspend returns; create also
        // ignores its obj argument and keeps only the context.
        StartupCoroutine suspendLambda = (StartupCoroutine)create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        suspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        SeedStore.INSTANCE.loadSeeds(this.context);
        GeboRepository.loadSettings(this.context);
        return I3.B_2.a;

    }
}
