/*
 * Coroutine body built from three v0.U_2 states and an M3.c_2 continuation. f makes a fresh
 * instance through create with the same states and the given continuation. It then runs
 * invokeSuspend on that instance with I3.B_2.a and returns the same value straight away.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PlaceholderSuspendAction extends O3.i_2 implements W3.e {

    public final v0.U_2 firstState;

    public final v0.U_2 secondState;

    public final v0.U_2 thirdState;

    public PlaceholderSuspendAction(v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, M3.c_2 continuation) {
        super(2, continuation);
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        // The value argument is dropped; the copy keeps this instance's three states and takes the
        // new continuation.
        v0.U_2 second = this.secondState;
        v0.U_2 third = this.thirdState;
        return new PlaceholderSuspendAction(this.firstState, second, third, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // scope must be an i4.y_2 and continuation an M3.c_2, or these casts throw
        // ClassCastException.
        PlaceholderSuspendAction action = (PlaceholderSuspendAction) create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    // Only rethrows a failed result; there is no other work to do
    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        return I3.B_2.a;
    }
}
