/*
 * Runs one address derivation as a two-argument suspend lambda. create copies the six captured
 * values into a fresh instance bound to a scope and continuation, invoke starts that instance with
 * Unit, and invokeSuspend calls SeedStore.deriveAddresses once with those values. A thrown error
 * never leaves the body, and a Failure result is returned as null, so the caller gets either the
 * derived value or null.
 */
package app.vault;

import app.context.Continuation;
import continuations.SuspendLambda;
import core.Failure;
import core.Unit;
import coroutine.CoroutineScope;
import c4.d_2;
import functions.Function2;
import app.coroutines.CoroutineSingletons;

public final class LoadWalletCoroutine extends SuspendLambda implements Function2 {

    public Object L$0;
    public final int account;
    public final d_2 dispatcher;
    public final int index;
    public final String label;
    public final String path;
    public final ScriptType words;

    public LoadWalletCoroutine(String label, String path, ScriptType words, int index, int account, d_2 dispatcher, Continuation continuation) {
        super(2, continuation);
        this.label = label;
        this.path = path;
        this.words = words;
        this.index = index;
        this.account = account;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadWalletCoroutine loadWalletCoroutine = new LoadWalletCoroutine(this.label, this.path, this.words, this.index, this.account, this.dispatcher, continuation);
        // The scope argument is kept in L$0 so invokeSuspend can read it back; invoke always
        // passes a CoroutineScope here.
        loadWalletCoroutine.L$0 = obj;
        return loadWalletCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadWalletCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        String walletLabel = this.label;
        String walletPath = this.path;
        ScriptType chatType = this.words;
        int walletIndex = this.index;
        int walletAccount = this.account;
        d_2 coroutineDispatcher = this.dispatcher;
        Object derived;
        try {
            SeedStore instance = SeedStore.INSTANCE;
            derived = SeedStore.deriveAddresses(walletLabel, walletPath, chatType, walletIndex, walletAccount, coroutineDispatcher);
        } catch (Throwable th) {
            derived = a.a_2.q(th);
        }
        // Only Failure values become null; any other value, including a null from deriveAddresses,
        // is returned unchanged.
        return derived instanceof Failure ? null : derived;
    }

}
