/*
 * Reacts to a pending receive event. When the state in valueState holds a ReceiveEvent, it plays
 * the "blip" sound, queues a Confirmed job carrying the event's deltaSats, then clears
 * BlakeWalletSync.confirmedEventState. create copies the shared valueState into each new instance.
 * invoke builds such an instance and runs invokeSuspend at once, and f forwards to invoke.
 */
package com.dalvitor.pyblock.ui.blake;

import audio.SoundEffects;
import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.ReceiveEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class BlipOnValueEffect extends SuspendLambda implements W3.e {
    public final v0.U_2 valueState;

    public BlipOnValueEffect(v0.U_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.valueState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, but all instances share the same valueState reference.
        return new BlipOnValueEffect(valueState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        BlipOnValueEffect blipOnValueEffect = (BlipOnValueEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so the whole body finishes before invoke returns
        // Unit.
        blipOnValueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        List list = MainScreenKt.tabs;
        ReceiveEvent receiveEvent2 = (ReceiveEvent) this.valueState.getValue();
        // A null value leaves everything untouched: no sound plays, no job is queued, and
        // confirmedEventState keeps its value.
        if (receiveEvent2 != null) {
            SoundEffects.play("blip", 0.55f);
            JobQueue.INSTANCE.enqueue(new Confirmed(receiveEvent2.deltaSats));
            BlakeWalletSync.confirmedEventState.setValue(null);
        }
        return Unit.INSTANCE;
    }

    // Callers take it as W3.e, whose f is the R8 name of invoke.
    @Override
    public final Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
