/*
 * Clears the state holder and calls BlakeTextStyles.refreshState with the done holder, but only
 * when the hidden flag is false and VaultKeys.hasPassword is true. f makes a fresh copy through
 * create that shares the same three holders, then runs that copy's body at once.
 */
package com.dalvitor.pyblock.ui.blake;

import app.vault.VaultKeys;

public final class PendingResetJob extends O3.i_2 implements W3.e {
    public final v0.U_2 $hidden;
    public final v0.U_2 $onDone;
    public final v0.U_2 $state;

    public PendingResetJob(v0.U_2 hidden, v0.U_2 state, v0.U_2 onDone, M3.c_2 completion) {
        super(2, completion);
        this.$hidden = hidden;
        this.$state = state;
        this.$onDone = onDone;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 completion) {
        return new PendingResetJob($hidden, $state, $onDone, completion);
    }

    @Override
    public final Object f(Object value, Object value2) {
        PendingResetJob job = (PendingResetJob) create((i4.y_2) value, (M3.c_2) value2);
        I3.B_2 unit = I3.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        // Both flags are unboxed directly, so each must hold a Boolean; a true hidden flag ends
        // the step with no writes.
        if ((Boolean) $hidden.getValue()) {
        } else if ((Boolean) VaultKeys.hasPassword.getValue()) {
            $state.setValue(null);
            BlakeTextStyles.refreshState($onDone);
        }
        return I3.B_2.a;
    }
}
