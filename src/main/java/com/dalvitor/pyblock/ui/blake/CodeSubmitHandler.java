/*
 * Turns a dialog's submitted value into an action that is handed to ChatTermsGate.checkTerms, so
 * the gate decides when that action runs. Both constructors take the same arguments, and only
 * their order sets mode: the one with dialogState third gives mode 0, which takes a Long, and the
 * other gives mode 1, which takes a String code.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.mesh.MeshAction;

public final class CodeSubmitHandler implements W3.c_2 {
    public final int mode;
    public final ChatTermsGate gate;
    public final Context context;
    public final app.dm.ChatViewModel target;
    public final String text;
    public final v0.U_2 dialogState;

    public CodeSubmitHandler(ChatTermsGate chatTermsGate, Context context, app.dm.ChatViewModel target, String str, v0.U_2 dialogState) {
        this.mode = 1;
        this.gate = chatTermsGate;
        this.context = context;
        this.target = target;
        this.text = str;
        this.dialogState = dialogState;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects a Long. It hides the dialog first, then passes a MeshAction built
                // from kind 1, the value, the target and the text.
                long longValue = ((Long) obj).longValue();
                this.dialogState.setValue(Boolean.FALSE);
                String str = this.text;
                app.dm.ChatViewModel item = this.target;
                this.gate.checkTerms(this.context, new MeshAction(1, longValue, item, str));
                return I3.B_2.a;
            default:
                // Any other mode expects a String. The dialog state is not changed here but is
                // passed inside the P2.E_2 action along with the target, label and code.
                String code = (String) obj;
                X3.j_2.f("code", code);
                String label = this.text;
                ChatTermsGate chatTermsGate = this.gate;
                v0.U_2 state = this.dialogState;
                app.dm.ChatViewModel item2 = this.target;
                chatTermsGate.checkTerms(this.context, new P2.E_2(item2, label, code, state));
                return I3.B_2.a;
        }
    }

    public CodeSubmitHandler(ChatTermsGate chatTermsGate, Context context, v0.U_2 dialogState, app.dm.ChatViewModel target, String str) {
        this.mode = 0;
        this.gate = chatTermsGate;
        this.context = context;
        this.dialogState = dialogState;
        this.target = target;
        this.text = str;
    }
}
