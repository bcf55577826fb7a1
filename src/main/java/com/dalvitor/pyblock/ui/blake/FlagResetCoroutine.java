package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets MiningStore.connected to TRUE when $framDetected holds a string. It never sets it back to
 * false.
 */
public final class FlagResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final v0.c0_2 $framDetected;

    public FlagResetCoroutine(v0.c0_2 framDetected, Continuation continuation) {
        super(2, continuation);
        this.$framDetected = framDetected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagResetCoroutine(this.$framDetected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke runs it directly and always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // Marks the store as connected once a value is present.
        if (((String) this.$framDetected.getValue()) != null) {
            MiningStore.connected.k(null, Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
