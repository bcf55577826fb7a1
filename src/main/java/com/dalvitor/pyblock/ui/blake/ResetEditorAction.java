/*
 * Clears an editor's handle, its three text fields and its result, then calls onDone. In both
 * modes onDone runs only after the reset.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResetEditorAction implements W3.a_2 {
    public final int mode;
    public final W3.a_2 onDone;
    public final v0.U_2 handleState;
    public final v0.U_2 firstText;
    public final v0.U_2 secondText;
    public final v0.U_2 thirdText;
    public final v0.U_2 resultState;

    public ResetEditorAction(W3.a_2 onDone, v0.U_2 handleState, v0.U_2 firstText, v0.U_2 secondText, v0.U_2 thirdText, v0.U_2 resultState, int i) {
        this.mode = i;
        this.onDone = onDone;
        this.handleState = handleState;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.resultState = resultState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                v0.U_2 state = this.handleState;
                // Mode 0 resets inline. A non-null L2.U_2 handle has b() called before the state
                // is set to null, and the texts become empty strings rather than null.
                L2.U_2 value = (L2.U_2) state.getValue();
                if (value != null) {
                    value.b();
                }
                state.setValue(null);
                this.firstText.setValue("");
                this.secondText.setValue("");
                this.thirdText.setValue("");
                this.resultState.setValue(null);
                this.onDone.a();
                return I3.B_2.a;
            default:
                // Other modes pass the same five states to SettingsDialogs.resetInputs.
                SettingsDialogs.resetInputs(this.handleState, this.firstText, this.secondText, this.thirdText, this.resultState);
                this.onDone.a();
                return I3.B_2.a;
        }
    }
}
