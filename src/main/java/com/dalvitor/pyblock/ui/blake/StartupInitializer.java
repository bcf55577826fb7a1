/*
 * Restores the saved mining segment and then loads the miner address, both from the given Context,
 * as one startup step. f builds a fresh instance through create and runs invokeSuspend on it
 * directly. The body never returns the suspended marker, so all the work is finished before f
 * returns.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class StartupInitializer extends O3.i_2 implements W3.e {
    public final Context context;

    public StartupInitializer(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new StartupInitializer(this.context, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        StartupInitializer initializer = (StartupInitializer) create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        // result passes through a.a_2.c0 before any loading begins.
        a.a_2.c0(result);
        MiningStore miningStore = MiningStore.INSTANCE;
        Context context = this.context;
        // The segment is restored before the address is loaded.
        MiningStore.restoreSegment(context);
        MinerAddressStore.loadAddress(context);
        return I3.B_2.a;
    }
}
