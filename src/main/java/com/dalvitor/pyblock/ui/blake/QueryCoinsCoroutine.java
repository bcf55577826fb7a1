/*
 * A coroutine body that asks each entry of CoinSources, one at a time, for a result tied to the
 * given credential, address index and display value. It keeps only the sources that returned a
 * usable response. create copies the three captured arguments into a new instance and stores the
 * incoming scope in L$0. f runs create and then invokeSuspend. The result is a list of pairs in
 * the same order as CoinSources.entries.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class QueryCoinsCoroutine extends O3.i_2 implements W3.e {
    public final int $addressDisplay;
    public final String $addressIndex;
    public final String $credentialId;
    public Object L$0;

    public QueryCoinsCoroutine(String str, String str2, int addressDisplay, M3.c_2 continuation) {
        super(2, continuation);
        this.$credentialId = str;
        this.$addressIndex = str2;
        this.$addressDisplay = addressDisplay;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        String str = this.$addressIndex;
        int addressDisplay = this.$addressDisplay;
        QueryCoinsCoroutine queryCoinsCoroutine = new QueryCoinsCoroutine(this.$credentialId, str, addressDisplay, continuation);
        queryCoinsCoroutine.L$0 = obj;
        return queryCoinsCoroutine;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((QueryCoinsCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    // Queries every source and pairs each one that answered with its result.
    @Override
    public final Object invokeSuspend(Object obj) {
        // The scope is read here but not used further; the whole body runs without ever
        // suspending.
        i4.y_2 scope = (i4.y_2) this.L$0;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Iterable sources = CoinSources.entries;
        String credentialId = this.$credentialId;
        String addressIndex = this.$addressIndex;
        int addressDisplay = this.$addressDisplay;
        ArrayList<I3.k_2> list = new ArrayList<>();
        for (L2.V_2 source : (Iterable<L2.V_2>) sources) {
            Object outcome;
            try {
                L2.q0_2 client = L2.q0_2.a_3;
                // The query is called with 0 and a c4.d_2 built from 0, 0, 1. The returned value
                // goes through J3.m_2.z0 and is cast to L2.F_2 inside the try, so a failed cast is
                // caught just like a failed call.
                outcome = (L2.F_2) J3.m_2.z0(L2.q0_2.c(credentialId, addressIndex, source, addressDisplay, 0, new c4.d_2(0, 0, 1)));
            } catch (Throwable e) {
                // Turns the thrown error into a value, so one failing source does not end the loop
                // over the remaining ones.
                outcome = a.a_2.q(e);
            }
            // A value of type I3.m_2 marks a failure. It is dropped to null, so that source is
            // left out of the list.
            boolean failed = outcome instanceof I3.m_2;
            I3.k_2 pair = null;
            if (failed) {
                outcome = null;
            }
            L2.F_2 response = (L2.F_2) outcome;
            if (response != null) {
                // Pairs the source with the response's d field. If every source fails, the list
                // comes back empty.
                pair = new I3.k_2(source, response.d);
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        return list;
    }
}
