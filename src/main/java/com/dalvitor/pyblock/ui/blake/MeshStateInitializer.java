package com.dalvitor.pyblock.ui.blake;

/**
 * The send wizard's scan result (SendDialogContent's ScanButton, kind 0): a payment URI
 * (PyblockUtils.parsePaymentInput) fills the address and, when it names one, the amount (no longer
 * all the coins); any other code goes to the address as read. The earlier mesh peer and refusal are
 * cleared.
 */
public final class MeshStateInitializer implements W3.c_2 {
    public final v0.U_2 addressState;
    public final v0.U_2 paymentState;
    public final v0.U_2 allState;
    public final v0.U_2 amountTextState;
    public final v0.U_2 pendingState;
    public final v0.U_2 extraShownState;
    public final v0.U_2 validState;
    public final v0.U_2 stepState;
    public final int kind;

    public MeshStateInitializer(v0.U_2 addressState, v0.U_2 paymentState, v0.U_2 allState, v0.U_2 amountTextState,
            v0.U_2 pendingState, v0.U_2 extraShownState, v0.U_2 validState, v0.U_2 stepState, int kind) {
        this.addressState = addressState;
        this.paymentState = paymentState;
        this.allState = allState;
        this.amountTextState = amountTextState;
        this.pendingState = pendingState;
        this.extraShownState = extraShownState;
        this.validState = validState;
        this.stepState = stepState;
        this.kind = kind;
    }

    @Override
    public final Object g(Object obj) {
        String code = ((String) obj).trim();
        Object target = app.utils.PyblockUtils.parsePaymentInput(code);
        if (target instanceof payment.OnchainTarget) {
            payment.OnchainTarget onchain = (payment.OnchainTarget) target;
            addressState.setValue(onchain.getAddress());
            if (onchain.getAmount() > 0) {
                amountTextState.setValue(String.valueOf(onchain.getAmount()));
                paymentState.setValue(null);
                allState.setValue(Boolean.FALSE);
            }
        } else {
            addressState.setValue(code);
        }
        pendingState.setValue(null);
        validState.setValue(null);
        return I3.B_2.a;
    }
}
