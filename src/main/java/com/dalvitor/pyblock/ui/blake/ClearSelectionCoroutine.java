/*
 * Coroutine body that resets UI state only when the mesh state reads true: the sub-tab state
 * becomes -1 and false is pushed into AppUpdater.checkState. create rebuilds the instance with the
 * same two captured states for a new continuation, and f runs that fresh instance once through
 * invokeSuspend.
 */
package com.dalvitor.pyblock.ui.blake;

import app.apk.AppUpdater;

public final class ClearSelectionCoroutine extends O3.i_2 implements W3.e {
    public final v0.U_2 $mesh$delegate;
    public final v0.U_2 $subTabs$delegate;

    public ClearSelectionCoroutine(v0.U_2 mutableState, v0.U_2 mutableState2, M3.c_2 continuation) {
        super(2, continuation);
        this.$mesh$delegate = mutableState;
        this.$subTabs$delegate = mutableState2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ClearSelectionCoroutine(this.$mesh$delegate, this.$subTabs$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The body has no suspension point, so one invokeSuspend call finishes the work and f can
        // return the unit value itself.
        ClearSelectionCoroutine coroutine = (ClearSelectionCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        if (((Boolean) this.$mesh$delegate.getValue()).booleanValue()) {
            Integer none = -1;
            this.$subTabs$delegate.setValue(none);
            l4.W_2 stateFlow = AppUpdater.checkState;
            Boolean bool = Boolean.FALSE;
            stateFlow.getClass();
            stateFlow.k(null, bool);
        }
        return I3.B_2.a;
    }
}
