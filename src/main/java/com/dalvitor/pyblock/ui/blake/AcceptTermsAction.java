package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

/** BlakeScreen's confirm of its block dialog (kind 0): blocks the peer's key, then goes back. */
public final class AcceptTermsAction implements W3.a_2 {
    public final ChatViewModel viewModel;
    public final String key;
    public final W3.a_2 onBack;
    public final int kind;

    public AcceptTermsAction(ChatViewModel viewModel, String key, W3.a_2 onBack, int kind) {
        this.viewModel = viewModel;
        this.key = key;
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.viewModel.blockPubkey(this.key, true);
        this.onBack.a();
        return I3.B_2.a;
    }
}
