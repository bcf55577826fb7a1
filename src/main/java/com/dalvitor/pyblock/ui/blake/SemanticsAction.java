package com.dalvitor.pyblock.ui.blake;

/** A semantics block (app.actions.ScreenContent's back label, kind 1): the element reads as a button. */
public final class SemanticsAction implements W3.c_2 {
    public final int kind;

    public SemanticsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object receiver) {
        n1.j_2 semantics = (n1.j_2) receiver;
        X3.j_2.f("$this$semantics", semantics);
        n1.t_2.g(semantics, 0);
        return I3.B_2.a;
    }
}
