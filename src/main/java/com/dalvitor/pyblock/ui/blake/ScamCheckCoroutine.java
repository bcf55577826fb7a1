/*
 * Coroutine body that records SCAM_CHECK features with ScamGuard only when both of its two Boolean
 * states are true at the moment it runs; it never suspends and finishes with Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

import app.assistant.PhraseKind;
import app.assistant.ScamGuard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScamCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $boolean;
    public final MutableState $boolean2;

    public ScamCheckCoroutine(MutableState booleanState, MutableState boolean2State, Continuation continuation) {
        super(2, continuation);
        this.$boolean = booleanState;
        this.$boolean2 = boolean2State;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same two states and the new continuation.
        return new ScamCheckCoroutine(this.$boolean, this.$boolean2, continuation);
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        // The scope argument is only cast, and invokeSuspend receives Unit as its result object.
        return ((ScamCheckCoroutine) create((CoroutineScope) coroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        // Both states are read once per run, so a later change has no effect until the next run; a
        // null value fails on unboxing.
        if (((Boolean) $boolean.getValue()) && ((Boolean) $boolean2.getValue())) {
            ScamGuard.INSTANCE.recordFeatures(PhraseKind.SCAM_CHECK);
        }
        return Unit.INSTANCE;
    }
}
