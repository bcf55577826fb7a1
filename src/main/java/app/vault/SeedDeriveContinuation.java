/*
 * Two-argument suspend lambda that wraps a byte array under a name with VaultCrypto.wrap. create
 * copies the captured bytes and name into a new instance bound to the given completion, and invoke
 * builds that copy and runs it at once.
 */
package app.vault;

import app.context.Continuation;
import app.coroutines.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.crypto.VaultCrypto;
import app.shared.Unit;
import callbacks.Function2;

import java.security.SecureRandom;

public final class SeedDeriveContinuation extends SuspendLambda implements Function2 {
    public final String name;
    public final byte[] result;

    public SeedDeriveContinuation(byte[] bytes, String name, Continuation continuation) {
        super(2, continuation);
        this.result = bytes;
        this.name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeedDeriveContinuation(this.result, this.name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SeedDeriveContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs on the resume value before the wrap; the body has no suspension point, so the wrap
        // result is returned directly rather than a suspended marker.
        a.a_2.throwOnFailure(obj);
        SecureRandom secureRandom = VaultCrypto.rng;
        return VaultCrypto.wrap(this.result, this.name);
    }
}
