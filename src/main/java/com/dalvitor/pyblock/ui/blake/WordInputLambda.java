package com.dalvitor.pyblock.ui.blake;

/**
 * A word field of the set-up wizard's check (PaymentScreenLambda): the typed text goes to its place in the
 * inputs, and the failed mark of an earlier check goes off.
 */
public final class WordInputLambda implements W3.c_2 {
    public final F0.w_2 inputs;
    public final int index;
    public final v0.U_2 failed;
    public final int kind;

    public WordInputLambda(F0.w_2 inputs, int index, v0.U_2 failed, int kind) {
        this.inputs = inputs;
        this.index = index;
        this.failed = failed;
        this.kind = kind;
    }

    @Override
    public final Object g(Object text) {
        this.inputs.set(this.index, text);
        this.failed.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
