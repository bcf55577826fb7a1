/*
 * Coroutine step that starts a wallet fetch: under its "fund" check, when addressState holds null
 * and loadingFlag is false, it sets loading, clears errorState and passes all three states to a
 * FetchResultJob given to ChannelService.observeWallet.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class FundLoadCoroutine extends O3.i_2 implements W3.e {
    public final v0.U_2 addressState;
    public final v0.U_2 loadingFlag;
    public final v0.U_2 errorState;

    public FundLoadCoroutine(v0.U_2 addressState, v0.U_2 loadingFlag, v0.U_2 errorState, M3.c_2 continuation) {
        super(2, continuation);
        this.addressState = addressState;
        this.loadingFlag = loadingFlag;
        this.errorState = errorState;
    }

    /**
     * Builds a fresh instance sharing the same three state holders with the new continuation; the
     * incoming value is not used.
     */
    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        v0.U_2 loading = this.loadingFlag;
        v0.U_2 error = this.errorState;
        return new FundLoadCoroutine(this.addressState, loading, error, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // Runs the new instance's body at once and returns unit whatever invokeSuspend gives back.
        FundLoadCoroutine fundLoadCoroutine = (FundLoadCoroutine) create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        fundLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        if (X3.j_2.a(null, "fund")) {
            List presetAmounts = BlakeComposables.presetAmounts;
            v0.U_2 address = this.addressState;
            if ((String) address.getValue() == null) {
                v0.U_2 loading = this.loadingFlag;
                // Loading is set to true before the fetch starts, so later runs skip this block
                // while the flag stays true.
                if (!(Boolean) loading.getValue()) {
                    loading.setValue(Boolean.TRUE);
                    v0.U_2 error = this.errorState;
                    error.setValue(null);
                    app.norravio.ChannelService service = app.norravio.ChannelService.instance;
                    app.norravio.ChannelService.observeWallet(new FetchResultJob(address, error, loading, null));
                }
            }
        }
        return I3.B_2.a;
    }
}
