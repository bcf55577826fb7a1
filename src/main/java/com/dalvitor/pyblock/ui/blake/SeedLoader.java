/*
 * Loads seeds into SeedStore for the held Context from a coroutine body: create() copies the
 * context into a new instance, f() builds one and runs invokeSuspend on it directly, and
 * invokeSuspend passes its result to a.a_2.c0 before calling loadSeeds.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.vault.SeedStore;

public final class SeedLoader extends O3.i_2 implements W3.e {
    public final Context context;

    public SeedLoader(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new SeedLoader(this.context, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        SeedLoader loader = (SeedLoader) create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        // f() returns unit whatever invokeSuspend returns.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        SeedStore.INSTANCE.loadSeeds(this.context);
        return I3.B_2.a;
    }
}
