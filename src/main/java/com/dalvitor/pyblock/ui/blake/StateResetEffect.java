/*
 * Two handlers over the same five state holders, chosen by kind. Kind 0 takes a new code string,
 * sets the code, sets visible to true, clears error and loading to null and sets done to false.
 * Any other kind, run with a v0.E_2 receiver, returns a ReceiveDisposableEffect built from the
 * same five holders.
 */
package com.dalvitor.pyblock.ui.blake;

public final class StateResetEffect implements W3.c_2 {
    public final int kind;
    public final v0.U_2 visibleState;
    public final v0.U_2 doneState;
    public final v0.U_2 loadingState;
    public final v0.U_2 codeState;
    public final v0.U_2 errorState;

    /**
     * The int comes last and becomes kind. The holders are stored in the order code, visible,
     * error, loading, done.
     */
    public StateResetEffect(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, int i) {
        this.kind = i;
        this.codeState = mutableState;
        this.visibleState = mutableState2;
        this.errorState = mutableState3;
        this.loadingState = mutableState4;
        this.doneState = mutableState5;
    }

    @Override
    public final Object g(Object object) {
        switch (this.kind) {
            case 0:
                String str = (String) object;
                this.codeState.setValue(Y4.a_2.o(str, "code", str));
                this.visibleState.setValue(Boolean.TRUE);
                this.errorState.setValue((Object)null);
                this.loadingState.setValue((Object)null);
                this.doneState.setValue(Boolean.FALSE);
                return I3.B_2.a;
            default:
                X3.j_2.f("$this$DisposableEffect", (v0.E_2)object);
                return new ReceiveDisposableEffect(this.codeState, this.visibleState, this.errorState, this.loadingState, this.doneState);
        }
    }
}
