/*
 * Loads app startup data on a coroutine. invokeSuspend calls BackupState.loadBackedUp and then
 * SeedStore.INSTANCE.loadSeeds with the stored Context, without suspending, and returns Unit.
 * create copies the context into each new instance, and invoke builds one and runs its body at
 * once.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.vault.BackupState;
import app.vault.SeedStore;

public final class InitAppSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public InitAppSuspendTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance shares the same Context reference as the instance that created it.
        return new InitAppSuspendTask(this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InitAppSuspendTask blakeInitAppTask = (InitAppSuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        blakeInitAppTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        l4.W_2 stateFlow = BackupState.backedUpState;
        Context context = this.context;
        // Backup status loads before the seeds; if loadBackedUp throws, loadSeeds is never reached
        // and the exception leaves invokeSuspend.
        BackupState.loadBackedUp(context);
        SeedStore.INSTANCE.loadSeeds(context);
        return Unit.INSTANCE;
    }
}
