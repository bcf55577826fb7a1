package com.dalvitor.pyblock.ui.blake;

/**
 * Each call passes the eight states to SettingsDialogs.bindStates, then runs onDone. Both modes do
 * the same.
 */
public final class StateResetAction implements W3.a_2 {
    public final W3.a_2 onDone;
    public final v0.U_2 addressState;
    public final v0.U_2 labelState;
    public final v0.U_2 errorState;
    public final v0.U_2 loadingState;
    public final v0.U_2 enabledState;
    public final v0.U_2 visibleState;
    public final v0.U_2 focusState;
    public final v0.U_2 textState;
    public final int mode;

    public StateResetAction(W3.a_2 onDone, v0.U_2 addressState, v0.U_2 labelState, v0.U_2 errorState, v0.U_2 loadingState, v0.U_2 enabledState, v0.U_2 visibleState, v0.U_2 focusState, v0.U_2 textState, int mode) {
        this.mode = mode;
        this.onDone = onDone;
        this.addressState = addressState;
        this.labelState = labelState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.enabledState = enabledState;
        this.visibleState = visibleState;
        this.focusState = focusState;
        this.textState = textState;
    }

    /**
     * The Lightning pay screen's two one-state forms: kind 9 opens the scanner (its flag set),
     * kind 10 drops the failed payment's outcome so the confirmation shows again (Retry).
     */
    public StateResetAction(int mode, v0.U_2 state) {
        this(null, null, null, null, null, null, null, null, state, mode);
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 9:
                this.textState.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 10:
                this.textState.setValue(null);
                return I3.B_2.a;
            case 0: {
                // All eight arguments share one type, so their order is checked only by position.
                // bindStates completes before onDone runs, and if it throws, onDone is skipped.
                SettingsDialogs.bindStates(addressState, labelState, errorState, loadingState, enabledState, visibleState, focusState, textState);
                onDone.a();
                return I3.B_2.a;
            }
            default: {
                SettingsDialogs.bindStates(addressState, labelState, errorState, loadingState, enabledState, visibleState, focusState, textState);
                onDone.a();
                return I3.B_2.a;
            }
        }
    }
}
