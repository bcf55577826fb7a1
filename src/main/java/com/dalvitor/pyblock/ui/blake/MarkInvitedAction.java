/*
 * Coroutine block that, when markInvited is true, records the invited state in three places: it
 * hands TRUE to ShieldPrefs.invited, writes invited=true to the pyblockb_assistant shared
 * preferences, and sets invitedState to TRUE. When markInvited is false it returns with no side
 * effects. f builds a fresh copy through create and runs invokeSuspend on it directly, returning
 * unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class MarkInvitedAction extends O3.i_2 implements W3.e {
    public final Context context;
    public final v0.U_2 invitedState;
    public final boolean markInvited;

    public MarkInvitedAction(boolean markInvited, Context context, v0.U_2 invitedState, M3.c_2 continuation) {
        super(2, continuation);
        this.markInvited = markInvited;
        this.context = context;
        this.invitedState = invitedState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        // Copies every captured field into the new instance, so each run sees the same flag,
        // context and state.
        return new MarkInvitedAction(this.markInvited, this.context, this.invitedState, continuation);
    }

    @Override
    public final Object f(Object value, Object continuation) {
        MarkInvitedAction markInvitedAction = (MarkInvitedAction) create((i4.y_2) value, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        markInvitedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(value);
        if (this.markInvited) {
            app.assistant.ShieldPrefs prefs = app.assistant.ShieldPrefs.INSTANCE;
            Context ctx = this.context;
            X3.j_2.f("ctx", ctx);
            l4.W_2 invitedFlow = app.assistant.ShieldPrefs.invited;
            Boolean invited = Boolean.TRUE;
            invitedFlow.getClass();
            invitedFlow.k(null, invited);
            // Uses the application context and private mode (0). apply schedules the disk write
            // without waiting for it.
            ctx.getApplicationContext().getSharedPreferences("pyblockb_assistant", 0).edit().putBoolean("invited", true).apply();
            this.invitedState.setValue(invited);
        }
        return I3.B_2.a;
    }
}
