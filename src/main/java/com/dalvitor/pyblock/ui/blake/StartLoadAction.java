/*
 * Click action that, when loadOnStart is true, sets the state to true, reads whether
 * BiometricVault reports enrollment and passes an ApplyResultCoroutine built from the context,
 * that flag and six states to i4.A_2.v with the scope; when loadOnStart is false it does nothing
 * beyond returning I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.vault.BiometricVault;

public final class StartLoadAction implements W3.a_2 {
    public final boolean loadOnStart;
    public final n4.c_2 scope;
    public final v0.U_2 state;
    public final Context context;
    public final v0.U_2 pinState;
    public final v0.U_2 codeState;
    public final v0.U_2 busyState;
    public final v0.U_2 extraState;
    public final v0.U_2 messageState;

    public StartLoadAction(boolean loadOnStart, n4.c_2 coroutineScope, v0.U_2 state, Context context, v0.U_2 pinState, v0.U_2 codeState, v0.U_2 busyState, v0.U_2 extraState, v0.U_2 messageState) {
        this.loadOnStart = loadOnStart;
        this.scope = coroutineScope;
        this.state = state;
        this.context = context;
        this.pinState = pinState;
        this.codeState = codeState;
        this.busyState = busyState;
        this.extraState = extraState;
        this.messageState = messageState;
    }

    @Override
    public final Object a() {
        I3.B_2 unit;
        if (this.loadOnStart) {
            Boolean bl = true;
            this.state.setValue(bl);
            Context context = this.context;
            // The enrollment flag is read once here, so a change after the tap does not reach the
            // task; the flow value must be a non-null Boolean or the unboxing throws.
            boolean enrolled = ((Boolean)((l4.W_2)BiometricVault.enrolled.flow).getValue()).booleanValue();
            v0.U_2 pin = this.pinState;
            v0.U_2 code = this.codeState;
            v0.U_2 busy = this.busyState;
            v0.U_2 extra = this.extraState;
            v0.U_2 message = this.messageState;
            i4.A_2.v(this.scope, null, null, new ApplyResultCoroutine(context, enrolled, pin, code, this.state, busy, extra, message, null), 3);
        }
        unit = I3.B_2.a;
        return unit;
    }
}
