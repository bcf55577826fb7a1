package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * The send wizard's fee confirmation (SendDialogContent's FeeConfirmDialog): the question is closed
 * and the send runs again with the high fee allowed.
 */
public final class FeeConfirmAction implements W3.a_2 {
    public final v0.U_2 sessionState;
    public final v0.U_2 amountState;
    public final boolean isReadOnly;
    public final String message;
    public final long amountMin;
    public final long amountMax;
    public final n4.c_2 viewModel;
    public final Context context;
    public final v0.U_2 validState;
    public final v0.U_2 addressState;
    public final v0.U_2 balanceState;
    public final v0.U_2 feeState;
    public final int mode;
    public final v0.U_2 chainsState;
    public final v0.U_2 pendingState;
    public final v0.U_2 errorTextState;
    public final String title;
    public final W3.e onClose;
    public final v0.U_2 rawErrorState;
    public final v0.U_2 memoState;
    public final v0.U_2 memoHintState;
    public final v0.U_2 resultState;
    public final v0.U_2 confirmState;

    public FeeConfirmAction(v0.U_2 sessionState, v0.U_2 amountState, boolean isReadOnly, String message, long amountMin,
            long amountMax, n4.c_2 viewModel, Context context, v0.U_2 validState, v0.U_2 addressState,
            v0.U_2 balanceState, v0.U_2 feeState, int mode, v0.U_2 chainsState, v0.U_2 pendingState,
            v0.U_2 errorTextState, String title, W3.e onClose, v0.U_2 rawErrorState, v0.U_2 memoState,
            v0.U_2 memoHintState, v0.U_2 resultState, v0.U_2 confirmState) {
        this.sessionState = sessionState;
        this.amountState = amountState;
        this.isReadOnly = isReadOnly;
        this.message = message;
        this.amountMin = amountMin;
        this.amountMax = amountMax;
        this.viewModel = viewModel;
        this.context = context;
        this.validState = validState;
        this.addressState = addressState;
        this.balanceState = balanceState;
        this.feeState = feeState;
        this.mode = mode;
        this.chainsState = chainsState;
        this.pendingState = pendingState;
        this.errorTextState = errorTextState;
        this.title = title;
        this.onClose = onClose;
        this.rawErrorState = rawErrorState;
        this.memoState = memoState;
        this.memoHintState = memoHintState;
        this.resultState = resultState;
        this.confirmState = confirmState;
    }

    @Override
    public final Object a() {
        sessionState.setValue(null);
        BlakeTextStyles.applySelection(mode, amountMin, amountMax, onClose, context, message, title, viewModel,
                amountState, validState, addressState, balanceState, feeState, chainsState, pendingState,
                errorTextState, sessionState, rawErrorState, memoState, memoHintState, resultState, confirmState,
                isReadOnly, true);
        return I3.B_2.a;
    }
}
