/*
 * Coroutine body that launches the pending IntentRequest held in secondState through navigator,
 * using firstState to remember which request was last launched. It returns early when nothing is
 * pending or the pending request is the very object already recorded, so re-running it for the
 * same request launches it once. If the launch throws, firstState is cleared again and
 * SyncDispatcher completes the request with null.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.IntentRequest;
import app.dm.SyncDispatcher;

public final class StateSyncCoroutine extends O3.i_2 implements W3.e {
    public Object L$0;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final d.h_2 navigator;

    public StateSyncCoroutine(v0.U_2 firstState, v0.U_2 secondState, d.h_2 navigator, M3.c_2 continuation) {
        super(2, continuation);
        this.firstState = firstState;
        this.secondState = secondState;
        this.navigator = navigator;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        StateSyncCoroutine coroutine = new StateSyncCoroutine(this.firstState, this.secondState, this.navigator, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        StateSyncCoroutine coroutine = (StateSyncCoroutine) this.create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        // f discards whatever invokeSuspend returns and always answers Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i4.y_2 $this$$receiver = (i4.y_2) this.L$0;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        IntentRequest request = (IntentRequest) this.secondState.getValue();
        I3.B_2 unit = I3.B_2.a;
        if (request == null) {
            return unit;
        }
        v0.U_2 firstState = this.firstState;
        // Identity check (==), not equals: an equal but distinct request object is launched again.
        if (firstState.getValue() == request) {
            return unit;
        }
        // Recorded before the launch attempt and undone only in the failure branch, so after a
        // successful launch firstState keeps the request.
        firstState.setValue(request);
        d.h_2 navigator = this.navigator;

        Object outcome;
        try {
            // Any Throwable from f0 is caught, so the branch below handles it instead of the
            // coroutine failing.
            navigator.f0(request.intent);
            outcome = unit;
        } catch (Throwable e) {
            outcome = a.a_2.q(e);
        }

        // Ishga tushirish muvaffaqiyatsiz bo'lsa, holat tozalanadi va so'rov yakunlanadi
        if (I3.n_2.a(outcome) != null) {
            firstState.setValue(null);
            SyncDispatcher dispatcher = SyncDispatcher.instance;
            SyncDispatcher.complete(request, null);
        }
        return unit;
    }
}
