/*
 * Collects each TorState and, for idle or stopped, awaits NetCache.closeAll on the caller's
 * continuation.
 */
package com.dalvitor.pyblock.data.net;

import l4.f_2;

import M3.c_2;

/** Runs [NetCache.closeAll] when the collected state matches either of two states. */
public final class StateCollector implements f_2 {
    public static final StateCollector INSTANCE = new StateCollector();

    @Override
    public final Object b(Object obj, c_2 continuation) {
        app.tor.TorState state = (app.tor.TorState) obj;
        if (X3.j_2.a(state, app.tor.IdleState.INSTANCE)
                || X3.j_2.a(state, app.tor.StoppedState.INSTANCE)) {
            Object closeAll = NetCache.closeAll(continuation);
            // A suspending closeAll passes its suspension marker upward; otherwise it returns the
            // same completion value as non-matching states.
            return closeAll == N3.a_2.COROUTINE_SUSPENDED ? closeAll : I3.B_2.a;
        }
        return I3.B_2.a;
    }
}
