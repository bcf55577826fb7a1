/*
 * A suspend block built on O3.i_2 with arity 2; its only work is to call the captured action's a()
 * and return I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class InvokeActionContinuation extends O3.i_2 implements W3.e {
    public final W3.a_2 action;

    public InvokeActionContinuation(W3.a_2 action, M3.c_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new InvokeActionContinuation(action, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // f builds a fresh copy bound to the given continuation through create and runs its body
        // at once. The action therefore runs inside this call, and the first argument is used only
        // for its cast to i4.y_2.
        InvokeActionContinuation continuation = (InvokeActionContinuation) create((i4.y_2) obj,
                (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 atomicUpdate = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        action.a();
        return I3.B_2.a;
    }
}
