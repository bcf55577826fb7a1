/*
 * When invoked, formats timestamp with Formatters.formatTimestamp and inserts it as the only
 * argument of a string resource. It then asks the authenticator to authenticate with that message
 * under ChainMode.NODE. The action handed over is a dialogs.ShowNodeDialogLambda that captures
 * node, account, onDismiss, state and sync. Whatever follows authentication happens inside that
 * action and is left to the authenticator to call.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.util.List;

public final class ShowNodeDialog implements W3.a_2 {
    public final peers.HostPort account;
    public final BiometricAuthenticator authenticator;
    public final Context context;
    public final long timestamp;
    public final app.norravio.PeerAddress node;
    public final W3.c_2 onDismiss;
    public final v0.U_2 state;
    public final v0.U_2 sync;

    public ShowNodeDialog(peers.HostPort account, BiometricAuthenticator authenticator, Context context, long timestamp,
            app.norravio.PeerAddress node, W3.c_2 onDismiss, v0.U_2 state, v0.U_2 sync) {
        this.account = account;
        this.authenticator = authenticator;
        this.context = context;
        this.timestamp = timestamp;
        this.node = node;
        this.onDismiss = onDismiss;
        this.state = state;
        this.sync = sync;
    }

    @Override
    public final Object a() {
        List methodNames = Formatters.methodNames;
        Object[] args = new Object[1];
        // Autoboxes the primitive timestamp into a Long for the formatter.
        Long time = timestamp;
        Context context = this.context;
        args[0] = Formatters.formatTimestamp(context, time);
        // getString with arguments substitutes the formatted time into the resource's format
        // placeholder.
        String message = context.getString(2131757321, args);
        X3.j_2.e("getString(...)", message);
        app.vault.ChainMode mode = app.vault.ChainMode.NODE;
        app.norravio.PeerAddress node = this.node;
        v0.U_2 state = this.state;
        v0.U_2 sync = this.sync;
        peers.HostPort account = this.account;
        W3.c_2 onDismiss = this.onDismiss;
        dialogs.ShowNodeDialogLambda action = new dialogs.ShowNodeDialogLambda(node, account, onDismiss, state, sync);
        authenticator.authenticate(message, mode, action);
        return I3.B_2.a;
    }
}
