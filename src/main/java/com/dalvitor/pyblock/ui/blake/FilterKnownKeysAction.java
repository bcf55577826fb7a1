/*
 * Removes from the key-list state every key that already appears in the known-keys map state. f
 * builds a fresh instance bound to the given continuation and runs invokeSuspend on it at once.
 * invokeSuspend reads the keys and keeps, in their original order, those the map does not contain.
 * It writes the survivors back into the same state through J3.m_2.i1.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.Map;

public final class FilterKnownKeysAction extends O3.i_2 implements W3.e {
    public final v0.U_2 keysState;
    public final v0.U_2 knownState;

    public FilterKnownKeysAction(v0.U_2 keysState, v0.U_2 knownState, M3.c_2 continuation) {
        super(2, continuation);
        this.keysState = keysState;
        this.knownState = knownState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new FilterKnownKeysAction(this.keysState, this.knownState, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        FilterKnownKeysAction action = (FilterKnownKeysAction) this.create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        v0.U_2 keysState = this.keysState;
        Iterable keys = (Iterable) keysState.getValue();
        ArrayList remaining = new ArrayList<>();

        for (Object item : keys) {
            String key = (String) item;
            // The map is read again from its state for each key, so a change made during the loop
            // is seen by later keys.
            if (!((Map) this.knownState.getValue()).containsKey(key)) {
                remaining.add(item);
            }
        }

        keysState.setValue(J3.m_2.i1(remaining));
        return I3.B_2.a;
    }
}
