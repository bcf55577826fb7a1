/*
 * Coroutine body that calls Neutrino.seedScan with the endpoint's target, the constant 961632, and
 * the height and seed it was built with. It returns that call's result or null.
 */
package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

public final class SeedScanCoroutine extends O3.i_2 implements W3.e {
    public Object scope;
    public final ScanEndpoint endpoint;
    public final int height;
    public final String seed;

    public SeedScanCoroutine(ScanEndpoint endpoint, int i, String str, M3.c_2 continuation) {
        super(2, continuation);
        this.endpoint = endpoint;
        this.height = i;
        this.seed = str;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        int i = this.height;
        String str = this.seed;
        SeedScanCoroutine seedScanCoroutine = new SeedScanCoroutine(this.endpoint, i, str, continuation);
        // scope keeps the value that create receives; invokeSuspend never reads it.
        seedScanCoroutine.scope = obj;
        return seedScanCoroutine;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((SeedScanCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        ScanEndpoint scanEndpoint = this.endpoint;
        Object failure;
        try {
            failure = Neutrino.seedScan(scanEndpoint.target, 961632L, this.height, this.seed);
        } catch (Throwable th) {
            // A throw is passed to a.a_2.q. Whatever is then held becomes null if it is an I3.m_2;
            // otherwise it is returned unchanged.
            failure = a.a_2.q(th);
        }
        return failure instanceof I3.m_2 ? null : failure;
    }
}
