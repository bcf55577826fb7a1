/*
 * Two-argument suspend lambda that recovers data from a WrappedKey with VaultCrypto.unwrap under a
 * given name. create binds a copy holding the same key and name to a new completion, and invoke
 * creates and runs that copy in one step.
 */
package app.vault;

import app.context.Continuation;
import app.coroutines.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.crypto.VaultCrypto;
import app.crypto.WrappedKey;
import app.shared.Unit;
import callbacks.Function2;

import java.security.SecureRandom;

public final class SeedRestoreContinuation extends SuspendLambda implements Function2 {
    public final String name;
    public final WrappedKey result;

    public SeedRestoreContinuation(WrappedKey wrappedKey, String name, Continuation continuation) {
        super(2, continuation);
        this.result = wrappedKey;
        this.name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeedRestoreContinuation(this.result, this.name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SeedRestoreContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs on the resume value first; with no suspension point in the body, the unwrap result
        // is returned as is.
        a.a_2.throwOnFailure(obj);
        SecureRandom secureRandom = VaultCrypto.rng;
        return VaultCrypto.unwrap(this.result, this.name);
    }
}
