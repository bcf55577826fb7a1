/*
 * Coroutine body that creates a wallet when none exists. invokeSuspend stores
 * WalletScanner.generate() in the wallet state only if that state is null, the logged-out state is
 * false and WalletScanner.hasSeeds() returns false. f runs it directly on a fresh instance from
 * create and returns unit, so the work finishes before f returns.
 */
package com.dalvitor.pyblock.ui.blake;

import app.vault.WalletScanner;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

public final class WalletInitializer extends O3.i_2 implements W3.e {
    public final v0.U_2 $wallet$delegate;
    public final v0.U_2 $loggedOut$delegate;

    public WalletInitializer(v0.U_2 mutableState, v0.U_2 mutableState2, M3.c_2 continuation) {
        super(2, continuation);
        this.$wallet$delegate = mutableState;
        this.$loggedOut$delegate = mutableState2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new WalletInitializer(this.$wallet$delegate, this.$loggedOut$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WalletInitializer walletInitializer = (WalletInitializer) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        walletInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        v0.U_2 mutableState = this.$wallet$delegate;
        // Tests run left to right, so hasSeeds() is called only when there is no wallet and the
        // logged-out flag is false. Unboxing a null logged-out value throws NullPointerException.
        if ((VanityWallet) mutableState.getValue() == null && !(Boolean) this.$loggedOut$delegate.getValue() && !WalletScanner.hasSeeds()) {
            mutableState.setValue(WalletScanner.generate());
        }
        return I3.B_2.a;
    }
}
