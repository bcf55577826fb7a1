/*
 * Runs as a job that calls MainScreenKt.syncSelectedTab with the stored address, the wallet data
 * and the tag "wallet", but only when enabledState holds true. Otherwise it does nothing. create
 * copies the three captured values into a new instance with the given continuation. f builds that
 * instance and calls invokeSuspend directly.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

import app.util4.D_2;

public final class WalletSaveJob extends O3.i_2 implements W3.e {
    public final String address;
    public final D_2 walletData;
    public final v0.c0_2 enabledState;

    public WalletSaveJob(v0.c0_2 enabledState, String str, D_2 walletData, M3.c_2 continuation) {
        super(2, continuation);
        this.enabledState = enabledState;
        this.address = str;
        this.walletData = walletData;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new WalletSaveJob(this.enabledState, this.address, this.walletData, continuation);
    }

    @Override
    public final Object f(Object object, Object object2) {
        WalletSaveJob walletSaveJob = (WalletSaveJob) create((i4.y_2) object, (M3.c_2) object2);
        I3.B_2 unit = I3.B_2.a;
        walletSaveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        List tabs = MainScreenKt.tabs;
        // The state value is cast to Boolean, so a null or non-Boolean value throws here instead
        // of skipping the call.
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            MainScreenKt.syncSelectedTab(this.address, this.walletData, "wallet");
        }
        return I3.B_2.a;
    }
}
