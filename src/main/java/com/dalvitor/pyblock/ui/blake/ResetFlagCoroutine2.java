/*
 * A coroutine body that hides a visibility flag once the page model reports a connection. When
 * there is no connection the flag is left as it was. f builds a fresh instance with create and
 * runs invokeSuspend once, always returning the same static value.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResetFlagCoroutine2 extends O3.i_2 implements W3.e {
    public final NorravioPageModel $state;
    public final v0.U_2 $visible$delegate;

    public ResetFlagCoroutine2(NorravioPageModel norravioPageModel, v0.U_2 visible, M3.c_2 continuation) {
        super(2, continuation);
        this.$state = norravioPageModel;
        this.$visible$delegate = visible;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ResetFlagCoroutine2(this.$state, this.$visible$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ResetFlagCoroutine2 resetFlagCoroutine2 = (ResetFlagCoroutine2) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        resetFlagCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // Only writes FALSE and never TRUE, so this coroutine can hide the element but never show
        // it again.
        if (this.$state.hasConnection) {
            this.$visible$delegate.setValue(Boolean.FALSE);
        }
        return I3.B_2.a;
    }
}
