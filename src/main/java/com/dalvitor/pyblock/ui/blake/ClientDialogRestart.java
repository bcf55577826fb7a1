package com.dalvitor.pyblock.ui.blake;

/** Restart lambda of BlakeMessageContent.ClientDialog: called again with its arguments. */
public final class ClientDialogRestart implements W3.e {
    public final app.dm.ChatViewModel client;
    public final W3.a_2 onClose;
    public final int changed;
    public final int kind;

    public ClientDialogRestart(app.dm.ChatViewModel client, W3.a_2 onClose, int changed, int kind) {
        this.client = client;
        this.onClose = onClose;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        BlakeMessageContent.ClientDialog(this.client, this.onClose, (v0.o_2) obj, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
