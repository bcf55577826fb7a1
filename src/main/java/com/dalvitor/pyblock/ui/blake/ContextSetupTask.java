/*
 * Loads the saved address mode and then the wallets for a captured Android Context, as the body of
 * a two-argument suspend lambda. invoke passes its scope and continuation to create, which binds
 * the same context to a new instance, and then runs invokeSuspend on that instance, which returns
 * Unit without suspending.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import base.Unit;
import app.context.Continuation;
import coroutines.SuspendLambda;
import functions.ContentFunction2;
import scopes.CoroutineScope;
import app.vault.AddressModeStore;
import app.vault.WalletStore;

public final class ContextSetupTask extends SuspendLambda implements ContentFunction2 {
    public final Context $context;

    public ContextSetupTask(Context context, Continuation continuation) {
        // The arity of 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextSetupTask(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContextSetupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.throwOnFailure(obj);
        AddressModeStore.loadMode(this.$context);
        WalletStore.INSTANCE.loadWallets(this.$context);
        return Unit.INSTANCE;
    }
}
