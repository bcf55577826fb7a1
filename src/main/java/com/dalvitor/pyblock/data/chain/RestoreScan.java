/*
 * Wraps one call to Neutrino.restoreScan(rawResponse, guess) as a suspendable two-argument block.
 * f builds a fresh instance through create, bound to the given scope and continuation, and runs
 * invokeSuspend on it.
 */
package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

public final class RestoreScan extends O3.i_2 implements W3.e {
    public Object scope;
    public final String rawResponse;
    public final long guess;

    public RestoreScan(long guess, M3.c_2 continuation, String rawResponse) {
        super(2, continuation);
        this.rawResponse = rawResponse;
        this.guess = guess;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Copies guess and rawResponse into a new instance, so each run has its own scope field.
        RestoreScan restoreScan = new RestoreScan(this.guess, continuation, this.rawResponse);
        restoreScan.scope = obj;
        return restoreScan;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((RestoreScan) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        Object scan;
        try {
            scan = Neutrino.restoreScan(this.rawResponse, this.guess);
        } catch (Throwable th) {
            scan = a.a_2.q(th);
        }
        // When the caught value is an I3.m_2, null is returned. Otherwise the scan result is
        // passed back as is.
        return scan instanceof I3.m_2 ? null : scan;
    }
}
