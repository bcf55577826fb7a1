/*
 * A coroutine body that runs startup work for a given Android context and then finishes without
 * suspending. It starts the data hub's sync between two other context-taking calls. create builds
 * a fresh copy bound to the same context, and f makes one and runs it at once with the unit value.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import com.dalvitor.pyblock.data.blake.BlakeDataHub;

public final class AppInitCoroutine extends O3.i_2 implements W3.e {
    public final Context $context;

    public AppInitCoroutine(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new AppInitCoroutine(this.$context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        AppInitCoroutine appInitCoroutine = (AppInitCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        appInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        L2.G0_2.a_3.c(this.$context);
        l4.W_2 stateFlow = BlakeDataHub.state;
        // Sync starts only after the first context call has returned. The last call runs after it,
        // so all three have run by the time the body returns.
        BlakeDataHub.startSync(this.$context);
        L2.k_2.b(this.$context);
        return I3.B_2.a;
    }
}
