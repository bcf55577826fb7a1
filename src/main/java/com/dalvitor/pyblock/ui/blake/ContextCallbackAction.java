package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/** The seed export's Finish: notes the wallet as backed up, then runs onDone. */
public final class ContextCallbackAction implements W3.a_2 {
    public final Context context;
    public final String walletName;
    public final W3.a_2 onDone;
    public final int kind;

    public ContextCallbackAction(Context context, String walletName, W3.a_2 onDone, int kind) {
        this.context = context;
        this.walletName = walletName;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        app.vault.BackupState.markBackedUp(this.context, new java.util.ArrayList(java.util.Collections.singletonList(this.walletName)));
        this.onDone.a();
        return I3.B_2.a;
    }
}
