/*
 * Runs MeshContactStore.refreshFavorites as the body of a two-argument suspend lambda, which
 * finishes in one pass without ever suspending.
 */
package com.dalvitor.pyblock.data.mesh;

import I3.Unit;
import M3.Continuation;
import N3.CoroutineSingletons;
import O3.SuspendLambda;
import W3.Function2;

public final class MeshCleanupCoroutine extends SuspendLambda implements Function2 {
    public MeshCleanupCoroutine(int arity, Continuation cont) {
        super(arity, cont);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, so nothing carries over between
        // invocations, and the first argument is discarded.
        MeshCleanupCoroutine coroutine = (MeshCleanupCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        // The arity is fixed at 2 to match Function2, and the receiver argument is not kept.
        return new MeshCleanupCoroutine(2, cont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        MeshContactStore.refreshFavorites();
        return Unit.a;
    }
}
