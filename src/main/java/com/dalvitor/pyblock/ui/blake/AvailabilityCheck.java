/*
 * Checks whether a stored entry exists for the current key and yields a Boolean. `create` builds a
 * fresh instance that carries the context and the given scope. `f` chains `create` and
 * `invokeSuspend`. `invokeSuspend` then does the whole lookup in one pass and never returns the
 * `suspended` marker.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class AvailabilityCheck extends O3.i_2 implements W3.e {
    public Object scope;
    public final Context context;

    public AvailabilityCheck(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        AvailabilityCheck newCoroutine = new AvailabilityCheck(context, continuation);
        newCoroutine.scope = scope;
        return newCoroutine;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((AvailabilityCheck) create((i4.y_2) p1, (M3.c_2) p2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        i4.y_2 coroutineScope = (i4.y_2) this.scope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0($result);
        Context context = this.context;
        Object result;
        try {
            // The context is checked before the store is fetched, so a rejected context fails
            // inside the try and goes down the catch path.
            X3.j_2.f("ctx", context);
            F2.d_2 store = F2.y0_2.a_3.g(context);
            F2.X_2 key = I4.l_2.F();
            // When `I4.l_2.F()` gives null, the answer is `false` and the store is never queried.
            // Otherwise the answer is whatever `store.d` returns for the key's `b` field.
            result = key != null ? store.d(key.b) : false;
        } catch (Throwable e) {
            // The `Throwable` is not rethrown. Its wrapped form is checked by the `instanceof`
            // test below, so the caller only ever gets a plain value back.
            result = a.a_2.q(e);
        }
        // A failed check counts as unavailable.
        Boolean fallback = Boolean.FALSE;
        // Only an `I3.m_2` result is swapped for FALSE. A lookup that succeeds passes through
        // unchanged, including a `false` from a null key.
        return result instanceof I3.m_2 ? fallback : result;
    }
}
