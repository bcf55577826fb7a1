/*
 * Six-argument coroutine lambda whose body does no work: d ignores the first five arguments,
 * builds a new instance from the continuation in the sixth, runs it and returns Unit.
 */
package com.dalvitor.pyblock.data.mesh;

import I3.Unit;
import M3.Continuation;
import N3.CoroutineSingletons;
import O3.SuspendLambda;
import W3.Function6;

public final class MeshMergeJob extends SuspendLambda implements Function6 {
    public MeshMergeJob(Continuation cont) {
        super(6, cont);
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        MeshMergeJob job = new MeshMergeJob((Continuation) obj6);
        Unit unit = Unit.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        return Unit.a;
    }
}
