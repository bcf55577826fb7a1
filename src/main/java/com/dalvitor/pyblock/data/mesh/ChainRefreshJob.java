package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;

import I3.Unit;
import M3.Continuation;
import O3.SuspendLambda;
import W3.Function2;

/**
 * MeshRuntime.tick's refresh while the chain is not synced (at most every 600 s): the wallet's
 * chain view is refreshed through its throttled sync.
 */
public final class ChainRefreshJob extends SuspendLambda implements Function2 {
    public ChainRefreshJob(int arity, Continuation cont) {
        super(arity, cont);
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new ChainRefreshJob(2, cont);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ChainRefreshJob job = (ChainRefreshJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        BlakeWalletSync.INSTANCE.triggerThrottledSync();
        return Unit.a;
    }
}
