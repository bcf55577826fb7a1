/*
 * Action that runs AppUtils.runSync with all of its captured arguments when enabled is true, and
 * does nothing otherwise. Each of the eleven state references and the context is forwarded
 * unchanged, in the same order the constructor takes them. The final argument passed to runSync is
 * always false. It returns unit either way, so callers cannot tell whether a sync was started.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.util.ArrayList;

public final class SyncRefreshAction implements W3.a_2 {
    public final boolean enabled;
    public final ArrayList items;
    public final n4.c_2 scope;
    public final v0.U_2 conversation;
    public final v0.U_2 pending;
    public final v0.U_2 field;
    public final Context context;
    public final v0.U_2 match;
    /**
     * Value passed first to runSync, ahead of the context.
     */
    public final long since;
    public final v0.U_2 account;
    public final v0.U_2 sync;
    public final v0.U_2 size;

    public SyncRefreshAction(long since, Context context, ArrayList items, n4.c_2 scope, v0.U_2 conversation,
            v0.U_2 pending, v0.U_2 field, v0.U_2 match, v0.U_2 account, v0.U_2 sync, v0.U_2 size, boolean enabled) {
        this.enabled = enabled;
        this.items = items;
        this.scope = scope;
        this.conversation = conversation;
        this.pending = pending;
        this.field = field;
        this.context = context;
        this.match = match;
        this.since = since;
        this.account = account;
        this.sync = sync;
        this.size = size;
    }

    @Override
    public final Object a() {
        // With enabled false, runSync is never called and none of the captured states are touched.
        if (enabled) {
            ArrayList items = this.items;
            n4.c_2 scope = this.scope;
            v0.U_2 sync = this.sync;
            v0.U_2 size = this.size;
            v0.U_2 conversation = this.conversation;
            v0.U_2 pending = this.pending;
            v0.U_2 field = this.field;
            Context context = this.context;
            v0.U_2 match = this.match;
            // Every state reference is handed to runSync as is, so any writes it makes go to the
            // caller's shared state.
            AppUtils.runSync(since, context, items, scope, conversation, pending, field, match, account, sync, size, false);
        }
        return I3.B_2.a;
    }
}
