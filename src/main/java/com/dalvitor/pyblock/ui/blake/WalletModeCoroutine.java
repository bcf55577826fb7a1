/*
 * Compares the current mode set with the set seen on the previous run and switches the stored
 * transfer mode to LIGHTNING when the set grew. The one-element previousModes array carries the
 * memory between runs; create passes that same array to each copy, so each run sees what the last
 * one stored.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Collection;
import java.util.Set;

import android.content.Context;

public final class WalletModeCoroutine extends O3.i_2 implements W3.e {
    public final Set[] previousModes;
    public final Context context;
    public final v0.U_2 modeState;

    public WalletModeCoroutine(Set[] setArr, Context context, v0.U_2 mutableState, M3.c_2 continuation) {
        super(2, continuation);
        this.previousModes = setArr;
        this.context = context;
        this.modeState = mutableState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 complete) {
        return new WalletModeCoroutine(this.previousModes, this.context, this.modeState, complete);
    }

    @Override
    public final Object f(Object s1, Object p2) {
        WalletModeCoroutine coroutine = (WalletModeCoroutine) create(s1, (M3.c_2) p2);
        I3.B_2 unit = I3.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutine_suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Set[] modes = this.previousModes;
        Set set = modes[0];
        v0.O0_2 state = this.modeState;
        // The current set is stored before the test, so the next run compares against it even when
        // nothing switches; on the first run the slot is null and nothing switches. For example,
        // previous {a} and current {a, b} leave {b}, so the mode is set.
        modes[0] = (Set) state.getValue();
        // Switch to Lightning once the set gains an entry it did not have before.
        if (set != null && !((Collection) J3.H_2.f0((Set) state.getValue(), (Iterable) set)).isEmpty()) {
            WalletModeHolder.setMode(this.context, TransferMode.LIGHTNING);
        }
        return I3.B_2.a;
    }
}
