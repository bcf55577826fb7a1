package com.dalvitor.pyblock.ui.blake;

/** The settings section title's semantics block (app.actions.StateContent's never-constructed tag 2, kind 28 here); the files hold no body for it. */
public final class StaticLambda implements W3.c_2 {
    public final int kind;

    public StaticLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object receiver) {
        return I3.B_2.a;
    }
}
