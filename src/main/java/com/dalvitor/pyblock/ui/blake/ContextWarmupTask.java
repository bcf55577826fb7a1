/*
 * Reloads the wallets for a captured Android Context as the body of a two-argument suspend lambda.
 * invoke passes its scope and continuation to create, which binds the same context to a fresh
 * instance, and then runs invokeSuspend at once. Unlike ContextSetupTask, it leaves the address
 * mode alone and touches only WalletStore.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import base.Unit;
import app.context.Continuation;
import coroutines.SuspendLambda;
import functions.ContentFunction2;
import scopes.CoroutineScope;
import app.vault.WalletStore;

public final class ContextWarmupTask extends SuspendLambda implements ContentFunction2 {
    public final Context $context;

    public ContextWarmupTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextWarmupTask(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContextWarmupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.throwOnFailure(obj);
        WalletStore.INSTANCE.loadWallets(this.$context);
        return Unit.INSTANCE;
    }
}
