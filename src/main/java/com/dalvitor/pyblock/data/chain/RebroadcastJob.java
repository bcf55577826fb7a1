/*
 * Coroutine body that walks a list of pairs, each holding a txid and its raw hex, in list order,
 * and hands each hex to Neutrino.broadcast. The broadcast's return value is logged under the tag
 * Neutrino; nothing is collected, and the job returns only Unit.
 */
package com.dalvitor.pyblock.data.chain;

import android.util.Log;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

import java.util.ArrayList;

/** Broadcasts each handed (txid, hex) pair again and logs the result. */
public final class RebroadcastJob extends O3.SuspendLambda implements W3.Function2 {
    public Object L$0;
    public final ArrayList $handed;

    public RebroadcastJob(ArrayList arrayList, M3.Continuation continuation) {
        super(2, continuation);
        this.$handed = arrayList;
    }

    @Override
    public final M3.Continuation create(Object obj, M3.Continuation continuation) {
        RebroadcastJob rebroadcastJob = new RebroadcastJob(this.$handed, continuation);
        rebroadcastJob.L$0 = obj;
        return rebroadcastJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Calls the body synchronously and discards its return, returning Unit.
        RebroadcastJob rebroadcastJob = (RebroadcastJob) create((i4.CoroutineScope) obj, (M3.Continuation) obj2);
        I3.Unit unit = I3.Unit.a;
        rebroadcastJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.CoroutineScope scope = (i4.CoroutineScope) this.L$0;
        N3.CoroutineSingletons coroutineSingletons = N3.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        for (I3.Pair next : (ArrayList<I3.Pair>) this.$handed) {
            String txid = (String) next.b;
            String hex = (String) next.n;
            // The try covers each pair on its own, so a broadcast that throws costs only that
            // pair's log line and the loop goes on with the next pair.
            try {
                Log.i("Neutrino", "handed " + txid + " again: " + Neutrino.broadcast(hex));
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
        return I3.Unit.a;
    }
}
