/*
 * Runs WalletScanner.resumePendingScans once for the captured context inside a coroutine body and
 * reports I3.B_2.a as its result.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.vault.WalletScanner;
import app.vault.WalletScanner2;

public final class SdkInit extends O3.i_2 implements W3.e {
    public final Context context;
    public Object scope;

    public SdkInit(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        Context context = this.context;
        SdkInit init = new SdkInit(context, continuation);
        // The launching scope is stored on the new instance before invokeSuspend reads it back.
        init.scope = scope;
        return init;
    }

    public final Object f(Object o, Object o1) {
        return ((SdkInit) this.create((i4.y_2) o, (M3.c_2) o1)).invokeSuspend(I3.B_2.a);
    }

    public final Object invokeSuspend(Object result) {
        i4.y_2 scope = (i4.y_2) this.scope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        Context context = this.context;

        try {
            WalletScanner scanner = WalletScanner.INSTANCE;
            WalletScanner.resumePendingScans(context);
        } catch (Throwable throwable) {
            // Any Throwable from the scan is handed to a.a_2.q instead of propagating, so the body
            // still returns normally.
            a.a_2.q(throwable);
        }

        return I3.B_2.a;
    }
}
