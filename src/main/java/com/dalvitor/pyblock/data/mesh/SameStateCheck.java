/*
 * Returns true when both TorState arguments give the same answer from X3.j_2.a against
 * IdleState.INSTANCE. Any two states that both fail that check count as the same.
 */
package com.dalvitor.pyblock.data.mesh;

import app.tor.IdleState;
import app.tor.TorState;

public final class SameStateCheck implements W3.e {
    @Override
    public final Object f(Object obj, Object obj2) {
        TorState torState = (TorState) obj;
        return Boolean.valueOf(X3.j_2.a(torState, IdleState.INSTANCE) == X3.j_2.a((TorState) obj2, IdleState.INSTANCE));
    }
}
