/*
 * Two-argument coroutine body that, when run, sets targetState to null whenever sourceState holds
 * a non-null string; it never suspends.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ClearValueLambda extends O3.i_2 implements W3.e {
    public final v0.U_2 sourceState;
    public final v0.U_2 targetState;

    public ClearValueLambda(v0.U_2 mutableState, v0.U_2 mutableState2, M3.c_2 continuation) {
        super(2, continuation);
        sourceState = mutableState;
        targetState = mutableState2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Each call builds a fresh instance bound to the same two states and the new continuation.
        return new ClearValueLambda(sourceState, targetState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Runs the body at once on the new instance and returns the unit value.
        ClearValueLambda lambda = (ClearValueLambda) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // Once a source value is present the target value is cleared
        if (((String) sourceState.getValue()) != null) {
            targetState.setValue(null);
        }
        return I3.B_2.a;
    }
}
