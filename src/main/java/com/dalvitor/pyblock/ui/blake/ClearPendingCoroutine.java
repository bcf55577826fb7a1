/*
 * Runs once per launch. If a request value is present, it takes the pending value from
 * PushKeyState.pushKey and clears that slot. When a value was pending, it clears the error and
 * loading states and publishes the value as the result. create copies the four state references
 * into a fresh instance for each start. f builds that instance and calls invokeSuspend directly,
 * returning unit without ever suspending.
 */
package com.dalvitor.pyblock.ui.blake;

import app.push.PushKeyState;

public final class ClearPendingCoroutine extends O3.i_2 implements W3.e {

    public final v0.c0_2 requestState;

    public final v0.U_2 errorState;

    public final v0.U_2 loadingState;

    public final v0.U_2 resultState;

    public ClearPendingCoroutine(v0.c0_2 requestMutableState, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, M3.c_2 continuation) {
        super(2, continuation);
        this.requestState = requestMutableState;
        this.errorState = mutableState;
        this.loadingState = mutableState2;
        this.resultState = mutableState3;

    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ClearPendingCoroutine(this.requestState, this.errorState, this.loadingState, this.resultState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        M3.c_2 continuation = (M3.c_2) obj2;
        ClearPendingCoroutine clearPendingCoroutine = (ClearPendingCoroutine) create((i4.y_2) obj, continuation);
        I3.B_2 unit = I3.B_2.a;

        clearPendingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);

        // A null request skips everything and leaves pushKey untouched, so a later run with a
        // request set can still pick the value up.
        String str = (String) this.requestState.getValue();

        if (str != null) {
            v0.c0_2 mutableState2 = PushKeyState.pushKey;

            String str2 = (String) mutableState2.getValue();

            // Clearing right after reading means a second run with nothing newly stored finds null
            // and changes no state.
            mutableState2.setValue(null);

            if (str2 != null) {
                this.errorState.setValue(null);
                this.loadingState.setValue(null);
                this.resultState.setValue(str2);

            }

        }
        return I3.B_2.a;
    }
}
