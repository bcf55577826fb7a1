/*
 * Coroutine body that HandedStore.forget launches on NeutrinoManager.scope with the lowercased
 * txid, after the entry is removed and the file saved. It calls Neutrino.forget once and catches
 * anything it throws, so the job itself never fails. It writes an info log under the tag Neutrino
 * only when a non-null answer other than "unknown" comes back.
 */
package com.dalvitor.pyblock.data.chain;

import android.util.Log;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

/** Asks Neutrino to forget a txid and logs its answer unless it is "unknown". */
public final class ForgetJob extends O3.SuspendLambda implements W3.Function2 {
    public Object L$0;
    public final String $txid;

    public ForgetJob(String str, M3.Continuation continuation) {
        super(2, continuation);
        this.$txid = str;
    }

    @Override
    public final M3.Continuation create(Object obj, M3.Continuation continuation) {
        ForgetJob forgetJob = new ForgetJob(this.$txid, continuation);
        forgetJob.L$0 = obj;
        return forgetJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly and returns Unit whatever the answer was, so whoever runs this
        // job gets no result from it.
        ForgetJob forgetJob = (ForgetJob) create((i4.CoroutineScope) obj, (M3.Continuation) obj2);
        I3.Unit unit = I3.Unit.a;
        forgetJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String txid = this.$txid;
        i4.CoroutineScope scope = (i4.CoroutineScope) this.L$0;
        N3.CoroutineSingletons coroutineSingletons = N3.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object result;
        try {
            result = Neutrino.forget(txid);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        String answer = (String) (result instanceof I3.m_2 ? null : result);
        // An "unknown" answer is not logged, and a throw from Log.i is caught as well.
        if (answer != null && !answer.equals("unknown")) {
            try {
                Log.i("Neutrino", "forget " + txid + ": " + answer);
            } catch (Throwable th2) {
                a.a_2.q(th2);
            }
        }
        return I3.Unit.a;
    }
}
