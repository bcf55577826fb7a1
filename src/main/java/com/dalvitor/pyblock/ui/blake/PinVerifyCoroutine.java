/*
 * Checks the PIN held in a Compose state against the stored wallet key and yields a boxed Boolean
 * as the coroutine result. It reads the registry's current `WalletStore` and derives a key from
 * the PIN and stored salt through the key store's KDF. It then either HKDF-expands that key or
 * mixes it with a key-manager HMAC, depending on the stored flags, before comparing. Each
 * intermediate byte array is wiped once it is no longer needed.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.security.MessageDigest;

import functions.Function2;
import intrinsics.Intrinsics;
import common.Unit;
import coroutines.SuspendLambda;
import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import scope.CoroutineScope;
import app.canary.SpaceRegistry;
import app.canary.CryptoHelper;
import app.canary.WrappedKey;
import app.canary.WalletStore;
import app.canary.SpacesKeyManager;
import app.norravio.KeyStore2;
import app.mnemonic.StegoCodec;
import arrays.ByteArrays;
import androidx.compose.runtime.MutableState;

public final class PinVerifyCoroutine extends SuspendLambda implements Function2 {
    public final Context $context;
    /**
     * This state is read only when `invokeSuspend` runs, so the PIN checked is whatever the state
     * holds at that moment.
     */
    public final MutableState $pinInput$delegate;

    public PinVerifyCoroutine(Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$pinInput$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same context and state but bound to the
        // new continuation.
        return new PinVerifyCoroutine(this.$context, this.$pinInput$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinVerifyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        SpaceRegistry spaceRegistry = SpaceRegistry.INSTANCE;
        Context context = this.$context;
        String str = (String) this.$pinInput$delegate.getValue();
        Intrinsics.checkNotNullParameter("ctx", context);
        Intrinsics.checkNotNullParameter("pin", str);
        // With no `WalletStore` registered, `z` stays false, so the result is false without the
        // key store being consulted.
        WalletStore walletStore = SpaceRegistry.space;
        boolean z = false;
        if (walletStore != null) {
            KeyStore2 keyStore = spaceRegistry.getKeyStore(context);
            WrappedKey wrappedKey = walletStore.config;
            CryptoHelper cryptoHelper = CryptoHelper.instance;
            String normalized = StegoCodec.normalizePassword(str);
            // PINs shorter than six code points never match
            if (normalized.codePointCount(0, normalized.length()) >= 6) {
                // The length check above uses the normalized form, while the KDF receives the PIN
                // exactly as entered, together with the stored salt.
                byte[] bArr = (byte[]) ((Function2) keyStore.kdf).invoke(str, wrappedKey.salt);
                byte[] bArr2 = null;
                // A flag of 1 selects HKDF expansion with label 1. Any other flag goes through the
                // key manager's HMAC, and if that HMAC is null, `bArr2` stays null and the check
                // returns false.
                if (wrappedKey.flags == 1) {
                    Intrinsics.checkNotNullParameter("s", bArr);
                    bArr2 = CryptoHelper.hkdfExpand(cryptoHelper, bArr, CryptoHelper.labelBytes(1));
                } else {
                    byte[] hmacSha256 = ((SpacesKeyManager) keyStore.keyManager).hmacSha256(bArr);
                    if (hmacSha256 != null) {
                        bArr2 = cryptoHelper.deriveKey(bArr, hmacSha256);
                        ByteArrays.wipe(hmacSha256);
                    }
                }
                // The KDF output is wiped on both paths once the derived key exists, and the
                // derived key itself is wiped right after the comparison.
                ByteArrays.wipe(bArr);
                if (bArr2 != null) {
                    // Constant-time comparison against the stored key
                    z = MessageDigest.isEqual(bArr2, wrappedKey.key);
                    ByteArrays.wipe(bArr2);
                }
            }
        }
        // The body never suspends, so it returns the boxed result directly and never returns
        // `COROUTINE_SUSPENDED`.
        return Boolean.valueOf(z);
    }
}
