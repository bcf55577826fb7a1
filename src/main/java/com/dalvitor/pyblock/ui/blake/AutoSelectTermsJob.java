/*
 * Runs once as a job that create builds and f starts. It sets the level state to 1 only when all
 * four checks pass: the list is non-empty, the level state holds 0, the flag state is false and
 * the terms state holds no Terms. It reads and writes only the three state holders passed in, so
 * the caller decides when it runs.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.gebo.Terms;

import java.util.List;

public final class AutoSelectTermsJob extends O3.i_2 implements W3.e {
    public final List list;
    public final v0.U_2 levelState;
    public final v0.U_2 flagState;
    public final v0.U_2 termsState;

    public AutoSelectTermsJob(List list, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, M3.c_2 continuation) {
        super(2, continuation);
        this.list = list;
        this.levelState = mutableState;
        this.flagState = mutableState2;
        this.termsState = mutableState3;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new AutoSelectTermsJob(this.list, this.levelState, this.flagState, this.termsState, continuation);
    }

    @Override
    public final Object f(Object object, Object object2) {
        AutoSelectTermsJob autoSelectTermsJob = (AutoSelectTermsJob) create((i4.y_2) object, (M3.c_2) object2);
        I3.B_2 unit = I3.B_2.a;
        autoSelectTermsJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        // All four conditions must hold. For example, a non-empty list with level 2, or with a
        // Terms already set, leaves the level unchanged.
        if (!this.list.isEmpty() && ((Number) this.levelState.getValue()).intValue() == 0 && !((Boolean) this.flagState.getValue()).booleanValue() && ((Terms) this.termsState.getValue()) == null) {
            this.levelState.setValue(Integer.valueOf(1));
        }
        return I3.B_2.a;
    }
}
