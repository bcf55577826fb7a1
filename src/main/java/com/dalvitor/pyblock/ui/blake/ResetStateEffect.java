/*
 * Runs a one-shot effect over three shared state holders: when pendingInput holds a non-null
 * string, flagState is set to true and errorState is set to null, and otherwise nothing changes. f
 * builds a fresh instance through create with the same three holders and the given continuation,
 * then runs invokeSuspend once on that instance.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class ResetStateEffect extends O3.i_2 implements W3.e {
    public final v0.U_2 errorState;
    public final v0.U_2 flagState;
    public final v0.U_2 pendingInput;

    public ResetStateEffect(v0.U_2 pendingInput, v0.U_2 flagState, v0.U_2 errorState, M3.c_2 continuation) {
        super(2, continuation);
        this.pendingInput = pendingInput;
        this.flagState = flagState;
        this.errorState = errorState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ResetStateEffect(this.pendingInput, this.flagState, this.errorState, continuation);
    }

    @Override
    public final Object f(Object value, Object continuation) {
        ResetStateEffect resetStateEffect = (ResetStateEffect) create((i4.y_2) value, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        resetStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(value);
        Set keys = BlakeMessageContent.ignoredRunes;
        if (((String) this.pendingInput.getValue()) != null) {
            this.flagState.setValue(Boolean.TRUE);
            this.errorState.setValue(null);
        }
        // The body returns the unit value on both paths and never returns the COROUTINE_SUSPENDED
        // marker.
        return I3.B_2.a;
    }
}
