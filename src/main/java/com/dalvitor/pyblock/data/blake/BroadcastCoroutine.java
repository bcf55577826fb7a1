/*
 * Runs SpendCoordinator.buildTransaction as a two-argument Kotlin suspend lambda, using values
 * captured when the lambda is built. create copies every captured field into a new instance bound
 * to the given continuation, and invoke runs that copy, so the same captured values reach each
 * call. invokeSuspend makes the call directly and returns its result without suspending.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;
import java.util.Set;

import org.pelrador.FeeRate;
import org.pelrador.Script;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BroadcastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $replaceable;
    public final long $fee;
    public final FeeRate $feeRate;
    public final Script $changeScript;
    public final Set $recipients;
    public final List $utxos;

    public BroadcastCoroutine(List list, Set set, Script script, FeeRate feeRate, long amountSats, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$utxos = list;
        this.$recipients = set;
        this.$changeScript = script;
        this.$feeRate = feeRate;
        // The long given as amountSats is kept in $fee and passed on fifth, between $feeRate and
        // $replaceable.
        this.$fee = amountSats;
        this.$replaceable = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arguments follow the constructor's order, so any change to that order must be mirrored
        // here.
        return new BroadcastCoroutine(this.$utxos, this.$recipients, this.$changeScript, this.$feeRate, this.$fee, this.$replaceable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BroadcastCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        return SpendCoordinator.INSTANCE.buildTransaction(this.$utxos, this.$recipients, this.$changeScript, this.$feeRate, this.$fee, this.$replaceable);
    }
}
