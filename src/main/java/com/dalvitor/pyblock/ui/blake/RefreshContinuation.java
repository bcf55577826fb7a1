/*
 * Holds the saved locals and progress for a suspended SettingsDialogs.refreshWalletState call.
 * When resumed, invokeSuspend records the result, sets the sign bit of label and calls
 * refreshWalletState again with null for every other argument and itself as the last, so the
 * fields carry all state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class RefreshContinuation extends O3.c_2 {
    public v0.U_2 walletState;
    public Context context;
    public v0.U_2 busyState;
    public v0.U_2 sessionState;
    public v0.U_2 pollState;
    public v0.U_2 quoteState;
    public BaseEvent settings;
    public Object result;
    public int label;

    public RefreshContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing Integer.MIN_VALUE keeps the lower bits of label intact while flagging this as a
        // resumed call.
        this.label |= Integer.MIN_VALUE;
        return SettingsDialogs.refreshWalletState(null, null, null, null, null, null, null, this);
    }
}
