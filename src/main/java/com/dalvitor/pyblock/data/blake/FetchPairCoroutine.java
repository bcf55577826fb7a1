/*
 * Suspend lambda with no captured state whose body throws on an exceptional incoming result and
 * otherwise returns RoomType.fetchPair for one fixed pair symbol. create ignores its value
 * argument and builds a fresh instance, and invoke runs create and then invokeSuspend, so each
 * call runs the body once on a new instance.
 */
package com.dalvitor.pyblock.data.blake;

import base.Unit;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import functions.Function2;
import results.Throwables;
import scopes.CoroutineScope;
import app.coroutines.CoroutineSingletons;

public final class FetchPairCoroutine extends SuspendLambda implements Function2 {

    public FetchPairCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchPairCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchPairCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwables.throwOnFailure(result);
        return RoomType.fetchPair("BTCB2_USDT");
    }
}
