/*
 * A suspend lambda body that runs three key lookups for one secret and returns a single result
 * object. create builds a fresh copy holding the same context and secret, and f runs that copy's
 * invokeSuspend immediately. All three lookups run before any result is chosen, and each is
 * wrapped so that a thrown error or an I3.m_2 value counts as not found.
 */
package app.canary;

import app.norravio.KeyStore2;
import app.vault.VaultKeys;

import android.content.Context;

/**
 * Resolves the secret to the key source it opens, in order: a password-derived vault key,
 * a stored wrapped key, then a sealed slot holding a salt. Candidates not returned are wiped.
 */
public final class UnlockVault extends O3.i_2 implements W3.e {
    public final Context appContext;
    public final String secret;

    public UnlockVault(M3.c_2 continuation, Context context, String secret) {
        super(2, continuation);
        this.appContext = context;
        this.secret = secret;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new UnlockVault(continuation, this.appContext, this.secret);
    }

    @Override
    public final Object f(Object obj, Object continuation) {
        return ((UnlockVault) create(obj, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        // All three lookups use the application context derived from appContext rather than
        // appContext itself.
        Context applicationContext = this.appContext.getApplicationContext();
        SpaceRegistry spaceRegistry = SpaceRegistry.instance;
        KeyStore2 keyStore = spaceRegistry.getKeyStore(applicationContext);
        PinGuard pinGuard = spaceRegistry.getTypedStore(applicationContext);
        String secret = this.secret;
        Object vmkResult;
        try {
            VaultKeys vaultKeys = VaultKeys.INSTANCE;
            vmkResult = VaultKeys.deriveVmkFromPassword(applicationContext, secret);
        } catch (Throwable e) {
            vmkResult = a.a_2.q(e);
        }
        // A derivation that threw is replaced by the return value of a.a_2.q, and any I3.m_2 value
        // is treated as no key.
        byte[] vmk = (byte[]) (vmkResult instanceof I3.m_2 ? null : vmkResult);
        Object wrappedKeyResult;
        try {
            wrappedKeyResult = keyStore.getEntry(secret);
        } catch (Throwable e) {
            wrappedKeyResult = a.a_2.q(e);
        }
        WrappedKey wrappedKey = (WrappedKey) (wrappedKeyResult instanceof I3.m_2 ? null : wrappedKeyResult);
        Object slotResult;
        try {
            slotResult = pinGuard.deriveSlot(secret);
        } catch (Throwable e) {
            slotResult = a.a_2.q(e);
        }
        SealedSlot sealedSlot = (SealedSlot) (slotResult instanceof I3.m_2 ? null : slotResult);
        // A derived key takes precedence, and the other two candidates are wiped. For example,
        // when both a key and a slot are found, the result is KeyLookupResult and the slot is
        // wiped.
        if (vmk != null) {
            if (wrappedKey != null) {
                wrappedKey.wipeKeys();
            }
            if (sealedSlot != null) {
                sealedSlot.wipeKeys();
            }
            return new KeyLookupResult(vmk);
        }
        // With no derived key, a wrapped entry wins, and only the slot is wiped.
        if (wrappedKey != null) {
            if (sealedSlot != null) {
                sealedSlot.wipeKeys();
            }
            return new EntryLookupResult(wrappedKey);
        }
        // A slot is returned only when its salt is non-null. A slot without a salt is wiped, and
        // EmptyResult is returned instead.
        if (sealedSlot != null && sealedSlot.salt != null) {
            return new SlotLookupResult(sealedSlot);
        }
        if (sealedSlot != null) {
            sealedSlot.wipeKeys();
        }
        return EmptyResult.INSTANCE;
    }
}
