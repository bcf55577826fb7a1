/*
 * Captures the nineteen arguments of BlakeTextStyles.WalletSyncScreen and forwards them in a
 * single call when invoked as a W3.e with a composer and an Integer, returning I3.B_2.a. Fourteen
 * of the values are v0.U_2 holders kept by reference, so the screen works on the same state
 * objects the constructor's caller passed in.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class WalletSyncAction implements W3.e {
    public final String address;
    public final Context context;
    public final Long timestamp;
    public final W3.a_2 onAction;
    public final v0.U_2 amountState;
    public final v0.U_2 sendState;
    public final v0.U_2 recipientState;
    public final v0.U_2 feeState;
    public final v0.U_2 memoState;
    public final v0.U_2 balanceState;
    public final h1.f0_2 network;
    public final v0.U_2 sortState;
    public final v0.U_2 filterState;
    public final v0.U_2 pageState;
    public final v0.U_2 dialogState;
    public final v0.U_2 selectionState;
    public final v0.U_2 scrollState;
    public final v0.U_2 labelState;
    public final v0.U_2 detailState;

    @Override
    public final Object f(Object p1, Object p2) {
        v0.o_2 composer = (v0.o_2) p1;
        // The Integer is unboxed, so a null second argument throws NullPointerException. It
        // reaches the screen as is, not through v0.d_2.b0 as the flags in ChainFieldAction do.
        int intValue = (Integer) p2;
        v0.U_2 amountState = this.amountState;
        v0.U_2 sendState = this.sendState;
        v0.U_2 recipientState = this.recipientState;
        v0.U_2 feeState = this.feeState;
        v0.U_2 balanceState = this.balanceState;
        v0.U_2 sortState = this.sortState;
        v0.U_2 filterState = this.filterState;
        v0.U_2 labelState = this.labelState;
        v0.U_2 detailState = this.detailState;
        // Argument order must follow the screen's parameter list, with network between
        // balanceState and sortState; because fourteen of the values share the type v0.U_2, a
        // swapped pair would still compile.
        BlakeTextStyles.WalletSyncScreen(this.address, this.context, this.timestamp, this.onAction, amountState, sendState, recipientState, feeState, this.memoState, balanceState, this.network, sortState, filterState, this.pageState, this.dialogState, this.selectionState, this.scrollState, labelState, detailState, composer, intValue);
        return I3.B_2.a;
    }

    /**
     * Only stores the references; no argument is checked or copied.
     */
    public WalletSyncAction(String address, Context context, Long timestamp, W3.a_2 onAction, v0.U_2 amountState,
            v0.U_2 sendState, v0.U_2 recipientState, v0.U_2 feeState, v0.U_2 memoState, v0.U_2 balanceState,
            h1.f0_2 network, v0.U_2 sortState, v0.U_2 filterState, v0.U_2 pageState, v0.U_2 dialogState,
            v0.U_2 selectionState, v0.U_2 scrollState, v0.U_2 labelState, v0.U_2 detailState) {
        this.address = address;
        this.context = context;
        this.timestamp = timestamp;
        this.onAction = onAction;
        this.amountState = amountState;
        this.sendState = sendState;
        this.recipientState = recipientState;
        this.feeState = feeState;
        this.memoState = memoState;
        this.balanceState = balanceState;
        this.network = network;
        this.sortState = sortState;
        this.filterState = filterState;
        this.pageState = pageState;
        this.dialogState = dialogState;
        this.selectionState = selectionState;
        this.scrollState = scrollState;
        this.labelState = labelState;
        this.detailState = detailState;
    }
}
