package com.dalvitor.pyblock.ui.blake;

/** StateResetEffect's disposable effect over the code dialog's five states (only its never-constructed kinds make one). */
public final class ReceiveDisposableEffect implements v0.D_2 {
    public final v0.U_2 codeState;
    public final v0.U_2 visibleState;
    public final v0.U_2 errorState;
    public final v0.U_2 loadingState;
    public final v0.U_2 doneState;

    public ReceiveDisposableEffect(v0.U_2 codeState, v0.U_2 visibleState, v0.U_2 errorState, v0.U_2 loadingState,
            v0.U_2 doneState) {
        this.codeState = codeState;
        this.visibleState = visibleState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.doneState = doneState;
    }

    @Override
    public final void dispose() {
        // The files hold no body; only never-constructed StateResetEffect names it.
    }
}
