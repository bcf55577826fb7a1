package com.dalvitor.pyblock.ui.blake;

/** The set-up wizard's Back on the word check (PaymentScreenLambda, kind 29): the words are shown again (step 1). */
public final class BackAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 step;

    public BackAction(int kind, v0.U_2 step) {
        this.kind = kind;
        this.step = step;
    }

    @Override
    public final Object a() {
        this.step.setValue(1);
        return I3.B_2.a;
    }
}
