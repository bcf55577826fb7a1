/*
 * Coroutine body that copies the Boolean in setting into target once, when persist is false.
 * create builds a fresh instance with the same three fields and a new continuation. f runs that
 * instance's invokeSuspend straight away with I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class PersistValueCoroutine extends O3.i_2
        implements W3.e {
    public final boolean persist;
    public final v0.O0_2 setting;
    public final v0.U_2 target;

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 prev) {
        return new PersistValueCoroutine(this.persist, this.setting, this.target, prev);
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((PersistValueCoroutine) create((i4.y_2) scope, (M3.c_2) completion))
                .invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // Copy the current setting into the target only when it is not persisted.
        if (!this.persist) {
            v0.O0_2 state = this.setting;
            Set set = BlakeMessageContent.ignoredRunes;
            // setting must hold a Boolean: another type fails the cast, and null makes
            // booleanValue throw NullPointerException before target is written.
            Boolean value = (Boolean) state.getValue();
            value.booleanValue();
            this.target.setValue(value);
        }
        return I3.B_2.a;
    }

    public PersistValueCoroutine(boolean z, v0.O0_2 state, v0.U_2 mutableState, M3.c_2 continuation) {
        super(2, continuation);
        this.persist = z;
        this.setting = state;
        this.target = mutableState;
    }
}
