/*
 * Runs SeedStore.derivePublicKeys for one label, seed id and index as a coroutine body, returning
 * the keys or null on failure. create binds the captured values and scope to a new continuation,
 * invoke creates one and runs it at once with Unit, and the work finishes within a single call to
 * invokeSuspend.
 */
package app.vault;

import app.context.Continuation;
import continuations.SuspendLambda;
import core.Failure;
import core.Unit;
import coroutine.CoroutineScope;
import functions.Function2;
import app.coroutines.CoroutineSingletons;

public final class PrefixCoroutine extends SuspendLambda implements Function2 {

    public Object L$0;
    public final int index;
    public final String label;
    public final String seedId;

    public PrefixCoroutine(String label, String seedId, int index, Continuation continuation) {
        super(2, continuation);
        this.label = label;
        this.seedId = seedId;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PrefixCoroutine prefixCoroutine = new PrefixCoroutine(this.label, this.seedId, this.index, continuation);
        // The stored scope is read back at the start of invokeSuspend.
        prefixCoroutine.L$0 = obj;
        return prefixCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrefixCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        String walletLabel = this.label;
        String walletSeedId = this.seedId;
        int walletIndex = this.index;
        Object derived;
        try {
            SeedStore instance = SeedStore.INSTANCE;
            // derivePublicKeys takes the index first, unlike the constructor, which takes it last.
            derived = SeedStore.derivePublicKeys(walletIndex, walletLabel, walletSeedId);
        } catch (Throwable th) {
            // Throwables from the derivation are caught and passed to a.a_2.q rather than
            // rethrown.
            derived = a.a_2.q(th);
        }
        // A Failure outcome becomes null.
        return derived instanceof Failure ? null : derived;
    }

}
