/*
 * Coroutine body that calls Neutrino.restoreScan once, with its key and the fixed value 961632,
 * and returns what that call gives as the coroutine's value.
 */
package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

/** Asks Neutrino to restore the scan for a key; yields null on failure. */
public final class RestoreScanJob extends O3.SuspendLambda implements W3.Function2 {
    public Object L$0;
    public final String $key;

    public RestoreScanJob(String str, M3.Continuation continuation) {
        super(2, continuation);
        this.$key = str;
    }

    @Override
    public final M3.Continuation create(Object obj, M3.Continuation continuation) {
        RestoreScanJob restoreScanJob = new RestoreScanJob(this.$key, continuation);
        restoreScanJob.L$0 = obj;
        return restoreScanJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the forget and rebroadcast jobs, invoke passes the body's result through, so the
        // caller receives the restore answer or null.
        return ((RestoreScanJob) create((i4.CoroutineScope) obj, (M3.Continuation) obj2)).invokeSuspend(I3.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.CoroutineScope scope = (i4.CoroutineScope) this.L$0;
        N3.CoroutineSingletons coroutineSingletons = N3.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        String key = this.$key;
        Object result;
        // Anything the call throws is caught here, so it never propagates out of the job.
        try {
            result = Neutrino.restoreScan(key, 961632L);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        return result instanceof I3.m_2 ? null : result;
    }
}
