/*
 * Clears an input holder and a byte-array holder in one of two ways, chosen by mode, and calls
 * onDone only after both holders have been updated.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ClearAction implements W3.a_2 {

    public final int mode;

    public final W3.a_2 onDone;

    public final v0.U_2 inputState;

    public final v0.U_2 bytesState;

    public ClearAction(W3.a_2 onDone, v0.U_2 inputState, v0.U_2 bytesState, int mode) {
        this.mode = mode;
        this.onDone = onDone;
        this.inputState = inputState;
        this.bytesState = bytesState;
    }

    @Override
    public final Object a() {
        // Only mode 0 takes this branch: it sets the input to null and leaves byte cleanup to
        // BlakeUi.resetState. Any other mode, including negative ones, sets the input to an empty
        // string and wipes the array here.
        switch (this.mode) {
            case 0:
                this.inputState.setValue(null);
                BlakeUi.resetState(this.bytesState);
                this.onDone.a();
                return I3.B_2.a;
            default:
                this.inputState.setValue("");
                v0.U_2 text_state = this.bytesState;
                byte[] bytes = (byte[]) text_state.getValue();
                // Wipe the held bytes before dropping them.
                if (bytes != null) {
                    J3.l_2.j0(bytes);
                }
                text_state.setValue(null);
                this.onDone.a();
                return I3.B_2.a;
        }
    }
}
