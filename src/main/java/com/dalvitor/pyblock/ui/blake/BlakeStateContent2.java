package com.dalvitor.pyblock.ui.blake;

import app.ixderex.ItemKey;

/**
 * The request screen's confirm buttons (BlakeStateContent): kind 0 while the engine takes no
 * session, kind 1 beside cancel. Unless a submit runs (the busy holder), the request is declined
 * (DomainResolver.register with accepted false, which ends the session) and the screen closes.
 */
public final class BlakeStateContent2 implements W3.a_2 {
    public final ScreenDependencies viewModel;
    public final ItemKey item;
    public final W3.a_2 onClose;
    public final v0.U_2 busy;
    public final int kind;

    public BlakeStateContent2(ScreenDependencies viewModel, ItemKey item, W3.a_2 onClose, v0.U_2 busy, int kind) {
        this.viewModel = viewModel;
        this.item = item;
        this.onClose = onClose;
        this.busy = busy;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (!((Boolean) this.busy.getValue()).booleanValue()) {
            this.viewModel.dao.register(this.item.id, false, null, 0L);
            this.onClose.a();
        }
        return I3.B_2.a;
    }
}
