package com.dalvitor.pyblock.ui.blake;

/** The "groups" row of a list. The files hold no body; only ScreenLambdaFactory's never-constructed kind 0 names it. */
public final class MeshReceipt implements W3.f_2 {
    public MeshReceipt(app.dm.ChatViewModel viewModel, v0.U_2 state) {
    }

    @Override
    public final Object e(Object scope, Object composer, Object changed) {
        return I3.B_2.a;
    }
}
